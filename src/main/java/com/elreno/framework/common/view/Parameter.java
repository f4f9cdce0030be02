package com.elreno.framework.common.view;

/**
 * A part of a Screen: direct text is printed, otherwise the value is a page to include.
 */
public class Parameter {

	private String value;

	private boolean direct;

	public Parameter(String value, boolean direct) {
		this.value = value;
		this.direct = direct;
	}

	public String getValue() {
		return value;
	}

	public boolean isDirect() {
		return direct;
	}
}
