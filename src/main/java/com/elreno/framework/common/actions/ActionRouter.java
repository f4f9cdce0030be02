package com.elreno.framework.common.actions;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The result of Action.perform: the page that the request is forwarded to.
 */
public class ActionRouter {

	private String page;

	public ActionRouter(String page) {
		this.page = page;
	}

	/**
	 * 把请求转发到页面
	 */
	public void route(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		request.getRequestDispatcher(page).forward(request, response);
	}
}
