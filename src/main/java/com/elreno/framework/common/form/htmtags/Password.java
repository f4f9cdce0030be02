/*
 * JSP tag that writes an HTML password input. doStartTag fills the value from the StringElement
 * stored under the tag's name when one is found. toHtml writes that value escaped into the value
 * attribute.
 */
package com.elreno.framework.common.form.htmtags;

import com.elreno.framework.common.form.FormUtils;
import com.elreno.framework.common.form.StringElement;
import com.elreno.framework.common.utils.ResponseUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class Password extends BasicTag {
     public String toHtml(){
          StringBuffer buffer = new StringBuffer();
          buffer.append("<input type=\"password\" ");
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
               // If the class cannot be loaded, obj stays null and the tag keeps the value from
               // its own attributes.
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
                 // A found element always overrides the tag's value, even when its value is null.
                 setValue(obj.getValue());
               }
               pageContext.getOut().print(toHtml());
               // init() follows the print so the value set above is what gets written.
               init();
               return Tag.SKIP_BODY;
          } catch (IOException ex) {
               throw new JspException(ex.getMessage());
          }

     }

}
