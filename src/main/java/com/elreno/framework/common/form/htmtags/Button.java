/*
 * JSP tag that writes an HTML button input. doStartTag looks up the StringElement stored under the
 * tag's name and, when one exists, uses its value as the button's value. toHtml then builds the
 * markup with that value escaped for the attribute.
 */
package com.elreno.framework.common.form.htmtags;

import com.elreno.framework.common.form.FormUtils;
import com.elreno.framework.common.form.StringElement;
import com.elreno.framework.common.utils.ResponseUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class Button extends BasicTag {
     public String toHtml(){
          StringBuffer buffer = new StringBuffer();
          buffer.append("<input type=\"button\" ");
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
               // A ClassNotFoundException here is swallowed and obj stays null, so the button
               // renders with the value from its own attributes.
               obj = (StringElement)FormUtils.getAttribute(pageContext.getSession() ,
                                                           pageContext.getRequest(), getName(),
                       Class.forName(
                       "com.elreno.framework.common.form.StringElement"));
          } catch (ClassNotFoundException e1)
          {
          }
          try {
               if(obj != null)
               {
                 setValue(obj.getValue());
               }
               pageContext.getOut().print(toHtml());
               // init() runs only after the markup is printed, so toHtml sees the value set above.
               init();
               return Tag.SKIP_BODY;
          } catch (IOException ex) {
               throw new JspException(ex.getMessage());
          }

     }

}
