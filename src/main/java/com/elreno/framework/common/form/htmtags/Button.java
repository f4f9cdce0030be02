/*
 * JSP tag that writes an HTML button input. doStartTag looks up the StringElement stored under the
 * tag's name and, when one exists, uses its value as the button's value. toHtml then builds the
 * markup with that value escaped for the attribute.
 */
package com.elreno.framework.common.form.htmtags;

import com.elreno.framework.common.form.FormUtils;
import com.elreno.framework.common.form.StringElement;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class Button extends BasicTag {
     public String toHtml(){
          StringBuffer buffer = new StringBuffer();
          buffer.append("<input type=\"button\" ");
          buffer.append(super.toHtml());
          buffer.append( "value=\"");
          buffer.append(escapeAttribute(getValue()));
          buffer.append("\" />\n");
          return buffer.toString();
     }

     /**
      * Escapes the five characters that can end or break a quoted attribute, so a"b becomes
      * a&quot;b. Null input is returned as null.
      */
     private static String escapeAttribute(String value) {
          if (value == null) {
               return null;
          }
          StringBuffer escaped = new StringBuffer(value.length());
          for (int i = 0; i < value.length(); i++) {
               char c = value.charAt(i);
               switch (c) {
                    case '&': escaped.append("&amp;"); break;
                    case '<': escaped.append("&lt;"); break;
                    case '>': escaped.append("&gt;"); break;
                    case '"': escaped.append("&quot;"); break;
                    case '\'': escaped.append("&#39;"); break;
                    default: escaped.append(c);
               }
          }
          return escaped.toString();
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
