// Stand-in for NoHttp's RequestQueue (not served): worker threads run each request over HttpURLConnection
// (cookies from/to the shared CookieManager) and deliver onStart, onSucceed or onFailed, onFinish on the main looper.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestQueue {

    private static final int TIMEOUT_MILLIS = 10_000;

    private final ThreadPoolExecutor mExecutor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** Requests added and not yet delivered. */
    private final List<Request<?>> mPending = new ArrayList<>();

    public RequestQueue(int threadPoolSize) {
        mExecutor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), runnable -> {
                    Thread thread = new Thread(runnable, "NoHttp-RequestQueue");
                    thread.setDaemon(true);
                    return thread;
                });
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        request.canceled = false;
        synchronized (mPending) {
            mPending.add(request);
        }
        mExecutor.execute(() -> {
            if (request.canceled) {
                return;
            }
            mMainHandler.post(() -> {
                if (!request.canceled) {
                    listener.onStart(what);
                }
            });
            final Response<T> response = execute(request);
            mMainHandler.post(() -> {
                synchronized (mPending) {
                    mPending.remove(request);
                }
                if (request.canceled) {
                    return;
                }
                if (response.isSucceed()) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    public void cancelAll() {
        synchronized (mPending) {
            for (Request<?> request : mPending) {
                request.canceled = true;
            }
            mPending.clear();
        }
    }

    public void cancelBySign(Object sign) {
        synchronized (mPending) {
            for (Iterator<Request<?>> iterator = mPending.iterator(); iterator.hasNext(); ) {
                Request<?> request = iterator.next();
                if (request.getCancelSign() == sign) {
                    request.canceled = true;
                    iterator.remove();
                }
            }
        }
    }

    private static <T> Response<T> execute(Request<T> request) {
        Headers responseHeaders = new Headers();
        T result = null;
        Exception exception = null;
        try {
            byte[] responseBody = connect(request, responseHeaders);
            result = request.parseResponse(responseHeaders, responseBody);
        } catch (UnknownHostException e) {
            exception = new UnKnownHostError(e.getMessage(), e);
        } catch (SocketTimeoutException e) {
            exception = new TimeoutError(e.getMessage(), e);
        } catch (MalformedURLException e) {
            exception = new URLError(e.getMessage(), e);
        } catch (IOException e) {
            exception = new NetworkError(e.getMessage(), e);
        } catch (Exception e) {
            exception = e;
        }
        return new RestResponse<>(request, responseHeaders, result, exception);
    }

    /** Sends the request, fills responseHeaders (code, headers, cookies) and returns the response body. */
    private static byte[] connect(Request<?> request, Headers responseHeaders) throws Exception {
        RequestMethod method = request.getRequestMethod();
        boolean withBody = method == RequestMethod.POST || method == RequestMethod.PUT
                || method == RequestMethod.PATCH || method == RequestMethod.DELETE;
        String jsonBody = request.getDefineRequestBody();
        Map<String, List<Object>> params = request.getParamKeyValues();
        boolean multipart = false;
        for (List<Object> values : params.values()) {
            for (Object value : values) {
                multipart |= value instanceof Binary;
            }
        }

        String url = encodeUrl(request.url());
        if (!withBody || jsonBody != null) {
            String query = formEncode(params);
            if (!query.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
        }
        URL target = new URL(url);
        URI uri = target.toURI();
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(method.name());
            for (Map.Entry<String, List<String>> header : request.getHeaders().entrySet()) {
                if (withBody && header.getKey().equalsIgnoreCase("Content-Type")) {
                    continue;
                }
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }

            CookieManager cookieManager = NoHttp.getInitializeConfig().getCookieManager();
            List<HttpCookie> cookies = new ArrayList<>(request.getHeaders().getCookies());
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            for (HttpCookie cookie : cookieManager.getCookieStore().get(uri)) {
                if (cookie.getPath() == null || path.startsWith(cookie.getPath())) {
                    cookies.add(cookie);
                }
            }
            if (!cookies.isEmpty()) {
                StringBuilder cookieHeader = new StringBuilder();
                for (HttpCookie cookie : cookies) {
                    if (cookieHeader.length() > 0) {
                        cookieHeader.append("; ");
                    }
                    cookieHeader.append(cookie.getName()).append('=').append(cookie.getValue());
                }
                connection.setRequestProperty("Cookie", cookieHeader.toString());
            }

            if (withBody) {
                byte[] body;
                String contentType;
                if (jsonBody != null) {
                    contentType = "application/json; charset=utf-8";
                    body = jsonBody.getBytes(StandardCharsets.UTF_8);
                } else if (multipart) {
                    String boundary = "NoHttp" + UUID.randomUUID().toString().replace("-", "");
                    contentType = "multipart/form-data; boundary=" + boundary;
                    body = multipartBody(params, boundary);
                } else {
                    contentType = "application/x-www-form-urlencoded; charset=utf-8";
                    body = formEncode(params).getBytes(StandardCharsets.UTF_8);
                }
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }

            int code = connection.getResponseCode();
            responseHeaders.setResponseCode(code);
            Map<String, List<String>> fields = connection.getHeaderFields();
            cookieManager.put(uri, fields);
            for (Map.Entry<String, List<String>> field : fields.entrySet()) {
                if (field.getKey() == null) {
                    continue;
                }
                for (String value : field.getValue()) {
                    responseHeaders.add(field.getKey(), value);
                    if (field.getKey().equalsIgnoreCase("Set-Cookie")) {
                        responseHeaders.getCookies().addAll(HttpCookie.parse(value));
                    }
                }
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream responseBody = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream input = in) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        responseBody.write(buffer, 0, count);
                    }
                }
            }
            return responseBody.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /** Percent-encodes (UTF-8) the characters a URL may not carry raw: non-ASCII, spaces and the like. */
    private static String encodeUrl(String url) {
        StringBuilder encoded = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
                encoded.append('%').append(String.format("%02X", c));
            } else {
                encoded.append((char) c);
            }
        }
        return encoded.toString();
    }

    private static String formEncode(Map<String, List<Object>> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, List<Object>> param : params.entrySet()) {
            for (Object value : param.getValue()) {
                if (value instanceof Binary) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value.toString(), "UTF-8"));
            }
        }
        return form.toString();
    }

    private static byte[] multipartBody(Map<String, List<Object>> params, String boundary) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Map.Entry<String, List<Object>> param : params.entrySet()) {
            for (Object value : param.getValue()) {
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(param.getKey()).append('"');
                if (value instanceof Binary) {
                    Binary binary = (Binary) value;
                    head.append("; filename=\"").append(binary.getFileName()).append("\"\r\n")
                            .append("Content-Type: ").append(binary.getMimeType()).append("\r\n\r\n");
                    body.write(head.toString().getBytes(StandardCharsets.UTF_8));
                    binary.writeTo(body);
                } else {
                    head.append("\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n").append(value);
                    body.write(head.toString().getBytes(StandardCharsets.UTF_8));
                }
                body.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
        }
        body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return body.toByteArray();
    }
}
