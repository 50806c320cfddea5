package com.evsarel.server;

import com.sun.net.httpserver.Headers;

import java.util.Map;

/** One request as the endpoints see it: its parameters (query and form), headers, Host, and the records. */
final class Call {
    final Map<String, String> params;
    final Headers headers;
    final String host;
    final Store store;

    Call(Map<String, String> params, Headers headers, String host, Store store) {
        this.params = params;
        this.headers = headers;
        this.host = host;
        this.store = store;
    }

    /** The parameter's value, "" when it is missing. */
    String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    String header(String name) {
        String value = headers.getFirst(name);
        return value == null ? "" : value;
    }
}
