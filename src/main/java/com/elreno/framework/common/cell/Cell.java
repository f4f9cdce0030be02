/*
 * Builds a spreadsheet-style view from a CellProperty. print() writes into the shared CellData an
 * optional header row of channel names, an optional serial-number column and one row per list
 * element, moving preset cells at or below the list start down to make room. It then hands the
 * property to a CellPrint renderer for the output string. printToPage puts window-sizing script
 * and the menu-button script from getButtonHTML in front of that output, stores it in a request
 * attribute and returns an ActionRouter for the page. All setters must be called before print().
 */
package com.elreno.framework.common.cell;

import com.elreno.framework.common.actions.ActionRouter;
import com.elreno.framework.common.dao.BasicBean;
import com.elreno.framework.common.dao.DataObject;
import com.elreno.framework.common.dao.StringClob;
import com.elreno.framework.common.exception.SystemException;
import com.elreno.framework.common.utils.BeanUtils;
import com.elreno.framework.common.utils.ResponseUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 用于产生电子表样式盘片和处理的类
 *
 */
public class Cell {

	/**
	 * Holds the flags, page name, data and style used by print() and getButtonHTML; data and style
	 * below are read from it.
	 */
	CellProperty property;

	CellData data;

	CellStyle style;

	/**
	 * Header labels; label i is written to column dataStartCol + i.
	 */
	List channelName;

	/**
	 * Property or field name read for each column; an empty string leaves that column blank on
	 * every row.
	 */
	List channelKey;

	/**
	 * Date pattern per field name, looked up only for Timestamp and Date values.
	 */
	HashMap channelFormat;

	/**
	 * Rows to lay out; each element must be a BasicBean or a DataObject.
	 */
	List listData;

	CellPrint print;

	/**
	 * -1 keeps the width as the screen.availWidth script expression in printToPage; windowHeight
	 * works the same way.
	 */
	int windowWidth = -1;

	int windowHeight = -1;

	/**
	 * Row of the header, or of the first list row when there are no headers; print() moves this
	 * field past the header.
	 */
	int beginRow = 2;

	public Cell() {
		property = new CellProperty();
		data = property.getCellData();
		style = property.getCellStyle();
		print = new CellDefaultPrint();
		channelFormat = new HashMap();
	}
	
	public void setChannelName(List channelName){
		this.channelName = channelName;
	}
	
	public void setChannelFormat(String fieldName,String format){
		channelFormat.put(fieldName,format);
	}
	
	public void setChannelKey(List channelKey){
		this.channelKey = channelKey;
	}
	
	public void setBegingRow(int beginRow){
		this.beginRow = beginRow;
	}
	
	/**
	 * data and style are read again from the new property, so cells added to the old data are not
	 * carried over.
	 */
	public void setProperty(CellProperty property) {
		this.property = property;
		this.style = property.getCellStyle();
		this.data = property.getCellData();
	}
	
	
	
	public void setListData(List listData) {
		this.listData = listData;
	}
	
	public ActionRouter printToPage(HttpServletRequest req,String mode,String attribute,String page)
		throws SystemException
	{
		// By default the script uses the full available screen size; otherwise it uses the pixel
		// values from the setters.
		String width = "screen.availWidth";
		String height = "screen.availHeight";

		if(windowWidth!=-1){
			width = windowWidth+"";
		}

		if(windowHeight!=-1){
			height = windowHeight+"";
		}
		
		// Centres the window: with availWidth 1280 and windowWidth 800, xx = (1280-800)/2 = 240.
		String windowHtml 
			= "var xx=(window.screen.availWidth-" + width 
			+ ")/2;\n"; 
		windowHtml += "var yy=(window.screen.availHeight-" + height + ")/2;\n";
		windowHtml += "window.moveTo(xx,yy);\n";
		windowHtml += "window.resizeTo(" + width + "," + height + ");\n";
			
		// Script order is sizing, then menu buttons, then the rendered cell output, all stored in
		// one attribute.
		String cellHtml = windowHtml + getButtonHTML(mode)+  print();
		req.setAttribute(attribute, cellHtml);
		if (property.getPageName() != null){
			req.setAttribute("pageName",property.getPageName());
		}
		return new ActionRouter(page);
	}

