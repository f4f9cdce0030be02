/*
 * Checks that SQLStatement fills its question marks, counted from 1, with literals written into
 * the SQL text, and refuses indexes outside them.
 */
package com.elreno.framework.common.dao;

import static org.junit.jupiter.api.Assertions.*;

import com.elreno.framework.common.exception.SystemException;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

public class SQLStatementTest {

	@Test
	void fillsEachParameterAsAnSqlLiteral() throws Exception {
		SQLStatement statement = new SQLStatement("select * from t where a=? and b=? and c=? and d=? and e=? and f=?");
		statement.setParameter(1, "O'Neil");
		statement.setParameter(2, new Integer(12));
		statement.setParameter(3, java.sql.Date.valueOf("2020-01-02"));
		statement.setParameter(4, null);
		statement.setParameter(5, java.sql.Timestamp.valueOf("2020-01-02 03:04:05"));
		// Text is quoted with its single quote doubled, numbers stay bare, dates and timestamps
		// are quoted, null becomes NULL, and the unset sixth marker stays a question mark.
		assertEquals("select * from t where a='O''Neil' and b=12 and c='2020-01-02' and d=NULL"
				+ " and e='2020-01-02 03:04:05' and f=?", statement.getSql());
		statement.setParameter(6, new BigDecimal("1.50"));
		// The BigDecimal keeps its scale, so 1.50 is not shortened.
		assertTrue(statement.getSql().endsWith("f=1.50"));
	}

	@Test
	void refusesAnIndexOutsideTheParameters() throws Exception {
		SQLStatement statement = new SQLStatement("update t set a=? where b=?");
		// Two markers allow only indexes 1 and 2; SQL with no marker at all fails already in the
		// constructor.
		assertThrows(SystemException.class, () -> statement.setParameter(0, "x"));
		assertThrows(SystemException.class, () -> statement.setParameter(3, "x"));
		assertThrows(SystemException.class, () -> new SQLStatement("select * from t"));
	}
}
