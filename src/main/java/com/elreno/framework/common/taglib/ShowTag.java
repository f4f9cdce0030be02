package com.elreno.framework.common.taglib;

import com.elreno.framework.common.dao.BasicBean;
import com.elreno.framework.common.dao.DataObject;
import com.elreno.framework.common.dao.StringClob;
import com.elreno.framework.common.utils.BeanUtils;
import com.elreno.framework.common.utils.RequestUtils;
import com.elreno.framework.common.utils.ResponseUtils;
import com.elreno.framework.common.utils.Text;

import java.text.SimpleDateFormat;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This class represents a <code>show</code> tag that writes one property of an
 * object found in page scope under <code>name</code>. Supported objects are
 * <code>BasicBean</code> and <code>DataObject</code>; the value is formatted
 * according to <code>type</code> and <code>format</code>.
 * <p>
 * If <code>ignore</code> is set, errors are not thrown; a placeholder string
 * containing the property name is written instead.
 */
public class ShowTag extends BodyTagSupport
{

    /**
     * The name of the script variable we are associated with.
     */
    protected String id;

    /**
     * The page attribute name of the object.
     */
    private String name;

    /**
     * The type of the property value.
     */
    private String type;

    /**
     * The format of the object according to the format definitions.
     */
    private String format;

    /**
     * The property of the object.
     */
    private String property;

    /**
     * The ignore flag decides if an exception is thrown if the object is of the
     * wrong type. If ignore is set to true the target object was not found a
     * standard string containing the bean & property name is returned instead
     * of throwing an exception.
     */
    private boolean ignore = false;

    private int codeType = -1;

    private boolean nbsp = true;

    private int maxLength = -1;

    /**
     * Set the name of the scripting variable we are associated with.
     * 
     * @param id
     *            The new script identifier
     */
    public void setId(String id)
    {

        this.id = id;

    }

    /**
     * Get the name of the scripting variable we are associated with.
     * 
     * @return The script identifier
     */
    public String getId()
    {

        return (this.id);

    }

    /**
     * Sets the name.
     * 
     * @param name
     *            The name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Sets the type.
     * 
     * @param type
     *            The type to set
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Sets the format.
     * 
     * @param format
     *            The format to set
     */
    public void setFormat(String format)
    {
        this.format = format;
    }

    /**
     * Sets the property used by this show tag.
     * 
     * @param property
     *            The new property
     */
    public void setProperty(String property)
    {

        this.property = property;

    }

    /**
     * Set the value of the ignore flag
     * 
     * @param ignore
     *            True, if objects with unknown types should be ignored,
     *            otherwise false.
     */
    public void setIgnore(boolean ignore)
    {

        this.ignore = ignore;

    }

