package com.evsarel;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.evsarel.common.nohttp.Contact;
import com.evsarel.common.nohttp.DefaultRequest;
import com.evsarel.common.nohttp.FastJsonRequest;
import com.evsarel.common.nohttp.ImplHttpResults;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DefaultRequestTest extends ServerTestBase {

    private Response<JSONObject> send(String url, AtomicReference<String> outcome) throws InterruptedException {
        AtomicReference<Response<JSONObject>> reply = new AtomicReference<>();
        new DefaultRequest(App.getInstance()).request(new FastJsonRequest(url), new ImplHttpResults<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                outcome.set("succeed");
                reply.set(response);
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                outcome.set("failed");
                reply.set(response);
            }
        }, false, false);
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void replyArrivesOnTheMainLooper() throws Exception {
        enterCompany("10001");
        AtomicReference<String> outcome = new AtomicReference<>();
        Response<JSONObject> response = send(Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_BaseTakeVersion?Token=%s", Contact.TOKEN), outcome);
        assertEquals("succeed", outcome.get());
        assertEquals("200", response.get().getString("Code"));
    }

    @Test
    public void unreachableAddressFails() throws Exception {
        int port = server.port();
        server.stop();
        AtomicReference<String> outcome = new AtomicReference<>();
        Response<JSONObject> response = send("http://127.0.0.1:" + port + "/erp/x", outcome);
        assertEquals("failed", outcome.get());
        assertTrue(response.getException() instanceof NetworkError);
    }
}
