/*
 * JSP tag that expands label/value pairs into radio buttons sharing one name. doStartTag takes the
 * pairs and the selection from the BasicGroupElement stored under the tag's name, and uses the
 * tag's value attribute as the selection when none is found. It then builds a Radio for each pair,
 * prints them and releases its state. setValues rechecks the radios that doStartTag has already
 * built.
 */
package com.elreno.framework.common.form.htmtags;

import com.elreno.framework.common.form.BasicGroupElement;
import com.elreno.framework.common.form.FormUtils;
import com.elreno.framework.common.utils.StringUtils;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class RadioGroup extends BasicGroupTag {
     private Vector radios;

     /**
      * Checks each built radio whose value equals the first given value, ignoring case, and
      * unchecks the rest. A null array leaves every radio unchecked because equalsIgnoreCase(null)
      * is false.
      */
     public void setValues(String[] values) {
          String value = values==null ?null :values[0];

          for (int i = 0; i < this.radios.size(); i++) {
               Radio radio = (Radio) this.radios.get(i);

               if(radio.getValue().equalsIgnoreCase(value))
               {
               radio.setChecked(true);
               }
               else
               {
                 radio.setChecked(false);
               }
          }
     }

     public int doStartTag() throws JspException {
          String[] valueset;

          // Rebuilt on every start so radios from an earlier use are not rendered again.
          radios = new Vector();

          BasicGroupElement obj = null;
          try
          {
               obj = (BasicGroupElement) FormUtils.getAttribute(pageContext.getSession() ,
                       pageContext.getRequest() ,
                       getName() ,
                       Class.forName(
                       "com.elreno.framework.common.form.BasicGroupElement")
                       );
          } catch (ClassNotFoundException e1)
          {
          }
          try {
               // The stored pairs are used only when non-empty, and the stored selection only when
               // non-null; otherwise the tag's own attributes stay in effect.
               if (obj != null) {
                    if ( (obj.getValueSet() != null) && (obj.getValueSet().size() > 0)) {
                         this.setValueMap(obj.getValueSet());
                    }
                    if(obj.getValues() != null )
                    {
                    this.setSelectedValue(obj.getValues());
                    }
               }

               // Unlike in the checkbox group, this fallback also applies when a stored element
               // had no selection.
               if(getSelectedValue() == null && getValue() != null  )
               {
                    setSelectedValue(new String[]{getValue()});
               }

               for (int i = 0; i < this.getValueMap().size(); i++) {
                    // Entries are String[] pairs with the label at index 0 and the value at index
                    // 1; null entries produce no radio.
                    valueset = (String[]) this.getValueMap().get(i);
                    if (valueset != null) {
                         Radio radio = new Radio();
                         radio.setName(getName());
                         radio.setLabel(valueset[0]);
                         radio.setValue(valueset[1]);
                         // A radio is checked when StringUtils.contains finds its value in the
                         // selection.
                         if (StringUtils.contains(valueset[1], this.
                                                  getSelectedValue())) {
                              radio.setChecked(true);
                         } else {
                              radio.setChecked(false);
                         }
                         this.radios.add(radio);
                    }
               }

               pageContext.getOut().print(toHtml());
               init();
          } catch (IOException ex) {
               throw new JspException(ex.getMessage());
          }

          // release() clears the selection and the pairs so the next use starts from the tag's
          // attributes alone.
          release();
          return Tag.SKIP_BODY;

     }

     public String toHtml() {
          StringBuffer buffer = new StringBuffer();
          for (int i = 0; i < this.radios.size(); i++) {
               buffer.append( ( (Radio) this.radios.get(i)).toHtml());
          }
          return buffer.toString();
     }

     public Vector getRadios() {
          return radios;
     }

     public void setRadios(Vector radios) {
          this.radios = radios;
     }
}