	public String print() throws SystemException{

		if (data == null) {
			data = new CellData();
		}

		// Without list data or channel keys no rows are added, and only the style and renderer
		// steps run.
		if (listData != null && listData.size() > 0 && channelKey!=null && channelKey.size() > 0) {
			//序号列所在的起始列
			int startCol = 1;
			//适用于有序号盒的情况，即最终与数据想整列的列数
			int dataStartCol = startCol;

			//如果需要序号盒，则使第一列有"序号"两列字
			if (property.isIsSerialBox()){
				// The serial column is added only when headers exist too; dataStartCol then
				// becomes 2, so data starts one column to the right.
				if(channelName!=null && channelName.size()>0 ){
					data.add(beginRow, 1, "序号");
					dataStartCol++;
				}
			}

			//如果有通道名就加上通道名
			if(channelName!=null && channelName.size()>0 ){
				for (int i = 0 ; i < channelName.size() ; i ++){
					data.add(beginRow, i + dataStartCol, 0, (String)channelName.get(i));
				}
				// Data then starts on the row after the header: a header on row 2 puts the first
				// item on row 3.
				beginRow++;	
			}

			//记录列表数据的起始行和行数
			data.setListbeginRow(beginRow);
			data.setListlength(listData.size());


			// Moved cells are collected separately and merged after the loop, because adding to
			// the map while iterating its keys would break the iterator and could overwrite a cell
			// not yet moved.
			CellData table = new CellData();

			int listrownum = listData.size();

			//将列表起始行以下的原有内容下移，为列表数据腾出位置
			Iterator keys = data.getKeys();
			while (keys.hasNext()){

				String key = (String) keys.next();


				// Keys are "col,row,sheet", so the first field is the column.
				int col = Integer.parseInt(key.substring(0, key.indexOf(",")));

				int row =
					Integer.parseInt(
						key.substring(key.indexOf(",") + 1, key.lastIndexOf(",")));

				int sheet = Integer.parseInt(key.substring(key.lastIndexOf(",") + 1));

				// Only sheet 0 cells at or below the list start move, down by the list size: with
				// 5 items and beginRow 3, a cell on row 4 goes to row 9.
				if(row >= beginRow && sheet == 0){
					table.add(row + listrownum,col,sheet,data.get(row,col,sheet));
					// Removing through the iterator deletes the old position from the CellData's
					// live key set.
					keys.remove();
				}
			}

			if(table.size()>0){
				data.putAll(table);
			}
	
			


			//对数据进行循环读出
			for (int i = 0 ; i < listData.size() ; i ++)
			{
				Object obj = listData.get(i);

				if(obj instanceof BasicBean) {
					BasicBean bean = (BasicBean)obj;
					// The serial number starts at 1 and goes in column 1 of each data row.
					if(startCol<dataStartCol)
						data.add(beginRow + i, startCol,0, Integer.toString(i + 1));

					for(int j = 0 ; j < channelKey.size() ; j ++){

						//判断这一列是否需要从bean中取出要显示的对象，这样就可以在通道中加入某一列的空白显示和序号列的显示
						if(!channelKey.get(j).equals(""))
						{
							Object value = BeanUtils.getPropertyValue(bean,(String)channelKey.get(j));
							String cellText = "";
							if (value == null){
								cellText = "";				
							}
							else if(value instanceof String){
								cellText = (String)value;
							}
							else if(value instanceof Boolean){

								if(((Boolean)value).booleanValue())
									cellText = "true";
								else
									cellText = "false";
							}
							else if(value instanceof Timestamp){
								// Timestamp is tested before Date because it is a Date subclass;
								// its default pattern also shows hours and minutes.
								String format = (String)channelFormat.get(channelKey.get(j));
								if (format== null || format.equals("")){
									format = "yyyy-MM-dd HH:mm";
								}
								cellText = new SimpleDateFormat(format).format(value);
							}
							else if(value instanceof Date){
								String format = (String)channelFormat.get(channelKey.get(j));
								if (format== null || format.equals("")){
									format = "yyyy-MM-dd";
								}
								cellText = new SimpleDateFormat(format).format(value);
							}else if (value instanceof StringClob){
								// Clob text is passed through ResponseUtils.filter before it is
								// shown.
								cellText = ResponseUtils.filter(((StringClob)value).getValue());
							}
							else
								cellText = value + "";

							// Key j lands in column dataStartCol + j, and list element i on row
							// beginRow + i.
							data.add(beginRow + i, dataStartCol + j,0, cellText);

						}
					}
				}
				else if(obj instanceof DataObject) {
					DataObject dataobj = (DataObject)obj;
					if(startCol<dataStartCol)
						data.add(beginRow + i, startCol,0, Integer.toString(i + 1));

					for(int j = 0 ; j < channelKey.size() ; j ++){

						//判断这一列是否需要从bean中取出要显示的对象，这样就可以在通道中加入某一列的空白显示和序号列的显示
						if(!channelKey.get(j).equals(""))
						{
							// Same conversion as the bean branch but read through getObject, with
							// no StringClob case and with Double formatted by String.valueOf.
							Object value = dataobj.getObject((String)channelKey.get(j));
							String cellText = "";
							if (value == null){
								cellText = "";				
							}
							else if(value instanceof String){
								cellText = (String)value;
							}
							else if(value instanceof Boolean){

								if(((Boolean)value).booleanValue())
									cellText = "true";
								else
									cellText = "false";
							}
							else if(value instanceof Timestamp){
								String format = (String)channelFormat.get(channelKey.get(j));
								if (format== null || format.equals("")){
									format = "yyyy-MM-dd HH:mm";
								}
								cellText = new SimpleDateFormat(format).format(value);
							}
							else if(value instanceof Date){
								String format = (String)channelFormat.get(channelKey.get(j));
								if (format== null || format.equals("")){
									format = "yyyy-MM-dd";
								}
								cellText = new SimpleDateFormat(format).format(value);
							}
							else if (value instanceof Double)
								cellText = String.valueOf(((Double)value).doubleValue());
							else
								cellText = value + "";

							data.add(beginRow + i, dataStartCol + j,0, cellText);

						}
					}
				}
				else{
					// Any element that is neither a BasicBean nor a DataObject stops the whole
					// print with a SystemException.
					throw new SystemException("目前不能处理BasicBean类型的数据");
				}
			}
		}

		if (style == null){
			style = new CellStyle();
		}
		// The header style is rewritten only when a channel name style is already set; beginRow -
		// 1 is the header row once the list branch has advanced beginRow.
		if(channelName!=null && channelName.size()>0 && style.getChannel_nameStyle()!=null){
			String sname_style = "cell.setRowHeight(1,30," + (beginRow - 1)+ ",0);\n";
			//HorizontalAlignment VerticalAlignment
			sname_style += "cell.SetCellAlign(-1," + (beginRow - 1) + ",0,32+4);\n";
			sname_style += "cell.SetCellFontStyle(-1," + (beginRow - 1) + ",0,2);\n";
			style.setChannel_nameStyle(sname_style);
		}
		// The filled data is put back on the property before rendering so the CellPrint sees it.
		property.setCellData(data);

		return print.Print(property);

	}

