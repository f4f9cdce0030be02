/*
 * Contract for serializable objects that render themselves as HTML and expose a string value.
 */
package com.elreno.framework.common.form.htmtags;

import java.io.Serializable;

public interface HtmlItem extends Serializable {
     public String toHtml();

     public String getValue();
}
