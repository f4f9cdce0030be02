/*
 * Text element that renders as an HTML textarea and keeps the TextArea tag's value in step with
 * the element's own string value. initHtmlTag passes properties to the tag, and toHtml sets the
 * current element name on the tag before rendering.
 */
package com.elreno.framework.common.form;

import com.elreno.framework.common.form.htmtags.TextArea;

import java.util.Map;

public class TextAreaElement extends StringElement {
     private TextArea htmlTextArea = new TextArea();

     public void initHtmlTag(Map properties) {
          this.htmlTextArea.init(properties);
     }

     public TextAreaElement() {
     }

     public TextAreaElement(boolean allowNull) {
          super(allowNull);
     }

     public TextAreaElement(int maxLength, boolean allowNull) {
          super(maxLength, allowNull);
     }

     public String toHtml() {
          htmlTextArea.setName(getName());
          return htmlTextArea.toHtml();
     }

     public TextArea getHtmlTextArea() {
          return this.htmlTextArea;
     }

     public void setHtmlTextArea(TextArea htmlTextArea) {
          this.htmlTextArea = htmlTextArea;
     }

     public void setValue(String value) {
          super.setValue(value);
          this.htmlTextArea.setValue(value);
     }

     /**
      * StringElement picks the value from the array first, and the resulting single value is then
      * copied to the tag.
      */
     public void setValues(String[] values) {
          super.setValues(values);
          this.htmlTextArea.setValue(getValue());
     }
}
