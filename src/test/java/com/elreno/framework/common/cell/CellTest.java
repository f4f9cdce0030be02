/*
 * Checks that a Cell turns rows, whether beans or DataObjects, into a script of cell calls: the
 * title goes in row 1, column names in row 2 and data rows from row 3 on. A serial column is put
 * in front when the property asks for it. The cell helper builds the same four-channel layout for
 * every test, so only the rows change. printToPage is checked to store the script in the request
 * and forward to the given page.
 */
package com.elreno.framework.common.cell;

import static org.junit.jupiter.api.Assertions.*;

import com.elreno.framework.common.dao.BasicBean;
import com.elreno.framework.common.dao.DataObject;
import com.elreno.framework.common.dao.StringClob;
import com.elreno.framework.common.exception.SystemException;

import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class CellTest {

	/**
	 * Bean row whose getters supply the four channel keys; paid is always true and note is a clob
	 * holding markup, so escaping can be seen.
	 */
	public static class Sale extends BasicBean {
		private String item;
		private Date day;
		public Sale(String item, String day) {
			this.item = item;
			this.day = java.sql.Date.valueOf(day);
		}
		public String getItem() { return item; }
		public Date getDay() { return day; }
		public Boolean getPaid() { return Boolean.TRUE; }
		public StringClob getNote() { return new StringClob("a<b"); }
	}

	private static Cell cell(Object[] rows) {
		Cell cell = new Cell();
		CellProperty property = new CellProperty();
		// The serial box adds a numbering column 1 with its own heading, which moves the four
		// channels to columns 2 to 5.
		property.setIsSerialBox(true);
		property.setCellTopic("销售\"表\"");
		property.setCellData(new CellData());
		property.setCellStyle(new CellStyle());
		cell.setProperty(property);
		cell.setChannelName(Arrays.asList(new String[]{"商品", "日期", "已付", "备注"}));
		cell.setChannelKey(Arrays.asList(new String[]{"item", "day", "paid", "note"}));
		// Only day gets a pattern; the other channels print their value as text.
		cell.setChannelFormat("day", "yyyy/MM/dd");
		cell.setListData(Arrays.asList(rows));
		return cell;
	}

	@Test
	void printsHeaderRowsAndTitleOfBeans() throws Exception {
		String script = cell(new Object[]{new Sale("苹果", "2020-01-02"), new Sale("梨", "2020-03-04")}).print();
		assertTrue(script.contains("cell.SetCellString(1,2,0,\"序号\");"));
		assertTrue(script.contains("cell.SetCellString(2,2,0,\"商品\");"));
		assertTrue(script.contains("cell.SetCellString(5,2,0,\"备注\");"));
		assertTrue(script.contains("cell.SetCellString(1,3,0,\"1\");"));
		assertTrue(script.contains("cell.SetCellString(2,3,0,\"苹果\");"));
		assertTrue(script.contains("cell.SetCellString(3,3,0,\"2020/01/02\");"));
		assertTrue(script.contains("cell.SetCellString(4,3,0,\"true\");"));
		// The clob text is HTML-escaped, so a<b arrives as a&lt;b.
		assertTrue(script.contains("cell.SetCellString(5,3,0,\"a&lt;b\");"));
		assertTrue(script.contains("cell.SetCellString(3,4,0,\"2020/03/04\");"));
		assertTrue(script.contains("cell.InsertRow(4,2,0);"));
		// Quotes in the topic come out backslash-escaped inside the JavaScript string of the title
		// cell.
		assertTrue(script.contains("cell.SetCellString(1,1,0,\"销售\\\"表\\\"\");"));
	}

	@Test
	void printsDataObjectsAndRoutesToThePage() throws Exception {
		DataObject row = new DataObject();
		row.put("item", "桃");
		// Formatted with yyyy/MM/dd, this Timestamp loses its time of day, as the 2020/05/06 check
		// below shows.
		row.put("day", java.sql.Timestamp.valueOf("2020-05-06 07:08:00"));
		row.put("paid", new Double(2.5));
		Cell cell = cell(new Object[]{row});
		// The width of 800 centres the window: the script opens with (availWidth-800)/2.
		cell.setWindowWidth(800);
		MockHttpServletRequest request = new MockHttpServletRequest();
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The returned router forwards to /cell.jsp and leaves the script under cellScript;
		// /report becomes the prefix of the print button image.
		cell.printToPage(request, "/report", "cellScript", "/cell.jsp").route(null, request, response);
		String script = (String) request.getAttribute("cellScript");
		assertTrue(script.startsWith("var xx=(window.screen.availWidth-800)/2;"));
		assertTrue(script.contains("mpmenu1=new mMenu('<br>打印','PrintCell()','script','/report/images/printBt.gif'"));
		assertTrue(script.contains("cell.SetCellString(2,3,0,\"桃\");"));
		assertTrue(script.contains("cell.SetCellString(3,3,0,\"2020/05/06\");"));
		assertTrue(script.contains("cell.SetCellString(4,3,0,\"2.5\");"));
		assertEquals("/cell.jsp", response.getForwardedUrl());
	}

	@Test
	void refusesARowThatIsNeitherBeanNorDataObject() {
		// A plain String row has neither getters nor keys, so print fails with a SystemException.
		assertThrows(SystemException.class, () -> cell(new Object[]{"text"}).print());
	}
}
