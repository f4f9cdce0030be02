/*
 * Checks the HTML form tags in two modes. When a form has been saved to the request, a tag named
 * after a property renders the stored element and its value; with nothing stored, the tag falls
 * back to its own attributes. Text is HTML-escaped on output, and grouped tags write one input or
 * option per label-and-value pair, in the order the pairs were added. The last test has the
 * elements write the same markup themselves through toHtml.
 */
package com.elreno.framework.common.form.htmtags;

import static com.elreno.framework.common.Pages.render;
import static org.junit.jupiter.api.Assertions.*;

import com.elreno.framework.common.form.BasicForm;
import com.elreno.framework.common.form.CheckBoxElement;
import com.elreno.framework.common.form.CheckBoxGroupElement;
import com.elreno.framework.common.form.HiddenElement;
import com.elreno.framework.common.form.OptionsElement;
import com.elreno.framework.common.form.PasswordElement;
import com.elreno.framework.common.form.RadioGroupElement;
import com.elreno.framework.common.form.SelectElement;
import com.elreno.framework.common.form.TextAreaElement;
import com.elreno.framework.common.form.TextElement;

import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class FormTagsTest {

	public static class EntryForm extends BasicForm {
		private TextElement name = new TextElement();
		private TextAreaElement remark = new TextAreaElement();
		private PasswordElement secret = new PasswordElement();
		private HiddenElement code = new HiddenElement();
		private CheckBoxElement agree = new CheckBoxElement();
		private OptionsElement colors = new OptionsElement();
		private RadioGroupElement sex = new RadioGroupElement();
		private SelectElement city = new SelectElement();
		private CheckBoxGroupElement hobby = new CheckBoxGroupElement();

		/**
		 * Each element gets a value that shows one rule: a quote and angle brackets to escape,
		 * several selected values, and label-and-value pairs with one or more of them chosen.
		 */
		public EntryForm() {
			name.setValue("a\"b");
			remark.setValue("<x>");
			secret.setValue("pw");
			code.setValue("h1");
			agree.setValues(new String[]{"yes"});
			colors.setValues(new String[]{"red", "blue"});
			sex.addValueMap("男", "1");
			sex.addValueMap("女", "2");
			sex.setValue("2");
			city.addValueMap("北京", "01");
			city.addValueMap("上海", "02");
			city.setValue("02");
			hobby.addValueMap("读书", "a");
			hobby.addValueMap("跑步", "b");
			hobby.addValueMap("游泳", "c");
			hobby.setValues(new String[]{"a", "c"});
		}
		public TextElement getName() { return name; }
		public TextAreaElement getRemark() { return remark; }
		public PasswordElement getSecret() { return secret; }
		public HiddenElement getCode() { return code; }
		public CheckBoxElement getAgree() { return agree; }
		public OptionsElement getColors() { return colors; }
		public RadioGroupElement getSex() { return sex; }
		public SelectElement getCity() { return city; }
		public CheckBoxGroupElement getHobby() { return hobby; }
	}

	/**
	 * Sets the tag's name and value attributes, so the same helper serves the stored and the
	 * fallback cases.
	 */
	private static BasicTag tag(BasicTag tag, String name, String value) {
		tag.setName(name);
		tag.setValue(value);
		return tag;
	}

	@Test
	void tagsTakeTheStoredElements() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Puts every element into the request under its property name, where the tags look them
		// up.
		new EntryForm().saveToRequest(request);
		StringBuffer all = new StringBuffer();

		String html = render(tag(new Text(), "name", null), request);
		// The quote in the value is written as &quot; inside the attribute.
		assertEquals("<input type=\"text\" name=\"name\" value=\"a&quot;b\" />\n", html);
		all.append(html);
		html = render(tag(new TextArea(), "remark", null), request);
		assertEquals("<textarea name=\"remark\" >&lt;x&gt;</textarea>\n", html);
		all.append(html);
		html = render(tag(new Password(), "secret", null), request);
		assertTrue(html.contains("type=\"password\" name=\"secret\" value=\"pw\""), html);
		all.append(html);
		// The stored hidden element wins over the tag's own value, so h1 is printed, not ignored.
		html = render(tag(new Hidden(), "code", "ignored"), request);
		assertTrue(html.contains("type=\"hidden\" name=\"code\" value=\"h1\""), html);
		all.append(html);
		html = render(tag(new CheckBox(), "agree", "yes"), request);
		assertTrue(html.contains("name=\"agree\" checked value=\"yes\""), html);
		all.append(html);
		// A radio checks itself when its value equals the stored element's value, here the hidden
		// code h1.
		html = render(tag(new Radio(), "code", "h1"), request);
		assertTrue(html.contains("checked value=\"h1\""), html);
		all.append(html);
		// An option is selected only if its value is among the stored values: blue is, green is
		// not.
		html = render(tag(new Option(), "colors", "blue"), request) + render(tag(new Option(), "colors", "green"), request);
		assertTrue(html.contains("selected value=\"blue\""), html);
		assertTrue(html.contains("name=\"colors\" value=\"green\""), html);
		all.append(html);

		html = render(tag(new RadioGroup(), "sex", null), request);
		assertTrue(html.contains("name=\"sex\" value=\"1\" />男"), html);
		assertTrue(html.contains("name=\"sex\" checked value=\"2\" />女"), html);
		all.append(html);
		html = render(tag(new Select(), "city", null), request);
		assertTrue(html.startsWith("<select name=\"city\" >"), html);
		assertTrue(html.contains("<option value=\"01\">北京</option>"), html);
		assertTrue(html.contains("<option selected value=\"02\">上海</option>"), html);
		all.append(html);
		html = render(tag(new CheckBoxGroup(), "hobby", null), request);
		assertTrue(html.contains("checked value=\"a\" />读书"), html);
		assertTrue(html.contains("name=\"hobby\" value=\"b\" />跑步"), html);
		assertTrue(html.contains("checked value=\"c\" />游泳"), html);
		all.append(html);
		// No unset attribute may leak the text null into the markup.
		assertFalse(all.toString().contains("null"), all.toString());
	}

	@Test
	void tagsFallBackToTheirOwnAttributes() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		Vector pairs = new Vector();
		pairs.add(new String[]{"是", "Y"});
		pairs.add(new String[]{"否", "N"});

		Text text = new Text();
		text.setMaxlength("10");
		// Nothing is stored under memo, so the tag uses its own value and maxlength.
		assertEquals("<input type=\"text\" name=\"memo\" maxlength=\"10\" value=\"v\" />\n", render(tag(text, "memo", "v"), request));
		// the same handler, reused by the container, carries nothing into its next use
		assertEquals("<input type=\"text\" name=\"memo\" value=\"\" />\n", render(tag(text, "memo", null), request));

		CheckBox box = new CheckBox();
		box.setChecked(true);
		// The checked attribute alone marks the box; the expected output ends with a newline and a
		// space.
		assertEquals("<input type=\"checkbox\" name=\"ok\" checked value=\"1\" />\n ", render(tag(box, "ok", "1"), request));

		RadioGroup radios = new RadioGroup();
		// A Vector of label-and-value arrays; the tag's own value picks which pair is checked or
		// selected.
		radios.setValueMap(pairs);
		String html = render(tag(radios, "answer", "N"), request);
		assertTrue(html.contains("name=\"answer\" value=\"Y\" />是") && html.contains("checked value=\"N\" />否"), html);

		Select select = new Select();
		select.setValueMap(pairs);
		html = render(tag(select, "answer", "Y"), request);
		assertTrue(html.contains("<option selected value=\"Y\">是</option>"), html);
		assertFalse(html.contains("null"), html);
	}

	@Test
	void elementsWriteTheirOwnTags() {
		EntryForm form = new EntryForm();
		form.getSex().setName("sex");
		assertTrue(form.getSex().toHtml().contains("checked value=\"2\" />女"));
		form.getCity().setName("city");
		assertTrue(form.getCity().toHtml().contains("<option selected value=\"02\">上海</option>"));
		java.util.HashMap rows = new java.util.HashMap();
		rows.put("rows", "5");
		// initHtmlTag adds extra attributes such as rows to the tag the element writes, and the
		// name set next becomes its name attribute.
		form.getRemark().initHtmlTag(rows);
		form.getRemark().setName("remark");
		assertEquals("<textarea name=\"remark\" rows=\"5\" >&lt;x&gt;</textarea>\n", form.getRemark().toHtml());
	}
}
