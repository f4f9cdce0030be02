/*
 * Builds, as one string, a block of browser script that drives a cell-sheet control found as
 * document.all.c, using the settings and data in a CellProperty. Print appends statements in a
 * fixed order. It opens a template or sets default margins, then applies orientation and view
 * switches, and inserts and fills copied detail rows. It then writes every data value and image,
 * formats an optional title row, resizes the sheet and appends any raw style script. Text placed
 * in script string literals is escaped, either inline in the data loop or by escapeScriptString.
 */
package com.elreno.framework.common.cell;

import java.util.Iterator;

/**
 *
 *  类说明:  cell控件打印默认实现类
 */
public class CellDefaultPrint implements CellPrint{

        public CellDefaultPrint() {
        }

  /**
   * Returns the script text without running it; cellproperty must hold CellData, because its keys
   * are read without a null check.
   */
  public String Print(CellProperty cellproperty) {

           StringBuffer cellPrint = new StringBuffer();

    cellPrint.append("var cell = document.all.c;\n");

   // A template path makes the control load its layout from that file; without one, fixed margins
   // and alignment are set instead.
   if(cellproperty.getCellPath() != null){

     cellPrint.append("cell.OpenFile("+"\""+escapeScriptString(cellproperty.getCellPath())+"\",\"\");"+"\n");

   }else{

                  cellPrint.append("cell.PrintSetMargin(150,100,150,100);\n");
                  cellPrint.append("cell.PrintSetAlign(1,0);\n");

   }

   //页面方向
   if(cellproperty.getPrintOrient() != -1){

         // The -1 default skips this, leaving orientation as the control has it.
         cellPrint.append("cell.PrintSetOrient("+cellproperty.getPrintOrient()+");\n");

   }


   cellPrint.append("cell.PrintSetAlign(1,0);\n");
   cellPrint.append("cell.SetSelectMode(0,0);\n");
   cellPrint.append("cell.ShowGridLine(0,0);\n");

   // Each of the five view switches is always written, as 1 or 0 from its flag.
   if(cellproperty.isShowHScroll()){

     cellPrint.append("cell.ShowHScroll(1,0);\n");

    }else{

      cellPrint.append("cell.ShowHScroll(0,0);\n");
     }



  if(cellproperty.isShowVScroll()){

     cellPrint.append("cell.ShowVScroll(1,0);\n");

    }else{

      cellPrint.append("cell.ShowVScroll(0,0);\n");
     }


 if(cellproperty.isShowTopLabel()){

     cellPrint.append("cell.ShowTopLabel(1,0);\n");

    }else{

      cellPrint.append("cell.ShowTopLabel(0,0);\n");
     }


  if(cellproperty.isShowSheetLabel()){

     cellPrint.append("cell.ShowSheetLabel(1,0);\n");

    }else{

      cellPrint.append("cell.ShowSheetLabel(0,0);\n");
     }


  if(cellproperty.isShowSideLabel()){

     cellPrint.append("cell.ShowSideLabel(1,0);\n");

    }else{

      cellPrint.append("cell.ShowSideLabel(0,0);\n");
     }


    CellData cellData = cellproperty.getCellData();

     Iterator keys = cellData.getKeys();


     //复制线条多的行

     int row_from = cellData.getListbeginRow();
     int row_length= cellData.getListlength();


          //明细行打印
          if(row_from > 0){

            // Rows are inserted before any values are written, so the SetCellString calls can
            // reach them. For row_from 5 and row_length 3, rows 6 to 8 are inserted, row 5 is
            // copied from column 1 to GetCols(0)-1, and it is pasted into rows 6, 7 and 8.
            cellPrint.append("cell.InsertRow("+(row_from+1)+","+row_length+",0);\n");

            cellPrint.append("cell.CopyRange(1,"+row_from+",cell.GetCols(0)-1,"+row_from+");\n");

          for(int i=0;i<row_length;i++){

              int currentrow = row_from+i+1;

              cellPrint.append("cell.Paste(1,"+currentrow+",3,1,1);\n");

           }

          }

    while(keys.hasNext()){

       String key = (String)keys.next();
       String value = cellData.get(key);

       if(value == null){

          value = "";
         }

        //过滤换行符
       if(value.indexOf("\r")!=-1){

           // Dropping carriage returns lets a CR LF pair become one escaped line break in the
           // newline step.
           value = value.replaceAll("\r","");
        }

      //替换制表符
     if(value.indexOf("\t")!=-1){

           value = value.replaceAll("\t","       ");
        }

      //替换反斜杠
     if(value.indexOf("\\")!=-1){

           // Backslashes are doubled first; run after the newline or quote steps, this would also
           // double the backslashes those steps add.
           value = value.replace("\\","\\\\");
        }

        //替换换行符
     if(value.indexOf("\n")!=-1){

           // In replaceAll a doubled backslash in the replacement stands for one, so each newline
           // becomes backslash r backslash n.
           value = value.replaceAll("\n","\\\\r\\\\n");

       }

        //替换引号
      if(value.indexOf("\"")!=-1){

           value = value.replaceAll("\"","\\\\\"");

       }

      //替换<br>
        value = value.replaceAll("<br>","\\\\r\\\\n");
        // This runs before the less-than step, which would otherwise turn the tag into an escaped
        // less-than followed by br.
        value = value.replaceAll("<BR>","\\\\r\\\\n");

        value = value.replace("<","\\u003C");
        value = value.replace("'","\\'");
        value = value.replace(String.valueOf((char)0x2028),"\\u2028");
        value = value.replace(String.valueOf((char)0x2029),"\\u2029");

        // The key is written unquoted, so it must already be the argument list the control expects
        // before the string.
        cellPrint.append("cell.SetCellString("+key+",\""+value+"\");\n");

     }

    //打印图片

    Iterator imgKeys = cellData.getImgKeys();

    // m gives each AddImage result its own variable name: img1, img2 and so on.
    int m = 1;

    while(imgKeys.hasNext()){

       String key = (String)imgKeys.next();

       String value = cellData.getImg(key);

       cellPrint.append("var img"+m+"=cell.AddImage"+"(\""+escapeScriptString(value)+"\");\n");
       cellPrint.append("cell.SetCellImage"+"("+key+",img"+m+",3,0,0);\n");

       m++;

       }


    if(cellproperty.getCellTopic() != null){

       // The title goes into column 1 of cellTopicRow, and that row is then resized, restyled and
       // merged from column 1 to GetCols(0)-1.
       cellPrint.append("cell.SetCellString(1,"+cellproperty.getCellTopicRow()+",0,\""+escapeScriptString(cellproperty.getCellTopic())+"\");\n");
       cellPrint.append("cell.SetCellFontSize(1,"+cellproperty.getCellTopicRow()+",0,25);\n");
       cellPrint.append("cell.SetCellFontStyle(1,"+cellproperty.getCellTopicRow()+",0,2);\n");
       cellPrint.append("cell.setRowHeight(1,50,"+cellproperty.getCellTopicRow()+",0);\n");
       cellPrint.append("cell.MergeCells(1,"+cellproperty.getCellTopicRow()+",cell.GetCols(0)-1,"+cellproperty.getCellTopicRow()+");\n");
       cellPrint.append("cell.SetCellAlign(-1,"+cellproperty.getCellTopicRow()+",0,32+4);\n");

      }



  //设置行

  if(cellproperty.getRowsnum() > 0){

     // Only positive counts resize the sheet; the -1 default leaves the loaded size.
     cellPrint.append("cell.SetRows("+cellproperty.getRowsnum()+",0);\n");

    }


    //设置列

  if(cellproperty.getColsnum() > 0){

     cellPrint.append("cell.SetCols("+cellproperty.getColsnum()+",0);\n");

   }


    if(cellproperty.getCellStyle() !=null){

      CellStyle cellstyle = cellproperty.getCellStyle();

      if(cellstyle.getChannel_nameStyle() !=null){

         // Style strings are appended verbatim with no separator, so each must be complete script.
         cellPrint.append(cellstyle.getChannel_nameStyle());

      }
       if(cellstyle.getListrownStyle() !=null){

        cellPrint.append(cellstyle.getListrownStyle());

      }

    }



        return  cellPrint.toString();
  }

  /**
   * Escapes each character for a double-quoted script literal and returns null for null; the input
   * a"b gives a\"b.
   */
  private static String escapeScriptString(String s) {
    if (s == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\\') {
        sb.append("\\\\");
      } else if (c == '"') {
        sb.append("\\\"");
      } else if (c == '\'') {
        sb.append("\\'");
      } else if (c == '\r') {
        sb.append("\\r");
      } else if (c == '\n') {
        sb.append("\\n");
      } else if (c == '<') {
        sb.append("\\u003C");
      } else if (c == (char) 0x2028) {
        sb.append("\\u2028");
      } else if (c == (char) 0x2029) {
        sb.append("\\u2029");
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }
}
