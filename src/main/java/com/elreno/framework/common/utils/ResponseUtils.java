/*
 * Writes text to a JSP page and escapes text for HTML. The form tags pass names, attribute values
 * and input values through filter.
 */
package com.elreno.framework.common.utils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * 向页面输出文字
 */
public class ResponseUtils {

	/** null不输出 */
	public static void write(PageContext pageContext, String text) throws JspException {
		if (text == null) return;
		try {
			pageContext.getOut().print(text);
		} catch (IOException e) {
			// Only the message is kept; the IOException's cause is dropped.
			throw new JspException(e.getMessage());
		}
	}

	/**
	 * Escapes & < > " and ' for HTML; null stays null.
	 */
	public static String filter(String value) {
		if (value == null) return null;
		StringBuffer escaped = new StringBuffer(value.length());
		// Each character is handled once, so an existing &amp; becomes &amp;amp; and a'<b becomes
		// a&#39;&lt;b.
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
