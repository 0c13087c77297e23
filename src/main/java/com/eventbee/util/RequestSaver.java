package com.eventbee.util;

import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Keeps a request's parameters in a map stored under key, in the session when scope is
 * "session" and in the request otherwise. With merge, the parameters go into the map already
 * there, which stays the same object; without it, into a new map.
 */
public class RequestSaver {

    public RequestSaver(HttpServletRequest request, HttpServletResponse response, HttpSession session, String key, String scope, boolean merge) {
        boolean inSession = "session".equals(scope);
        HashMap map = merge ? (HashMap) (inSession ? session.getAttribute(key) : request.getAttribute(key)) : null;
        if (map == null) map = new HashMap();
        for (Enumeration names = request.getParameterNames(); names.hasMoreElements(); ) {
            String name = (String) names.nextElement();
            map.put(name, request.getParameter(name));
        }
        if (inSession) session.setAttribute(key, map);
        else request.setAttribute(key, map);
    }
}
