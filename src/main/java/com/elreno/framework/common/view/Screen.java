package com.elreno.framework.common.view;

import java.util.HashMap;

/**
 * A page made from a template: an action puts it in the request under "SCREEN_TEMPLATE" and
 * forwards to the template page, whose insert tags fill in its parameters.
 */
public class Screen {

	private String name;

	private HashMap parameters = new HashMap();

	public Screen(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setParameter(String parameterName, Parameter parameter) {
		parameters.put(parameterName, parameter);
	}

	public Parameter getParameter(String parameterName) {
		return (Parameter) parameters.get(parameterName);
	}
}
