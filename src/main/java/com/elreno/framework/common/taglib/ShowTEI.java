/*
 * Tells the JSP container which scripting variable a show tag declares: one variable named by the
 * id attribute, whose Java type is derived from the type attribute, or none when id is absent.
 */
package com.elreno.framework.common.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * <p>
 * 'show'标签的 "extraInfo" 类。
 * </p>
 * 
 */
public class ShowTEI extends TagExtraInfo
{

    /**
     * Return information about the scripting variables to be created.
     * 
     * @param data
     *            The extra tag attribute information
     */
    public VariableInfo[] getVariableInfo(TagData data)
    {

        // Acquire the identifier and type information
        String id = data.getAttributeString("id");
        String type = data.getAttributeString("type");

        if (id != null) {

            // Short names map case-insensitively to class names, e.g. int becomes
            // java.lang.Integer; an unlisted value is used unchanged as the class name, and a
            // missing one defaults to String.
            if (type == null) {
                type = "String";

            }
            else if (type.equalsIgnoreCase("sqlDate")) {
                type = "java.sql.Date";

            }
            else if (type.equalsIgnoreCase("sqlTime")) {
                type = "java.sql.Time";

            }
            else if (type.equalsIgnoreCase("Timestamp")) {
                type = "java.sql.Timestamp";

            }
            else if (type.equalsIgnoreCase("Date")) {
                type = "java.util.Date";

            }
            else if (type.equalsIgnoreCase("int")) {
                type = "java.lang.Integer";

            }
            else if (type.equalsIgnoreCase("BigDecimal")) {
                type = "java.math.BigDecimal";

            }

            // Return the required information

            VariableInfo info = new VariableInfo(id, type, true,
                    VariableInfo.AT_END);
            // The VariableInfo built above declares a new variable with AT_END scope, so it is
            // usable only after the tag ends.
            return new VariableInfo[]{info};

        }
        else
            return null;

    }

}
