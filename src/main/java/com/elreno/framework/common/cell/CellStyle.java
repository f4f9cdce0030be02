/*
 * Carries two optional pieces of ready-made script that CellDefaultPrint appends unchanged after
 * all of its other output, channel_nameStyle first.
 */
package com.elreno.framework.common.cell;

import java.io.Serializable;

/**
 *
 *  类说明:   cell控件打印风格
 */
public class CellStyle implements Serializable{

    //单位名称风格
    private String channel_nameStyle;

    //冒头行风格
    private String listrownStyle;


    public String getChannel_nameStyle() {
        return channel_nameStyle;
    }

    public String getListrownStyle() {
        return listrownStyle;
    }

  public void setChannel_nameStyle(String channel_nameStyle) {
    this.channel_nameStyle = channel_nameStyle;
  }

  public void setListrownStyle(String listrownStyle) {
    this.listrownStyle = listrownStyle;
  }


}
