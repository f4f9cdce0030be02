/*
 * Contract for a request handler. perform runs the business code and returns an ActionRouter
 * naming the view. Listeners stored by addActionListener are given events through fireEvent. The
 * ActionServlet set on an action is returned by getServlet, so perform can talk to other actions
 * through it. Both perform and fireEvent pass checked framework exceptions up to the caller.
 */
package com.elreno.framework.common.actions;

import com.elreno.framework.common.actions.events.ActionEvent;
import com.elreno.framework.common.actions.events.ActionListener;
import com.elreno.framework.common.exception.BusinessException;
import com.elreno.framework.common.exception.SystemException;
import com.elreno.framework.common.exception.ValidateException;
import com.elreno.framework.common.servlets.ActionServlet;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Action {

	/**
	 * 在该方法中执行业务代码，并要将视图返回
	 * @param servlet
	 * @param request
	 * @param response
	 * @return ActionRouter 返回处理调度结果
	 */

	public ActionRouter perform(
		HttpServlet servlet,
		HttpServletRequest request,
		HttpServletResponse response)
		throws SystemException,ValidateException;

	/**
	 * 增加监听器
	 * @param actionListener
	 */

	public void addActionListener(ActionListener actionListener);

	/**
	 * 把事件发送给通过addActionListener保存的监听器
	 * @param actionEvent
	 */

	public void fireEvent(ActionEvent actionEvent) throws BusinessException,SystemException;

	public boolean hasSensitiveForms();

	public boolean isSensitive();

	/**
	* 释放Action中的细节
	*/
	public void release();

	/**
	* 设置servlet
	*/
	public void setServlet(ActionServlet actionServlet);

	/**
	* 返回action Servlet用来在
	* perform中同其他action通讯
	*/

	public ActionServlet getServlet();

	public boolean isActive();
	public void setActive(boolean isActive);

}
