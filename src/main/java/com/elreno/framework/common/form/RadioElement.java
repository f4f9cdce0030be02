/*
 * A StringElement that RadioGroupElement uses to hold and validate its single chosen value.
 */
package com.elreno.framework.common.form;

public class RadioElement extends StringElement {
	public RadioElement() {
	}
	/**
	 *
	 * @param allowNull boolean 是否允许为空
	 */
	public RadioElement(boolean allowNull) {
		super(allowNull);
	}

}
