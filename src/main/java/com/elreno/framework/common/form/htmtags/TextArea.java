/*
 * JSP tag that writes an HTML textarea holding the escaped value. It takes its value as Text does.
 */
package com.elreno.framework.common.form.htmtags;

import com.elreno.framework.common.utils.ResponseUtils;

public class TextArea extends Text {
     public String toHtml() {
          StringBuffer buffer = new StringBuffer();
          buffer.append("<textarea ");
          buffer.append(getAttributesHtml());
          buffer.append(">");
          buffer.append(ResponseUtils.filter(getValue()));
          buffer.append("</textarea>\n");
          return buffer.toString();
     }
}
