/*
 * Checks the template tags against mocked requests. InsertTag looks up the Screen stored under
 * SCREEN_TEMPLATE and, for each named Parameter, either prints its text or includes it as a page.
 * InfoTag prints a request attribute, ListTag repeats its body for each map in a request Vector,
 * and TokenTag writes the request's token as a hidden field or throws without one.
 */
package com.elreno.framework.common.view.htmtags;

import static com.elreno.framework.common.Pages.context;
import static com.elreno.framework.common.Pages.render;
import static org.junit.jupiter.api.Assertions.*;

import com.elreno.framework.common.actions.htmtags.TokenTag;
import com.elreno.framework.common.view.Parameter;
import com.elreno.framework.common.view.Screen;

import java.util.HashMap;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class TemplateTagsTest {

	@Test
	void insertPrintsDirectTextAndIncludesPages() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		Screen screen = new Screen("main");
		// true marks a value printed as it stands, and false marks a page path to include.
		screen.setParameter("title", new Parameter("欢迎", true));
		screen.setParameter("body", new Parameter("/body.jsp", false));
		request.setAttribute("SCREEN_TEMPLATE", screen);

		InsertTag title = new InsertTag();
		title.setParameter("title");
		assertEquals("欢迎", render(title, request));
		// Inserting also records the screen's name as a request attribute.
		assertEquals("main", request.getAttribute("CURRENT_SCREEN_NAME"));

		InsertTag body = new InsertTag();
		body.setParameter("body");
		PageContext page = context(request);
		body.setPageContext(page);
		body.doStartTag();
		body.doEndTag();
		// The mock response records the include, so the page path is checked there rather than in
		// the output.
		assertEquals("/body.jsp", ((MockHttpServletResponse) page.getResponse()).getIncludedUrl());
	}

	@Test
	void infoPrintsARequestAttribute() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setAttribute("validate_message_name", "内容不能为空");
		InfoTag info = new InfoTag();
		info.setTaget("validate_message_name");
		assertEquals("内容不能为空", render(info, request));
		info.setTaget("validate_message_email");
		// A missing attribute prints nothing rather than failing.
		assertEquals("", render(info, request));
	}

	@Test
	void listRepeatsItsBodyForEachMap() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		Vector rows = new Vector();
		for (int i = 1; i <= 2; i++) {
			HashMap row = new HashMap();
			// The angle brackets in the values check that they are HTML-escaped when placed in the
			// body.
			row.put("name", "<n" + i + ">");
			row.put("age", new Integer(i));
			rows.add(row);
		}
		request.setAttribute("rows", rows);
		ListTag list = new ListTag();
		list.setPageContext(context(request));
		list.setListResult("rows");
		list.doStartTag();
		MockHttpServletResponse page = new MockHttpServletResponse();
		// The body's {name} and {age} are replaced from each row, and a placeholder may appear
		// more than once.
		list.setBodyContent(new MockBodyContent("<li>{name}:{age}/{name}</li>", page));
		list.doAfterBody();
		list.doEndTag();
		// After one doAfterBody and doEndTag, both rows are in the response that encloses the body
		// content.
		assertEquals("<li>&lt;n1&gt;:1/&lt;n1&gt;</li><li>&lt;n2&gt;:2/&lt;n2&gt;</li>", page.getContentAsString());
	}

	@Test
	void tokenWritesTheHiddenFieldOrFails() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Without a token attribute the tag throws JspException.
		assertThrows(JspException.class, () -> render(new TokenTag(), request));
		request.setAttribute("token", "t1");
		assertEquals("<input type='hidden' name='token' value ='t1'>", render(new TokenTag(), request));
	}
}
