<%-- The create-event form. Opened anew it starts a new event (ids from EventDB.getEvtSeqID);
     shown again after errors or a reload it keeps the ids and the values typed. --%>
<%@ page import="java.util.*,com.eventbee.general.GenUtil,com.eventbee.event.*,com.eventbee.general.formatting.EventbeeStrings" %>
<%!
static String v(Map m, String name, String dflt) {
    Object o = m.get(name);
    return GenUtil.getEncodedXML(o == null ? dflt : o.toString());
}
static String options(Map m, String name, String[] values, String dflt) {
    String chosen = v(m, name, dflt);
    StringBuilder sb = new StringBuilder("<select name=\"" + name + "\">");
    for (String value : values) {
        String e = GenUtil.getEncodedXML(value);
        sb.append("<option value=\"").append(e).append(e.equals(chosen) ? "\" selected>" : "\">").append(e).append("</option>");
    }
    return sb.append("</select>").toString();
}
static String box(Map m, String name, String value) {
    return "<input type=\"checkbox\" name=\"" + name + "\" value=\"" + value + "\"" + (value.equals(m.get(name)) ? " checked>" : ">");
}
static String text(Map m, String name, String dflt) {
    return "<input name=\"" + name + "\" value=\"" + v(m, name, dflt) + "\">";
}
%>
<%
String groupid = request.getParameter("GROUPID");
if (groupid == null) {
    for (String key : new String[]{"MEMBER_EVENT_HASH", "MEMBER_EVENT_VECTOR", "MEMBER_EVENT_INFO_OBJECT", "EVENTIDS_HASH", "EVENTS_END_TIME"})
        session.removeAttribute(key);
    HashMap first = new EventDB().getEvtSeqID(new HashMap());
    session.setAttribute("FIRST_EVENT_INFO", first);
    session.setAttribute("ADD_NEW_EVENT", "Y");
    groupid = (String) first.get("eventid");
}
Map m = (Map) session.getAttribute("MEMBER_EVENT_HASH");
if (m == null) m = new HashMap();
Vector messages = new Vector();
if (session.getAttribute("MEMBER_EVENT_VECTOR") != null) messages.addAll((Vector) session.getAttribute("MEMBER_EVENT_VECTOR"));
if (session.getAttribute(groupid + "_TICKET_POWERED_HASH_ERRORS") != null) messages.addAll((Vector) session.getAttribute(groupid + "_TICKET_POWERED_HASH_ERRORS"));
String[] ampm = {"AM", "PM"};
%>
<html><head><title>Create an event</title></head><body>
<h1>Create an event</h1>
<% for (int i = 0; i < messages.size(); i++) { %><p class="error"><%= GenUtil.getEncodedXML(String.valueOf(messages.get(i))) %></p>
<% } %>
<form method="post" action="<%= request.getContextPath() %>/validateEvent.do">
<input type="hidden" name="GROUPID" value="<%= GenUtil.getEncodedXML(groupid) %>">
<input type="hidden" name="evtlevel" value="2"><input type="hidden" name="desctype" value="text">
<input type="hidden" name="evttype" value="event"><input type="hidden" name="listtype" value="PBL">
<h2>Event</h2>
Name <%= text(m, "/eventName", "") %> URL code <%= text(m, "/evtcode", "") %><br>
Description<br><textarea name="fckdescription1" rows="4" cols="60"><%= v(m, "fckdescription1", "") %></textarea><br>
Category <%= options(m, "/category", EventbeeStrings.getCategoryCodes(), "") %>
Subcategory <%= options(m, "/type", EventbeeStrings.getSubCategoryNames(), "") %>
Tags <%= text(m, "tags", "") %><br>
Venue <%= text(m, "/venue", "") %> Street <%= text(m, "/address1", "") %> <%= text(m, "/address2", "") %><br>
City <%= text(m, "/city", "") %> State <%= text(m, "/state", "") %> Region <%= text(m, "region", "") %>
Country <%= options(m, "/country", EventbeeStrings.getCountryCodes(), "USA") %><br>
Contact email <%= text(m, "/contactEmail", "") %> phone <%= text(m, "/contactPhone", "") %><br>
Comments <%= text(m, "/comments", "") %> Map URL <%= text(m, "/urlmap", "") %>
List in search <%= box(m, "listatebee", "yes") %><br>
Starts (month, day, year, hour, minute) <%= text(m, "/startMonth", "") %> <%= text(m, "/startDay", "") %> <%= text(m, "/startYear", "") %>
<%= text(m, "/startHour", "") %> <%= text(m, "/startMinute", "00") %> <%= options(m, "stampm", ampm, "AM") %><br>
Ends (month, day, year, hour, minute) <%= text(m, "/endMonth", "") %> <%= text(m, "/endDay", "") %> <%= text(m, "/endYear", "") %>
<%= text(m, "/endHour", "") %> <%= text(m, "/endMinute", "00") %> <%= options(m, "endampm", ampm, "PM") %><br>
Time zone <%= options(m, "/timezone", DateTime.TIME_ZONE_KEYVALS, "EST") %><br>
Repeats <%= options(m, "option1", new String[]{"No", "hrs", "days", "weeks", "months", "months1"}, "No") %>
every (hrs) <%= text(m, "selecthrs", "") %> (days) <%= text(m, "selectdays", "") %> (weeks) <%= text(m, "selectweeks", "") %>
(months) <%= text(m, "selectmonths", "") %> on day of month (months1) <%= text(m, "selectonmonth", "") %><br>
on weekdays (weeks) <% for (int d = 1; d <= 7; d++) { %><input type="checkbox" name="selectweeksno" value="<%= d %>"><%= "SMTWTFS".charAt(d - 1) %> <% } %>
occurrences <%= text(m, "foroccur", "1") %><br>
RSVP on the listing (-1 none, 0 open, 1 limited) <%= options(m, "rsvp", new String[]{"-1", "0", "1"}, "-1") %> limit <%= text(m, "rsvplimit", "") %>
<h2>Attendance</h2>
<% for (String type : new String[]{"registration", "rsvp", "external", "none"}) { %>
<input type="radio" name="powertype" value="<%= type %>"<%= type.equals(v(m, "powertype", "none")) ? " checked" : "" %>><%= type %>
<% } %>
<h3>Registration</h3>
Card payments <%= box(m, "card", "on") %> fee paid by <%= options(m, "payee", new String[]{"manager", "attendee"}, "manager") %>
Other payments <%= box(m, "others", "on") %> description <%= text(m, "desc", "") %><br>
Button label <%= text(m, "cnr", "Register") %> Fee label <%= text(m, "feelabel", "") %> Manager email <%= text(m, "event_mgr_email", "") %>
Check attendee email <%= box(m, "check_email_validity", "yes") %> Community <%= box(m, "community", "Yes") %><br>
Refund policy <%= text(m, "refundpolicy", "") %> Booking <%= options(m, "bookingtype", new String[]{"profile", "bulk"}, "profile") %>
Comments <%= text(m, "comments", "") %><br>
PayPal <%= box(m, "paypalckeck", "on") %> account <%= text(m, "paypalemail", "") %>
Google <%= box(m, "googlecheck", "on") %> id <%= text(m, "google_merchant_id", "") %> key <%= text(m, "google_merchant_key", "") %><br>
Other method <%= box(m, "othercheck", "on") %> <%= text(m, "other_desc", "") %>
Pay by us <%= box(m, "eventbeeckeck", "on") %> <%= text(m, "eventbeepay", "") %><br>
Network ticketing <%= box(m, "networkticketing", "enable") %> commission <%= text(m, "commission", "") %><br>
Tickets (name, required/optional, price, quantity, min, max, sales start and end as MM-dd-yyyy HH:mm, description, network commission)<br>
<% for (int t = 1; t <= 3; t++) { %>
<%= text(m, t + "_tckName", "") %> <%= options(m, t + "_tckType", new String[]{"required", "optional"}, "required") %>
<%= text(m, t + "_tckPrice", "") %> <%= text(m, t + "_tckQty", "") %> <%= text(m, t + "_tckMin", "1") %> <%= text(m, t + "_tckMax", "") %>
<%= text(m, t + "_tckStartTime", "") %> <%= text(m, t + "_tckEndTime", "") %> <%= text(m, t + "_tckDesc", "") %> <%= text(m, "priceval" + (t - 1), "") %><br>
<% } %>
<h3>RSVP</h3>
<%= options(m, "rsvp_type", new String[]{"0", "1"}, "0") %> (1 limited) attendee count <%= text(m, "rsvp_limit", "") %>
<h3>External registration</h3>
URL <%= text(m, "url", "") %>
<p><input type="submit" value="Create event"></p>
</form>
<jsp:include page="/menu.jsp"/>
</body></html>
