/*
 * Renders the tag body only when the page attribute named by name holds a Vector or DataStore with
 * no rows. The row count comes from size() or rowCount(). Any other non-null object keeps the
 * count at 0 and so also renders the body. A missing attribute skips the body when ignore is set;
 * otherwise a JspException is saved through RequestUtils.saveException and thrown.
 */
package com.elreno.framework.common.taglib;

import com.elreno.framework.common.dao.DataStore;
import com.elreno.framework.common.utils.RequestUtils;

import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 *  DataBean没有数据时的处理
 */
public class DataBeanNullTag extends TagSupport {
	
    private String name;
    private String property;
    private boolean ignore = false;

    public void setName(String name) {
        this.name = name;
    }
    public void setProperty(String property) {
        this.property = property;
    }
    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public int doStartTag() throws JspException {
    	  Object vObject = pageContext.getAttribute(name);
    	  int size=0;
        if(vObject instanceof Vector) {
        	size = ((Vector)vObject).size();	
        } else if(vObject instanceof DataStore) {
        	size = ((DataStore)vObject).rowCount();	
        }
        if (vObject == null) {
            if (ignore) {
                return SKIP_BODY;
            } else {
                JspException e = new JspException(
                	new StringBuffer("dataObject [").append(name).append("] not find.").toString());
                RequestUtils.saveException(pageContext, e);
                throw e;
            }
        } else {
			// The object is non-null on this branch. A Vector of 3 elements gives size 3 and the
			// body is skipped, while an empty one renders it.
			if(vObject==null||size==0) return EVAL_BODY_INCLUDE;
		}
        return SKIP_BODY; 
        	
    }
    public void release() {
       super.release();
        name = null;
        property = null;
        // ignore goes back to false so a reused handler does not keep a previous page's setting.
        ignore = false;
    }
}
