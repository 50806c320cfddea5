// Stand-in for NoHttp's Headers (not served): request or response headers (names case-insensitive), cookies, response code.
package com.yanzhenjie.nohttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Headers extends TreeMap<String, List<String>> {

    private final List<HttpCookie> mCookies = new ArrayList<>();
    private int mResponseCode;

    public Headers() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    public void add(String key, String value) {
        List<String> values = get(key);
        if (values == null) {
            values = new ArrayList<>();
            put(key, values);
        }
        values.add(value);
    }

    /**
     * Request: cookies sent with the request (mutable). Response: the cookies of its Set-Cookie headers.
     */
    public List<HttpCookie> getCookies() {
        return mCookies;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, List<String>> entry : entrySet()) {
                json.put(entry.getKey(), new JSONArray(entry.getValue()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
