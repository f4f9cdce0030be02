/*
 * Checks the two FormUtils converters, which copy values into form elements by matching property
 * names. One reads the getters of a bean, the other the keys of a DataObject, and properties
 * without a counterpart are skipped.
 */
package com.elreno.framework.common.form;

import static org.junit.jupiter.api.Assertions.*;

import com.elreno.framework.common.CodeTable;
import com.elreno.framework.common.dao.BasicBean;
import com.elreno.framework.common.dao.DataObject;

import java.util.Date;

import org.junit.jupiter.api.Test;

public class FormUtilsTest {

	public static class Person extends BasicBean {
		public String getName() { return "王五"; }
		public Date getBirthday() { return java.sql.Date.valueOf("2001-02-03"); }
		public Integer getAge() { return null; }
		/**
		 * This getter has no element on the form, so the converter passes it over.
		 */
		public String getNickname() { return "not on the form"; }
	}

	public static class PersonForm extends BasicForm {
		private NameElement name = new NameElement();
		private DateElement birthday = new DateElement();
		private NumericElement age = new NumericElement();
		/**
		 * Element for codes of type 1; after conversion it holds the name of the code as its value
		 * and keeps the code itself.
		 */
		private CodeElement city = new CodeElement(1);

		public NameElement getName() { return name; }
		public void setName(NameElement name) { this.name = name; }
		public DateElement getBirthday() { return birthday; }
		public void setBirthday(DateElement birthday) { this.birthday = birthday; }
		public NumericElement getAge() { return age; }
		public void setAge(NumericElement age) { this.age = age; }
		public CodeElement getCity() { return city; }
		public void setCity(CodeElement city) { this.city = city; }
	}

	@Test
	void fillsAFormFromABean() throws Exception {
		PersonForm form = (PersonForm) FormUtils.converBeanToFormBean(new Person(), new PersonForm());
		assertEquals("王五", form.getName().getValue());
		assertEquals("2001-02-03", form.getBirthday().getValue());
		// A null Integer arrives as an empty string, and an empty NumericElement from the default
		// constructor still validates.
		assertEquals("", form.getAge().getValue());
		assertTrue(form.getAge().validate());
	}

	@Test
	void fillsAFormFromADataObjectWithTheNameOfACode() throws Exception {
		// The city code is looked up in the code table, so the table must be loaded first.
		CodeTable.load();
		DataObject row = new DataObject();
		row.put("name", "赵六");
		// A Timestamp at midnight comes out as the plain date 1999-12-31, and the Double below as
		// 41.7.
		row.put("birthday", new java.sql.Timestamp(java.sql.Date.valueOf("1999-12-31").getTime()));
		row.put("age", new Double(41.7));
		row.put("city", "02");
		row.put("unknown", "skipped");
		PersonForm form = new PersonForm();
		FormUtils.converDataObjectToForm(row, form);
		assertEquals("赵六", form.getName().getValue());
		assertEquals("1999-12-31", form.getBirthday().getValue());
		assertEquals("41.7", form.getAge().getValue());
		assertEquals("上海", form.getCity().getValue());
		assertEquals("02", form.getCity().getCode());
	}
}
