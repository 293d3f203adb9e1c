/*
 * Checks UrlParser against a JDK HttpServer on a free loopback port. The server serves a two-step
 * redirect chain (/a to /b to /c) whose last Location carries macro placeholders in four
 * spellings, plus an empty 200 and a load-balancer JSON answer. resolve is called directly. The
 * callback-based variant is wrapped by resolveAsync, which polls the Robolectric main looper until
 * the callback fills its result.
 */
package com.zalvomex.exo2player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalvomex.exo2player.interfaces.UrlResponseResolverCallback;
import com.zalvomex.exo2player.model.LoadbalancerResponse;
import com.zalvomex.exo2player.model.MacrosBundle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class UrlParserTest {

    private static HttpServer server;
    private static String base;
    /**
     * Shared by the tests; the expected URLs show the app name with its space form-encoded, "My
     * App" becoming "My+App".
     */
    private static final MacrosBundle MACROS = MacrosBundle.Builder.Builder().appendsPlayerWidth(1280)
            .appendsPlayerHeight(720).appendsAppName("My App").appendsDeviceId("dev1").build();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port; base is then built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        serve("/a", 302, "/b", "");
        // The placeholders [PLAYER_WIDTH], [[playerHeight]], [appName] and [DID] are all expected
        // to be replaced, giving w=1280&h=720&n=My+App&d=dev1.
        serve("/b", 302, "/c?w=[PLAYER_WIDTH]&h=[[playerHeight]]&n=[appName]&d=[DID]", "");
        serve("/c", 200, null, "{}");
        serve("/empty", 200, null, "");
        serve("/lb", 200, null, "{\"url\":\"http://cdn.test/live.m3u8?did=[[DID]]\",\"ipFilterActive\":true}");
        server.start();
    }

    private static void serve(String path, int code, String location, String body) {
        server.createContext(path, ex -> {
            if (location != null) ex.getResponseHeaders().add("Location", location);
            byte[] bytes = body.getBytes();
            // For HttpExchange, length -1 means no response body, while 0 would mean a chunked
            // body of unknown length, so an empty body is sent as -1.
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static LoadbalancerResponse resolveAsync(String url, MacrosBundle macros) throws Exception {
        // A one-slot array lets the anonymous callback hand back its result, since a captured
        // local must be effectively final.
        LoadbalancerResponse[] result = new LoadbalancerResponse[1];
        UrlParser.resolveUrlToResponseAsync(url, macros, new UrlResponseResolverCallback() {
            @Override
            public void onUrlResolved(LoadbalancerResponse response) {
                // Requires the success callback to run on the main looper, not on the network
                // thread.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result[0] = response;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        // Waits at most 5000 ms; on timeout result[0] stays null, so the caller's getUrl throws a
        // NullPointerException.
        for (long end = System.currentTimeMillis() + 5000; result[0] == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void resolvesTwoRedirectsAndFillsMacros() {
        // The /c body "{}" has no url member, so the answer is the final redirected address with
        // its macros filled.
        assertEquals(base + "/c?w=1280&h=720&n=My+App&d=dev1", UrlParser.resolve(base + "/a", MACROS));
    }

    @Test
    public void loadBalancerAnswerWithAndWithoutUrl() throws Exception {
        LoadbalancerResponse withUrl = resolveAsync(base + "/lb", MACROS);
        // [[DID]] inside the load balancer's url is filled with the device id "dev1".
        assertEquals("http://cdn.test/live.m3u8?did=dev1", withUrl.getUrl());
        assertTrue(withUrl.isIpFilterActive());
        // No url field: the final address after the redirects, macros filled
        assertEquals(base + "/c?w=1280&h=720&n=My+App&d=dev1", resolveAsync(base + "/a", MACROS).getUrl());
        // An empty body: the address itself
        assertEquals(base + "/empty", resolveAsync(base + "/empty", null).getUrl());
    }

    @Test
    public void failuresKeepTheInputUrl() throws Exception {
        // Port 1 on loopback is assumed to have no listener, so the connection fails.
        String unreachable = "http://127.0.0.1:1/live";
        assertEquals(unreachable, UrlParser.resolve(unreachable));
        // A failed request is expected to succeed with the input URL and ipFilterActive false;
        // reaching onError would throw and fail the test.
        LoadbalancerResponse response = resolveAsync(unreachable, null);
        assertEquals(unreachable, response.getUrl());
        assertFalse(response.isIpFilterActive());
    }
}