    /**
     * Sets the maximum number of characters written; longer values are cut
     * and followed by "...". -1 means no limit.
     */
    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
    }

    /**
     * Process the start tag.
     * 
     * @exception JspException
     *                if a JSP exception has occurred
     */
    public int doStartTag() throws JspException
    {
        String html = propertyValue(pageContext.getAttribute(name));
        if (html != null && maxLength != -1 && html.length() > maxLength) {
            // 按Html转义过的内容不在字符实体(如&lt;)中间截断
            int end = maxLength;
            int amp = html.lastIndexOf('&', end - 1);
            if ("Html".equalsIgnoreCase(format) && amp != -1 && html.indexOf(';', amp) >= end) {
                end = amp;
            }
            html = html.substring(0,end) + "...";
        }
        // 除已按Html转义的内容外，写入前一律转义
        if (!"Html".equalsIgnoreCase(format)) {
            html = ResponseUtils.filter(html);
        }
        if (nbsp) {
            if (html==null||html.trim().equals("")) {
                html = "&nbsp;";
            }
        }
        // 写入内容
        ResponseUtils.write(pageContext, html);
        release();
        return SKIP_BODY;
    }

    /**
     * Unpack the current property into a string.
     * 
     * @param object
     *            The object whose property should be evaluated.
     * @return the formatted value, or an empty string
     * @exception JspException
     *                if a JSP exception has occurred
     */
    public String propertyValue(Object object) throws JspException
    {
        if (type == null) {
            type = "String";
        }
        String eStr = "";
        if (object == null) {
            if (!ignore) {
                JspException e = new JspException(new StringBuffer("Object [")
                        .append(name).append("] not found.").toString());
                RequestUtils.saveException(pageContext, e);
                throw e;
            }
            else
            {
                try {
                    eStr = new StringBuffer().append("$").append(name).append(
                            "$").toString();
                }
                catch (Exception e) {
                }
            }
        }
        if (object instanceof BasicBean)
        {

            try {

                BasicBean bean = (BasicBean) object;
                Object value = BeanUtils.getPropertyValue(bean, property);
                if (value==null) {
                    return "";
                }

                // 基本对象，本对象转换时，无法添加码值
                if (type.equalsIgnoreCase("String")) {
                    if (!"Html".equalsIgnoreCase(format)) {
                        eStr = (String) value;
                    }
                    else if (format.equalsIgnoreCase("Html")) {
                        eStr = ResponseUtils.filter((String) value);
                    }

                }
                else if (type.equalsIgnoreCase("Boolean")) {
                    if (((Boolean) value).booleanValue()) {
                        eStr = "true";
                    }
                    else
                        eStr = "false";
                }
                else if (type.equalsIgnoreCase("Date")) {
                    if (format == null) {
                        format = "yyyy-MM-dd";
                    }
                    format = format.trim();
                    eStr = new SimpleDateFormat(format).format(value);
                }
                else if (type.equalsIgnoreCase("int")) // 原样返回
                {
                    eStr = String.valueOf(value);
                }
                else if (type.equalsIgnoreCase("float")) // 原样返回
                {
                    eStr = String.valueOf(value);
                }
                else if (type.equalsIgnoreCase("all")) // 原样返回
                {
                    eStr = String.valueOf(value);
                }
                else if (type.equalsIgnoreCase("clob")) // StringClob
                {
                    eStr = ((StringClob) value).getValue();
                    if ("Html".equalsIgnoreCase(format)) {
                        eStr = ResponseUtils.filter(eStr);
                    }
                }
                else if (type.equalsIgnoreCase("time"))
                {
                    if (format == null) {
                        format = "yyyy-MM-dd HH:mm:ss";
                    }
                    format = format.trim();
                    eStr = new SimpleDateFormat(format).format(value);
                }
                else
                {
                    if (!ignore) {
                        JspException e = new JspException(new StringBuffer()
                                .append("type [").append(type).append(
                                        "] not exists!").toString());
                        RequestUtils.saveException(pageContext, e);
                        throw e;
                    }
                    else
                    {
                        eStr = new StringBuffer().append("$").append(property)
                                .append("$").append(type).toString();
                    }
                }

            }
            catch (Exception e) {
                if (!ignore) {
                    JspException e1 = new JspException(new StringBuffer().append(
                            "$").append(property).append("$,").append(
                            e.getMessage()).toString());
                    RequestUtils.saveException(pageContext, e);
                    throw e1;
                }
                else
                    eStr = new StringBuffer().append("$").append(property)
                            .append("$").toString();
            }

            if (id != null) // 设置脚本变量值
            {
                pageContext.setAttribute(id, eStr);
            }

        }
        else if (object instanceof DataObject) // 与DataObject对象交互
        {

            try {

                DataObject bean = (DataObject) object;
                Object value = bean.getObject(property);
                if (value==null) {
                    return "";
                }
                if (type.equalsIgnoreCase("String")) {
                    if (!"Html".equalsIgnoreCase(format)) {
                        eStr = (String) value;
                    }
                    else if (format.equalsIgnoreCase("Html")) {
                        eStr = ResponseUtils.filter((String) value);
                    }
                }
                else if (type.equalsIgnoreCase("Boolean")) {
                    if (bean.getBoolean(property)) {
                        eStr = "true";
                    }
                    else
                        eStr = "false";

                }
                else if (type.equalsIgnoreCase("Date")) {
                    if (format == null) {
                        format = "yyyy-MM-dd";
                    }
                    format = format.trim();
                    eStr = new SimpleDateFormat(format).format(value);
                }
                else if (type.equalsIgnoreCase("int")) {
                    if (format == null) {
                        format = "0";
                    }
                    eStr = Text.formatNumber(bean.getDouble(property), format);
                }
                else if (type.equalsIgnoreCase("all")) // 原样返回
                {
                    eStr = String.valueOf(value);
                }
                else if (type.equalsIgnoreCase("float")) // 原样返回
                {
                    eStr = String.valueOf(value);
                }
                else if (type.equalsIgnoreCase("clob")) {
                    eStr = ((StringClob) value).getValue();
                    if ("Html".equalsIgnoreCase(format)) {
                        eStr = ResponseUtils.filter(eStr);
                    }
                }
                else if (type.equalsIgnoreCase("time")) {
                    if (format == null) {
                        format = "yyyy-MM-dd HH:mm:ss";
                    }
                    format = format.trim();
                    eStr = new SimpleDateFormat(format).format(value);
                }
                else
                {
                    if (!ignore) {
                        JspException e = new JspException(new StringBuffer()
                                .append("type [").append(type).append(
                                        "] not exists!").toString());
                        RequestUtils.saveException(pageContext, e);
                        throw e;
                    }
                    else
                    {
                        eStr = new StringBuffer().append("$").append(property)
                                .append("$").append(type).toString();
                    }
                }

            }
            catch (Exception e) {
                if (!ignore) {
                    JspException e1 = new JspException(new StringBuffer().append(
                            "$").append(property).append("$,").append(
                            e.getMessage()).toString());
                    RequestUtils.saveException(pageContext, e);
                    throw e1;
                }
                else
                    eStr = new StringBuffer().append("$").append(property)
                            .append("$").toString();
            }

            if (id != null) // 设置脚本变量值
            {
                pageContext.setAttribute(id, eStr);
            }

        }
        else
        {

            if (!ignore) {
                JspException e = new JspException("object's type error!");
                RequestUtils.saveException(pageContext, e);
                throw e;
            }
            else
            {
                try {
                    eStr = new StringBuffer().append("$").append(property)
                            .append("$").toString();
                }
                catch (Exception e) {
                }
            }
        }
        return eStr == null ? "" : eStr;
    }

    /**
     * Release all allocated resources.
     */
    public void release()
    {

        super.release();
        this.format = null;
        this.name = null;
        this.property = null;
        this.type = null;
        this.ignore = false;
        this.nbsp = true;

        this.maxLength = -1;

    }

    /**
     * Gets the type.
     * 
     * @return Returns a String
     */
    public String getType()
    {
        return type;
    }

    /**
     * Gets the property.
     * 
     * @return Returns a String
     */
    public String getProperty()
    {
        return property;
    }

    /**
     * Gets the name.
     * 
     * @return Returns a String
     */
    public String getName()
    {
        return name;
    }

    /**
     * Gets the ignore.
     * 
     * @return Returns a boolean
     */
    public boolean isIgnore()
    {
        return ignore;
    }

    /**
     * Gets the format.
     * 
     * @return Returns a String
     */
    public String getFormat()
    {
        return format;
    }

    /**
     * @return Returns the codeType.
     */
    public int getCodeType()
    {
        return codeType;
    }

    /**
     * @param codeType
     *            The codeType to set.
     */
    public void setCodeType(int codeType)
    {
        this.codeType = codeType;
    }

    /**
     * @return Returns the nbsp.
     */
    public boolean isNbsp()
    {
        return nbsp;
    }

    /**
     * @param nbsp
     *            The nbsp to set.
     */
    public void setNbsp(boolean nbsp)
    {
        this.nbsp = nbsp;
    }

    /**
     * @return Returns the maxLength.
     */
    public int getMaxLength()
    {
        return maxLength;
    }

}
