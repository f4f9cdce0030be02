/*
 * JSP tag that writes one HTML option element with its label as the text. doStartTag looks up the
 * StringArrayElement stored under the tag's name. It marks the option selected when that element
 * contains the option's value, so one multi-valued element can select several options.
 */
package com.elreno.framework.common.form.htmtags;

import com.elreno.framework.common.form.FormUtils;
import com.elreno.framework.common.form.StringArrayElement;
import com.elreno.framework.common.utils.ResponseUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class Option extends BasicTag {
     public Option() {
     }

     public String toHtml() {
          StringBuffer buffer = new StringBuffer();
          buffer.append("<option ");
          buffer.append(super.toHtml());
          buffer.append("value=\"");
          buffer.append(ResponseUtils.filter(getValue()));
          buffer.append("\">");
          buffer.append(getLabel());
          buffer.append("</option>\n");
          return buffer.toString();
     }


     public int doStartTag() throws JspException {
          StringArrayElement obj = null;
          try
          {
               // A ClassNotFoundException is swallowed, and obj then stays null.
               obj = (StringArrayElement) FormUtils.getAttribute(pageContext.getSession() ,
                       pageContext.getRequest() ,
                       getName() ,
                       Class.forName(
                       "com.elreno.framework.common.form.StringArrayElement")
                       );
          } catch (ClassNotFoundException e1)
          {
          }


          try {
               // Selection follows the stored element only when that element exists and holds
               // values and the option has a value. A stored element without values, or an option
               // without a value, leaves the option unselected. With no stored element, the
               // selected setting from the attributes is kept.
               if((getValue() != null)  && (obj != null) &&(obj.getValues() != null ) )
               {
                    if (obj.contains(getValue())) {
                         setSelected(true);
                    } else {
                         setSelected(false);
                    }
               }
               else if( obj !=null)
               {
                    setSelected(false);
               }

               pageContext.getOut().print(toHtml());
               // init() runs after printing so the selection set above is rendered.
               init();
               return Tag.SKIP_BODY;
          } catch (IOException ex) {
               throw new JspException(ex.getMessage());
          }
     }
}
