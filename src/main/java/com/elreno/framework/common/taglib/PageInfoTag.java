/*
 * Renders a paging summary: the current page (only when there are records), the total page count,
 * and a text box holding the page size. Pressing Enter in that box calls the page's jump_nextPage
 * script. doStartTag copies the paging values from page-scope attributes, keyed by JumpPageTag
 * constants, into instance fields. doEndTag builds the HTML from those fields and writes it, so
 * toHtml relies on the values loadData stored during the same tag run.
 */
package com.elreno.framework.common.taglib;

import com.elreno.framework.common.utils.ResponseUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 显示分页的全部信息的标签 (第几页/共几页)
 * 
 */
public class PageInfoTag extends TagSupport
{

    /**
     * Printed as the total page count; overwritten from page scope on every start tag.
     */
    protected int iPageNum = 0;

    /**
     * Only tested for being above zero, which decides whether the current page number is shown.
     */
    protected int iTotalNum = 0;

    protected int iCurrentPage = 1;

    protected int iPageSize = 30;

    private String name;

    private String onKeyDown = null;
    
    private String param = null;

    /**
     * 当前显示的页 Jsp page
     */
    protected String page = "";

    public PageInfoTag()
    {
    }

    /**
     * 返回标签名称
     * 
     * @return The tag name
     */
    public String getName()
    {

        return (this.name);

    }

    /**
     * 返回JS事件onKeyDown.
     * 
     * @return The onKeyDown
     */
    public String getOnKeyDown()
    {

        return (this.onKeyDown);

    }

    /**
     * 设置标签名称
     * 
     * @param name
     *            The new tag name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * 设置JS事件onKeyDown
     * 
     * @param onKeyDown
     *            The new onKeyDown
     */
    public void setOnKeyDown(String onKeyDown)
    {

        this.onKeyDown = onKeyDown;

    }

    // --------------------------------------------------------- Public Methods

    /**
     * Process the start tag.
     * 
     * @exception JspException
     *                if a JSP exception has occurred
     */
    public int doStartTag() throws JspException
    {

        loadData();

        // The tag has no body; all output is produced in doEndTag.
        return (SKIP_BODY);

    }

    private void loadData()
    {
        // Each Integer attribute must be present: a missing one makes intValue() throw
        // NullPointerException, and a value of another type throws ClassCastException.
        iPageNum = ((Integer) pageContext
                .getAttribute(JumpPageTag.PAGENUMTAG)).intValue();
        iTotalNum = ((Integer) pageContext
                .getAttribute(JumpPageTag.TOTALNUMTAG)).intValue();
        iCurrentPage = ((Integer) pageContext
                .getAttribute(JumpPageTag.CURRENTPAGETAG)).intValue();
        iPageSize = ((Integer) pageContext
                .getAttribute(JumpPageTag.PAGESIZETAG)).intValue();
        param = ((String) pageContext
                .getAttribute(JumpPageTag.PARAMTAG));
        page = ((String) pageContext.getAttribute(JumpPageTag.PAGETAG));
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

    private String toHtml()
    {
        StringBuffer sb = new StringBuffer();

        // With no records the current-page part is skipped, so a total of 0 gives only the 共0页
        // part; with page 2 of 5 the text starts 第2页 共5页.
        if (iTotalNum > 0) {
            sb.append("第<font color='red'>");
            sb.append(iCurrentPage);
            sb.append("</font>页　");
        }

        sb.append("共<font color='red'>");
        sb.append(iPageNum);
        sb.append("</font>页");

        sb.append(" 每页显示");

        String onkeyDownStr = "";
        // A non-blank name wraps the input in a POST form named by the trimmed value; the closing
        // tag further down uses the same test so the markup stays balanced.
        if (name != null && !name.trim().equals("")) {
            sb.append("<form name='");
            sb.append(name.trim());
            sb.append("' method='POST'>\n");
        }

        // On Enter the script blanks the key code and rejects non-numeric input or input below '1'
        // with an alert, resetting the page's first form. Otherwise it calls jump_nextPage with
        // the JSP page, the typed size and page 1, and returning false stops the default Enter
        // action.
        onkeyDownStr = new StringBuffer().append(
                "onKeyDown=\"if (event.keyCode==13){event.keyCode=null;if(!jump_isNumber(this.value) || this.value<'1'){alert('必须输入正整数');document.forms[0].reset();this.focus();}else{jump_nextPage('").append(page)
                .append("',this.value,1);}return (false)}\"").toString();

        if(param==null){
        	param = "";
        }
        
        // The box starts with the current page size and accepts at most three characters, so sizes
        // above 999 cannot be typed.
        sb.append("<input type=\"text\" size=\"2\" maxlength=\"3\" value=\"")
                .append(iPageSize).append("\" name=\"").append(
                        JumpPageTag.pageSizeName(this)).append("\" ").append(
                        onkeyDownStr).append(" >\n");
        if (name != null && !name.trim().equals("")) {
            sb.append("</form>");
        }
        sb.append("条");

        return sb.toString();
    }
}
