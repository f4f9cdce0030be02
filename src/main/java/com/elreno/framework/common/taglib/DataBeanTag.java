/*
 * Loops over a Vector or DataStore held in the page attribute named by name, storing one element
 * at a time under the tag id so the body can use it. doStartTag resolves offset and length and
 * shows the element at offset. doAfterBody advances pos and shows element offset+pos until length
 * elements have been shown or the rows run out. doEndTag resets pos so the next use starts again
 * from offset. A missing attribute skips the body when ignore is set, or is saved and thrown as a
 * JspException.
 */
package com.elreno.framework.common.taglib;

import com.elreno.framework.common.dao.DataStore;
import com.elreno.framework.common.utils.RequestUtils;

import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 *  数据对象存入页面
 */
public class DataBeanTag extends BodyTagSupport {
	
	private Object vObject = null;
	/**
	 * Total rows in the source, set in doStartTag and compared in doAfterBody.
	 */
	protected int lengthCount = 0;
	protected int offsetValue = 0;
	protected String offset = null;
	protected int lengthValue = 0;
	protected String length = null;
	
    private String name;
    private String property;
    private String pageNO;
    private String maxrow;
    private boolean ignore = false;
    /**
     * Rows already shown past offset; 0 is the row at offset itself.
     */
    private int pos = 0;

    public String getOffset() {
		return offset;
	}
	public void setOffset(String offset) {
		this.offset = offset;
	}
	public String getLength() {
		return length;
	}
	public void setLength(String length) {
		this.length = length;
	}
    public void setName(String name) {
        this.name = name;
    }
    public void setProperty(String property) {
        this.property = property;
    }
    public void setpageNO (String pageNO){
    	this.pageNO = pageNO;
    }
    public void setmaxrow (String maxrow){
    	this.maxrow = maxrow;
    }
    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }
    public boolean getIgnore() {
    	return ignore;
    }

    public int doStartTag() throws JspException {
    	vObject = pageContext.getAttribute(name);

        if (vObject == null) {
            if (ignore) {
                return SKIP_BODY;
            } else {
                JspException e = new JspException(
                	new StringBuffer("dataObject [").append(name).append("] not find.").toString());
                RequestUtils.saveException(pageContext, e);
                throw e;
            }
        }
        if(offset == null){
			this.offsetValue =0;
		}else {
			// A non-numeric offset is treated as a name and resolved through RequestUtils.lookup,
			// and the result is cast to Integer.
			try{
				offsetValue = Integer.parseInt(offset);
			}catch(NumberFormatException e){
				// 非整数【可能是变量】
				Integer offsetObject = (Integer)RequestUtils.lookup(pageContext,offset,null);
				// A name that resolves to nothing starts from the first row.
				if(offsetObject==null){
					offsetValue = 0;
				}else{
					offsetValue = offsetObject.intValue();	
				}
			}
		}
		// Negative offsets are clamped to 0.
		if(offsetValue<0)offsetValue = 0;
		// A length of 0 (absent, unresolved or negative) means no limit, because doAfterBody
		// applies the cap only when lengthValue > 0.
		if(length==null){
			lengthValue = 0;
		}else {
			try{
				lengthValue = Integer.parseInt(length);
			}catch(NumberFormatException e){
				// 非整数【可能是变量】
				Integer lengthObject = (Integer)RequestUtils.lookup(pageContext,length,null);
				if(lengthObject==null){
					lengthValue = 0;
				}else{
					lengthValue = lengthObject.intValue();	
				}
			}
		}
		if(lengthValue<0)lengthValue = 0;	
		// Anything that is not a Vector is cast to DataStore here.
		if(vObject instanceof Vector) {
        	lengthCount = ((Vector)vObject).size();	
   		} else {
        	lengthCount = ((DataStore)vObject).rowCount();	

   		}
   		// With 5 rows and offset 5, nothing is shown.
   		if(lengthCount > offsetValue){
   			Object bean =null;
   			// An exception from get or getRow leaves bean null, which ends the loop.
   			try {
   				if(vObject instanceof Vector) {
   		        	bean = ((Vector)vObject).get(offsetValue);	
   		   		} else {
   		        	bean = ((DataStore)vObject).getRow(offsetValue);	
   		   		}
   			}catch(Exception ex){

   			}
   			if(bean==null)return Tag.SKIP_BODY;
			// Store the current row as a scripting variable
			pageContext.setAttribute(getId(), bean);
			return Tag.EVAL_BODY_INCLUDE;
		}else return Tag.SKIP_BODY;
        			
    }
    public int doAfterBody() throws JspException {
    	// pos rises before the check. With offset 2, length 3 and 10 rows, rows 2, 3 and 4 are
    	// shown; after the third, pos becomes 3 and 3 >= 3 stops the loop.
    	pos++;
    	if(lengthValue>0) {
    		if(pos >= lengthValue) return	Tag.SKIP_BODY;
    	}
    		
		// Without a length, the loop goes on until offset+pos reaches lengthCount.
		if(lengthCount > offsetValue+pos){
			Object bean = null;
			try {
				if(vObject instanceof Vector) {
		        	bean = ((Vector)vObject).get(offsetValue+pos);	
		   		} else {
		        	bean = ((DataStore)vObject).getRow(offsetValue+pos);	
		   		}
			}catch(Exception sysexception){}
			if(bean==null)return Tag.SKIP_BODY;
			// Store the current row as a scripting variable
			pageContext.setAttribute(getId(), bean);
			return EVAL_BODY_AGAIN;
		}else return Tag.SKIP_BODY;
    }
    public int doEndTag() throws JspException {
		// pos must be reset here because a handler can be reused without release being called in
		// between.
		pos = 0;
    	return Tag.EVAL_PAGE;
    }
    public void release() {
       super.release();
       maxrow = null;
       name = null;
       pageNO =null;
       property = null;
       offset=null;
       offsetValue =0;
	   length =null;
	   lengthCount = 0;
	   lengthValue =0;
	   offsetValue =0; 
       vObject = null;
	   pos = 0;
	   ignore = false;
    }
}
