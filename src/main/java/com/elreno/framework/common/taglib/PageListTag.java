/*
 * Renders a windowed list of page numbers between first, previous-window, next-window and last
 * controls. Pages are split into consecutive windows of iListPageNum pages, 6 unless the
 * listPageNum attribute parses to another number. Only the window containing the current page is
 * listed, with the current page highlighted and the others as javascript: links to
 * JumpPageTag.JUMP_FUNCTIONNAME. doStartTag loads the paging state from page-scope attributes and
 * reads the window size. doEndTag clamps the current page, computes the window and writes the
 * HTML.
 */
package com.elreno.framework.common.taglib;

import com.elreno.framework.common.utils.ResponseUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 显示以列表方式显示的页码
 * 
 */
public class PageListTag extends TagSupport
{

    protected int iPageNum = 0;

    protected int iPageSize = 30;

    protected int iTotalNum = 0;
    
    protected int iCurrentPage = 1;
    
    /**
     * Window width; must be positive, because toHtml divides by it and a value of 0 would throw
     * ArithmeticException.
     */
    protected int iListPageNum = 6;

    /**
     * Raw tag attribute text; it is parsed in loadData on every start tag.
     */
    protected String listPageNum = null;

    protected String firstTag = "&lt;&lt;";

    protected String nextTag = "&lt;";

    protected String lastTag = "&gt;&gt;";

    protected String previewTag = "&gt;";

    /**
     * 当前显示的页 Jsp page
     */
    protected String page = "";
    
    protected String param=null;

    public PageListTag()
    {
        param = "";
    }

    public String getListPageNum()
    {
        return (this.listPageNum);
    }

    public void setListPageNum(String listPageNum)
    {
        this.listPageNum = listPageNum;
    }

    /**
     * Process the start tag.
     * 
     * @exception JspException
     *                if a JSP exception has occurred
     */
    public int doStartTag() throws JspException
    {

        loadData();

        return (SKIP_BODY);

    }

    /**
     * Process the end of this tag.
     * 
     * @exception JspException
     *                if a JSP exception has occurred
     */
    public int doEndTag() throws JspException
    {
        // Print this tag to our output writer
        ResponseUtils.write(pageContext, toHtml());

        return EVAL_PAGE;
    }

    /**
     * Release this tag's reusable state
     */
    public void release()
    {
        // loadData reloads each of the counters cleared here at the next doStartTag, so clearing
        // them does not change later output.
        super.release();
        page = null;

        iPageSize = 0;
        iTotalNum = 0;
        iCurrentPage = 0;
    }

    private void loadData()
    {
        iPageNum = ((Integer) pageContext
                .getAttribute(JumpPageTag.PAGENUMTAG)).intValue();
        iPageSize = ((Integer) pageContext
                .getAttribute(JumpPageTag.PAGESIZETAG)).intValue();
        iTotalNum = ((Integer) pageContext
                .getAttribute(JumpPageTag.TOTALNUMTAG)).intValue();
        iCurrentPage = ((Integer) pageContext
                .getAttribute(JumpPageTag.CURRENTPAGETAG)).intValue();
        page = ((String) pageContext.getAttribute(JumpPageTag.PAGETAG));
        param = ((String) pageContext.getAttribute(JumpPageTag.PARAMTAG));

        try {
            // Integer.parseInt throws NumberFormatException for null or non-numeric text, which is
            // swallowed, so iListPageNum keeps its current value, 6 on a fresh instance.
            iListPageNum = Integer.parseInt(listPageNum, 10);

        }
        catch (NumberFormatException ex) {
            // no deal
        }
    }

