/*
 * Writes its buffered body only when a looked-up string, trimmed, differs from the value
 * attribute, trimmed; otherwise it writes an empty string. The body is buffered by doStartTag,
 * captured in doAfterBody and output only from doEndTag. The string comes from the object named by
 * getName() in scope: getValue() for a BasicElement, and ShowTag's propertyValue for a BasicBean
 * or DataObject. Other types are saved and thrown as a JspException.
 */
package com.elreno.framework.common.taglib;

import com.elreno.framework.common.form.BasicElement;
import com.elreno.framework.common.utils.RequestUtils;
import com.elreno.framework.common.utils.ResponseUtils;

import javax.servlet.jsp.JspException;

/**
 *  判断是否不相等
 */
public class NotEqualTag extends ShowTag {
	  String value;
	  String text;
	  String scope;

	  public int doStartTag() throws JspException {
	    return EVAL_BODY_BUFFERED;
	  }

	  public int doAfterBody() throws JspException {
	    if (bodyContent != null)
	      text = bodyContent.getString();

	    return SKIP_BODY;
	  }

	  public int doEndTag() throws JspException {
	       String eStr = "";
               Object obj=RequestUtils.lookup(pageContext,getName(),scope);
               // Classes are resolved by name. If one is not found, the exception is dropped and
               // eStr stays empty.
               try{
                 // 找不到对象时与ShowTag相同：除非ignore，否则报错
                 if(obj==null) eStr=propertyValue(obj);
                 else if(Class.forName("com.elreno.framework.common.form.BasicElement").isAssignableFrom(obj.getClass())){
                     BasicElement obj_basic=(BasicElement)obj;
                     // A null element value keeps eStr as the empty string.
                     if(obj_basic!=null&&obj_basic.getValue()!=null) eStr = obj_basic.getValue();
                 } 
		 else if(Class.forName("com.elreno.framework.common.dao.BasicBean").isAssignableFrom(obj.getClass())){
                     eStr=propertyValue(obj);
                 }
		 else if(Class.forName("com.elreno.framework.common.dao.DataObject").isAssignableFrom(obj.getClass())){
                     eStr=propertyValue(obj);
                 }
		 else {
                  JspException e = new JspException(
                	new StringBuffer("equal type error (no equal), type is:")
                    .append(obj.getClass().getName()).toString());
                  RequestUtils.saveException(pageContext, e);
		  // Called before the throw because the release at the end of the method is then never
		  // reached.
		  release();
                  throw e;
                 }
               }catch(ClassNotFoundException ex){}
		// With both sides null, they compare as "" and "", so the body is not written.
		if(eStr==null) eStr = "";
		if(value==null) value = "";
	    // eStr "B" against value " A " trims to "B" and "A", which differ, so the body is written.
	    if(!eStr.trim().equals(value.trim())) {
	        ResponseUtils.write(pageContext, text);
	    }  
	    else ResponseUtils.write(pageContext, "");  
	    // Only text is cleared; value and scope are this class's fields and survive release.
	    release();
	    return EVAL_PAGE;
	  }
	  public void release() {
	    super.release();
	    text = null;
	  }
	  public String getValue() {
	      return (this.value);
	  }
	  public void setValue(String value) {
	      this.value = (value);
	  }
	  public String getScope() {
	      return (this.scope);
	  }
	  public void setScope(String scope) {
	      this.scope = (scope);
	  }
	}
