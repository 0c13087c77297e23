<%-- Keeps the per-ticket commissions typed in the settings form as NetworkCommission, which
     saveAgentSettings reads, then goes on to it. --%>
<%@ page import="java.util.*" %>
<%
String[] priceids = request.getParameterValues("priceid");
Vector commissions = new Vector();
for (int i = 0; priceids != null && i < priceids.length; i++) {
    if (priceids[i].trim().length() == 0) continue;
    HashMap row = new HashMap();
    row.put("priceid", priceids[i].trim());
    row.put("commission", request.getParameterValues("commission")[i]);
    row.put("partnerlimit", request.getParameterValues("partnerlimit")[i]);
    commissions.add(row);
}
session.setAttribute("NetworkCommission", commissions);
%><jsp:forward page="/saveAgentSettings.do"/>
