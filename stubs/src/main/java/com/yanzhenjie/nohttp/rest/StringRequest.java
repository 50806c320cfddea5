// Stand-in for NoHttp's StringRequest (not served): only its response-to-text helper is used.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class StringRequest {

    private StringRequest() {
    }

    /**
     * The body as text, in the charset of the Content-Type header (UTF-8 when it names none).
     */
    public static String parseResponseString(Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null || responseBody.length == 0) {
            return "";
        }
        Charset charset = StandardCharsets.UTF_8;
        List<String> contentType = responseHeaders.get("Content-Type");
        if (contentType != null && !contentType.isEmpty()) {
            for (String part : contentType.get(0).split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    charset = Charset.forName(part.substring(8).replace("\"", "").trim());
                }
            }
        }
        return new String(responseBody, charset);
    }
}
