/*
 * A string element shown as an HTML hidden input: every setValue or setValues also copies the
 * resulting value into the Hidden tag, and toHtml sets the tag name just before rendering.
 */
package com.elreno.framework.common.form;

import com.elreno.framework.common.form.htmtags.Hidden;

import java.util.Map;

public class HiddenElement extends StringElement {
	private Hidden htmlHidden = new Hidden();
	
	public void initHtmlTag(Map properties) {
		htmlHidden.init(properties);
	}
	public HiddenElement() {
	}

	public HiddenElement(int maxLength, boolean allowNull) {
		super(maxLength, allowNull);
	}

	public HiddenElement(boolean allowNull) {
		super(allowNull);
	}
	public void setValue(String value){
		super.setValue(value);
		htmlHidden.setValue(value);
	}
	public void setValues(String[] values){
		super.setValues(values);
		// Reads getValue() after the superclass call, so the tag gets the single value the element
		// settled on from the array.
		htmlHidden.setValue(getValue());
	}
	public Hidden getHtmlHidden() {
		return htmlHidden;
	}
	public void setHtmlHidden(Hidden htmlHidden) {
		this.htmlHidden = htmlHidden;
	}
	public String toHtml() {
		htmlHidden.setName(getName());
		return htmlHidden.toHtml();
	}
}
