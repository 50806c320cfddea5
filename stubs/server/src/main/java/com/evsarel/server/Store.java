package com.evsarel.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The records, kept in memory: named collections of JSON objects, loaded from the resource
 * demo-data.json when the server is made. Changes live as long as the server object.
 * A field value "@today", "@today-3" or "@today+1" becomes that day (yyyy-MM-dd), so the demo has current data;
 * what follows it stays (e.g. "@today 08:55:00").
 */
final class Store {
    private static final Pattern RELATIVE_DAY = Pattern.compile("@today([+-][0-9]+)?( .*)?");
    private final Map<String, List<JSONObject>> collections = new LinkedHashMap<>();

    Store() {
        JSONObject all = JSON.parseObject(read("demo-data.json"), Feature.OrderedField);
        for (String name : all.keySet()) {
            List<JSONObject> records = new ArrayList<>();
            for (Object o : all.getJSONArray(name)) {
                JSONObject record = (JSONObject) o;
                for (Map.Entry<String, Object> e : record.entrySet()) {
                    Matcher m = e.getValue() instanceof String ? RELATIVE_DAY.matcher((String) e.getValue()) : null;
                    if (m != null && m.matches()) {
                        e.setValue(LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))) + (m.group(2) == null ? "" : m.group(2)));
                    }
                }
                records.add(record);
            }
            collections.put(name, records);
        }
    }

    /** The live list of a collection (created empty when it does not exist yet). */
    List<JSONObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** The first record whose field equals the value, or null; an empty value finds nothing. */
    JSONObject find(String collection, String field, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (JSONObject r : all(collection)) {
            if (value.equals(r.getString(field))) {
                return r;
            }
        }
        return null;
    }

    private static String read(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
