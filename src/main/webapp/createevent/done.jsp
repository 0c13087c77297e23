<%-- After CreateEvent: the ids of the events it created. --%>
<%@ page import="java.util.*" %>
<html><head><title>Event created</title></head><body>
<h1>Event created</h1>
<%
List ids = (List) session.getAttribute("EVENTIDS_HASH");
for (int i = 0; ids != null && i < ids.size(); i++) {
%><p>Event id <span class="eventid"><%= ((Map) ids.get(i)).get("eventid") %></span></p>
<% } %>
<jsp:include page="/menu.jsp"/>
</body></html>
