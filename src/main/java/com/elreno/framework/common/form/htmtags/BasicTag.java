/*
 * Base of the form input tags. It keeps the name, value and label, the checked and selected state
 * and any further HTML attributes, and writes the attributes that every input shares; subclasses
 * write the element around them and its value. An unset value or label reads as an empty string.
 */
package com.elreno.framework.common.form.htmtags;

import com.elreno.framework.common.utils.ResponseUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.tagext.TagSupport;

public abstract class BasicTag extends TagSupport implements HtmlItem {
     private String name = null;
     private String value = null;
     private String label = null;
     private boolean checked = false;
     private boolean selected = false;
     Map attributes = new LinkedHashMap();

     public String getName() {
          return this.name;
     }

     public void setName(String name) {
          this.name = name;
     }

     public String getValue() {
          return this.value == null ? "" : this.value;
     }

     public void setValue(String value) {
          this.value = value;
     }

     public String getLabel() {
          return this.label == null ? "" : this.label;
     }

     public void setLabel(String label) {
          this.label = label;
     }

     public void setChecked(boolean checked) {
          this.checked = checked;
     }

     public void setSelected(boolean selected) {
          this.selected = selected;
     }

     /**
      * Takes further HTML attributes such as size, class, style or onclick, written as given.
      */
     public void init(Map properties) {
          this.attributes.putAll(properties);
     }

     /**
      * Writes name="..." and each further attribute, then checked and selected when set, each
      * followed by a space and with its value escaped.
      */
     public String toHtml() {
          StringBuffer buffer = new StringBuffer();
          if (this.name != null) {
               buffer.append("name=\"").append(ResponseUtils.filter(this.name)).append("\" ");
          }
          Iterator keys = this.attributes.keySet().iterator();
          while (keys.hasNext()) {
               Object key = keys.next();
               buffer.append(key).append("=\"");
               buffer.append(ResponseUtils.filter(String.valueOf(this.attributes.get(key)))).append("\" ");
          }
          if (this.checked) {
               buffer.append("checked ");
          }
          if (this.selected) {
               buffer.append("selected ");
          }
          return buffer.toString();
     }

     /**
      * Puts the tag back to its unset state, so a pooled handler carries nothing into its next use.
      */
     public void init() {
          this.name = null;
          this.value = null;
          this.label = null;
          this.checked = false;
          this.selected = false;
          this.attributes = new LinkedHashMap();
     }

     public void release() {
          super.release();
          init();
     }
}
