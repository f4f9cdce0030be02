/*
 * A StringArrayElement that SelectElement uses to hold and validate its selected values.
 */
package com.elreno.framework.common.form;

public class OptionsElement extends StringArrayElement {
	public OptionsElement() {
	}

	/**
	 * 
	 * @param allowNull boolean 是否允许为空
	 */
	public OptionsElement(boolean allowNull) {
		super(allowNull);
	}

}