    private String toHtml()
    {
        int startPage = 0;
        int endPage = 0;
        // Clamps the current page into 1..iPageNum; the lower bound is applied second, so with
        // iPageNum 0 the page becomes 1 rather than 0.
        if (iCurrentPage > iPageNum) {
            iCurrentPage = iPageNum;
        }
        if (iCurrentPage < 1) {
            iCurrentPage = 1;
        }

        // Window index by integer division: current page 8 with width 6 gives index 1, start 7 and
        // end 12, which the next check cuts to 10 when iPageNum is 10.
        int listPage = (iCurrentPage - 1) / iListPageNum;
        startPage = listPage * iListPageNum + 1;
        endPage = (listPage + 1) * iListPageNum;

        if (startPage < 1) {
            startPage = 1;
        }
        if (endPage > iPageNum) {
            endPage = iPageNum;
        }

        if(param != null && !param.trim().equals("")){
        	param = new StringBuffer().append("&").append(param).toString();
        }else{
        	param = "";
        }
        String firstPageStr = "";
        if (iCurrentPage == 1) {
            firstPageStr = firstTag;
        }
        else
        {
            firstPageStr = new StringBuffer().append("<a href=\"javaScript:")
                    .append(JumpPageTag.JUMP_FUNCTIONNAME).append("('").append(page)
                    .append("',").append(iPageSize).append(",1);\">").append(firstTag)
                    .append("</a>").toString();
        }

        String nextPageStr = "";
        // The previous-window control links to the page just before the window, 6 in the example
        // above, and is plain text when the window starts at page 1.
        if (startPage <= 1) {
            nextPageStr = nextTag;
        }
        else
        {
            nextPageStr = new StringBuffer().append("<a href=\"javaScript:")
                    .append(JumpPageTag.JUMP_FUNCTIONNAME)
                    .append("('").append(page).append("',").append(iPageSize).append(",")
                    .append(startPage - 1).append(");\">").append(nextTag).append(
                            "</a>").toString();
        }

        String previewStr = "";
        // The next-window control links to endPage+1 and is plain text when the window already
        // reaches the last page.
        if (endPage >= iPageNum) {
            previewStr = previewTag;
        }
        else
        {
            previewStr = new StringBuffer().append("<a href=\"javaScript:")
                    .append(JumpPageTag.JUMP_FUNCTIONNAME)
                    .append("('").append(page).append("',").append(iPageSize).append(",")
                    .append(endPage + 1).append(");\">").append(previewTag).append(
                            "</a>").toString();
        }

        String lastPageStr = "";
        // With iPageNum 0 the last control stays plain text, so no link to page 0 appears.
        if (iCurrentPage != iPageNum && iPageNum != 0) {
            lastPageStr = new StringBuffer()
                    .append("<a href=\"javaScript:")
                    .append(JumpPageTag.JUMP_FUNCTIONNAME)
                    .append("('").append(page).append("',").append(iPageSize).append(",")
                    .append(iPageNum).append(");\">")
                    .append(lastTag).append("</a>").toString();
        }
        else
        {
            lastPageStr = lastTag;
        }

        StringBuffer str = new StringBuffer();

        str.append(firstPageStr).append("　\n");
        str.append(nextPageStr).append("　\n");

        // With iPageNum 0, endPage is 0 while startPage is 1, so no numbers are listed.
        for (int i = startPage; i <= endPage; i++) {
            String tmp = "";
            // The current page is shown in red without a link, followed by a full-width space and
            // a newline; other numbers link to themselves and are followed only by a full-width
            // space.
            if (i == iCurrentPage) {
                tmp = new StringBuffer().append("<font color=red>").append(i)
                        .append("</font>　\n").toString();
            }
            else
            {
                tmp = new StringBuffer().append("<a href=\"javaScript:")
                        .append(JumpPageTag.JUMP_FUNCTIONNAME)
                        .append("('").append(page).append("',").append(iPageSize).append(",")
                        .append(i).append(");\">").append(i).append(
                                "</a>　").toString();
            }
            str.append(tmp);
        }

        str.append(previewStr).append("　\n");
        str.append(lastPageStr);

        return str.toString();
    }
}
