/*
 * Defines one entry point that a servlet calls with its request and response to produce a chart.
 */
package com.elreno.framework.common.chart.action;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  类说明:ChartBase 拼柱形图的Servlet底层接口
 */
public interface ChartBase {

  public void perform(HttpServlet servlet, HttpServletRequest req, HttpServletResponse res) throws Exception;
}
