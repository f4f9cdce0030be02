/*
 * Holds a text value that is fixed at construction and may be null.
 */
package com.elreno.framework.common.dao;

import java.io.Serializable;

/**
 * <p>Title: CLOB字段的文本</p>
 */
public class StringClob implements Serializable {
	private String value;

	public StringClob(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
