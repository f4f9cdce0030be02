/*
 * JSP tag that writes an HTML text input. doStartTag takes its value from the StringElement stored
 * under the tag's name when one exists, as Hidden does; toHtml escapes that value into the value
 * attribute.
 */
package com.elreno.framework.common.form.htmtags;

import com.elreno.framework.common.form.FormUtils;
import com.elreno.framework.common.form.StringElement;
import com.elreno.framework.common.utils.ResponseUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class Text extends BasicTag {
     public void setMaxlength(String maxlength) {
          this.attributes.put("maxlength", maxlength);
     }

     public void setSize(String size) {
          this.attributes.put("size", size);
     }

     public String toHtml() {
          StringBuffer buffer = new StringBuffer();
          buffer.append("<input type=\"text\" ");
          buffer.append(super.toHtml());
          buffer.append("value=\"");
          buffer.append(ResponseUtils.filter(getValue()));
          buffer.append("\" />\n");
          return buffer.toString();
     }

     /**
      * The shared attributes alone, for TextArea, which writes them into its own element.
      */
     String getAttributesHtml() {
          return super.toHtml();
     }

     public int doStartTag() throws JspException {
          StringElement obj = (StringElement) FormUtils.getAttribute(pageContext.getSession(),
                  pageContext.getRequest(), getName(), StringElement.class);
          try {
               if (obj != null) {
                    setValue(obj.getValue());
               }
               pageContext.getOut().print(toHtml());
               init();
               return Tag.SKIP_BODY;
          } catch (IOException ex) {
               throw new JspException(ex.getMessage());
          }
     }
}
