/*
 * JSP tag that expands a list of label/value pairs into checkboxes that all share one name.
 * doStartTag takes the pairs and the selected values from the BasicGroupElement stored under the
 * tag's name, when there is one. It then builds a CheckBox for each pair, prints them all through
 * toHtml and releases its state.
 */
package com.elreno.framework.common.form.htmtags;

import com.elreno.framework.common.form.BasicGroupElement;
import com.elreno.framework.common.form.FormUtils;
import com.elreno.framework.common.utils.StringUtils;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class CheckBoxGroup extends BasicGroupTag {
     private Vector checkboxes;

     public void setValues(String[] values){
          setSelectedValue(values);
     }

     public int doStartTag() throws JspException {
          CheckBox checkBox;
          String[] valueset;
          // A fresh vector on each start keeps boxes from an earlier use out of this rendering.
          checkboxes = new Vector();
          BasicGroupElement obj = null;

          try
          {
               obj = (BasicGroupElement) FormUtils.getAttribute(pageContext.getSession() ,
                       pageContext.getRequest() ,
                       getName() ,
                       Class.forName(
                       "com.elreno.framework.common.form.BasicGroupElement")
                       );
          }
          catch (ClassNotFoundException e1)
          {
          }


          try {
               // A stored element replaces the pairs only when it has at least one. It always
               // replaces the selected values, even with null.
               if (obj != null) {
                   if ((obj.getValueSet() != null) && (obj.getValueSet().size() > 0))
                    {
                         this.setValueMap(obj.getValueSet());
                    }

                    this.setSelectedValue(obj.getValues());
               }
               else if(getSelectedValue() == null && getValue() != null  )
               {
                    setSelectedValue(new String[]{getValue()});
               }

               for (int i = 0; i < this.getValueMap().size(); i++) {
                    // Each entry is a String[] with the label at index 0 and the value at index 1;
                    // null entries are skipped.
                    valueset = (String[]) this.getValueMap().get(i);
                    if (valueset != null) {
                         checkBox = new CheckBox();
                         checkBox.setName(getName());
                         checkBox.setLabel(valueset[0]);
                         checkBox.setValue(valueset[1]);
                         // A box is checked when StringUtils.contains reports its value among the
                         // selected values.
                         if (StringUtils.contains(valueset[1], this.
                                                  getSelectedValue())) {
                              checkBox.setChecked(true);
                         } else {
                              checkBox.setChecked(false);
                         }
                         this.checkboxes.add(checkBox);
                    }
               }
               pageContext.getOut().print(toHtml());
               init();
          } catch (IOException ex) {
               throw new JspException(ex.getMessage());
          }

          // release() clears the selection and the pairs so they do not carry into the tag's next
          // use.
          release();
          return Tag.SKIP_BODY;

     }

     public String toHtml() {
          StringBuffer buffer = new StringBuffer();
          for (int i = 0; i < this.checkboxes.size(); i++) {
               buffer.append( ( (CheckBox) this.checkboxes.get(i)).toHtml());
          }
          return buffer.toString();
     }

     public Vector getCheckboxes() {
          return this.checkboxes;
     }

     public void setCheckboxes(Vector checkboxes) {
          this.checkboxes = (checkboxes == null ? new Vector() : checkboxes);
     }
}
