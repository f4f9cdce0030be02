/*
 * Renders four navigation items: first, previous, next and last page. Each is either plain label
 * text or a javascript: link calling JumpPageTag.JUMP_FUNCTIONNAME with the JSP page, the page
 * size and the target page number. doStartTag copies the paging state from page-scope attributes
 * into fields, and doEndTag turns those fields into HTML and writes it to the response.
 */
package com.elreno.framework.common.taglib;

import com.elreno.framework.common.utils.ResponseUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 只显示分页的首页、尾页、上一页、下一页链接
 * 
 */
public class PageItemTag extends TagSupport
{
    protected int iPageNum = 0;

    protected int iPageSize = 30;

    protected int iTotalNum = 0;
    
    protected int iCurrentPage = 1;

    protected String firstTag = "首页";

    /**
     * nextTag holds the label for the link to the preceding page, and previewTag holds the label
     * for the following page; toHtml uses them in that sense.
     */
    protected String nextTag = "上一页";

    protected String lastTag = "尾页";

    protected String previewTag = "下一页";

    protected String page = "";
    
    protected String param="";

    public PageItemTag()
    {
        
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
     * Requires all four Integer attributes in page scope; an absent one causes
     * NullPointerException on intValue().
     */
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
    }

    private String toHtml()
    {
        StringBuffer str = new StringBuffer();
        String firstPageStr = "";
        // On page 1 the first item is plain text; otherwise it links to page 1, e.g.
        // <function>('list.jsp',30,1) for page list.jsp and size 30.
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
        // The preceding-page item links to iCurrentPage-1, e.g. 2 when on page 3, and is plain
        // text on page 1.
        if (iCurrentPage == 1) {
            nextPageStr = nextTag;
        }
        else
        {
            nextPageStr = new StringBuffer().append("<a href=\"javaScript:")
                    .append(JumpPageTag.JUMP_FUNCTIONNAME)
                    .append("('").append(page).append("',").append(iPageSize).append(",").append(
                            iCurrentPage-1).append(");\">").append(nextTag).append("</a>").toString();

        }

        String previewStr = "";
        // At or past the last page there is no following page, so previewTag is plain text; on
        // page 3 of 5 it links to page 4. When iPageNum is 0 it is plain text as well.
        if (iCurrentPage >= iPageNum) {
            previewStr = previewTag;
        }
        else
        {
            previewStr = new StringBuffer().append("<a href=\"javaScript:")
                    .append(JumpPageTag.JUMP_FUNCTIONNAME)
                    .append("('").append(page).append("',").append(iPageSize).append(",").append(
                            iCurrentPage+1).append(");\">").append(previewTag).append("</a>")
                    .toString();

        }

        String lastPageStr = "";
        // The last item links to iPageNum unless that is already the current page or there are no
        // pages; with 0 pages it stays plain text, so no link to page 0 is produced.
        if (iCurrentPage != iPageNum && iPageNum != 0) {
            lastPageStr = new StringBuffer().append("<a href=\"javaScript:")
                    .append(JumpPageTag.JUMP_FUNCTIONNAME)
                    .append("('").append(page).append("',").append(iPageSize).append(",").append(iPageNum).append(");\">")
                    .append(lastTag).append("</a>").toString();
        }
        else
        {
            lastPageStr = lastTag;
        }

        // Items are separated by a full-width space and a newline.
        str.append(firstPageStr).append("　\n");
        str.append(nextPageStr).append("　\n");
        str.append(previewStr).append("　\n");
        str.append(lastPageStr);

        return str.toString();
    }
}
