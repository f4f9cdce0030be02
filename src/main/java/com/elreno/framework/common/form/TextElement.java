/*
 * String form element that adds only constructors, which pass the max length and null flag through
 * to StringElement.
 */
package com.elreno.framework.common.form;

public class TextElement extends StringElement {
     public TextElement() {
     }

     public TextElement(boolean allowNull){
          super(allowNull);
     }

     public TextElement(int maxLength , boolean allowNull){
          super(maxLength, allowNull);
     }

}
