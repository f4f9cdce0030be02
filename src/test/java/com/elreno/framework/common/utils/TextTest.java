/*
 * Checks Text's number and date formatting, the names RandomNameUtil generates and the message
 * format of Log. Log writes through its static defaultContext, so the log test swaps in a servlet
 * context that captures messages and sets it back to null afterwards.
 */
package com.elreno.framework.common.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.elreno.framework.common.exception.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockServletContext;

public class TextTest {

	@Test
	void formatsAndParsesNumbersAndDates() {
		assertEquals("1,234,567.89", Text.formatCurrency(1234567.891));
		// Zero formats as an empty string here, while formatPlainCurrency keeps the sign and two
		// decimals.
		assertEquals("", Text.formatCurrency(0));
		assertEquals("-0.50", Text.formatPlainCurrency(-0.5));
		assertEquals("2020-01-02", Text.formatDate(java.sql.Date.valueOf("2020-01-02")));
		assertEquals("2020/01/02", Text.formatDate(java.sql.Date.valueOf("2020-01-02"), "/"));
		assertEquals("2020-01-02 03:04:05", Text.formatDateTime(java.sql.Timestamp.valueOf("2020-01-02 03:04:05")));
		// Currency signs, separators and units are dropped before parsing, and text with no number
		// gives 0.0.
		assertEquals(1234.5, Text.parseDouble("¥1,234.5元"));
		assertEquals(0.0, Text.parseDouble("abc"));
	}

	@Test
	void randomNamesComeFromTheTables() {
		// Names are random, so 50 rounds are drawn to cover many of them; 1 asks for a man's name
		// and 0 for a woman's.
		for (int i = 0; i < 50; i++) {
			String man = RandomNameUtil.getAutoName(1);
			String woman = RandomNameUtil.getAutoName(0);
			assertTrue(man.length() >= 2 && man.length() <= 4, man);
			assertTrue(woman.length() >= 2 && woman.length() <= 4, woman);
			assertTrue("赵钱孙李周吴郑王韩陈魏胡秦尹刘姜张西欧代徐袁林".indexOf(man.charAt(0)) >= 0, man);
			assertTrue("松军山宝东立华凯平峰键".indexOf(man.charAt(man.length() - 1)) >= 0, man);
			assertTrue("红珍芹洁茹玉华宁萍美琳".indexOf(woman.charAt(woman.length() - 1)) >= 0, woman);
		}
	}

	@Test
	void logWritesTheTimestampedMessage() {
		final List logged = new ArrayList();
		Log.defaultContext = new MockServletContext() {
			public void log(String message) {
				logged.add(message);
			}
		};
		try {
			Log.log("started");
			// A null message is logged as (null).
			Log.log((String) null);
		} finally {
			Log.defaultContext = null;
		}
		assertTrue(((String) logged.get(0)).matches("<@\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d> - <started>"), (String) logged.get(0));
		assertTrue(((String) logged.get(1)).endsWith("> - (null)"));
	}
}
