<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://www.elreno.com/framework" prefix="e" %>
<html>
<head><title>名单</title></head>
<body>
<h3>名单</h3>
<% java.util.Vector entries = (java.util.Vector) application.getAttribute("entries"); %>
<e:jumpPage page="list.jsp" pageSize="5" totalNum="<%= String.valueOf(entries.size()) %>">
<e:pageForm/>
<%
	int size = ((Integer) pageContext.getAttribute("JUMP_iPageSize")).intValue();
	int current = ((Integer) pageContext.getAttribute("JUMP_iCurrentPage")).intValue();
	pageContext.setAttribute("first", new Integer((current - 1) * size));
%>
<table border="1">
<tr><th>姓名</th><th>电子邮件</th><th>性别</th><th>城市</th><th>登记时间</th></tr>
<e:dataObject id="rows" name="entries" scope="application">
<e:dataBeanNull name="rows"><tr><td colspan="5">还没有人登记</td></tr></e:dataBeanNull>
<e:dataBean id="row" name="rows" offset="first" length="JUMP_iPageSize">
<tr><td><e:show name="row" property="name"/></td><td><e:show name="row" property="email"/></td>
<td><e:show name="row" property="sex"/></td><td><e:show name="row" property="city"/></td>
<td><e:show name="row" property="registered" type="time" format="yyyy-MM-dd HH:mm"/></td></tr>
</e:dataBean>
</e:dataObject>
</table>
<e:pageItem/> <e:pageInfo/><br>
<e:pageList/>
</e:jumpPage>
<p><a href="register.do">登记</a></p>
</body>
</html>
