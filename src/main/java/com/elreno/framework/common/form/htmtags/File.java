/*
 * JSP tag that writes an HTML file input followed by its label. doStartTag copies the value of the
 * StringElement stored under the tag's name, if there is one, into the tag. toHtml then renders
 * the input with the value escaped.
 */
package com.elreno.framework.common.form.htmtags;

import com.elreno.framework.common.form.FormUtils;
import com.elreno.framework.common.form.StringElement;
import com.elreno.framework.common.utils.ResponseUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class File extends BasicTag {
     public File() {
     }

     public String toHtml() {
          StringBuffer buffer = new StringBuffer();
          buffer.append("<input type=\"file\" ");
          buffer.append(super.toHtml());
          buffer.append("value=\"");
          buffer.append(ResponseUtils.filter(getValue()));
          buffer.append("\" />");
          buffer.append(getLabel());
          buffer.append("\n ");
          return buffer.toString();
     }


     public int doStartTag() throws JspException {
          StringElement obj = null;
          try
          {
               // If the class cannot be loaded, the exception is swallowed and obj stays null, so
               // the tag keeps its own value.
               obj = (StringElement) FormUtils.getAttribute(pageContext.getSession() ,
                       pageContext.getRequest() ,
                       getName() ,
                       Class.forName(
                       "com.elreno.framework.common.form.StringElement")
                       );
          } catch (ClassNotFoundException e1)
          {
          }

          try {
               // Only a found element overrides the value; otherwise the tag's attribute value is
               // rendered.
               if (obj != null) {
                    this.setValue(obj.getValue());
               }
               pageContext.getOut().print(toHtml());
               // init() comes after printing so the rendered value is the one set above.
               init();
               return Tag.SKIP_BODY;
          } catch (IOException ex) {
               throw new JspException(ex.getMessage());
          }
     }
}
