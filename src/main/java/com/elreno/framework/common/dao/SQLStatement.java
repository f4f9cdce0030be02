/*
 * Keeps a SQL text with '?' placeholders and fills them with values formatted by the DAO from
 * DaoFactory.getDao(). The constructor counts the placeholders and starts each slot as a literal
 * "?". setParameter replaces one slot, and getSql splices the slots back into the text in order.
 */
package com.elreno.framework.common.dao;

import com.elreno.framework.common.exception.SystemException;

/**
 * <p>Title: SQL语句类</p>
 * <p>Description: 管理java程序中使用的sql语句，实现了sql语句的数据库无关性</p>
 */
public class SQLStatement {
  private String sql = null;
  private String statement=null;
  private String parameters[]=null;
  /**
   * 构造函数，统计SQL语句中的参数个数，并初始化参数
   * @param sql SQL语句
   * @throws SystemException SQL语句中没有参数符号时抛出
   */
  public SQLStatement(String sql) throws SystemException {
    this.statement=sql;
    // Every '?' character is counted, including one inside a quoted literal, so each one takes a
    // slot.
    int position=this.statement.indexOf('?');
    int count=0;
    while (position > -1){
      count++;
      position=sql.indexOf('?', position+1);
    }
    // A statement with no placeholder is refused, so parameters always has at least one slot.
    if (count==0)
      throw new SystemException("SQL\u8bed\u53e5\u4e2d\u6ca1\u53d1\u73b0\u53c2\u6570\u7b26\u53f7\u201c?\u201d\u3002");

    this.parameters=new String[count];
    for (int i=0; i<this.parameters.length; i++){
      // Slots that are never set come back out of getSql as "?".
      this.parameters[i]="?";
    }
  }
  /**
   * 设置SQL语句的参数,注意，参数的索引是从1开始的。
   * @param index int 参数的索引
   * @param parameter Object 参数
   * @throws SystemException 无效的SQL参数索引
   */
  public void setParameter(int index, Object parameter) throws SystemException {
    if (index > this.parameters.length)
      throw new SystemException("SQL\u53c2\u6570\u7d22\u5f15\u8d85\u51fa\u5b9e\u9645\u5305\u542b\u53c2\u6570\u6570\u91cf\u3002");
    if (index < 1)
    {
      throw new SystemException("\u65e0\u6548\u7684SQL\u53c2\u6570\u7d22\u5f15\u3002");
    }
    // Indexes are 1-based, so index 1 fills slot 0.
    this.parameters[index-1]=com.elreno.framework.common.dao.DaoFactory.getDao().formatForSQL(parameter);
  }
  /**
   * 获取SQL语句
   * @return String 完整的SQL语句
   */
  public String getSql() {
    StringBuffer buffer=new StringBuffer();
    // With returnDelims true, each '?' comes back as its own token. For "a=? and b=?" with only
    // index 1 set to 5, the result is "a=" + the formatted 5 + " and b=?".
    java.util.StringTokenizer st=new java.util.StringTokenizer(this.statement, "?", true);
    int paramIndex=0;
    while (st.hasMoreElements()){
      String token=st.nextToken();
      if (token.equalsIgnoreCase("?"))
        buffer.append(this.parameters[paramIndex++]);
      else
        buffer.append(token);
    }
    return buffer.toString();
  }
}
