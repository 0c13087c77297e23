<%-- Invite people to an event by email (EventEmailSendAction). --%>
<%@ page import="java.util.List,com.eventbee.general.DbUtil,com.eventbee.general.GenUtil" %>
<html><head><title>Invite people</title></head><body>
<h1>Invite people to an event</h1>
<form method="post" action="<%= request.getContextPath() %>/inviteFriends.do">
Send to (addresses, comma separated)<br><textarea name="emailsString" rows="3" cols="60"></textarea><br>
Event id <input name="groupid"> Event name <input name="evtname"><br>
Subject <input name="subject" size="60"><br>
Personal message<br><textarea name="personalmessage" rows="4" cols="60"></textarea><br>
Members <select name="friendid" multiple>
<% List users = DbUtil.getValues("select user_id from user_profile order by user_id", null);
for (int i = 0; i < users.size(); i++) { String id = GenUtil.getEncodedXML((String) users.get(i)); %><option value="<%= id %>"><%= id %></option>
<% } %></select><br>
<input type="submit" value="Send">
</form>
<jsp:include page="/menu.jsp"/>
</body></html>
