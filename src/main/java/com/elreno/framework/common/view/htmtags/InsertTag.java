/*
 * Custom JSP tag that fills one slot of a screen template. At the start tag it reads the Screen
 * stored in request attribute SCREEN_TEMPLATE and looks up the Parameter named by the parameter
 * attribute. At the end tag it either prints that parameter's value as text or includes it as a
 * page through the request dispatcher.
 */
package com.elreno.framework.common.view.htmtags;

import com.elreno.framework.common.view.Parameter;
import com.elreno.framework.common.view.Screen;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class InsertTag extends TagSupport 
{
private boolean directInclude = false;
private String parameter = null;
private Parameter parameterRef = null;
private Screen screen = null;
private String id = null;

public InsertTag() 
{
}
public void setParameter(String parameter) 
{
	this.parameter = parameter;
}
public void setId(String id) {
	this.id = id;
}
public String getId() {
	return id;
}
public int doStartTag() throws JspTagException 
{
            try { pageContext.getOut().flush(); } catch(Exception e) { }
            // Reset on every start so a reused handler does not act on the previous tag's
            // parameter.
            parameterRef = null;
            try {
    	      screen = (Screen)pageContext.getRequest().getAttribute("SCREEN_TEMPLATE");
      		} catch(NullPointerException e) {
                throw new JspTagException("Error extracting Screen from session: "+e);
              }
              // Both the screen and the parameter name are required. The screen's name is
              // published as CURRENT_SCREEN_NAME before the lookup.
              if(screen != null&&parameter!=null) {
      	        pageContext.getRequest().setAttribute("CURRENT_SCREEN_NAME", screen.getName());
      	        parameterRef = screen.getParameter(parameter);
              } else {System.err.println("InsertTag: screenManager is null");}
              // directInclude changes only when a parameter is found. doEndTag also checks
              // parameterRef, so a leftover flag alone has no effect.
              if(parameterRef != null)
                directInclude = parameterRef.isDirect();
            return SKIP_BODY;
 }
   public int doEndTag() throws JspTagException 
   {
		try {
	      if(directInclude && parameterRef != null)
	      {
	        pageContext.getOut().print(parameterRef.getValue());
	        if (id!=null){
	            // When id is set, the same text is also stored in page scope under that name.
	            pageContext.setAttribute(id, parameterRef.getValue());
	        }	        
	      }
	      else 
	      {if (parameterRef != null) {
	          if (parameterRef.getValue() != null) {
	            String page = parameterRef.getValue();
	            ServletRequest req = pageContext.getRequest();
	            ServletResponse res = pageContext.getResponse();
	            // A non-direct value is treated as a path and included into the current response.
	            // A null value includes nothing.
	            RequestDispatcher rd = req.getRequestDispatcher(page);
	            rd.include(req,res);
	          }
	        }
	      }
		} catch (IOException e) {
			// I/O and servlet failures are only logged, and EVAL_PAGE is still returned, so the
			// rest of the page renders.
			System.err.println("InsertTag:输出模板包含文字" + parameterRef.getValue() + "时失败。");
			e.printStackTrace();
	} catch (ServletException e) {
			System.err.println("InsertTag:执行模板包含文件" + parameterRef.getValue() + "时失败。");
			if( e.getRootCause() != null)
				e.getRootCause().printStackTrace();
			else
				e.printStackTrace();
		}
	    return EVAL_PAGE;
  }//doEndTag end
}
