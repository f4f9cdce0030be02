/*
 * A text element that is required by default and adds a minimum-length check after the parent's
 * validation passes.
 */
package com.elreno.framework.common.form;

public class NameElement extends TextElement {
	public NameElement() {
		setAllowNull(false);
	}
	public NameElement(boolean allowNull) {
		setAllowNull(allowNull);
	}
	public NameElement(int minLength, int maxLength) {
		super(maxLength, false);
		setMinLength(minLength);
	}
	public NameElement(int minLength, int maxLength, boolean allowNull) {
		super(maxLength, allowNull);
		setMinLength(minLength);
	}
	public boolean validate() {
		if (super.validate()) {
			if (isAllowNull() && getValue() == null) {
				return true;
			}
			// Length is in bytes of the default charset, so in UTF-8 a two-character Chinese name
			// counts as 6.
			if (getValue().getBytes().length < getMinLength()) {
				setErrorMessage("此项输入长度至少为" + getMinLength() + "位(字母长度)");
				return false;
			}
			return true;
		}
		return false;
	}

}