	public String getButtonHTML(String mode){
		StringBuffer buf = new StringBuffer();

		// Each enabled flag appends one mMenu statement; mode is put in front of the image path.
		if (property.isIsPrint()){
			buf.append("mpmenu1=new mMenu('<br>打印','PrintCell()','script','")
			.append(mode)
			.append("/images/printBt.gif','19','15','0','20',0);\n");
		}

		if (property.isIsPrintView()){
			buf.append("mpmenu1=new mMenu('<br>预览','PrintView()','script','")
			.append(mode)
			.append("/images/printview.gif','19','15','0','20',0);\n");
		}

		if (property.isIsExportExcel()){
			buf.append("mpmenu1=new mMenu('<br>导出','ExportExcel();','script','")
			.append(mode)
			.append("/images/exportexcel.gif','19','15','0','20',0);\n");
		}

		if (property.isIsBestRowHeight()){
			buf.append("mpmenu1=new mMenu('<br>最佳行高','bestRowHeight(document.all.c,0)','script','")
			.append(mode)
			.append("/images/bestheight.gif','19','15','0','20',0);\n");
		}

		if (property.isIsExist()){
			buf.append("mpmenu3=new mMenu('<br>退出','window.close()','script','")
			.append(mode)
			.append("/images/exit.gif','19','15','0','20','0');\n");
		}

		return buf.toString();
	}

	public void setPrint(CellPrint print) {
		this.print = print;
	}

	public void setWindowHeight(int windowHeight){
		this.windowHeight = windowHeight;
	}

	public void setWindowWidth(int windowWidth){
		this.windowWidth = windowWidth;
	}

}
