/*
 * JSP tag that writes an HTML hidden input. doStartTag takes its value from the StringElement
 * stored under the tag's name when one exists. toHtml escapes that value into the value attribute.
 */
package com.elreno.framework.common.form.htmtags;

import com.elreno.framework.common.form.FormUtils;
import com.elreno.framework.common.form.StringElement;
import com.elreno.framework.common.utils.ResponseUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class Hidden extends BasicTag {
     public String toHtml(){
          StringBuffer buffer = new StringBuffer();
          buffer.append("<input type=\"hidden\" ");
          buffer.append(super.toHtml());
          buffer.append( "value=\"");
          buffer.append(ResponseUtils.filter(getValue()));
          buffer.append("\" />\n");
          return buffer.toString();
     }


     public int doStartTag() throws JspException {
          StringElement obj = null;
          try
          {
               // A missing class leaves obj null without an error, and the hidden field keeps its
               // attribute value.
               obj = (StringElement)FormUtils.getAttribute(pageContext.getSession() ,
                                                           pageContext.getRequest(), getName(),
                       Class.forName(
                       "com.elreno.framework.common.form.StringElement"));
          } catch (ClassNotFoundException e1)
          {
          }
          try {
               // The stored element's value replaces the tag's own value, even when that stored
               // value is null.
               if(obj != null)
               {
                 setValue(obj.getValue());
               }
               pageContext.getOut().print(toHtml());
               // init() is called only after the output has been written.
               init();
               return Tag.SKIP_BODY;
          } catch (IOException ex) {
               throw new JspException(ex.getMessage());
          }

     }

}
