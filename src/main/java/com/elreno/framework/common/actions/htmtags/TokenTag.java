/*
 * JSP tag that writes the request attribute "token" into a hidden form field named token and skips
 * its body.
 */
package com.elreno.framework.common.actions.htmtags;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class TokenTag extends TagSupport
{
	public TokenTag()
	{
	}
	public int doStartTag() throws JspException
	{
		ServletRequest req = pageContext.getRequest();
		String value = (String)req.getAttribute("token");
		// A missing token stops the page with a JspException rather than rendering the form
		// without one.
		if(value == null){
			throw new javax.servlet.jsp.JspException("在request中没有Token!");
		}else{
			try	{
				pageContext.getOut().print("<input type='hidden' name='token' value ='" + value + "'>");
			}
			catch (IOException ex){
				// Write errors are rethrown as a JspException that carries only the original
				// message.
				throw new javax.servlet.jsp.JspException(ex.getMessage());
			}
		}
		return SKIP_BODY;
	}
}
