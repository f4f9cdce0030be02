/*
 * Checks the form life cycle. setValues binds request parameters to the element properties of a
 * form, and validate checks each element and leaves its message in the request under
 * validate_message_ plus the property name. A form can also be saved to a session and restored
 * from it. The later tests drive single elements directly to show their rules for numbers, dates
 * and telephone numbers. Constructors given a true flag let an empty value pass, as hobby, the
 * optional telephone and the month show.
 */
package com.elreno.framework.common.form;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class BasicFormTest {

	public static class PersonForm extends BasicForm {
		/**
		 * The name must be 2 to 20 long, so an input of one letter fails the lower bound.
		 */
		private NameElement name = new NameElement(2, 20);
		private EMailElement email = new EMailElement(false);
		/**
		 * Weight must lie between 1 and 500 with at most one decimal place.
		 */
		private NumericElement weight = new NumericElement(new BigDecimal(1), new BigDecimal(500), 1);
		private DateElement birthday = new DateElement(false);
		private TelephoneNumberElement phone = new TelephoneNumberElement(false);
		private RadioGroupElement sex = new RadioGroupElement(false);
		private SelectElement city = new SelectElement(false);
		private CheckBoxGroupElement hobby = new CheckBoxGroupElement(true);
		/**
		 * A plain String property beside the elements; the tests assert only on elements.
		 */
		private String remark = "not an element";

		public NameElement getName() { return name; }
		public void setName(NameElement name) { this.name = name; }
		public EMailElement getEmail() { return email; }
		public void setEmail(EMailElement email) { this.email = email; }
		public NumericElement getWeight() { return weight; }
		public void setWeight(NumericElement weight) { this.weight = weight; }
		public DateElement getBirthday() { return birthday; }
		public void setBirthday(DateElement birthday) { this.birthday = birthday; }
		public TelephoneNumberElement getPhone() { return phone; }
		public void setPhone(TelephoneNumberElement phone) { this.phone = phone; }
		public RadioGroupElement getSex() { return sex; }
		public void setSex(RadioGroupElement sex) { this.sex = sex; }
		public SelectElement getCity() { return city; }
		public void setCity(SelectElement city) { this.city = city; }
		public CheckBoxGroupElement getHobby() { return hobby; }
		public void setHobby(CheckBoxGroupElement hobby) { this.hobby = hobby; }
		public String getRemark() { return remark; }
		public void setRemark(String remark) { this.remark = remark; }
	}

	private static MockHttpServletRequest request(String[] pairs) {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/person.do");
		// Pairs alternate name and value; a name given twice, like hobby, gets two values.
		for (int i = 0; i < pairs.length; i += 2) {
			request.addParameter(pairs[i], pairs[i + 1]);
		}
		return request;
	}

	@Test
	void badInputLeavesAMessageForEachField() throws Exception {
		MockHttpServletRequest request = request(new String[]{"name", "a", "email", "nobody",
				"weight", "1..2", "birthday", "2020-13-45", "phone_areaCode", "010", "sex", "", "city", ""});
		PersonForm form = new PersonForm();
		form.setValues(request);
		assertFalse(form.validate(request));
		assertEquals("此项输入长度至少为2位(字母长度)", request.getAttribute("validate_message_name"));
		assertEquals("\u60a8\u8f93\u5165\u7684\u4e0d\u662f\u5408\u6cd5\u7684\u7535\u5b50\u90ae\u4ef6\u5730\u5740\u683c\u5f0f",
				request.getAttribute("validate_message_email"));
		assertEquals("输入的小数点格式不正确", request.getAttribute("validate_message_weight"));
		assertEquals("\u65e5\u671f\u586b\u5199\u4e0d\u6b63\u786e", request.getAttribute("validate_message_birthday"));
		assertEquals("区号和号码填写不完整", request.getAttribute("validate_message_phone"));
		assertEquals("内容不能为空", request.getAttribute("validate_message_sex"));
		assertEquals("此项内容不能为空...", request.getAttribute("validate_message_city"));
		// Hobby was built with the flag that allows empty, so no value leaves no message.
		assertNull(request.getAttribute("validate_message_hobby"));
		// the bound elements are left in the request for the form tags
		assertSame(form.getName(), request.getAttribute("name"));
		assertSame(form.getPhone().getAreaCode(), request.getAttribute("phone_areaCode"));
	}

	@Test
	void goodInputValidatesAndRoundTripsThroughTheSession() throws Exception {
		MockHttpServletRequest request = request(new String[]{"name", "张三", "email", "zhang@example.com",
				"weight", "65.50", "birthday", "2000-01-02", "phone_areaCode", "010", "phone_mainNumber", "12345678",
				"phone_extNumber", "88", "sex", "1", "city", "02", "hobby", "a", "hobby", "c"});
		PersonForm form = new PersonForm();
		form.setValues(request);
		assertTrue(form.validate(request));
		// Binding and validation also normalise: 65.50 is kept as 65.5, and the three phone parts
		// are joined with hyphens.
		assertEquals("65.5", form.getWeight().getValue());
		assertEquals("1", form.getSex().getValue());
		assertEquals("010-12345678-88", form.getPhone().getValue());

		MockHttpSession session = new MockHttpSession();
		// Session round trip: a new form reads the same values back, and removeSessionValues must
		// leave no attribute behind.
		form.saveToSession(session);
		PersonForm restored = new PersonForm();
		restored.setValues(session);
		assertEquals("张三", restored.getName().getValue());
		assertEquals("2000-01-02", restored.getBirthday().getValue());
		assertEquals("010-12345678-88", restored.getPhone().getValue());
		assertArrayEquals(new String[]{"a", "c"}, restored.getHobby().getValues());

		restored.removeSessionValues(session);
		assertFalse(session.getAttributeNames().hasMoreElements());
	}

	@Test
	void numericAndDateRules() {
		NumericElement number = new NumericElement(new BigDecimal(0), new BigDecimal(100), 2);
		// Each input is paired with the message expected from a field of range 0 to 100 with two
		// decimals; a lone minus and a leading point are rejected too.
		String[][] cases = {{"12a", "不能包含字符"}, {"1 2", "不能包含字符"}, {"1.234", "小数位不能大于2"},
				{"-1", "数值不能小于0"}, {"100.5", "数值不能大于100"}, {".5", "输入的小数点格式不正确"}, {"-", "不能包含字符"}};
		for (int i = 0; i < cases.length; i++) {
			number.setValue(cases[i][0]);
			assertFalse(number.validate(), cases[i][0]);
			assertEquals(cases[i][1], number.getErrorMessage(), cases[i][0]);
		}
		// This int form accepts 0012, stored as 12, yet rejects 1234; its zero scale refuses any
		// decimal point, and an empty value fails with the empty message.
		NumericElement integer = new NumericElement(1, 3, 0);
		integer.setValue("1.0");
		assertFalse(integer.validate());
		assertEquals("不能输入小数", integer.getErrorMessage());
		integer.setValue("0012");
		assertTrue(integer.validate());
		assertEquals("12", integer.getValue());
		integer.setValue("1234");
		assertFalse(integer.validate());
		integer.setValue("");
		assertFalse(integer.validate());
		assertEquals("内容不能为空", integer.getErrorMessage());

		// For a year-and-month element, month 13 and trailing characters fail, while null passes
		// because the flag allows empty.
		DateElement month = new DateElement(DateElement.YEAR_MONTH, true);
		month.setValue("2020-02");
		assertTrue(month.validate());
		month.setValue("2020-13");
		assertFalse(month.validate());
		month.setValue("2020-02x");
		assertFalse(month.validate());
		month.setValue(null);
		assertTrue(month.validate());
	}

	@Test
	void telephoneRules() {
		TelephoneNumberElement phone = new TelephoneNumberElement(true);
		phone.setName("tel");
		// Optional and untouched, so it passes; the element built with false fails when empty.
		assertTrue(phone.validate());
		phone.setValue("010-0123");
		// The main number loses its leading zero while the area code keeps its own.
		assertEquals("010-123", phone.getValue());
		phone.getAreaCode().setValue("01a");
		phone.getExtNumber().setValue("x");
		assertFalse(phone.validate());
		// Messages of the failing parts are joined with a semicolon, area code before extension.
		assertEquals("区号不能包含字符;分机不能包含字符", phone.getErrorMessage());
		assertFalse(new TelephoneNumberElement(false).validate());
	}
}
