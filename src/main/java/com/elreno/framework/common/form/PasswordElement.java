package com.elreno.framework.common.form;

import com.elreno.framework.common.form.htmtags.Password;

import java.util.Map;

/**
 * Uses NameElement's byte-length validation, but renders as a password input.
 */
public class PasswordElement extends NameElement {
	Password htmlPassword =  new Password();
	public PasswordElement() {
	}
	/**
	 * PasswordElement
	 *
	 * @param minLength int
	 */
	public PasswordElement(int minLength) {
		// 255 is the maximum length when only a minimum is given.
		super(minLength,255);
	}
	/**
	 * PasswordElement
	 *
	 * @param minLength int
	 * @param maxLength int
	 */
	public PasswordElement(int minLength,int maxLength) {
		super(minLength,maxLength);
	}
	public void initHtmlTag(Map properties) {
		htmlPassword.init(properties);
	}

	/**
	 * toHtml
	 *
	 * @return String
	 */
	public String toHtml() {
		htmlPassword.setName(getName());
		return htmlPassword.toHtml();
	}

}
