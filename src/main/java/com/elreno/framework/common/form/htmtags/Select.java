/*
 * JSP tag that writes an HTML select with an option for each label/value pair. doStartTag takes the
 * pairs and the selection from the BasicGroupElement stored under the tag's name, as RadioGroup
 * does, and uses the tag's value attribute as the selection when none is found.
 */
package com.elreno.framework.common.form.htmtags;

import com.elreno.framework.common.form.BasicGroupElement;
import com.elreno.framework.common.form.FormUtils;
import com.elreno.framework.common.utils.StringUtils;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class Select extends BasicGroupTag {
     private Vector options = new Vector();

     public void setOptions(Vector options) {
          this.options = options;
     }

     public int doStartTag() throws JspException {
          options = new Vector();
          BasicGroupElement obj = (BasicGroupElement) FormUtils.getAttribute(pageContext.getSession(),
                  pageContext.getRequest(), getName(), BasicGroupElement.class);
          if (obj != null) {
               if ((obj.getValueSet() != null) && (obj.getValueSet().size() > 0)) {
                    this.setValueMap(obj.getValueSet());
               }
               if (obj.getValues() != null) {
                    this.setSelectedValue(obj.getValues());
               }
          }
          // getValue() is never null here: an unset value selects the option whose value is empty.
          if (getSelectedValue() == null) {
               setSelectedValue(new String[]{getValue()});
          }
          for (int i = 0; getValueMap() != null && i < getValueMap().size(); i++) {
               // Entries are String[] pairs, label at index 0 and value at index 1.
               String[] valueset = (String[]) getValueMap().get(i);
               if (valueset != null) {
                    Option option = new Option();
                    option.setLabel(valueset[0]);
                    option.setValue(valueset[1]);
                    option.setSelected(StringUtils.contains(valueset[1], getSelectedValue()));
                    options.add(option);
               }
          }
          try {
               pageContext.getOut().print(toHtml());
          } catch (IOException ex) {
               throw new JspException(ex.getMessage());
          }
          // release() clears the tag, the selection and the pairs for the handler's next use.
          release();
          return Tag.SKIP_BODY;
     }

     public String toHtml() {
          StringBuffer buffer = new StringBuffer();
          buffer.append("<select ");
          buffer.append(super.toHtml());
          buffer.append(">\n");
          for (int i = 0; i < options.size(); i++) {
               buffer.append(((Option) options.get(i)).toHtml());
          }
          buffer.append("</select>\n");
          return buffer.toString();
     }
}
