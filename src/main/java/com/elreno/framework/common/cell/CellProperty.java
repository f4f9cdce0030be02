/*
 * Holds the settings and data that a CellPrint implementation turns into control script, stored as
 * plain fields with getters and setters that do no checking. The int fields use -1 to mean not
 * set, and CellDefaultPrint checks for that before it writes the orientation, row count or column
 * count. cellTopicRow defaults to 1. The two style setters both write the same field.
 */
package com.elreno.framework.common.cell;

import java.io.Serializable;

/**
 *
 *  类说明:  cell控件打印属性类
 */
public class CellProperty  implements Serializable{

  boolean isPrint = true;
  boolean isPrintView = true;
  boolean isExportExcel = true;
  boolean isBestRowHeight = false;
  boolean isExist = true;
  boolean isSerialBox = false;
  /**
   * Scroll bars default to shown; the top, side and sheet labels default to hidden.
   */
  boolean showHScroll = true;
  boolean showVScroll = true;
  boolean showSideLabel = false;
  boolean showTopLabel = false;
  boolean showSheetLabel = false;
  String pageName;
  String cellTopic;
  /**
   * Must be set before printing, as CellDefaultPrint reads it without a null check.
   */
  CellData cellData;
  CellStyle cellStyle;
  /**
   * Any value other than -1 is passed unchanged to PrintSetOrient.
   */
  int printOrient = -1;
  //行列数
  int rowsnum = -1;
  int colsnum = -1;
  /**
   * When non-null, the script opens this file instead of setting default margins.
   */
  String cellPath;
  /**
   * Row that receives the title text, merge and formatting.
   */
  int cellTopicRow = 1;

  public CellData getCellData() {
    return cellData;
  }

  public void setCellData(CellData cellData) {
    this.cellData = cellData;
  }

  public CellStyle getCellStyle() {
    return cellStyle;
  }

  /**
   * Writes the same field as setCellStyle, so either setter has the same effect.
   */
  public void setCellStryle(CellStyle cellStyle) {
    this.cellStyle = cellStyle;
  }

  public String getCellTopic() {
    return cellTopic;
  }

  public void setCellTopic(String cellTopic) {
    this.cellTopic = cellTopic;
  }

  public boolean isIsBestRowHeight() {
    return isBestRowHeight;
  }

  public void setIsBestRowHeight(boolean isBestRowHeight) {
    this.isBestRowHeight = isBestRowHeight;
  }

  public boolean isIsExist() {
    return isExist;
  }

  public void setIsExist(boolean isExist) {
    this.isExist = isExist;
  }

  public boolean isIsExportExcel() {
    return isExportExcel;
  }

  public void setIsExportExcel(boolean isExportExcel) {
    this.isExportExcel = isExportExcel;
  }

  public boolean isIsPrint() {
    return isPrint;
  }

  public void setIsPrint(boolean isPrint) {
    this.isPrint = isPrint;
  }

  public boolean isIsPrintView() {
    return isPrintView;
  }

  public void setIsPrintView(boolean isPrintView) {
    this.isPrintView = isPrintView;
  }

  public boolean isIsSerialBox() {
    return isSerialBox;
  }

  public void setIsSerialBox(boolean isSerialBox) {
    this.isSerialBox = isSerialBox;
  }

  public String getPageName() {
    return pageName;
  }

  public void setPageName(String pageName) {
    this.pageName = pageName;
  }


 public int getPrintOrient() {
    return printOrient;
  }

  public void setPrintOrient(int printOrient) {
    this.printOrient = printOrient;
  }

  public int getColsnum() {
    return colsnum;
  }

  public void setColsnum(int colsnum) {
    this.colsnum = colsnum;
  }

  public int getRowsnum() {
    return rowsnum;
  }

  public void setRowsnum(int rowsnum) {
    this.rowsnum = rowsnum;
  }

 public String getCellPath() {
    return cellPath;
  }

  public void setCellPath(String cellPath) {
    this.cellPath = cellPath;
  }

   public int getCellTopicRow() {
    return cellTopicRow;
  }

  public void setCellTopicRow(int cellTopicRow) {
    this.cellTopicRow = cellTopicRow;
  }

 public void setCellStyle(CellStyle cellStyle) {
    this.cellStyle = cellStyle;
  }

    public boolean isShowHScroll() {
        return showHScroll;
    }

    public void setShowHScroll(boolean showHScroll) {
        this.showHScroll = showHScroll;
    }

    public boolean isShowSheetLabel() {
        return showSheetLabel;
    }

    public void setShowSheetLabel(boolean showSheetLabel) {
        this.showSheetLabel = showSheetLabel;
    }

    public boolean isShowTopLabel() {
        return showTopLabel;
    }

    public void setShowTopLabel(boolean showTopLabel) {
        this.showTopLabel = showTopLabel;
    }

    public boolean isShowVScroll() {
        return showVScroll;
    }

    public void setShowVScroll(boolean showVScroll) {
        this.showVScroll = showVScroll;
    }

    public boolean isShowSideLabel() {
        return showSideLabel;
    }

    public void setShowSideLabel(boolean showSideLabel) {
        this.showSideLabel = showSideLabel;
    }
}
