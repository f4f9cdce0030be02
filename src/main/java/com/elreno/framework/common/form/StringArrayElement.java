/*
 * Base for elements holding several string values: validate fails only when null is not allowed
 * and the values array is null, and contains tests whether any stored value equals the given
 * string.
 */
package com.elreno.framework.common.form;

/**
 * 字符串数组元素类
 */

public abstract class StringArrayElement extends BasicElement {
	
	public StringArrayElement() {
	}
	
	public StringArrayElement(boolean allowNull){
		setAllowNull(allowNull);
	}
	public boolean validate(){
		setErrorMessage("");
		if (!isAllowNull() && getValues() == null){
			setErrorMessage("此项内容不能为空...");
			return false;
		}
		return true;
	}
	
	public boolean contains(String s) {
        if (getValues() != null) {
            for (int i = 0; i < getValues().length; i++) {
                if (getValues()[i].equals(s)) return true;
            }
            return false;
        } else {
            return false;
        }
    }
	public String toHtml(){
		return null;
	}
}
