/*
 * Starts one embedded Jetty server the first time base() is called and keeps its address, serving
 * the web app with JSP support from two resource folders on a port the system picks. A Client
 * sends GET and form POST requests to that address through an HttpClient with its own cookie
 * store, so the session made by signIn carries over to its later calls. fields merges name/value
 * arrays, with a later value replacing an earlier one for the same name. The static val, values
 * and sql helpers pass queries straight to DbUtil, and sql throws when an update reports failure.
 */
package com.alrozo;

import com.eventbee.general.DbUtil;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Stream;

import org.apache.jasper.servlet.JasperInitializer;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Test harness: the real web app (web.xml, struts-config.xml, the JSPs and the sign-in stand-in)
 * on a free local port against the test database, and a client that keeps its session cookie.
 */
public class WebApp {
    /**
     * Null until the first base() call starts the server; after that every caller gets the same
     * server's address.
     */
    private static String base;

    /**
     * Synchronized so that two threads calling at once start only one server, since the null check
     * and the assignment of base must happen together.
     */
    static synchronized String base() throws Exception {
        if (base == null) {
            // Port 0 asks the system for any free port; the real port is read back only after
            // start().
            Server server = new Server(0);
            WebAppContext context = new WebAppContext();
            context.setContextPath("/portal");
            // A path is served from the first folder that holds it, so src/main/webapp takes
            // precedence over stubs/webapp.
            context.setBaseResource(new ResourceCollection(new String[]{"src/main/webapp", "stubs/webapp"}));
            // Parent-first loading means classes on the test classpath are used before any copy
            // inside the web app.
            context.setParentLoaderPriority(true);
            // Jasper needs an InstanceManager under this attribute name, and the initializer list
            // plus the starter bean run JasperInitializer when the context starts, which JSPs need
            // in order to compile.
            context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
            context.setAttribute("org.eclipse.jetty.containerInitializers",
                    List.of(new ContainerInitializer(new JasperInitializer(), null)));
            context.addBean(new ServletContainerInitializersStarter(context), true);
            server.setHandler(context);
            server.start();
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/portal";
        }
        return base;
    }

    /** A browser: keeps the session cookie between requests. */
    public static class Client {
        /**
         * Each Client has its own CookieManager, so two Clients are two separate sessions, and a
         * redirect answer is followed to the page it leads to.
         */
        private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NORMAL).build();

        /**
         * Returns the body whatever the status code; base() starts the server on first use.
         */
        public String get(String path) throws Exception {
            return http.send(HttpRequest.newBuilder(URI.create(base() + path)).build(), HttpResponse.BodyHandlers.ofString()).body();
        }

        /** Posts name, value, name, value ... as a form. */
        public String post(String path, String... fields) throws Exception {
            // Fields are taken in pairs, so an odd-length array throws at fields[i + 1]; for
            // example ("a", "x y", "b", "1") becomes a=x+y&b=1.
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(fields[i], StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
            }
            HttpRequest request = HttpRequest.newBuilder(URI.create(base() + path))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
            return http.send(request, HttpResponse.BodyHandlers.ofString()).body();
        }

        /** Signs in through the stand-in as the given user. */
        public Client signIn(String userid) throws Exception {
            // The first and last names are fixed, and InviteWebTest expects "Ann Lee" in its mail
            // bodies; returning this lets a test chain signIn and post.
            post("/login.jsp", "userid", userid, "firstname", "Ann", "lastname", "Lee");
            return this;
        }
    }

    /** The fields of a shared form with some set to other values or added. */
    public static String[] fields(String[] base, String... more) {
        // A LinkedHashMap lets a later put replace a value while the key keeps its first position,
        // so base {a,1,b,2} with more {b,3,c,4} gives {a,1,b,3,c,4}.
        LinkedHashMap<String, String> all = new LinkedHashMap<>();
        for (String[] list : new String[][]{base, more}) {
            for (int i = 0; i < list.length; i += 2) all.put(list[i], list[i + 1]);
        }
        // Flattens the map back into name, value, name, value order for Client.post.
        return all.entrySet().stream().flatMap(e -> Stream.of(e.getKey(), e.getValue())).toArray(String[]::new);
    }

    public static String val(String sql, String... params) {
        return DbUtil.getVal(sql, params);
    }

    public static List values(String sql, String... params) {
        return DbUtil.getValues(sql, params);
    }

    public static void sql(String sql, String... params) {
        // A false status fails the calling test, with the statement itself as the exception
        // message.
        if (!DbUtil.executeUpdateQuery(sql, params).getStatus()) throw new IllegalStateException(sql);
    }
}
