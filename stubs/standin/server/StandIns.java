package standin.server;

// Stand-in for the app's backend and its FTP upload server, run locally: an HTTP server
// (com.sun.net.httpserver) answering the app's API calls from an in-memory store (see Api), and
// an FTP server (Apache FtpServer, any user/password, a temp directory as home) for the app's
// image uploads. The HTTP server also serves uploaded files at their path, a plain generated
// image for any other image path, simple pages for the app's static web pages, and the app
// download (.apk paths) from the file named by the system property "stub.apk".
// Run alone: java -cp <classes and jars> standin.server.StandIns [httpPort] [ftpPort]

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.AnonymousAuthentication;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StandIns {
    private static final String[] UPLOAD_DIRS = {"user_ico_image", "doctor_certificate", "community_image", "service_package"};

    private static HttpServer http;
    private static FtpServer ftp;
    private static Api api;
    private static Path home;

    /** Starts both servers (0 = any free port); returns {httpPort, ftpPort}. */
    public static synchronized int[] start(int httpPort, int ftpPort) throws IOException {
        if (http != null) return ports();
        String host = System.getProperty("stub.host", "127.0.0.1");
        api = new Api(Store.load());
        home = Files.createTempDirectory("standin-ftp");
        for (String d : UPLOAD_DIRS) Files.createDirectories(home.resolve(d));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), httpPort), 50);
        http.createContext("/", StandIns::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        try {
            FtpServerFactory sf = new FtpServerFactory();
            ListenerFactory lf = new ListenerFactory();
            lf.setServerAddress(host);
            lf.setPort(ftpPort);
            sf.addListener("default", lf.createListener());
            sf.setUserManager(new AnyUser());
            ftp = sf.createServer();
            ftp.start();
        } catch (Exception e) {
            http.stop(0);
            http = null;
            throw new IOException("FTP stand-in did not start", e);
        }
        return ports();
    }

    public static synchronized int[] ports() {
        if (http == null) return null;
        Listener l = ((org.apache.ftpserver.impl.DefaultFtpServer) ftp).getListener("default");
        return new int[]{http.getAddress().getPort(), l.getPort()};
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        if (ftp != null) ftp.stop();
        http = null;
        ftp = null;
    }

    /** The last SMS code the stand-in sent to a phone (null when none is pending). */
    public static String lastCode(String phone) {
        return System.getProperty(Api.CODE + phone);
    }

    /** The FTP home holding the uploaded files. */
    public static Path uploads() {
        return home;
    }

    public static void main(String[] args) throws Exception {
        int hp = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int fp = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        int[] p = start(hp, fp);
        System.out.println("stand-in backend: http port " + p[0] + ", ftp port " + p[1] + ", uploads in " + home);
    }

    // ------------------------------------------------------------------ HTTP

    private static void serve(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String lower = path.toLowerCase();
            if (!api.handles(path)) {
                File f = home.resolve(path.substring(1)).normalize().toFile();
                if (f.toPath().startsWith(home) && f.isFile()) {
                    send(ex, type(lower), Files.readAllBytes(f.toPath()));
                    return;
                }
                // App downloads (.apk): the archive file named by the system property "stub.apk".
                String apk = System.getProperty("stub.apk");
                if (lower.endsWith(".apk") && apk != null && new File(apk).isFile()) {
                    send(ex, "application/vnd.android.package-archive", Files.readAllBytes(new File(apk).toPath()));
                    return;
                }
                if (lower.matches(".*\\.(png|jpg|jpeg|gif|webp)")) {
                    send(ex, "image/png", image(path));
                    return;
                }
                if (lower.endsWith(".html") || lower.endsWith(".htm")) {
                    send(ex, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            JsonObject out = api.handle(path, ex.getRequestURI().getRawQuery(), body);
            System.out.println("[stand-in] " + ex.getRequestMethod() + " " + path + " " + trim(body) + " -> " + out.get("status"));
            send(ex, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static String trim(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    private static void send(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static String type(String lower) {
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }

    /** A plain image for an image path no upload holds: sleep charts from the stored night. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        JsonObject sleep = null;
        if (path.startsWith("/sleep/")) {
            String id = path.substring(7, path.lastIndexOf('.'));
            synchronized (api.st) {
                sleep = api.st.find("sleeps", "sleepId", id);
            }
        }
        if (sleep != null) {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 240, 160);
            double total = Math.max(1, Store.d(sleep, "sleepTime"));
            int deep = (int) (200 * Store.d(sleep, "deepSleepTime") / total);
            int low = (int) (200 * Store.d(sleep, "lowSleepTime") / total);
            g.setColor(new Color(0x3f51b5));
            g.fillRect(20, 40, deep, 30);
            g.setColor(new Color(0x90caf9));
            g.fillRect(20 + deep, 40, low, 30);
            g.setColor(new Color(0x4caf50));
            g.fillRect(20, 100, (int) (2 * Store.d(sleep, "score")), 30);
        } else {
            g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f)));
            g.fillRect(0, 0, 240, 160);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String page(String path) {
        String title;
        synchronized (api.st) {
            title = Store.s(api.st.obj("pages"), path);
        }
        if (title == null) title = path.substring(path.lastIndexOf('/') + 1);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title
                + "</h2><p>" + path + "</p></body></html>";
    }

    // ------------------------------------------------------------------ FTP

    /** Accepts any user name and password (and anonymous), all sharing the upload home. */
    private static class AnyUser implements UserManager {
        private User user(String name) {
            BaseUser u = new BaseUser();
            u.setName(name);
            u.setHomeDirectory(home.toString());
            List<Authority> a = Arrays.asList(new WritePermission(), new ConcurrentLoginPermission(0, 0), new TransferRatePermission(0, 0));
            u.setAuthorities(a);
            return u;
        }

        public User getUserByName(String name) {
            return user(name);
        }

        /**
         * Lists no names, because users here are built on demand and never stored; a stored user
         * manager such as Apache FtpServer's properties-file one lists the users it holds.
         */
        public String[] getAllUserNames() {
            return new String[0];
        }

        /**
         * Ignores its argument: a stored user manager such as Apache FtpServer's properties-file
         * one removes the named user, but here nothing changes and the name still logs in.
         */
        public void delete(String name) {
        }

        /**
         * Keeps nothing, so a later getUserByName or authenticate still builds a fresh user with
         * write permission and the shared upload home, rather than returning the user that was
         * saved, as a stored user manager would.
         */
        public void save(User user) {
        }

        /**
         * Answers true for any name, while a stored user manager answers only for users it holds.
         */
        public boolean doesExist(String name) {
            return true;
        }

        public User authenticate(Authentication auth) {
            if (auth instanceof UsernamePasswordAuthentication) return user(((UsernamePasswordAuthentication) auth).getUsername());
            if (auth instanceof AnonymousAuthentication) return user("anonymous");
            return null;
        }

        public String getAdminName() {
            return "admin";
        }

        public boolean isAdmin(String name) {
            return false;
        }
    }
}
