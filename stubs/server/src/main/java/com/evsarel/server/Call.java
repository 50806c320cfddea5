package com.evsarel.server;

import com.sun.net.httpserver.Headers;

import java.util.Map;

/** One request as the endpoints see it: its parameters (query and form), headers, Host, the records, and the company whose address it came to. */
final class Call {
    final Map<String, String> params;
    final Headers headers;
    final String host;
    final Store store;
    final String company;

    Call(Map<String, String> params, Headers headers, String host, Store store, String company) {
        this.params = params;
        this.headers = headers;
        this.host = host;
        this.store = store;
        this.company = company;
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
