/*
 * Tests VolleyManager's response handling through its own request methods against a local
 * HttpServer that answers by path. Each test makes one or two requests and waits until a callback
 * writes into the shared fields, or a broadcast appears, then checks what arrived. The server
 * records each request body so the test can check what was sent. setUp starts the server on a free
 * loopback port and initialises the library as the app would; tearDown stops the server.
 */
package com.zentaria.androiddvllibrary.net;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.gallazo.doctor.harness.Wait;
import com.sun.net.httpserver.HttpServer;
import com.zentaria.androiddvllibrary.base.XinBase;
import com.zentaria.androiddvllibrary.constant.BroadcastConstants;
import com.zentaria.androiddvllibrary.net.volley.VolleyManager;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VolleyManager's response rules, through its own request methods, against a small HTTP server:
 * status 200 parsed into the bean, 510-599 to the failure callback with the server's message,
 * 580 only broadcasts "login expired", and a body that is not JSON.
 * Needs plain http to 127.0.0.1 (run it in a JVM where the harness's Routing is not installed).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VolleyManagerTest {

    /** The bean the callbacks parse into: the envelope plus one field. */
    public static class NameBean {
        /**
         * Envelope with the status and message the manager reads.
         */
        public Resp response;
        public String name;

        public static class Resp {
            public int status;
            public String message;
        }
    }

    /**
     * Started in setUp on a port the system picks and stopped in tearDown.
     */
    private HttpServer server;
    private String base;
    /**
     * Written on the server's thread and read on the test thread, hence volatile.
     */
    private volatile String lastBody;

    // what the callbacks received
    private NameBean bean;
    /**
     * An Integer so that null means failed was not called, apart from any code.
     */
    private Integer failCode;
    private String failMsg;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port and backlog 0 takes the default, so runs don't
        // clash over a fixed port.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            // The HTTP status stays 200 except for /server/error; the other paths carry their
            // outcome only in the envelope's status.
            int code = 200;
            String body;
            if (path.equals("/user/get")) {
                body = "{\"response\":{\"status\":200,\"message\":\"成功\"},\"name\":\"李医生\"}";
            } else if (path.equals("/user/update")) {
                body = "{\"response\":{\"status\":541,\"message\":\"身份证号已存在\"}}";
            } else if (path.equals("/server/error")) {
                code = 530;
                body = "{\"response\":{\"status\":530,\"message\":\"服务器维护中\"}}";
            } else if (path.equals("/account/logout")) {
                body = "{\"response\":{\"status\":580,\"message\":\"登录过期\"}}";
            } else {
                // Any other path gets an HTML body that cannot be parsed as JSON.
                body = "<html>not json</html>";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The header claims JSON even for the HTML body, so parsing, not the header, must
            // fail.
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length is the UTF-8 byte count, not the character count, because the bodies hold
            // Chinese text.
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Built from the port actually bound, read back from the server.
        base = "http://127.0.0.1:" + server.getAddress().getPort();

        // as the application does in onCreate
        Application app = RuntimeEnvironment.getApplication();
        // Both calls run before every test, in this order.
        XinBase.init(app, Thread.currentThread(), Process.myTid());
        VolleyManager.getInstance().initVolley(app, "http");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Success stores the parsed bean; failure stores the code and message, so a test can tell
     * which path ran.
     */
    private XinJsonBodyHttpCallBack<NameBean> postCallBack() {
        return new XinJsonBodyHttpCallBack<NameBean>() {
            @Override
            public void success(NameBean data, String jsonString) {
                bean = data;
            }

            @Override
            public void failed(int statusCode, String errorMsg) {
                failCode = statusCode;
                failMsg = errorMsg;
            }
        };
    }

    private void post(String path, Map<String, Object> params) {
        // Sends a JSON-body POST to base plus path, with this test class as the first argument.
        VolleyManager.getInstance().requestPost(VolleyManagerTest.class, base + path, params, NameBean.class, postCallBack());
    }

    @Test
    public void status200IsParsedIntoTheBean() {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", "u1");
        post("/user/get", params);

        Wait.until(() -> bean != null);
        assertEquals("李医生", bean.name);
        assertEquals(200, bean.response.status);
        // The params map must arrive serialised as JSON in the request body.
        assertTrue(lastBody, lastBody.contains("\"appUserId\":\"u1\""));
        assertNull(failCode);
    }

    @Test
    public void statusFrom510To599GoesToFailedWithTheServerMessage() {
        post("/user/update", new HashMap<String, Object>());
        Wait.until(() -> failCode != null);
        assertEquals(541, (int) failCode);
        assertEquals("身份证号已存在", failMsg);

        // the same rule for an HTTP error status whose body carries the message
        failCode = null;
        post("/server/error", new HashMap<String, Object>());
        Wait.until(() -> failCode != null);
        assertEquals(530, (int) failCode);
        assertEquals("服务器维护中", failMsg);
        assertNull(bean);
    }

    @Test
    public void status580BroadcastsLoginExpiredAndCallsNoCallback() {
        Application app = RuntimeEnvironment.getApplication();
        // Posted with null params; this status must neither reach a callback nor fail.
        post("/account/logout", null);

        Wait.until(() -> !expiredBroadcasts(app).isEmpty());
        // After the first broadcast the test idles 200 ms so a second, duplicate broadcast would
        // be counted.
        Wait.idleFor(200);
        assertEquals(1, expiredBroadcasts(app).size());
        assertNull(bean);
        assertNull(failCode);
    }

    @Test
    public void bodyThatIsNotJsonFails() {
        // The GET path uses the Gson callback, whose methods are onSuccess and onFail.
        VolleyManager.getInstance().requestGet(VolleyManagerTest.class, base + "/page", null, NameBean.class,
                new XinGsonHttpCallBack<NameBean>() {
                    @Override
                    public void onSuccess(NameBean data, String source) {
                        bean = data;
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        failCode = errorCode;
                        failMsg = errorMsg;
                    }
                });
        Wait.until(() -> failCode != null);
        // The GET failure carries -112 and a message ending in the raw body.
        assertEquals(-112, (int) failCode);
        assertEquals("数据格式转换错误:<html>not json</html>", failMsg);

        // the JSON-body POST cannot parse it either
        failCode = null;
        post("/page", new HashMap<String, Object>());
        Wait.until(() -> failCode != null);
        // The JSON-body POST reports the same unparsable body with -222.
        assertEquals(-222, (int) failCode);
        assertNull(bean);
    }

    /**
     * Collects the broadcasts sent so far whose action is the login-expired action.
     */
    private static List<Intent> expiredBroadcasts(Application app) {
        List<Intent> list = new java.util.ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (BroadcastConstants.LOGINEXPIRED_MESSAGE_SEND.equals(i.getAction())) {
                list.add(i);
            }
        }
        return list;
    }
}
