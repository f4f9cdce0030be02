package com.elreno.framework.common.servlets;

import com.elreno.framework.common.actions.Action;
import com.elreno.framework.common.actions.ActionRouter;
import com.elreno.framework.common.chart.action.ChartBase;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The front controller. The init-parameter named by the request's servlet path names the Action
 * class (web.xml: param-name /register.do, param-value example.RegisterAction); each request gets a
 * new instance, and the page its ActionRouter names is forwarded to. A ChartBase class named the
 * same way writes its chart to the response itself.
 */
public class ActionServlet extends HttpServlet {

	protected void service(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		String className = getInitParameter(request.getServletPath());
		if (className == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, request.getServletPath());
			return;
		}
		try {
			Object handler = Class.forName(className, true, Thread.currentThread().getContextClassLoader()).newInstance();
			if (handler instanceof ChartBase) {
				((ChartBase) handler).perform(this, request, response);
				return;
			}
			Action action = (Action) handler;
			action.setServlet(this);
			ActionRouter router = action.perform(this, request, response);
			// No router: the action has written the response itself.
			if (router != null) {
				router.route(this, request, response);
			}
		} catch (ServletException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}
}
