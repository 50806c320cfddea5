package com.evsarel.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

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

    /** null or the text "null" -> "" */
    public static String strChangeNull(String s) {
        return s == null || "null".equals(s) ? "" : s;
    }

    /** inserts [insert] at [index], e.g. ("0930", ":", 2) -> "09:30"; too short texts stay as they are */
    public static String insert(String s, String insert, int index) {
        if (s == null) return "";
        if (s.length() < index) return s;
        return s.substring(0, index) + insert + s.substring(index);
    }

    /** name of the customer with the baby's name, e.g. "王芳(乐乐)" */
    public static String childenNames(String wname, String bbname) {
        if (empty(bbname)) return strChangeNull(wname);
        if (empty(wname)) return bbname;
        return wname + "(" + bbname + ")";
    }

    /** phone numbers with the middle hidden: 13812345678 -> 138****5678 */
    public static String secretNnumber(String number) {
        if (empty(number)) return "";
        if (number.length() < 7) return number;
        int end = number.length() - 4;
        StringBuilder sb = new StringBuilder(number.substring(0, 3));
        for (int i = 3; i < end; i++) sb.append('*');
        return sb.append(number.substring(end)).toString();
    }

    /** amount with two decimals */
    public static String moneyFormat(Object money) {
        return moneyFormat(money, 2);
    }

    /** amount with [scale] decimals; text that is no number -> "0" with those decimals */
    public static String moneyFormat(Object money, int scale) {
        BigDecimal value;
        try {
            value = new BigDecimal(safetyString(money).trim());
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        return value.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** the integer part of a number text ("128.50" -> 128); 0 when no number */
    public static int toInt(String s) {
        return (int) toDouble(s);
    }

    public static float toFloat(String s) {
        return (float) toDouble(s);
    }

    public static double toDouble(String s) {
        if (empty(s)) return 0;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** the day part of a date-time text: "2020-05-01 10:30:00" -> "2020-05-01" */
    public static String subDate(String s) {
        if (s == null) return "";
        int space = s.indexOf(' ');
        if (space < 0) space = s.indexOf('T');
        return space < 0 ? s : s.substring(0, space);
    }

    /** 去掉 JSON 文本前后的 BOM 和空白 */
    public static String jsonStrClean(String json) {
        if (json == null) return "";
        String s = json.trim();
        return s.startsWith("\uFEFF") ? s.substring(1) : s;
    }
}
