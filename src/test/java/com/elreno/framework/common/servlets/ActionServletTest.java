/*
 * Checks ActionServlet dispatch. init reads each init parameter as a servlet path mapped to an
 * Action class name, and service runs the action for the request's servlet path and follows the
 * ActionRouter it returns. An ordinary action forwards to a page, while a chart action writes a
 * JPEG to the response itself. An unmapped path answers 404, and a SystemException reaches the
 * caller wrapped in a ServletException.
 */
package com.elreno.framework.common.servlets;

import static org.junit.jupiter.api.Assertions.*;

import com.elreno.framework.common.actions.Action;
import com.elreno.framework.common.actions.ActionRouter;
import com.elreno.framework.common.actions.events.ActionEvent;
import com.elreno.framework.common.actions.events.ActionListener;
import com.elreno.framework.common.chart.action.ChartBasicAction;
import com.elreno.framework.common.exception.SystemException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jfree.data.category.DefaultCategoryDataset;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

public class ActionServletTest {

	/**
	 * Action that greets the who parameter, fails on a fail parameter, and records whether
	 * setServlet gave it the servlet that now calls perform.
	 */
	public static class HelloAction implements Action {
		private ActionServlet servlet;

		public ActionRouter perform(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response)
			throws SystemException {
			if (request.getParameter("fail") != null) throw new SystemException("fail");
			request.setAttribute("greeting", "hello " + request.getParameter("who"));
			request.setAttribute("servletSet", Boolean.valueOf(this.servlet == servlet));
			return new ActionRouter("/hello.jsp");
		}
		public void addActionListener(ActionListener actionListener) {}
		public void fireEvent(ActionEvent actionEvent) {}
		public boolean hasSensitiveForms() { return false; }
		public boolean isSensitive() { return false; }
		public void release() {}
		public void setServlet(ActionServlet actionServlet) { this.servlet = actionServlet; }
		public ActionServlet getServlet() { return servlet; }
		public boolean isActive() { return true; }
		public void setActive(boolean isActive) {}
	}

	/**
	 * Chart action that builds a two-month bar chart and writes it as a 400 by 300 JPEG, returning
	 * no router.
	 */
	public static class BarChartAction extends ChartBasicAction {
		public void perform(HttpServlet servlet, HttpServletRequest req, HttpServletResponse res) throws Exception {
			DefaultCategoryDataset data = new DefaultCategoryDataset();
			data.addValue(12, "销量", "一月");
			data.addValue(30, "销量", "二月");
			res.setContentType("image/jpeg");
			outPrintChart(res, createBarChart3D("销量", "月份", "件", data, true), 400, 300);
		}
	}

	private ActionServlet servlet;

	@BeforeEach
	void configure() throws ServletException {
		MockServletConfig config = new MockServletConfig();
		// The init parameter name is the servlet path, and its value is the action class name.
		config.addInitParameter("/hello.do", HelloAction.class.getName());
		config.addInitParameter("/chart.do", BarChartAction.class.getName());
		servlet = new ActionServlet();
		servlet.init(config);
	}

	private MockHttpServletResponse run(String path, String parameter) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", path);
		// The servlet path is set as well as the URI, since the mock request otherwise leaves it
		// empty.
		request.setServletPath(path);
		// The parameter name chooses the case: who lets HelloAction greet the world, and fail
		// makes it throw.
		request.addParameter(parameter, "world");
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		// Only a forwarded request ran HelloAction to the end, so the greeting checks apply to
		// that case alone.
		if (response.getForwardedUrl() != null) {
			assertEquals("hello world", request.getAttribute("greeting"));
			assertEquals(Boolean.TRUE, request.getAttribute("servletSet"));
		}
		return response;
	}

	@Test
	void runsTheActionNamedForThePathAndForwardsToItsPage() throws Exception {
		assertEquals("/hello.jsp", run("/hello.do", "who").getForwardedUrl());
	}

	@Test
	void answersNotFoundForAPathWithoutAction() throws Exception {
		assertEquals(404, run("/missing.do", "who").getStatus());
	}

	@Test
	void passesAnActionsSystemExceptionOnAsServletException() {
		ServletException e = assertThrows(ServletException.class, () -> run("/hello.do", "fail"));
		// The original exception stays reachable as the root cause.
		assertTrue(e.getRootCause() instanceof SystemException);
	}

	@Test
	void chartActionWritesAJpeg() throws Exception {
		MockHttpServletResponse response = run("/chart.do", "who");
		byte[] image = response.getContentAsByteArray();
		assertEquals("image/jpeg", response.getContentType());
		assertTrue(image.length > 1000);
		// The first two bytes are the start-of-image marker that JPEG data opens with.
		assertEquals((byte) 0xFF, image[0]);
		assertEquals((byte) 0xD8, image[1]);
	}
}
