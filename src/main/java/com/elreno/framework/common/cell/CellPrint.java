/*
 * Declares the one call that turns a CellProperty into script text.
 */
package com.elreno.framework.common.cell;

/**
 *
 *  类说明:  cell控件打印接口
 */
public interface CellPrint {

   public String Print(CellProperty cellProperty);

}
