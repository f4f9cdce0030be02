<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://www.elreno.com/framework" prefix="e" %>
<html>
<head><title>登记</title></head>
<body>
<h3>登记</h3>
<form method="post" action="register.do">
<table>
<tr><td>姓名</td><td><e:text name="name" size="20"/></td><td><e:info taget="validate_message_name"/></td></tr>
<tr><td>电子邮件</td><td><e:text name="email" size="30"/></td><td><e:info taget="validate_message_email"/></td></tr>
<tr><td>性别</td><td><e:radioGroup name="sex"/></td><td><e:info taget="validate_message_sex"/></td></tr>
<tr><td>城市</td><td><e:text name="city" size="10"/> 北京、上海、广州或深圳</td><td><e:info taget="validate_message_city"/></td></tr>
</table>
<input type="submit" value="登记"> <a href="list.jsp">名单</a>
</form>
</body>
</html>
