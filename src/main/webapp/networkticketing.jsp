<%-- Network ticketing: an event's settings, a participant's page, a participant's status, and
     turning it off for an event. --%>
<html><head><title>Network ticketing</title></head><body>
<h1>Network ticketing</h1>
<h2>Event settings</h2>
<form method="post" action="<%= request.getContextPath() %>/agentsettings.jsp">
<select name="foroperation"><option>add</option><option>edit</option></select>
Event id <input name="GROUPID"> Settings id (edit) <input name="setid">
<input type="hidden" name="eveenable" value="yes"><br>
Tag line <input name="tagline"> Description <input name="description"> Terms <input name="terms_conditions"><br>
Commission <input name="salecommission"> Header <input name="header"> Show participants <input name="showagents" value="Yes"><br>
Participants enabled <select name="enableparticipant"><option>Yes</option><option>No</option></select>
Approval <select name="approvaltype"><option>Yes</option><option>No</option></select>
Participation type (edit) <input name="participationtype" value="3">
Approval of listings (edit) <select name="nts_approvaltype"><option>Auto</option><option>Manual</option></select><br>
Sharing: web <input name="web_friendshare" value="Yes"> social <input name="social_friendshare" value="Yes">
editable on web <input name="web_editable" value="Yes"> social <input name="social_editable" value="Yes"><br>
Per ticket (price id, commission, participant limit)<br>
<% for (int i = 0; i < 3; i++) { %><input name="priceid"> <input name="commission"> <input name="partnerlimit"><br><% } %>
<input type="submit" value="Save settings">
</form>
<h2>Participant page</h2>
<form method="post" action="<%= request.getContextPath() %>/confirmSettings.do">
<select name="foroperation"><option>add</option><option>edit</option></select>
Settings id <input name="setid"> Participant id (edit) <input name="agentid"><br>
Title <input name="title"> Message <input name="message"> Goal amount <input name="goalamount">
Show sales <input name="showsales" value="Yes"><br>
<input type="submit" name="submit" value="Create Page">
</form>
<h2>Participant status</h2>
<form method="post" action="<%= request.getContextPath() %>/statusUpdate.do">
Event id <input name="GROUPID"> Participant id <input name="agentid">
Status <select name="status1"><option>Active</option><option>Pending</option><option>Suspended</option></select>
<input type="submit" value="Change status">
</form>
<h2>Turn network ticketing off</h2>
<form method="post" action="<%= request.getContextPath() %>/updateConfig.do">
Event id <input name="GROUPID"> <input type="submit" value="Turn off">
</form>
<jsp:include page="/menu.jsp"/>
</body></html>
