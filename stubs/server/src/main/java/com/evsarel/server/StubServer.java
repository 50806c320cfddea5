// The backend replacement: stands in for the vendor's servers (company-domain lookup, MC, CRM, ERP, OA).
package com.evsarel.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server on the loopback address. Every request is looked up in the endpoint table
 * ({@link Endpoints}) and answered from the demo records ({@link Store}), which it also changes.
 * Replies of the ERP (paths under /erp) use the keys Code/Msg/Data, the others code/msg/data; "200" is OK.
 */
public class StubServer {
    private static final Pattern COMPANY_PATH = Pattern.compile("/([0-9]+)(/.*)");
    private final int requestedPort;
    private final Store store = new Store();
    private HttpServer server;
    private ExecutorService executor;

    /** @param port the port to listen on, 0 for a free one */
    public StubServer(int port) {
        this.requestedPort = port;
    }

    public synchronized void start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized int port() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The records of a collection as they are now: what the app stored (tests read it). */
    public List<JSONObject> records(String collection) {
        synchronized (store) {
            return new ArrayList<>(store.all(collection));
        }
    }

    /** Starts the server on the port given as first argument (default 8080) and keeps it running. */
    public static void main(String[] args) {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("StubServer listening on http://127.0.0.1:" + s.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // a company's domains lead to /<company id>/erp etc. (company 10001's to /erp): the rest is the endpoint's path
        Matcher prefix = COMPANY_PATH.matcher(path);
        String company = prefix.matches() ? prefix.group(1) : "10001";
        path = prefix.matches() ? prefix.group(2) : path;
        int status = 200;
        Reply reply;
        try {
            Endpoint endpoint = Endpoints.find(path);
            if (endpoint == null) {
                status = 404;
                reply = Reply.fail("404", "接口不存在: " + path);
            } else {
                Call call = new Call(params(exchange), exchange.getRequestHeaders(), host(exchange), store, company);
                synchronized (store) {
                    reply = endpoint.handle(call);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = Reply.fail("500", String.valueOf(e));
        }
        boolean picture = reply.data instanceof byte[];
        byte[] body = picture ? (byte[]) reply.data : reply.toJson(path.startsWith("/erp/")).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", picture ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query parameters and the parameters of the body (application/x-www-form-urlencoded, or a JSON object). */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        } else if (type.startsWith("application/json") && body.size() > 0) {
            for (Map.Entry<String, Object> e : JSON.parseObject(new String(body.toByteArray(), StandardCharsets.UTF_8)).entrySet()) {
                params.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(new String(body.toByteArray(), StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9), params);
        }
        return params;
    }

    /** Text parts give their value, file parts their file name. */
    private static void parseMultipart(String body, String boundary, Map<String, String> into) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (end < 0 || !name.find() || name.start() > end) {
                continue;
            }
            String value = name.group(3) != null ? name.group(3)
                    : new String(part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            into.merge(name.group(1), value, (a, b) -> name.group(1).endsWith("[]") ? a + "," + b : b);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // a "key[]" sent more than once (e.g. codes[]) keeps all its values, comma-separated; another key its last value
            String name = URLDecoder.decode(key, "UTF-8");
            into.merge(name, URLDecoder.decode(value, "UTF-8"), (a, b) -> name.endsWith("[]") ? a + "," + b : b);
        }
    }

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort();
    }
}
