/*
 * Renders a page-number text box and a go button that call the jump_goPage script written by
 * PageFormTag. loadData reads the paging values that JumpPageTag.setData published, so a
 * JumpPageTag must have run earlier on the page. A missing attribute makes intValue() throw
 * NullPointerException. Output is written in doEndTag, and the controls get their own form only
 * when name is set.
 */
package com.elreno.framework.common.taglib;

import com.elreno.framework.common.utils.ResponseUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
		页控制条(可设定样式)
 */
public class PageGotoTag extends TagSupport {
	
	protected int iPageNum = 0;
	protected int iTotalNum = 0;
	protected int iCurrentPage = 1;
	protected int iPageSize = 30;
	private String param ;

	private String name ;

	// 跳转地址
	protected String page = "";
	
	
	private String onKeyDown ;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public void setOnKeyDown(String onKeyDown) {
		this.onKeyDown = onKeyDown;
	}
	public String getOnKeyDown() {
		return onKeyDown ;
	}
	/**
	 * Applied only to the go button.
	 */
	private String styleClass = null;
	
	public int doStartTag() throws JspException {
		loadData();
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
	    ResponseUtils.write(pageContext, toHtml());
		return EVAL_PAGE;
	}

	private void loadData() {
		// Each value is cast to Integer, which matches what JumpPageTag.setData stores.
		iPageNum = ((Integer)pageContext.getAttribute(JumpPageTag.PAGENUMTAG)).intValue();
		iTotalNum = ((Integer)pageContext.getAttribute(JumpPageTag.TOTALNUMTAG)).intValue();
		iCurrentPage = ((Integer)pageContext.getAttribute(JumpPageTag.CURRENTPAGETAG)).intValue();
		iPageSize = ((Integer)pageContext.getAttribute(JumpPageTag.PAGESIZETAG)).intValue();
		param = (String)pageContext.getAttribute(JumpPageTag.PARAMTAG);
		page = (String)pageContext.getAttribute(JumpPageTag.PAGETAG);
	}
	
	private String toHtml() {
	  StringBuffer sb = new StringBuffer();
	  // With no pages (pageNum 0), nothing is written.
	  if(iPageNum<1) return "";
	  int iNextPage = 0;
	  // The box suggests the next page and stays on the last one: page 3 of 4 shows 4, and page 4
	  // of 4 also shows 4.
	  if(iCurrentPage==iPageNum) iNextPage = iPageNum;
	  else iNextPage = iCurrentPage+1;
	  
	  if(name!=null && !name.trim().equals("")) {
	  	sb.append("<form name='").append(name.trim()).append("' method='post'>\n");	
	  }
	  
	  String onkeyDownStr = "";
	  // Enter (keyCode 13) runs the same check as the button. The handler returns false so the key
	  // does not submit the form in the usual way.
	  onkeyDownStr = new StringBuffer()
	  				.append("onKeyDown=\"if (event.keyCode==13){")
	  				.append("event.keyCode=null;")
	  				.append("if(!jump_isNumber(this.value)){alert('必须输入整数');this.focus();}else{")
	  				.append("jump_goPage('").append(page)
	  				.append("',").append(iPageSize)
	  				.append(",this,").append(iPageNum)
	  				.append(");}")
	  				.append("return (false)}\""
	  				)
	  				.toString();
	  if(param==null) param = "";
	  sb.append("<input type=\"text\" size=\"2\" maxlength=\"3\" value=\"")
	  		.append(iNextPage)
	  		.append("\" ")
	  		.append(onkeyDownStr)
	  		.append(" name=\"jump_nextPage_name\">\n");
	  
	  String styleClassStr = "";
	  if(styleClass!=null) {
		  styleClassStr = new StringBuffer().append("class='").append(styleClass).append("'").toString();
	  }
	      // The button reaches the text box through this.form, so both inputs must sit in a form:
	      // the one written here when name is set, or an enclosing one.
	      sb.append("<input type=\"button\" ")
	  		.append(styleClassStr)
	  		.append(" onClick=\"jump_goPage('")
	  		.append(page).append("',")
	  		.append(iPageSize).append(",this.form.jump_nextPage_name,")
	  		.append(iPageNum)
	  		.append(")\" value=go>\n");
	  
	  if(name!=null && !name.trim().equals("")) {
	  	sb.append("</form>");	
	  }
	  return sb.toString();
	}
	public String getStyleClass() {
		return (this.styleClass);
	}
	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}
	
		
}
