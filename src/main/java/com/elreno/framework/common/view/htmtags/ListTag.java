/*
 * Custom JSP body tag that repeats its body once for each row of a list stored in a request
 * attribute. doStartTag opens a fresh buffer, doAfterBody expands the body template once per row
 * into that buffer, and doEndTag writes the buffer to the enclosing writer.
 */
package com.elreno.framework.common.view.htmtags;

import com.elreno.framework.common.utils.ResponseUtils;
import com.elreno.framework.common.utils.StringUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class ListTag extends BodyTagSupport {
    private StringBuffer output;
    private String listResult;

    public int doStartTag() throws JspTagException {
            output = new StringBuffer();
            return BodyTagSupport.EVAL_BODY_BUFFERED;
    }

    public int doAfterBody() throws JspTagException {
            String listHtml ="";
            BodyContent bodyContent = getBodyContent();
            if(bodyContent!=null){
                    listHtml = bodyContent.getString();
                    // The attribute named by listResult must be a Vector whose elements are Maps.
                    // A missing or empty list adds no rows.
                    Vector rows = (Vector)pageContext.getRequest().getAttribute(listResult);
                    if(rows!=null && rows.size()>0){
                            for(int i =0;i<rows.size();i++){
                                    Map row = (Map)rows.get(i);
                                    Iterator keys = row.keySet().iterator();
                                    // Each row starts again from the unmodified body, so each
                                    // row's placeholders are filled from that row alone. For
                                    // example, with body "<td>{NAME}</td>" and two rows, the
                                    // buffer gets two cells, each with {NAME} replaced by that
                                    // row's filtered value.
                                    listHtml = bodyContent.getString();
                                    while(keys.hasNext()){
                                           Object key = keys.next();
                                           listHtml = StringUtils.replace(listHtml,"{"+key+"}",ResponseUtils.filter(row.get(key).toString()));
                                    }
                                    output.append(listHtml);
                            }
                    }
                    try {
                        // Clearing drops the raw template so it is not written out. Returning
                        // SKIP_BODY below stops the body from being evaluated again.
                        bodyContent.clear();
                    }catch (IOException ex) {
                        throw new JspTagException("Fatal IO Error");
                    }
            }
            return SKIP_BODY;
    }

    public int doEndTag() throws JspTagException {
            BodyContent bodyContent = getBodyContent();
            try {
                    if(bodyContent!=null){
                            // With an empty tag body there is no body content, so nothing is
                            // written.
                            bodyContent.getEnclosingWriter().write(output.toString());
                    }
                    return EVAL_PAGE;
            } catch (IOException ex) {
                    throw new JspTagException("Fatal IO Error");
            }
    }

	public String getListResult() {
		return listResult;
	}

	public void setListResult(String listResult) {
		this.listResult = listResult;
	}
}
