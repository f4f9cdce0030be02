/*
 * Looks up at most ten rows of one code type in the DMB table and renders them as an HTML picker.
 * getDtMap chooses one of four queries based on the form of the prefix, binds the prefix patterns,
 * and returns a map from code to {HZ, PYZT} in the order the rows arrive. toHtml calls getDtMap
 * and writes one table row per entry, with either a radio button or a checkbox. Each getDtMap call
 * opens its own connection through ConnectionManager and closes it before returning.
 */
package com.elreno.framework.common.utils;

import com.elreno.framework.common.dao.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DtUtils {
    /**
     * 按代码类型查询代码表（最多10条），可按代码、拼音或汉字前缀过滤；
     * 返回 代码 -> {汉字, 拼音}
     */
    public static HashMap getDtMap(String prefix,int dmlx) throws Exception{
        // sql and params are always set together, so the number of '?' marks matches
        // params.length. The unfiltered branch keeps the empty array, so no parameter is bound.
        String sql = "";
        String[] params = {};
        if(prefix == null || prefix.equals("")
                || (StringUtils.isSymbol(prefix))){
            // dmlx is an int, so appending it only adds a number to the text. rownum < 11 limits
            // the result to at most 10 rows.
            sql = new StringBuffer().append(" SELECT DM, HZ, PYZT , rownum FROM DMB WHERE rownum < 11 ")
                    .append(" and DMLX =").append(dmlx).append(" ORDER BY DM").toString();
        }else{
            if (StringUtils.isNumber(prefix)) {
                sql = new StringBuffer().append(" SELECT DM, HZ, PYZT , rownum FROM DMB WHERE rownum < 11")
                        .append(" and DMLX =").append(dmlx)
                        .append(" and (DM like ?) ORDER BY DM").toString();
                params = new String[]{prefix + "%"};
            }else if (StringUtils.isLetter(prefix)) {
                // A prefix classed as letters is matched against PYZT twice, once as typed and
                // once upper-cased.
                sql = new StringBuffer().append(" SELECT DM, HZ, PYZT , rownum FROM DMB WHERE rownum < 11 ")
                        .append(" and DMLX =").append(dmlx)
                        .append(" and ((PYZT like ?)")
                        .append(" or (PYZT like ?))")
                        .append("ORDER BY DM").toString();
                // For example, prefix "ab" binds "ab%" and "AB%".
                params = new String[]{prefix + "%", prefix.toUpperCase() + "%"};
            }else {
                // Any prefix classed as neither number nor letter is matched against HZ. This
                // query has no ORDER BY, so the map keeps whatever row order the database returns.
                sql = new StringBuffer().append(" SELECT DM, HZ, PYZT , rownum FROM DMB WHERE rownum < 11 ")
                        .append(" and DMLX =").append(dmlx)
                        .append(" and (HZ like ?)").toString();
                params = new String[]{prefix + "%"};
            }
        }
        Connection con = ConnectionManager.getConnection(1);
        try {
            PreparedStatement stmt = con.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                // JDBC parameter indexes start at 1, hence i + 1.
                stmt.setString(i + 1, params[i]);
            }
            ResultSet rs = stmt.executeQuery();
            // 保持查询的代码顺序
            HashMap hm = new LinkedHashMap();
            while (rs.next()) {
                String hz = rs.getString("HZ");
                String pyzt = rs.getString("PYZT");
                String[] st = {hz, pyzt};
                // Column 1 is DM, which becomes the map key. A repeated DM replaces the earlier
                // value but keeps the first insertion position.
                hm.put(rs.getString(1), st);
            }
            rs.close();
            stmt.close();
            return hm;
        } finally {
            // Because this sits in finally, the connection is closed even when preparing or
            // executing the query throws.
            con.close();
        }
    }


    /**
     * With return_type 0 each row gets a radio button named rad that calls the page's _toback() on
     * click. Any other value gives checkboxes named chk. Each input's value has the form
     * name&code. An empty map yields only the header row and the closing tag.
     */
    public static String toHtml(String prefix,int dmlx,int return_type) throws Exception{
        HashMap hm = getDtMap(prefix,dmlx);
        StringBuffer sb = new StringBuffer();
        sb.append("<table width='100%' border='0' cellspacing='1' cellpadding='4' bgcolor='#CCCCCC'>\n<tr bgcolor=#F6F6F6><td>&nbsp;</td><td>代码</td><td>名称</td><td>拼音</td></tr>\n");
        Set hm_set = hm.entrySet();
        Iterator it = hm_set.iterator();
        if(return_type==0){
            while(it.hasNext()){
                Map.Entry map_entry = (Map.Entry)it.next();
                String key = (String)map_entry.getKey();
                String[] values = (String[])map_entry.getValue();
                sb.append("<tr bgcolor=#ffffff><td>")
                        .append("<input type=radio name='rad' value='").append(ResponseUtils.filter(values[0])).append("&").append(ResponseUtils.filter(key))
                        .append("' onclick='_toback()'>")
                        .append("</td><td>").append(ResponseUtils.filter(key))
                        .append("</td><td>").append(ResponseUtils.filter(values[0]))
                        .append("</td><td>").append(ResponseUtils.filter(values[1]))
                        .append("</td></tr>\n");
            }
        }else{
            while(it.hasNext()){
                Map.Entry map_entry = (Map.Entry)it.next();
                String key = (String)map_entry.getKey();
                String[] values = (String[])map_entry.getValue();
                sb.append("<tr bgcolor=#ffffff><td>")
                        .append("<input type=checkbox name='chk' value='").append(ResponseUtils.filter(values[0])).append("&").append(ResponseUtils.filter(key))
                        .append("' >")
                        .append("</td><td>").append(ResponseUtils.filter(key))
                        .append("</td><td>").append(ResponseUtils.filter(values[0]))
                        .append("</td><td>").append(ResponseUtils.filter(values[1]))
                        .append("</td></tr>\n");
            }
        }
        sb.append("</table>");
        return sb.toString();
    }


}
