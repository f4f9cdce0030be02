/*
 * Checks the data tags by calling their handlers the way a JSP container would. dataObject exposes
 * a list or DataStore from a scope under its id, and dataBean walks its rows with an optional
 * offset and length. show prints one property of the current row or a bean with a type, a format
 * and HTML escaping. equal and notEqual print their buffered body only when the comparison holds,
 * and dataBeanNull prints its body only for an empty list. Missing objects, properties or types
 * raise JspException unless ignore is set.
 */
package com.elreno.framework.common.taglib;

import static com.elreno.framework.common.Pages.context;
import static com.elreno.framework.common.Pages.output;
import static org.junit.jupiter.api.Assertions.*;

import com.elreno.framework.common.dao.BasicBean;
import com.elreno.framework.common.dao.DataObject;
import com.elreno.framework.common.dao.DataStore;
import com.elreno.framework.common.dao.StringClob;

import java.util.Date;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class DataTagsTest {

	public static class Member extends BasicBean {
		private String name;
		private int age;
		public Member(String name, int age) {
			this.name = name;
			this.age = age;
		}
		public String getName() { return name; }
		public Integer getAge() { return new Integer(age); }
		/**
		 * The month comes from the last digit of age, so ages 21 to 24 give months 1 to 4 of 2020.
		 */
		public Date getJoined() { return java.sql.Date.valueOf("2020-0" + age % 10 + "-01"); }
	}

	/**
	 * Runs one show tag to its end; a null type or format is passed through as unset.
	 */
	private static void show(PageContext page, String name, String property, String type, String format) throws JspException {
		ShowTag show = new ShowTag();
		show.setPageContext(page);
		show.setName(name);
		show.setProperty(property);
		show.setType(type);
		show.setFormat(format);
		show.doStartTag();
		show.doEndTag();
	}

	/** dataObject over the request attribute "list", dataBean over its rows, show in the body. */
	private static String listRows(Object list, String offset, String length) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setAttribute("list", list);
		PageContext page = context(request);
		DataObjectTag rows = new DataObjectTag();
		rows.setPageContext(page);
		rows.setId("rows");
		rows.setName("list");
		// The list is found in request scope, and the tag lets its body run once.
		assertEquals(Tag.EVAL_BODY_INCLUDE, rows.doStartTag());
		DataBeanTag row = new DataBeanTag();
		row.setPageContext(page);
		// The row tag is nested in the list tag and named after that tag's id.
		row.setParent(rows);
		row.setId("row");
		row.setName("rows");
		row.setOffset(offset);
		row.setLength(length);
		int next = row.doStartTag();
		// Repeats the body as a container does: three shows per row until doAfterBody returns
		// SKIP_BODY.
		while (next != Tag.SKIP_BODY) {
			show(page, "row", "name", null, null);
			page.getOut().print("|");
			show(page, "row", "age", "int", null);
			page.getOut().print("|");
			show(page, "row", "joined", "Date", "yyyy年M月");
			page.getOut().print(";");
			next = row.doAfterBody();
		}
		row.doEndTag();
		rows.doEndTag();
		return output(page);
	}

	@Test
	void listsBeansAndDataObjectsWithOffsetAndLength() throws Exception {
		Vector members = new Vector();
		DataStore store = new DataStore();
		for (int i = 1; i <= 4; i++) {
			members.add(new Member("m" + i, 20 + i));
			DataObject row = new DataObject();
			row.put("name", "d" + i);
			row.put("age", new Double(30 + i));
			row.put("joined", java.sql.Date.valueOf("2021-0" + i + "-15"));
			store.addRow(row);
		}
		// Offset 1 with length 2 skips the first bean and stops after two, giving m2 and m3 with
		// their ages as int.
		assertEquals("m2|22|2020年2月;m3|23|2020年3月;", listRows(members, "1", "2"));
		// Without offset or length every row is listed, and the Double ages print without a
		// fraction as type int.
		assertEquals("d1|31|2021年1月;d2|32|2021年2月;d3|33|2021年3月;d4|34|2021年4月;", listRows(store, null, null));
	}

	private static String compare(BodyTag tag, Object bean, String value) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setAttribute("member", bean);
		PageContext page = context(request);
		tag.setPageContext(page);
		((ShowTag) tag).setName("member");
		((ShowTag) tag).setProperty("name");
		// Only the tag class decides which setter takes the value; both tags compare it against
		// the name property.
		if (tag instanceof EqualTag) ((EqualTag) tag).setValue(value); else ((NotEqualTag) tag).setValue(value);
		// The body is buffered, then written or dropped at the end depending on the comparison.
		assertEquals(BodyTag.EVAL_BODY_BUFFERED, tag.doStartTag());
		tag.setBodyContent(new MockBodyContent("<b>body</b>", new MockHttpServletResponse()));
		tag.doAfterBody();
		tag.doEndTag();
		return output(page);
	}

	@Test
	void equalAndNotEqualPrintTheirBodyOnlyWhenTheyHold() throws Exception {
		Member member = new Member("张三", 30);
		// The value is trimmed before comparing, so spaces around the name still match.
		assertEquals("<b>body</b>", compare(new EqualTag(), member, " 张三 "));
		assertEquals("", compare(new EqualTag(), member, "李四"));
		assertEquals("", compare(new NotEqualTag(), member, "张三"));
		assertEquals("<b>body</b>", compare(new NotEqualTag(), member, "李四"));
	}

	@Test
	void showEscapesWhatItWritesAndCutsNoEntity() throws Exception {
		PageContext page = context(new MockHttpServletRequest());
		page.setAttribute("member", new Member("<b>A&B</b>", 1));
		show(page, "member", "name", null, null);
		page.getOut().print("|");
		// Even with format plain, the String is escaped.
		show(page, "member", "name", "String", "plain");
		page.getOut().print("|");
		DataObject row = new DataObject();
		row.put("note", new StringClob("x<y"));
		row.put("price", new Double(2.5));
		page.setAttribute("row", row);
		// Clob text is read and escaped; a Double of type float prints as 2.5.
		show(page, "row", "note", "clob", null);
		page.getOut().print("|");
		show(page, "row", "price", "float", null);
		page.getOut().print("|");
		ShowTag cut = new ShowTag();
		cut.setPageContext(page);
		cut.setName("member");
		cut.setProperty("name");
		cut.setFormat("Html");
		cut.setMaxLength(6);
		// The tag writes already in doStartTag. The expected text keeps whole entities: it stops
		// at &lt;b, before the &gt; that a six-character cut would split, and adds three dots.
		cut.doStartTag();
		assertEquals("&lt;b&gt;A&amp;B&lt;/b&gt;|&lt;b&gt;A&amp;B&lt;/b&gt;|x&lt;y|2.5|&lt;b...", output(page));
	}

	@Test
	void dataBeanNullPrintsItsBodyForAnEmptyList() throws Exception {
		PageContext page = context(new MockHttpServletRequest());
		DataBeanNullTag empty = new DataBeanNullTag();
		empty.setPageContext(page);
		empty.setName("rows");
		page.setAttribute("rows", new Vector());
		// The attribute is read again on each start, so one handler serves all three lists; an
		// empty Vector or DataStore runs the body, and a one-row list skips it.
		assertEquals(Tag.EVAL_BODY_INCLUDE, empty.doStartTag());
		page.setAttribute("rows", new DataStore());
		assertEquals(Tag.EVAL_BODY_INCLUDE, empty.doStartTag());
		Vector one = new Vector();
		one.add(new Member("a", 1));
		page.setAttribute("rows", one);
		assertEquals(Tag.SKIP_BODY, empty.doStartTag());
	}

	@Test
	void missingOrWrongObjectsFailUnlessIgnored() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		PageContext page = context(request);
		assertThrows(JspException.class, () -> show(page, "nothing", "name", null, null));
		// A failing show also stores its exception in the request under the JSP exception key.
		assertNotNull(request.getAttribute(PageContext.EXCEPTION));

		ShowTag show = new ShowTag();
		show.setPageContext(page);
		show.setName("nothing");
		show.setProperty("name");
		show.setIgnore(true);
		show.doStartTag();
		// With ignore set, a missing bean prints the property name between dollar signs instead of
		// failing.
		assertEquals("$name$", output(page));

		page.setAttribute("member", new Member("a", 1));
		assertThrows(JspException.class, () -> show(page, "member", "missing", null, null));
		// An unknown property and an unknown type both fail.
		assertThrows(JspException.class, () -> show(page, "member", "name", "color", null));

		page.setAttribute("text", "neither element nor bean");
		ShowTag[] compares = {new EqualTag(), new NotEqualTag()};
		for (int i = 0; i < compares.length; i++) {
			compares[i].setPageContext(page);
			compares[i].setName("nothing");
			// The comparison tags fail at their end both for a missing object and for a String,
			// which is neither element nor bean.
			assertThrows(JspException.class, compares[i]::doEndTag);
			compares[i].setName("text");
			assertThrows(JspException.class, compares[i]::doEndTag);
		}

		DataObjectTag rows = new DataObjectTag();
		rows.setPageContext(page);
		rows.setId("rows");
		rows.setName("member");
		// A bean is no list, so dataObject fails; in session scope the name is not found at all,
		// and it fails as well.
		assertThrows(JspException.class, rows::doStartTag);
		rows.setScope("session");
		assertThrows(JspException.class, rows::doStartTag);
	}
}
