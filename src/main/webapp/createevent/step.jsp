<%-- Between the event check and the route: keeps the chosen attendance type, the ticket rows and
     their network commissions for this GROUPID, runs the check of that type (for registration also
     the ticket rows' check), then goes to Validate. --%>
<%@ page import="java.util.*,com.alrozo.validations.PowerOnlineRegistrationValidator" %>
<%
String groupid = request.getParameter("GROUPID");
String power = request.getParameter("powertype");
if (power == null) power = "none";
session.setAttribute(groupid + "_POWER_TYPE", power);
Vector tickets = new PowerOnlineRegistrationValidator().fillTicketData(request, new Vector());
for (int i = 0; i < tickets.size(); i++) ((Map) tickets.get(i)).put("eventid", groupid);
session.setAttribute(groupid + "_TICKET_EVENT_HASH", tickets);
if ("enable".equals(request.getParameter("networkticketing"))) {
    HashMap commissions = new HashMap();
    for (int i = 0; i < tickets.size(); i++) {
        String c = request.getParameter("priceval" + i);
        if (c != null && c.trim().length() > 0) commissions.put("priceval" + i, c.trim());
    }
    session.setAttribute(groupid + "COMM_PRICE_VALUE", commissions);
}
String check = "registration".equals(power) ? "/validatePowerRegistration.do" : "rsvp".equals(power) ? "/validatePowerRsvp.do"
        : "external".equals(power) ? "/validateExternal.do" : null;
if (check != null) {
%><jsp:include page="<%= check %>"/><%
}
if ("registration".equals(power)) {
    Vector errors = (Vector) session.getAttribute(groupid + "_TICKET_POWERED_HASH_ERRORS");
    if (errors == null) errors = new Vector();
    new PowerOnlineRegistrationValidator().validateData(errors, tickets);
    session.setAttribute(groupid + "_TICKET_POWERED_HASH_ERRORS", errors);
}
%><jsp:forward page="/validate.do"/>
