/*
 * JSP tag that writes one HTML radio button followed by its label. doStartTag compares the tag's
 * value with the value of the StringElement stored under the tag's name and checks the button on a
 * case-insensitive match. toHtml renders the button with the value escaped.
 */
package com.elreno.framework.common.form.htmtags;

import com.elreno.framework.common.form.FormUtils;
import com.elreno.framework.common.form.StringElement;
import com.elreno.framework.common.utils.ResponseUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class Radio extends BasicTag {
    public Radio() {
    }

    public String toHtml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<input type=\"radio\" ");
        buffer.append(super.toHtml());
        buffer.append("value=\"");
        buffer.append(ResponseUtils.filter(getValue()));
        buffer.append("\" />");
        buffer.append(getLabel());
        buffer.append("\n ");
        return buffer.toString();
    }


    public int doStartTag() throws JspException {
        StringElement obj = null;
        try {
            // A swallowed ClassNotFoundException leaves obj null.
            obj = (StringElement) FormUtils.getAttribute(pageContext.getSession(),
                    pageContext.getRequest(), getName(),
                    Class.forName(
                    "com.elreno.framework.common.form.StringElement"));
        } catch (ClassNotFoundException e1) {
        }
        try {
            // Both values must be present to compare, and equalsIgnoreCase makes Yes match yes. A
            // stored element without a value, or a tag without one, forces the button unchecked.
            // Without a stored element, the tag's own checked setting stays.
            if ((obj != null) && (getValue() != null) &&
                (obj.getValue() != null)) {
                if (getValue().equalsIgnoreCase(obj.getValue())) {
                    setChecked(true);
                } else {
                    setChecked(false);
                }
            } else if (obj != null) {
                setChecked(false);
            }

            pageContext.getOut().print(toHtml());
            // init() runs only after the output is printed.
            init();
            return Tag.SKIP_BODY;
        } catch (IOException ex) {
            throw new JspException(ex.getMessage());
        }
    }
}
