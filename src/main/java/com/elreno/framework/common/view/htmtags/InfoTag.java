/*
 * Custom JSP tag that ignores its body and, at the tag's end, prints the request attribute named
 * by taget.
 */
package com.elreno.framework.common.view.htmtags;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class InfoTag extends TagSupport {
  private String taget;

  public String getTaget() {
	    return taget;
 }
	  public void setTaget(String taget) {
	    this.taget = taget;
 }
 
 	public InfoTag() { }

    public int doStartTag() throws JspTagException {
       try { pageContext.getOut().flush(); } catch(Exception e) { }
       return SKIP_BODY;
    }

    public int doEndTag() throws JspTagException {
       try {
    	   Object target_value = pageContext.getRequest().getAttribute(taget);
    	   // A missing attribute prints nothing, and output errors are swallowed so the page keeps
    	   // rendering.
    	   if(target_value != null){pageContext.getOut().print(target_value.toString());}
       }
       catch(Exception ex) { }
       return EVAL_PAGE;
   }

}
