<%-- STAND-IN for the sign-in service, which is not rebuilt here: whoever types a user id is signed
     in as that user (an Authenticate kept in the session as authData). --%>
<%@ page import="com.eventbee.authentication.Authenticate,com.eventbee.general.GenUtil" %>
<%
String userid = request.getParameter("userid");
if (userid != null && userid.trim().length() > 0) {
    String unit = request.getParameter("unitid");
    if (unit == null || unit.trim().length() == 0) unit = "13579";
    Authenticate auth = new Authenticate(userid.trim(), userid.trim(), unit, unit, "Member");
    auth.UserInfo.put("FirstName", request.getParameter("firstname"));
    auth.UserInfo.put("LastName", request.getParameter("lastname"));
    session.setAttribute("authData", auth);
}
Authenticate authData = (Authenticate) session.getAttribute("authData");
%>
<html><head><title>Sign in</title></head><body>
<h1>Sign in</h1>
<% if (authData != null) { %>
<p id="signedin">Signed in as <%= GenUtil.getEncodedXML(authData.getUserID()) %>.</p>
<jsp:include page="/menu.jsp"/>
<% } %>
<form method="post" action="login.jsp">
User id <input name="userid"><br>
First name <input name="firstname"><br>
Last name <input name="lastname"><br>
Unit <input name="unitid" value="13579"><br>
<input type="submit" value="Sign in">
</form>
</body></html>
