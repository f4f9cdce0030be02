/*
 * Checks the city code lookups against the code table in the test database, where type 1 holds
 * four codes: 01 北京, 02 上海, 03 广州 and 11 天津. CodeTable.load runs once before all tests so that
 * CodeElement and SyscodeBase can translate names and codes. DtUtils queries the database through
 * ConnectionManager, and counting the sessions around getDtMap shows that it closes its
 * connection.
 */
package com.elreno.framework.common.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.elreno.framework.common.CodeTable;
import com.elreno.framework.common.actions.SyscodeBase;
import com.elreno.framework.common.dao.ConnectionManager;
import com.elreno.framework.common.form.CodeElement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class DtUtilsTest {

	@BeforeAll
	static void loadCodeTable() throws Exception {
		CodeTable.load();
	}

	/** The database's open sessions, this one included. */
	private static int sessions() throws Exception {
		// The connection is closed in finally, so this count adds no session of its own to the
		// next count.
		Connection con = ConnectionManager.getConnection(1);
		try {
			ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
			rs.next();
			return rs.getInt(1);
		} finally {
			con.close();
		}
	}

	@Test
	void getDtMapFiltersByCodePinyinOrNamePrefix() throws Exception {
		int open = sessions();
		// Each key is a code and each value a name and pinyin pair; the filter "0" matches the
		// three codes that start with 0.
		HashMap byCode = DtUtils.getDtMap("0", 1);
		assertEquals(3, byCode.size());
		assertArrayEquals(new String[]{"北京", "BJ"}, (String[]) byCode.get("01"));
		// Lower-case s matches SH, the pinyin of 02, and 天 matches the start of a name.
		assertEquals(java.util.Collections.singleton("02"), DtUtils.getDtMap("s", 1).keySet());
		assertEquals(java.util.Collections.singleton("11"), DtUtils.getDtMap("天", 1).keySet());
		// An empty filter and % both return all four codes.
		assertEquals(4, DtUtils.getDtMap("", 1).size());
		assertEquals(4, DtUtils.getDtMap("%", 1).size());
		assertTrue(DtUtils.getDtMap("9", 1).isEmpty());
		assertEquals(open, sessions(), "getDtMap leaves no connection open");
	}

	@Test
	void toHtmlWritesARadioOrCheckboxPerCode() throws Exception {
		String radios = DtUtils.toHtml("北", 1, 0);
		// Mode 0 writes radio buttons whose value joins the name and the code with &; mode 1
		// writes checkboxes instead.
		assertTrue(radios.contains("<input type=radio name='rad' value='北京&01' onclick='_toback()'>"));
		assertTrue(radios.contains("<td>01</td><td>北京</td><td>BJ</td>"));
		assertFalse(radios.contains("上海"));
		assertTrue(DtUtils.toHtml("SH", 1, 1).contains("<input type=checkbox name='chk' value='上海&02' >"));
	}

	@Test
	void codeElementChecksTheNameAgainstTheCodeTable() {
		CodeElement city = new CodeElement(1);
		city.setValue("北京");
		assertTrue(city.validate());
		assertEquals("01", city.getCode());

		city.setValue("东京");
		assertFalse(city.validate());
		assertEquals("\u8f93\u5165\u4e0d\u6b63\u786e", city.getErrorMessage());
		// A failed check also clears the code.
		assertNull(city.getCode());

		city.setValue(null);
		assertFalse(city.validate());
		// setCode fills in the name from the table as well.
		city.setCode("02");
		assertEquals("上海", city.getValue());
	}

	@Test
	void syscodeBaseTranslatesEachItemInOrder() {
		SyscodeBase codes = new SyscodeBase();
		assertEquals("02,01", codes.getMultDms(1, "上海,北京"));
		assertEquals("天津,广州", codes.getMultHzs(1, "11,03"));
		// One unknown item makes the whole result null, and so does a code that is not in the
		// requested type.
		assertNull(codes.getMultDms(1, "上海,东京"));
		assertNull(codes.getMultHzs(2, "01"));
	}
}
