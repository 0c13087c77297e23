<%-- The outcome of an action: its name (outcome), the messages it left, and the values it set. --%>
<%@ page import="java.util.Vector,com.eventbee.general.GenUtil" %>
<html><head><title>Result</title></head><body>
<h1 id="outcome"><%= GenUtil.getEncodedXML(request.getParameter("outcome")) %></h1>
<%
Vector errors = (Vector) request.getAttribute("errors");
if (errors == null) errors = (Vector) session.getAttribute("CREATE_TASK_DATA_ERROR_DATA");
session.removeAttribute("CREATE_TASK_DATA_ERROR_DATA");
for (int i = 0; errors != null && i < errors.size(); i++) {
%><p class="error"><%= GenUtil.getEncodedXML(String.valueOf(errors.get(i))) %></p>
<% }
String[][] values = {{"count", "Mails sent"}, {"eventid", "Event id"}, {"code", "Code"}, {"agentid", "Participant"}};
for (String[] v : values) {
    if (request.getAttribute(v[0]) != null) {
%><p><%= v[1] %>: <span id="<%= v[0] %>"><%= GenUtil.getEncodedXML(String.valueOf(request.getAttribute(v[0]))) %></span></p>
<% }
} %>
<jsp:include page="/menu.jsp"/>
</body></html>
