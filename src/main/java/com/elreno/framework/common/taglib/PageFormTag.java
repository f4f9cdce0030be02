/*
 * Writes, at tag end, a hidden POST form and the JavaScript that submits it to change page; the
 * tag body is never evaluated. Extra hidden fields come from a HashMap stored as the request
 * attribute named by param. The paging field names follow the enclosing JumpPageTag's parameter
 * names, so the submitted values are what JumpPageTag.doStartTag reads on the next request.
 * jump_goPage checks a typed page number and calls the JUMP_FUNCTIONNAME function, which fills the
 * fields, sets the action and submits.
 */
package com.elreno.framework.common.taglib;

import com.elreno.framework.common.utils.ResponseUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
		分页表单标签，输出翻页用的表单及脚本
 */
public class PageFormTag extends BodyTagSupport {

	// 额外的请求参数
	private String param = null;
	/**
	 * Form name, also used by the script as document.<name> to find the form.
	 */
	protected String name = "PageForm_form";

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		ResponseUtils.write(pageContext, toHtml());
		return EVAL_PAGE;
	}

	private String toHtml() {
		StringBuffer strbf = new StringBuffer();
		strbf.append("<form name=\"").append(name).append("\" action=\"\" method=\"post\">");
		if(param!=null) {
			// Any exception, such as the attribute not being a HashMap, is swallowed; fields
			// already appended stay in the output.
			try {
				HashMap param_h = (HashMap)pageContext.getRequest().getAttribute(param.trim());
				if(param_h!=null) {
					Set set = param_h.keySet();
					Iterator iter = set.iterator();
					Object key;
					while(iter.hasNext()){
						key =iter.next();
						// Keys and values pass through ResponseUtils.filter; a null map value is
						// written as the text "null" by String.valueOf.
						strbf.append("<input type=\"hidden\" name=\"").append(ResponseUtils.filter(key.toString())).append("\" value=\"").append(ResponseUtils.filter(String.valueOf(param_h.get(key)))).append("\">\n");
					}	
				}
			}catch(Exception ex){
			
			}
		}
		// Outside a JumpPageTag these fall back to the default JUMP_ names.
		strbf.append("<input type=\"hidden\" name=\""+JumpPageTag.pageSizeName(this)+"\">\n");
		strbf.append("<input type=\"hidden\" name=\""+JumpPageTag.pageNumName(this)+"\">\n");
		
		strbf.append("</form>\n");
		strbf.append("<script language=\"javascript\">\n");
		strbf.append("function ").append(JumpPageTag.JUMP_FUNCTIONNAME).append("(page,pageSize,nextPage){\n");
		  strbf.append("var fm = document.").append(name).append(";\n");
		  strbf.append("fm.").append(JumpPageTag.pageSizeName(this)).append(".value=pageSize;\n");
		  strbf.append("fm.").append(JumpPageTag.pageNumName(this)).append(".value=nextPage;\n");
		  strbf.append("fm.action=page;\n");
		  strbf.append("fm.submit();\n}\n");
	  strbf.append("function jump_goPage(page,pageSize,next_ele,totalNum){\n");
	  // PageGotoTag passes the page count as totalNum, so a valid entry lies between 1 and the
	  // last page.
	  strbf.append("if(!jump_isNumber(next_ele.value) || next_ele.value>totalNum || next_ele.value<1){\n");
		strbf.append("alert(\"您输入的页数不正确\");\n");
		strbf.append("document.forms[0].reset();\n");
		strbf.append("}else{\n");
		strbf.append(JumpPageTag.JUMP_FUNCTIONNAME).append("(page,pageSize,next_ele.value);\n");
	  strbf.append("}\n}\n");
		strbf.append("function jump_isNumber(str){\n");
		  // Only characters with codes 48 to 57 (digits 0–9) pass; an empty string also passes
		  // because the loop never runs.
		  strbf.append("for(var i=0;i<str.length;i++) {\n");
			  strbf.append("var ch=str.charCodeAt(i);\n");
			  strbf.append("if(ch<48 || ch>57) {\n");
			  	strbf.append("return false;\n}");
			strbf.append("}\n");
			strbf.append("return true;\n}\n");
			strbf.append("</script>");
		
		
		return strbf.toString();
	}


	public void release() {
		super.release();
	}
}
