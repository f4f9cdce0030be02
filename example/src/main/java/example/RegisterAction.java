/*
 * Handles the registration page. A non-POST request renders a fresh form. A POST binds the request
 * parameters into a new RegisterForm and validates it, and a valid form becomes an Entry appended
 * to the list that Startup stores in the servlet context. The returned ActionRouter names the page
 * that ActionServlet forwards to.
 */
package example;

import com.elreno.framework.common.actions.Action;
import com.elreno.framework.common.actions.ActionRouter;
import com.elreno.framework.common.actions.events.ActionEvent;
import com.elreno.framework.common.actions.events.ActionListener;
import com.elreno.framework.common.exception.SystemException;
import com.elreno.framework.common.servlets.ActionServlet;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * GET shows the form; POST binds and validates it, then shows it again with the messages, or adds
 * the entry to the application's list and shows the list.
 */
public class RegisterAction implements Action {
	private ActionServlet servlet;
	private boolean active = true;

	public ActionRouter perform(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response)
		throws SystemException {
		RegisterForm form = new RegisterForm();
		if (!"POST".equals(request.getMethod())) {
			form.saveToRequest(request);
			return new ActionRouter("/register.jsp");
		}
		try {
			// This must come before setValues reads any parameter, because once parameters are
			// read the encoding can no longer change and UTF-8 input would be decoded wrongly.
			request.setCharacterEncoding("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new SystemException(e);
		}
		form.setValues(request);
		if (!form.validate(request)) {
			// The entered values stay in this form, so the page shows them again.
			return new ActionRouter("/register.jsp");
		}
		((Vector) servlet.getServletContext().getAttribute("entries")).add(new Entry(form));
		return new ActionRouter("/list.jsp");
	}

	public void addActionListener(ActionListener actionListener) {
	}

	public void fireEvent(ActionEvent actionEvent) {
	}

	public boolean hasSensitiveForms() {
		return false;
	}

	public boolean isSensitive() {
		return false;
	}

	public void release() {
	}

	public void setServlet(ActionServlet actionServlet) {
		this.servlet = actionServlet;
	}

	public ActionServlet getServlet() {
		return servlet;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean isActive) {
		this.active = isActive;
	}
}
