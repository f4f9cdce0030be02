/*
 * Publishes a Vector or DataStore under the tag id as a page attribute and then includes the body.
 * The object comes from the dataobject attribute when set; otherwise RequestUtils.lookup finds it
 * by name, property and scope. A missing object, or one of another type, skips the body when
 * ignore is set. Otherwise a JspException is saved through RequestUtils.saveException and thrown.
 */
package com.elreno.framework.common.taglib;

import com.elreno.framework.common.dao.DataStore;
import com.elreno.framework.common.utils.RequestUtils;

import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 *  数据对象存入页面
 */
public class DataObjectTag extends BodyTagSupport {
	
    private String name;
    private String property;
    private String scope;
    protected Object dataObject = null;
    
    private String type;
    private boolean ignore = false;

    public void setName(String name) {
        this.name = name;
    }
    public void setProperty(String property) {
        this.property = property;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
    public void setDataobject(Object dataObject) {
        this.dataObject = dataObject;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public int doStartTag() throws JspException {
    	// The local copy keeps a looked-up object out of the field, so the field holds only what
    	// setDataobject gave.
    	Object dataObject = this.dataObject;
    	if(dataObject == null) dataObject = RequestUtils.lookup(pageContext, name, property, scope);
        if (dataObject == null) {
            if (ignore) {
                return SKIP_BODY;
            } else {
                JspException e = new JspException("DataObject not found!");
                RequestUtils.saveException(pageContext, e);
                throw e;
            }
        }
        if (!((dataObject instanceof Vector) || (dataObject instanceof DataStore))) {
            if(ignore) {
                return SKIP_BODY;
            } else {
                JspException e = new JspException(
                	new StringBuffer("object type error (no DataObject), type is:")
                    .append(dataObject.getClass().getName()).toString());
                RequestUtils.saveException(pageContext, e);
                throw e;
            }
        }
        if( dataObject!=null ) {
            // The attribute stays in page scope after the tag ends; nothing here removes it.
            pageContext.setAttribute(getId(), dataObject);
            return EVAL_BODY_INCLUDE;
        } else return SKIP_BODY;
    }

    public void release() {
       super.release();
        // Clearing dataObject makes a reused instance fall back to lookup.
        dataObject = null;
        name=null;
        property=null;
        scope=null;
        type = null;
        ignore = false;
    }
}
