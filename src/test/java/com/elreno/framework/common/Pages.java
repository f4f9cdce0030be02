package com.elreno.framework.common;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * A page of a request, as a JSP container hands it to the tags, and what the tags wrote to it.
 */
public class Pages {

	public static MockPageContext context(MockHttpServletRequest request) {
		MockHttpServletResponse response = new MockHttpServletResponse();
		response.setCharacterEncoding("UTF-8");
		return new MockPageContext(new MockServletContext(), request, response);
	}

	public static String output(PageContext pageContext) throws Exception {
		pageContext.getOut().flush();
		return ((MockHttpServletResponse) pageContext.getResponse()).getContentAsString();
	}

	/** Runs a tag without body on a new page of the request and returns what it wrote. */
	public static String render(Tag tag, MockHttpServletRequest request) throws Exception {
		PageContext pageContext = context(request);
		tag.setPageContext(pageContext);
		tag.doStartTag();
		tag.doEndTag();
		return output(pageContext);
	}
}
