/*
 * Runs OkHttpUtils requests against a local HttpServer on a free port. The server echoes each
 * request body, with status 500 for the /500 path and 200 otherwise. Each callback stores its
 * outcome in result and sets onMain from the current looper, while await polls and idles
 * Robolectric's main looper until a result appears. The tests cover a JSON body parsed into Bean,
 * a form body delivered as a raw String, and a server error and unparsable JSON both reaching
 * onError.
 */
package com.bridarex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    /**
     * Field names match the JSON keys success and msg, which the first test expects to be filled.
     */
    public static class Bean {
        int success;
        String msg;
    }

    private HttpServer server;
    private String base;
    private Object result;
    private boolean onMain;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // echoes the request body with the status named in the path
        server.createContext("/", ex -> {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) body.write(b);
            byte[] out = body.toByteArray();
            // A length of -1 tells HttpServer there is no body when the request was empty.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/500") ? 500 : 200, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        // Built from the port actually bound.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void await() throws InterruptedException {
        // Up to 500 rounds of 10ms, about five seconds. Idling runs the tasks posted to the main
        // looper, which is where callbacks are delivered.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback", result);
        // The first two tests set onMain only in onResponse, so an error there fails this assert
        // rather than the later ones.
        assertTrue("callback off the main thread", onMain);
    }

    @Test
    public void jsonBodyIsParsedIntoTheBeanOnTheMainThread() throws Exception {
        OkHttpUtils.postString().url(base + "/api/x").content("{\"success\":1,\"msg\":\"ok\"}").build()
                .execute(new GenericsCallback<Bean>() {
                    public void onError(Call call, Exception e, int id) { result = e; }
                    public void onResponse(Bean response, int id) {
                        onMain = Looper.myLooper() == Looper.getMainLooper();
                        result = response;
                    }
                });
        await();
        Bean bean = (Bean) result;
        assertEquals(1, bean.success);
        assertEquals("ok", bean.msg);
    }

    @Test
    public void stringCallbackGetsTheRawFormBody() throws Exception {
        OkHttpUtils.post().url(base + "/api/sms").addParams("tel", "138").addParams("content", "1234").build()
                .execute(new GenericsCallback<String>() {
                    public void onError(Call call, Exception e, int id) { result = e; }
                    public void onResponse(String response, int id) {
                        onMain = Looper.myLooper() == Looper.getMainLooper();
                        result = response;
                    }
                });
        await();
        // The server echoes the form encoding with parameters in the order they were added.
        assertEquals("tel=138&content=1234", result);
    }

    private Object errorOf(OkHttpUtils.RequestBuilder request) throws Exception {
        request.build().execute(new GenericsCallback<Bean>() {
            public void onError(Call call, Exception e, int id) {
                onMain = Looper.myLooper() == Looper.getMainLooper();
                result = e;
            }
            // Stores a String, so a response that wrongly succeeds fails the caller's instanceof
            // Exception check.
            public void onResponse(Bean response, int id) { result = "response"; }
        });
        await();
        return result;
    }

    @Test
    public void serverErrorReachesOnError() throws Exception {
        // The /500 path makes the server answer with status 500.
        assertTrue(errorOf(OkHttpUtils.postString().url(base + "/500").content("{\"success\":1}")) instanceof Exception);
    }

    @Test
    public void badJsonReachesOnError() throws Exception {
        // The echoed reply is this text, which is not valid JSON for Bean.
        assertTrue(errorOf(OkHttpUtils.postString().url(base + "/api/x").content("<html>")) instanceof Exception);
    }
}
