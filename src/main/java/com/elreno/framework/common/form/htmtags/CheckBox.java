/*
 * JSP tag that writes one HTML checkbox followed by its label. doStartTag finds the
 * StringArrayElement stored under the tag's name and sets the checked state from whether that
 * element contains the tag's value. toHtml then renders the box with the value escaped.
 */
package com.elreno.framework.common.form.htmtags;

import com.elreno.framework.common.form.FormUtils;
import com.elreno.framework.common.form.StringArrayElement;
import com.elreno.framework.common.utils.ResponseUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class CheckBox extends BasicTag {
    public CheckBox() {
    }

    public String toHtml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<input type=\"checkbox\" ");
        buffer.append(super.toHtml());
        buffer.append("value=\"");
        buffer.append(ResponseUtils.filter(getValue()));
        buffer.append("\" />");
        buffer.append(getLabel());
        buffer.append("\n ");
        return buffer.toString();
    }


    public int doStartTag() throws JspException {
        StringArrayElement obj = null;

        try {
            obj = (StringArrayElement) FormUtils.getAttribute(pageContext.getSession(),
                    pageContext.getRequest(),
                    getName(),
                    Class.forName("com.elreno.framework.common.form.StringArrayElement")
                   );
        } catch (ClassNotFoundException e1) {
        }


        try {
            // When a stored element with values exists, the box is checked only if those values
            // include this tag's value. A stored element with no values, or a tag with no value,
            // forces the box unchecked. With no stored element, the checked setting from the tag's
            // attributes is kept.
            if((getValue() != null ) && (obj != null) && (obj.getValues() != null ))
            {
                if (obj.contains( getValue() ))
                {
                    setChecked(true);
                }
                else
                {
                    setChecked(false);
                }
            }
            else if(obj != null)
            {
                setChecked(false);
            }

            pageContext.getOut().print(toHtml());
            // init() follows printing so the checked state set above is what gets rendered.
            init();
            return Tag.SKIP_BODY;
        } catch (IOException ex) {
            throw new JspException(ex.getMessage());
        }
    }
}
