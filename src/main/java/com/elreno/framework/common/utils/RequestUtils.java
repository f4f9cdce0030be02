/*
 * Finds an object for JSP code by name, in one page-context scope or in all of them, and can read
 * one of its properties through BeanUtils.
 */
package com.elreno.framework.common.utils;

import com.elreno.framework.common.exception.SystemException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * 在页面的各个范围中查找对象
 */
public class RequestUtils {
	private static final String[] SCOPE_NAMES = {"page", "request", "session", "application"};
	/**
	 * Parallel to SCOPE_NAMES: the name at each index maps to the constant at the same index.
	 */
	private static final int[] SCOPES = {PageContext.PAGE_SCOPE, PageContext.REQUEST_SCOPE,
			PageContext.SESSION_SCOPE, PageContext.APPLICATION_SCOPE};

	/**
	 * scope null searches every scope; otherwise only the named one.
	 */
	public static Object lookup(PageContext pageContext, String name, String scope) throws JspException {
		if (scope == null) {
			// Searches page, request, session and application in that order and returns the first
			// match.
			return pageContext.findAttribute(name);
		}
		for (int i = 0; i < SCOPE_NAMES.length; i++) {
			// Case is ignored, so "Session" selects session scope.
			if (SCOPE_NAMES[i].equalsIgnoreCase(scope)) {
				return pageContext.getAttribute(name, SCOPES[i]);
			}
		}
		throw new JspException("invalid scope: " + scope);
	}

	/**
	 * The bean, or its property through BeanUtils when property is given.
	 */
	public static Object lookup(PageContext pageContext, String name, String property, String scope) throws JspException {
		Object bean = lookup(pageContext, name, scope);
		if (bean == null || property == null) {
			return bean;
		}
		try {
			return BeanUtils.getPropertyValue(bean, property);
		} catch (SystemException e) {
			// Only the message is kept; the SystemException's cause is not passed on.
			throw new JspException(e.getMessage());
		}
	}

	/** 保存异常供错误页使用 */
	public static void saveException(PageContext pageContext, Throwable exception) {
		pageContext.setAttribute(PageContext.EXCEPTION, exception, PageContext.REQUEST_SCOPE);
	}
}
