/*
 * Computes paging state and publishes it as page attributes for other tags such as PageGotoTag to
 * read. doStartTag picks the request parameter names, from pageTag and sizeTag or the defaults.
 * Request parameters then override the page size and supply the current page. loadData parses and
 * clamps the numbers, and setData stores them under the JUMP_ keys. Tags nested inside find the
 * parameter names in use through the static pageNumName and pageSizeName helpers.
 */
package com.elreno.framework.common.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class JumpPageTag extends TagSupport {
	
	// 跳转地址
	protected String page = null;
	
	// 页尺寸
	protected String pageSize = null;
	
	// 总记录条数
	protected String totalNum = null;
	
	// 当前页码
	protected String currentPage = null;
	
	/**
	 * Number of pages, derived in loadData from iTotalNum and iPageSize.
	 */
	protected int pageNum = 0;
	protected int iPageSize = 30;
	protected int iTotalNum = 0;
	protected int iCurrentPage = 1;
	protected String pageTag = null;
	protected String sizeTag = null;
	
	// 本次所用的页码、页尺寸参数名：pageTag、sizeTag，未设时为PAGENUMTAG、PAGESIZETAG
	protected String pageNumName = null;
	protected String pageSizeName = null;
	
	protected String param = null;
	
	/**
	 * Page attribute keys written by setData and read by PageGotoTag. JUMP_FUNCTIONNAME is the
	 * script function that PageFormTag writes.
	 */
	public static String PAGESIZETAG="JUMP_iPageSize";
	public static String TOTALNUMTAG = "JUMP_iTotalNum";
	public static String CURRENTPAGETAG = "JUMP_iCurrentPage";
	public static String PAGENUMTAG = "JUMP_iPageNum";
	public static String PAGETAG = "JUMP_Page";
	public static String PARAMTAG = "JUMP_Param";
	public static String JUMP_FUNCTIONNAME = "jump_nextPage";
	
	
	public JumpPageTag() {
		page = null;
		pageSize = null;
		totalNum = null;
		currentPage = null;
		iCurrentPage = 1;
		pageTag = null;
	}
	
	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}
	
	public String getPageTag() {
		return pageTag;
	}

	public void setPageTag(String pageTag) {
		this.pageTag = pageTag;
	}

	public int doStartTag() throws JspException {
		String size = pageSize;
		pageNumName = PAGENUMTAG;
		pageSizeName = PAGESIZETAG;
		if( pageTag!=null && !pageTag.trim().equals("")) {
			pageNumName = pageTag.trim();	
		}
		if( sizeTag!=null && !sizeTag.trim().equals("")) {
			pageSizeName = sizeTag.trim();	
		}
		// A request parameter beats the pageSize attribute: a request value of 50 with pageSize
		// "20" gives 50.
		String reqPageSize = pageContext.getRequest().getParameter(pageSizeName);
		if(reqPageSize!=null && !reqPageSize.trim().equals("")) {
			size = reqPageSize.trim();
		}
		
		String reqCurrentPage = pageContext.getRequest().getParameter(pageNumName);
		if(reqCurrentPage!=null && !reqCurrentPage.trim().equals("")) {
			// The currentPage attribute is always overwritten here, so the page number comes only
			// from the request; when it is absent, loadData falls back to page 1.
			currentPage = reqCurrentPage.trim();
		}else {
			currentPage = null;	
		}
		
		loadData(size);
		setData();
		return EVAL_BODY_INCLUDE;
	}
	
	/**
	 * iPageSize and iCurrentPage drop to 0 rather than 30 and 1. loadData sets them again before
	 * use. pageTag, sizeTag and param are not cleared.
	 */
	public void release() {
	   super.release();
	   page = null;
	   pageSize = null;
	   totalNum = null;
	   currentPage = null;
	   
	   iPageSize = 0;
	   iTotalNum = 0;
	   iCurrentPage = 0;
	   pageNum = 0;
	}
	
	private void loadData(String size) {
		try {
			// parseInt(null) throws NumberFormatException, so missing values take the defaults.
			iPageSize = java.lang.Integer.parseInt(size,10); 
		} catch (NumberFormatException ex) {
			iPageSize = 30;
		}
		// A zero or negative page size resets to 30, which also keeps the divisor below from being
		// 0.
		if(iPageSize<1) iPageSize = 30;
		try {
			iTotalNum = java.lang.Integer.parseInt(totalNum,10); 
		} catch (NumberFormatException ex) {
			iTotalNum = 0;
		}
		try {
			iCurrentPage = java.lang.Integer.parseInt(currentPage,10); 
		} catch (NumberFormatException ex) {
			iCurrentPage = 1;
		}
		// Ceiling division: 95 rows at 30 per page give 3 pages plus 1, so pageNum is 4; 90 rows
		// give exactly 3.
		if( iTotalNum%iPageSize ==0) 
			pageNum = iTotalNum / iPageSize ;
		else 
			pageNum = iTotalNum / iPageSize+1;
		// The current page is clamped to the last page and then to 1. With 0 rows, pageNum is 0
		// and the current page ends as 1.
		if(iCurrentPage>pageNum) iCurrentPage = pageNum;
		if(iCurrentPage<1) iCurrentPage = 1;
	}
	
	private void setData() {
		pageContext.setAttribute(PAGETAG,page);
		// Values are stored as Integer because PageGotoTag casts them back to Integer.
		pageContext.setAttribute(PAGENUMTAG,new Integer(pageNum));
		pageContext.setAttribute(PAGESIZETAG,new Integer(iPageSize));
		pageContext.setAttribute(TOTALNUMTAG,new Integer(iTotalNum));
		pageContext.setAttribute(CURRENTPAGETAG,new Integer(iCurrentPage));
		// param defaults to "" so readers get a String, never null.
		if(param==null) param = "";
		pageContext.setAttribute(PARAMTAG,param);
	}

	/** tag所在jumpPage标签的页码参数名，不在其中时为PAGENUMTAG */
	static String pageNumName(Tag tag) {
		// findAncestorWithClass walks up the parent tags, so the nearest enclosing JumpPageTag
		// supplies the name.
		JumpPageTag jump = (JumpPageTag) findAncestorWithClass(tag, JumpPageTag.class);
		return jump == null ? PAGENUMTAG : jump.pageNumName;
	}

	/** tag所在jumpPage标签的页尺寸参数名，不在其中时为PAGESIZETAG */
	static String pageSizeName(Tag tag) {
		JumpPageTag jump = (JumpPageTag) findAncestorWithClass(tag, JumpPageTag.class);
		return jump == null ? PAGESIZETAG : jump.pageSizeName;
	}

	public String getSizeTag() {
		return sizeTag;
	}

	public void setSizeTag(String sizeTag) {
		this.sizeTag = sizeTag;
	}

	
}
