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
            String ListHtml ="";
            BodyContent bodyContent = getBodyContent();
            if(bodyContent!=null){
                    ListHtml = bodyContent.getString();
                    Vector rs_v = (Vector)pageContext.getRequest().getAttribute(listResult);
                    if(rs_v!=null && rs_v.size()>0){
                            for(int i =0;i<rs_v.size();i++){
                                    Map rs_map = (Map)rs_v.get(i);
                                    Iterator key_Iterator = rs_map.keySet().iterator();
                                    ListHtml = bodyContent.getString();
                                    while(key_Iterator.hasNext()){
                                           Object key = key_Iterator.next();
                                           ListHtml = StringUtils.replace(ListHtml,"{"+key+"}",ResponseUtils.filter(rs_map.get(key).toString()));
                                    }
                                    output.append(ListHtml);
                            }
                    }
                    try {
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
