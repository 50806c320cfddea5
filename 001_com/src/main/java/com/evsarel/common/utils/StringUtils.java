package com.evsarel.common.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /** null 变为 "" */
    public static String safetyString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    public static boolean empty(String str) {
        return str == null || str.trim().isEmpty() || "null".equals(str);
    }

    /** 去掉 JSON 文本前后的 BOM 和空白 */
    public static String jsonStrClean(String json) {
        if (json == null) return "";
        String s = json.trim();
        return s.startsWith("\uFEFF") ? s.substring(1) : s;
    }
}
