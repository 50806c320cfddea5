package com.evsarel.common.nohttp;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A StringRequest sent on the app's queue (AppQueue) yields the body as clean text. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StringRequestTest {

    @Test
    public void bodyArrivesWithoutByteOrderMarkAndBlanks() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/erp/x", exchange -> {
            byte[] body = ("\uFEFF{\"Code\":\"200\",\"Msg\":\"" + exchange.getRequestMethod() + " 成功\"}\r\n").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        AtomicReference<String> reply = new AtomicReference<>();
        try {
            AppQueue.getQueue().add(1, new StringRequest("http://127.0.0.1:" + http.getAddress().getPort() + "/erp/x"),
                    new OnResponseListener<String>() {
                        public void onStart(int what) { }
                        public void onSucceed(int what, Response<String> response) { reply.set(response.get()); }
                        public void onFailed(int what, Response<String> response) { reply.set("failed " + response.getException()); }
                        public void onFinish(int what) { }
                    });
            for (long end = System.currentTimeMillis() + 10_000; reply.get() == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            http.stop(0);
        }
        assertEquals("{\"Code\":\"200\",\"Msg\":\"POST 成功\"}", reply.get());
    }
}
