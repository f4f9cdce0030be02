/*
 * Supplies helpers that build JFreeChart charts and stream one as a JPEG to a servlet response.
 * Its own perform does nothing. A caller builds a chart with one of the create methods, then
 * passes it with a pixel width and height to outPrintChart. Each create method passes fixed
 * legend, tooltip and URL switches to ChartFactory.
 */
package com.elreno.framework.common.chart.action;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.time.TimeSeriesCollection;

/**
 *  类说明:柱形图基础类
 */
public class ChartBasicAction implements ChartBase{

  public ChartBasicAction() {
  }

 public void perform(HttpServlet servlet, HttpServletRequest req, HttpServletResponse res) throws Exception{


 }

   //将图片作为JPEG输出

  public void outPrintChart(HttpServletResponse res,JFreeChart chart,int width,int height) throws ServletException, IOException {
               // 1.0f is the JPEG quality argument (0 to 1); the response content type is not set
               // here, so callers must set it.
               ChartUtilities.writeChartAsJPEG(res.getOutputStream(), 1.0f, chart, width, height, null);
  }

   //创建一个三维饼图
   public JFreeChart createPie3DChart(String chartTitle ,DefaultPieDataset data){

          // The legend is shown, and tooltips and URLs are off.
          return ChartFactory.createPieChart3D(chartTitle,data,true,false,false);
    }


  //创建一个三维柱形图
  public JFreeChart createBarChart3D(String chartTitle,String xTitle,String yTitle,CategoryDataset data,boolean isLegend){

          // Bars are vertical, isLegend sets the legend, and tooltips and URLs are off.
          return ChartFactory.createBarChart3D(chartTitle, xTitle, yTitle, data, PlotOrientation.VERTICAL, isLegend, false, false);
  }

  //创建一个时间序列图
  public JFreeChart createTimeSeriesChart(String chartTitle,String xTitle,String yTitle,TimeSeriesCollection data,boolean isLegend){

           // isLegend sets the legend, tooltips are on and URLs are off.
           return ChartFactory.createTimeSeriesChart(chartTitle, xTitle, yTitle, data,  isLegend, true, false);
  }


 /**
  * Builds a vertical category line chart; isLegend sets the legend, tooltips are on and URLs are
  * off.
  */
 public JFreeChart createLineChart(String chartTitle,String xTitle,String yTitle,CategoryDataset data,boolean isLegend) {

         return ChartFactory.createLineChart(chartTitle,  xTitle, yTitle, data,PlotOrientation.VERTICAL, isLegend, true, false);
 }

}
