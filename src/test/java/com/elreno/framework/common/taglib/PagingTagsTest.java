/*
 * Checks JumpPageTag and the tags that draw on it, using a list.do page of 23 rows at 5 rows a
 * page. JumpPageTag's start reads the wanted page from a request parameter and stores the current
 * page, page count, page size and row total as page attributes. PageFormTag, PageItemTag,
 * PageListTag, PageInfoTag and PageGotoTag then run on that same PageContext and write the form,
 * links and counts from those attributes. So each test starts and ends a JumpPageTag first, and
 * only then runs the tag under test.
 */
package com.elreno.framework.common.taglib;

import static com.elreno.framework.common.Pages.context;
import static com.elreno.framework.common.Pages.output;
import static org.junit.jupiter.api.Assertions.*;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class PagingTagsTest {

	/** Starts jump on a page of list.do, 5 of 23 rows a page, and returns the page. */
	private static PageContext start(JumpPageTag jump, MockHttpServletRequest request) throws Exception {
		PageContext page = context(request);
		jump.setPageContext(page);
		jump.setPage("list.do");
		jump.setPageSize("5");
		jump.setTotalNum("23");
		// Checking EVAL_BODY_INCLUDE here makes every caller also test that the tag lets its body
		// run.
		assertEquals(Tag.EVAL_BODY_INCLUDE, jump.doStartTag());
		return page;
	}

	private static PageContext jump(String pageParameter) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		if (pageParameter != null) request.addParameter("JUMP_iPageNum", pageParameter);
		JumpPageTag jump = new JumpPageTag();
		PageContext page = start(jump, request);
		// Ending the tag before any check shows that the stored attributes outlive doEndTag.
		jump.doEndTag();
		return page;
	}

	/**
	 * Runs another tag on the page that JumpPageTag filled and returns what that tag wrote there.
	 */
	private static String write(Tag tag, PageContext page) throws Exception {
		tag.setPageContext(page);
		tag.doStartTag();
		tag.doEndTag();
		return output(page);
	}

	@Test
	void jumpPageSetsThePageAndTheOtherTagsWriteTheLinks() throws Exception {
		PageContext page = jump("2");
		assertEquals(new Integer(2), page.getAttribute("JUMP_iCurrentPage"));
		// 23 rows at 5 a page need 5 pages, because 23/5 rounds up. That count is stored under
		// JUMP_iPageNum, the same name the request uses for the wanted page.
		assertEquals(new Integer(5), page.getAttribute("JUMP_iPageNum"));
		assertEquals(new Integer(5), page.getAttribute("JUMP_iPageSize"));
		assertEquals(new Integer(23), page.getAttribute("JUMP_iTotalNum"));

		String html = write(new PageFormTag(), page);
		assertTrue(html.contains("<form name=\"PageForm_form\" action=\"\" method=\"post\">"), html);
		assertTrue(html.contains("<input type=\"hidden\" name=\"JUMP_iPageNum\">"), html);
		assertTrue(html.contains("function jump_nextPage(page,pageSize,nextPage){"), html);

		html = write(new PageItemTag(), jump("2"));
		// From page 2, the first and previous links both go to page 1, the next link goes to 3 and
		// the last link goes to 5.
		assertTrue(html.contains("<a href=\"javaScript:jump_nextPage('list.do',5,1);\">首页</a>"), html);
		assertTrue(html.contains("<a href=\"javaScript:jump_nextPage('list.do',5,1);\">上一页</a>"), html);
		assertTrue(html.contains("<a href=\"javaScript:jump_nextPage('list.do',5,3);\">下一页</a>"), html);
		assertTrue(html.contains("<a href=\"javaScript:jump_nextPage('list.do',5,5);\">尾页</a>"), html);

		PageListTag list = new PageListTag();
		list.setListPageNum("3");
		// With a list size of 3, page 2 is shown unlinked in red and page 3 as a link. The > link
		// leads to page 4, while no link is labelled 4.
		html = write(list, jump("2"));
		assertTrue(html.contains("<font color=red>2</font>"), html);
		assertTrue(html.contains("jump_nextPage('list.do',5,3);\">3</a>"), html);
		assertTrue(html.contains("jump_nextPage('list.do',5,4);\">&gt;</a>"), html);
		assertFalse(html.contains(">4</a>"), html);

		html = write(new PageInfoTag(), jump("2"));
		assertTrue(html.startsWith("第<font color='red'>2</font>页　共<font color='red'>5</font>页 每页显示"), html);
		assertTrue(html.contains("value=\"5\" name=\"JUMP_iPageSize\""), html);

		html = write(new PageGotoTag(), jump("2"));
		assertTrue(html.contains("value=\"3\""), html);
		assertTrue(html.contains("jump_goPage('list.do',5,this.form.jump_nextPage_name,5)"), html);
	}

	@Test
	void aPageTagNamesTheParameterOfItsOwnListOnly() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("p", "3");
		JumpPageTag jump = new JumpPageTag();
		// With pageTag set, the page number is read from parameter p instead of JUMP_iPageNum.
		jump.setPageTag("p");
		PageContext page = start(jump, request);
		assertEquals(new Integer(3), page.getAttribute("JUMP_iCurrentPage"));
		PageFormTag form = new PageFormTag();
		// The form finds the parameter name through its parent, so it writes its hidden field and
		// script for p.
		form.setParent(jump);
		String html = write(form, page);
		assertTrue(html.contains("<input type=\"hidden\" name=\"p\">") && html.contains("fm.p.value=nextPage;"), html);
		jump.doEndTag();
		// A new tag without pageTag still reads JUMP_iPageNum, so the name p did not carry over.
		assertEquals(new Integer(2), jump("2").getAttribute("JUMP_iCurrentPage"));
	}

	@Test
	void aPageSizeThatIsNoPositiveNumberFallsBackTo30() throws Exception {
		JumpPageTag jump = new JumpPageTag();
		String[] sizes = {"0", "x"};
		for (int i = 0; i < sizes.length; i++) {
			MockHttpServletRequest request = new MockHttpServletRequest();
			request.addParameter("JUMP_iPageSize", sizes[i]);
			// The request's JUMP_iPageSize wins over the 5 set in start, and both 0 and a
			// non-number end as 30.
			assertEquals(new Integer(30), start(jump, request).getAttribute("JUMP_iPageSize"), sizes[i]);
			// Calling release lets the same tag instance be started again with the next request.
			jump.release();
		}
	}

	@Test
	void thePageStaysWithinTheList() throws Exception {
		// Page 9 of 5 is cut down to 5, and a non-number falls back to 1.
		assertEquals(new Integer(5), jump("9").getAttribute("JUMP_iCurrentPage"));
		assertEquals(new Integer(1), jump("x").getAttribute("JUMP_iCurrentPage"));
		String html = write(new PageItemTag(), jump(null));
		// Without a page parameter the tag is on page 1, where first and previous are plain text
		// rather than links. On page 5, next and last are plain text.
		assertTrue(html.startsWith("首页　\n上一页　\n"), html);
		html = write(new PageItemTag(), jump("5"));
		assertTrue(html.endsWith("下一页　\n尾页"), html);
	}
}
