package com.gallazo.doctor.harness;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

import standin.server.StandIns;

/**
 * The host's network: starts the backend and FTP stand-ins once per JVM and sends every http,
 * https and ftp URL the app opens to them, path and query kept. The stand-ins' address is the
 * system property "stub.host" (default 127.0.0.1). The ports are kept in system properties
 * "stub.http.port" / "stub.ftp.port", so every Robolectric sandbox sees one installation.
 */
public final class Routing {
    private Routing() {
    }

    public static synchronized void install() throws IOException {
        // The property is the "already installed" flag. The handler factory can be set only once
        // per JVM, and a static field would be separate in each sandbox class loader.
        if (System.getProperty("stub.http.port") != null) return;
        String host = System.getProperty("stub.host", "127.0.0.1");
        // Port 0 lets the system choose free ports; [0] is http and [1] is ftp.
        int[] ports = StandIns.start(0, 0);
        // Made before the factory is set, so they keep the JDK's own handlers.
        final URL http = new URL("http://" + host + ":" + ports[0] + "/");
        final URL ftp = new URL("ftp://" + host + ":" + ports[1] + "/");
        URL.setURLStreamHandlerFactory(protocol -> {
            if ("http".equals(protocol) || "https".equals(protocol)) {
                return new URLStreamHandler() {
                    protected URLConnection openConnection(URL u) throws IOException {
                        // A test's own server on this machine is reached as it is.
                        if (u.getPort() > 0 && ("127.0.0.1".equals(u.getHost()) || "localhost".equals(u.getHost()))) {
                            // Resolved against the http URL, an absolute http URL keeps its own
                            // host and port and uses the JDK handler, so it does not come back
                            // here.
                            return new URL(http, u.toExternalForm()).openConnection();
                        }
                        return new URL(http, u.getFile()).openConnection();
                    }

                    protected URLConnection openConnection(URL u, Proxy p) throws IOException {
                        // Any proxy is ignored.
                        return openConnection(u);
                    }
                };
            }
            if ("ftp".equals(protocol)) {
                return new URLStreamHandler() {
                    protected URLConnection openConnection(URL u) throws IOException {
                        String user = u.getUserInfo() == null ? "" : u.getUserInfo() + "@";
                        return new URL(ftp, "ftp://" + user + ftp.getHost() + ":" + ftp.getPort() + u.getFile()).openConnection();
                    }
                };
            }
            // null leaves every other protocol, such as file or jar, to the JDK's handlers.
            return null;
        });
        // Set only after the factory is in place.
        System.setProperty("stub.http.port", String.valueOf(ports[0]));
        System.setProperty("stub.ftp.port", String.valueOf(ports[1]));
    }

    public static int httpPort() {
        // Fails with NumberFormatException if install() has not run.
        return Integer.parseInt(System.getProperty("stub.http.port"));
    }

    public static int ftpPort() {
        return Integer.parseInt(System.getProperty("stub.ftp.port"));
    }

    /** The last SMS code the stand-in made for a phone. */
    public static String lastCode(String phone) {
        return StandIns.lastCode(phone);
    }

    /** Calls the stand-in directly (JSON body, or GET when json is null) to read what it holds. */
    public static JsonObject call(String path, String json) throws IOException {
        String host = System.getProperty("stub.host", "127.0.0.1");
        // A loopback URL with a port, which the installed handler passes through unchanged.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + host + ":" + httpPort() + path).openConnection();
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream o = c.getOutputStream()) {
                o.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // A non-2xx reply makes getInputStream throw IOException.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
