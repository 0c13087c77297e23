<%-- Publish an event in one request (with tickets or RSVP), and clone an event. --%>
<html><head><title>Publish or clone an event</title></head><body>
<h1>Publish an event</h1>
<form method="post" action="<%= request.getContextPath() %>/publishEvent.do">
Name <input name="name"> Description <input name="description"> Tags <input name="tags"><br>
Starts <input name="startTime" value="MM-dd-yyyy HH:mm"> Ends <input name="endTime" value="MM-dd-yyyy HH:mm">
Time zone <input name="timeZone" value="EST"><br>
Category <input name="category" value="BUS"> Subcategory <input name="subCategory" value="Conference"><br>
Street <input name="street"> City <input name="city"> State <input name="state"> Country <input name="country" value="USA">
Email <input name="email"> Phone <input name="contactPhone"><br>
Comments <input name="comments"> Map URL <input name="urlMap"> List type <input name="isPublic" value="PBL">
Description type <input name="descriptionType" value="text"><br>
Refund policy <input name="refundPolicy"> Profiles of all attendees <select name="collectAllAttendeeProfiles"><option>true</option><option>false</option></select>
Payee <input name="payee" value="manager"> Other payments <input name="isOtherPaymentAllowed" value="false">
<input name="otherPaymentDesc"><br>
Attendee <% for (String[] o : new String[][]{{"attendeePhone", "phone"}, {"attendeeOrganization", "organization"},
        {"attendeeAddress", "address"}, {"attendeeComments", "comments"}, {"attendeeCount", "count (RSVP)"}}) { %>
<%= o[1] %> <select name="<%= o[0] %>"><option>Optional</option><option>Required</option></select>
<% } %><br>
Tickets (name, required/optional, price, quantity, min, max, start, end, description)<br>
<% for (int t = 1; t <= 2; t++) { %>
<input name="<%= t %>_tckName"> <input name="<%= t %>_tckType" value="required"> <input name="<%= t %>_tckPrice">
<input name="<%= t %>_tckQty"> <input name="<%= t %>_tckMin" value="1"> <input name="<%= t %>_tckMax">
<input name="<%= t %>_tckStartTime"> <input name="<%= t %>_tckEndTime"> <input name="<%= t %>_tckDesc"><br>
<% } %>
Or RSVP instead of tickets: type <select name="rsvpType"><option></option><option>0</option><option>1</option></select>
(1 limited) limit <input name="rsvpLimit"><br>
<input type="submit" value="Publish">
</form>
<h1>Clone an event</h1>
<form method="post" action="<%= request.getContextPath() %>/cloneEvent.do">
Event id <input name="eventid"> New name <input name="eventname"> <input type="submit" value="Clone">
</form>
<jsp:include page="/menu.jsp"/>
</body></html>
