/*
 * Combines three numeric parts (area code, main number and extension) into one telephone form
 * element whose single string value joins them with hyphens. setName derives each part's name from
 * the element name. The request, session and removal methods then act on the element and on each
 * part under those names, so a name must be set before they run. getValue and setValue convert
 * between the joined string and the parts. validate checks that the field is complete and then
 * checks each part, and toHtml renders the three inputs with fixed widths.
 */
package com.elreno.framework.common.form;

import com.elreno.framework.common.exception.SystemException;

import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class TelephoneNumberElement extends BasicCombinedElement {
     private NumericElement areaCode = new NumericElement(false , true);
     private NumericElement extNumber = new NumericElement(true , true);
     private NumericElement mainNumber = new NumericElement(false , true);



     /**
      * Applies the same tag properties to all three parts; toHtml later overwrites maxlength and
      * size separately for each part.
      */
     public void initHtmlTag(Map properties) {
          this.areaCode.initHtmlTag(properties);
          this.extNumber.initHtmlTag(properties);
          this.mainNumber.initHtmlTag(properties);
     }

     public TelephoneNumberElement() {
     }

     public TelephoneNumberElement(boolean allowNull ) {
          this.setAllowNull(allowNull);
     }

     /**
      * Names the element first, so the parts already carry derived names such as phone_areaCode,
      * phone_mainNumber and phone_extNumber when FormUtils fills each one with the same saveType.
      */
     public void setValues(String elementName, HttpServletRequest request, int saveType) throws SystemException {
          this.setName(elementName);
          if (saveType == BasicForm.SAVE_TO_SESSION)
               (request.getSession()).setAttribute(elementName, this);

          FormUtils.setValues(this.areaCode, request, saveType);
          FormUtils.setValues(this.mainNumber, request, saveType);
          FormUtils.setValues(this.extNumber, request, saveType);
     }

     public String[] getValues() {
          return getValue()==null ? null : new String[] {getValue() };
     }

     /**
      * Only index 0 is read, and a null array clears all three parts.
      */
     public void setValues(String[] newValue) {
          String value = newValue==null? null: newValue[0];
          setValue(value);
     }

     /**
      * Joins the parts only when both area code and main number are present; an extension on its
      * own yields null. Example: 010, 12345678 and 88 give 010-12345678-88, and without the
      * extension the result is 010-12345678.
      */
     public String getValue(){
          if(areaCode.getValue() !=null && mainNumber.getValue() != null )
          {
               StringBuffer buffer = new StringBuffer();

               buffer.append(areaCode.getValue());
               buffer.append("-");
               buffer.append(mainNumber.getValue());
               if (extNumber.getValue() != null) {
                    buffer.append("-");
                    buffer.append(extNumber.getValue());
               }

               return buffer.toString();
          }
          else
          {
               return null;
          }
     }

     /**
      * Splits on hyphens into at most three parts; any tokens after the third are ignored.
      */
     public void setValue(String value) {
          if (value == null) {
               this.areaCode.setValue(null);
               this.mainNumber.setValue(null);
               this.extNumber.setValue(null);
          } else {
               // StringTokenizer skips empty tokens, so 010--88 yields only 010 and 88. That makes
               // 88 the main number and leaves the extension empty.
               StringTokenizer st = new StringTokenizer(value, "-");
               if (st.hasMoreTokens()) {
                    String areaCodeStr = st.nextToken();
                    // The area code is stored as written, so leading zeros such as the one in 010
                    // are kept.
                    this.areaCode.setValue(areaCodeStr);
               } else {
                    this.areaCode.setValues(null);
               }


               if (st.hasMoreTokens()) {
                    String mainNumberStr = st.nextToken();
                    // Main number and extension pass through Integer.valueOf, which drops leading
                    // zeros (0123 becomes 123) and throws NumberFormatException for text that is
                    // not a number or does not fit in an int.
                    this.mainNumber.setValue(Integer.valueOf(mainNumberStr).toString());
               } else {
                     this.mainNumber.setValues(null);
               }

               if (st.hasMoreTokens()) {
                    String extNumberStr = st.nextToken();
                    this.extNumber.setValue(Integer.valueOf(extNumberStr).toString());
               } else {
                     this.extNumber.setValues(null);
               }

          }
     }


     /**
      * Stores the element and then each part; setName runs first so the parts are stored under
      * their derived names, and saveToRequest does the same for request attributes.
      */
     public void saveToSession(String elementName, HttpSession session)throws SystemException{
          this.setName(elementName);
          session.setAttribute(elementName, this);
          FormUtils.saveToSession(this.areaCode, session);
          FormUtils.saveToSession(this.mainNumber, session);
          FormUtils.saveToSession(this.extNumber, session);
     }

     public void saveToRequest(String elementName, HttpServletRequest request)throws SystemException{
          this.setName(elementName);
          request.setAttribute(elementName, this);
          FormUtils.saveToRequest(this.areaCode, request);
          FormUtils.saveToRequest(this.mainNumber, request);
          FormUtils.saveToRequest(this.extNumber, request);
     }

     /**
      * Returns true for a wholly empty field when null is allowed. Otherwise area code and main
      * number must be present together, after which each part's own validate runs and their
      * messages are collected into one.
      */
     public boolean validate() {
          boolean validateFlag = true;

          // Starts from an empty message so the ';' joining below adds no leading separator.
          setErrorMessage("");

          // Only area code and main number are checked here, so an extension alone does not
          // satisfy a required field.
          if (areaCode.getValue() == null && mainNumber.getValue() == null && !isAllowNull()) {
               setErrorMessage( "区号和号码不能为空");
               return false;
          }

          // When every part is empty the part checks are skipped; reaching here with all empty
          // means null is allowed.
          if(!( (areaCode.getValue() == null && mainNumber.getValue() == null && extNumber.getValue() == null)) )
          {
               validateFlag = true;
               // Area code without main number, or the reverse, fails at once, before either
               // part's format is checked.
               if (areaCode.getValue() != null && mainNumber.getValue() == null || (areaCode.getValue() == null && mainNumber.getValue() != null) ) {
                    setErrorMessage("区号和号码填写不完整");
                    return false;
               }

               if (!areaCode.validate()) {
                    setErrorMessage("区号" + areaCode.getErrorMessage());
                    validateFlag = false;
               }

               if (!mainNumber.validate()) {
                    // Adds this part's message after any earlier one with a ';' separator.
                    // Example: a bad area code and a bad extension give the area-code label plus
                    // its message, then ';', then the extension label (分机) plus its message.
                    String msg = getErrorMessage();
                    msg = msg.equalsIgnoreCase("") ? "" : msg + ";";
                    this.setErrorMessage(msg + "号码" + mainNumber.getErrorMessage());
                    validateFlag = false;
               }

               if (!extNumber.validate()) {
                    String msg = getErrorMessage();
                    msg = msg.equalsIgnoreCase("") ? "" : msg + ";";
                    this.setErrorMessage(msg + "分机" + extNumber.getErrorMessage());
                    validateFlag = false;
               }

               if (!validateFlag) {
                    return false;
               }
          }
          return true;

     }

     public void removeRequestValues(HttpServletRequest request) throws SystemException {
          request.removeAttribute(this.getName());
          FormUtils.removeElementFromRequest(areaCode.getName(), request);
          FormUtils.removeElementFromRequest(mainNumber.getName(), request);
          FormUtils.removeElementFromRequest(extNumber.getName(), request);
     }

     public void removeSessionValues(HttpSession session) throws SystemException {
          session.removeAttribute(this.getName());
          FormUtils.removeElementFromSession(areaCode.getName(), session);
          FormUtils.removeElementFromSession(mainNumber.getName(), session);
          FormUtils.removeElementFromSession(extNumber.getName(), session);

     }

     /**
      * Fixes each input's width before rendering: area code maxlength 4 and size 6, main number 8
      * and 10, extension 6 and 6. Each input is preceded by its label, and these settings
      * overwrite any width from initHtmlTag on every call.
      */
     public String toHtml(){
          StringBuffer buffer = new StringBuffer();
          areaCode.getHtmlText().setMaxlength("4");
          areaCode.getHtmlText().setSize("6");
          buffer.append("区号");
          buffer.append( areaCode.toHtml());
          buffer.append("号码");
          mainNumber.getHtmlText().setMaxlength("8");
          mainNumber.getHtmlText().setSize("10");
          buffer.append(mainNumber.toHtml());
          buffer.append("分机");
          extNumber.getHtmlText().setMaxlength("6");
          extNumber.getHtmlText().setSize("6");

          buffer.append(extNumber.toHtml());
          return buffer.toString();
     }


     public NumericElement getAreaCode() {
          return this.areaCode;
     }

     /**
      * Replacing a part does not rename it; call setName again so the new part gets the derived
      * name.
      */
     public void setAreaCode(NumericElement areaCode) {
          this.areaCode = areaCode;
     }

     public NumericElement getMainNumber() {
          return this.mainNumber;
     }

     public void setMainNumber(NumericElement mainNumber) {
          this.mainNumber = mainNumber;
     }

     public NumericElement getExtNumber() {
          return this.extNumber;
     }

     public void setExtNumber(NumericElement extNumber) {
          this.extNumber = extNumber;
     }

     /**
      * Passes the name down with fixed suffixes, for example tel becomes tel_areaCode,
      * tel_mainNumber and tel_extNumber. The removal methods rely on these names.
      */
     public void setName(String name) {
          super.setName(name);
          this.areaCode.setName(name + "_areaCode");
          this.mainNumber.setName(name + "_mainNumber");
          this.extNumber.setName(name + "_extNumber");
     }
}
