<p>
<a href="<%= request.getContextPath() %>/createevent/form.jsp">Create an event</a> |
<a href="<%= request.getContextPath() %>/invite.jsp">Invite people to an event</a> |
<a href="<%= request.getContextPath() %>/networkticketing.jsp">Network ticketing</a> |
<a href="<%= request.getContextPath() %>/events.jsp">Publish or clone an event</a> |
<a href="<%= request.getContextPath() %>/login.jsp">Sign in</a>
</p>
