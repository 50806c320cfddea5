package com.evsarel.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * One row of the endpoint table: a path, the check it needs, a collection, filters on it and an
 * operation. Filters map a request parameter to a record field; an empty parameter does not filter
 * (except for ONE and UPDATE, where it is required); a record of a company (field company_id) answers only the calls to that
 * company. Built with the chained methods, e.g.
 * {@code new Endpoint("/erp/...").key().list("staff").eq("Code", "shop_code").page("page", "limit")}.
 */
final class Endpoint {
    /** How the caller is checked: not at all, the app key in parameter Token, or staff_id + token of a logged-in staff. */
    enum Auth { NONE, KEY, STAFF }

    /** LIST: the matching records (count = their number); ONE: the first one; SUM: one object with the
     * numeric fields added up; INSERT: a new record from the parameters; UPDATE: the matching records get the parameters. */
    enum Op { LIST, ONE, SUM, INSERT, UPDATE }

    interface Custom {
        Reply handle(Call call);
    }

    /** A test of a record against the call, for filters a parameter-to-field row cannot say. */
    interface Test {
        boolean passes(JSONObject record, Call call);
    }

    private static final class Filter {
        final String param;
        final String kind;
        final String[] fields;

        Filter(String param, String kind, String... fields) {
            this.param = param;
            this.kind = kind;
            this.fields = fields;
        }

        boolean matches(JSONObject record, String value) {
            String field = record.getString(fields[0]);
            switch (kind) {
                case "eq":
                    return Arrays.stream(fields).anyMatch(f -> value.equals(record.getString(f)));
                case "in":
                    for (String v : value.split(",")) {
                        if (v.trim().equals(field)) {
                            return true;
                        }
                    }
                    return false;
                case "like":
                    for (String f : fields) {
                        String s = record.getString(f);
                        if (s != null && s.contains(value)) {
                            return true;
                        }
                    }
                    return false;
                case "from":
                    return !day(field).isEmpty() && day(field).compareTo(day(value)) >= 0;
                default: // "to"
                    return !day(field).isEmpty() && day(field).compareTo(day(value)) <= 0;
            }
        }

        /** yyyyMMdd of a date written as 2020-05-05, 2020-05-05 10:00 or 20200505. */
        static String day(String date) {
            String digits = date == null ? "" : date.replaceAll("[^0-9]", "");
            return digits.length() > 8 ? digits.substring(0, 8) : digits;
        }
    }

    final String path;
    private Auth auth = Auth.NONE;
    private Op op;
    private String collection;
    private Custom custom;
    private final List<Filter> filters = new ArrayList<>();
    private final Map<String, String> sets = new LinkedHashMap<>();
    private final Map<String, String> values = new LinkedHashMap<>();
    private final List<Test> tests = new ArrayList<>();
    private final List<String[]> ratios = new ArrayList<>();
    private String[] select;
    private String[] days = {};
    private String pluck;
    private String pageParam;
    private String limitParam;
    private int firstPage = 1;
    private String idField;

    Endpoint(String path) {
        this.path = path;
    }

    Endpoint key() { auth = Auth.KEY; return this; }
    Endpoint staff() { auth = Auth.STAFF; return this; }

    Endpoint custom(Custom handler) { custom = handler; return this; }
    Endpoint list(String collection) { return op(Op.LIST, collection); }
    Endpoint one(String collection) { return op(Op.ONE, collection); }
    Endpoint sum(String collection) { return op(Op.SUM, collection); }
    /** Inserts a record whose field idField gets the next number. */
    Endpoint insert(String collection, String idField) { this.idField = idField; return op(Op.INSERT, collection); }
    Endpoint update(String collection) { return op(Op.UPDATE, collection); }

    /** One of the fields equals the parameter. */
    Endpoint eq(String param, String... fields) { filters.add(new Filter(param, "eq", fields)); return this; }
    /** Field is one of the comma-separated values of the parameter. */
    Endpoint in(String param, String field) { filters.add(new Filter(param, "in", field)); return this; }
    /** One of the fields contains the parameter (keyword search). */
    Endpoint like(String param, String... fields) { filters.add(new Filter(param, "like", fields)); return this; }
    /** The date field is on or after the parameter's day. */
    Endpoint from(String param, String field) { filters.add(new Filter(param, "from", field)); return this; }
    /** The date field is on or before the parameter's day. */
    Endpoint to(String param, String field) { filters.add(new Filter(param, "to", field)); return this; }

    /** Only the records that pass the test. */
    Endpoint where(Test test) { tests.add(test); return this; }
    /** INSERT/UPDATE: the field gets this value. */
    Endpoint value(String field, String value) { values.put(field, value); return this; }
    /** INSERT/UPDATE: the parameter, when sent, is written to the field. */
    Endpoint set(String param, String field) { sets.put(param, field); return this; }
    /** SUM: field = numerator / denominator of the sums (2 decimals, 0 when the denominator is 0). */
    Endpoint ratio(String field, String numerator, String denominator) { ratios.add(new String[]{field, numerator, denominator, ""}); return this; }
    /** SUM: field = numerator / denominator of the sums as a percentage text, e.g. "25%". */
    Endpoint percent(String field, String numerator, String denominator) { ratios.add(new String[]{field, numerator, denominator, "%"}); return this; }
    /** Answer these date fields as yyyyMMdd, as the screens that read them parse them. */
    Endpoint days(String... fields) { days = fields; return this; }
    /** Answer only these fields of each record. */
    Endpoint select(String... fields) { select = fields; return this; }
    /** Answer a list of the distinct values of this field. */
    Endpoint pluck(String field) { pluck = field; return this; }
    /** LIST: page number (from 1) and page size parameters; no size = everything. */
    Endpoint page(String pageParam, String limitParam) { this.pageParam = pageParam; this.limitParam = limitParam; return this; }
    /** LIST: as page, with the page number counted from 0. */
    Endpoint page0(String pageParam, String limitParam) { firstPage = 0; return page(pageParam, limitParam); }

    private Endpoint op(Op op, String collection) {
        this.op = op;
        this.collection = collection;
        return this;
    }

    Reply handle(Call call) {
        if (auth == Auth.KEY && !Endpoints.APP_KEY.equals(call.param("Token"))) {
            return Reply.fail("401", "Token无效");
        }
        if (auth == Auth.STAFF && Endpoints.loggedInStaff(call) == null) {
            return Reply.fail("99", "登录已失效,请重新登录");
        }
        if (custom != null) {
            return custom.handle(call);
        }
        List<JSONObject> records = call.store.all(collection);
        List<JSONObject> hits = new ArrayList<>();
        if (op != Op.INSERT) {
            for (Filter f : filters) {
                if ((op == Op.ONE || op == Op.UPDATE) && call.param(f.param).isEmpty()) {
                    return Reply.fail("201", "缺少参数 " + f.param);
                }
            }
            for (JSONObject r : records) {
                if (matches(r, call)) {
                    hits.add(r);
                }
            }
        }
        switch (op) {
            case LIST:
                return Reply.ok(out(page(hits, call))).with("count", hits.size());
            case ONE:
                return hits.isEmpty() ? Reply.fail("201", "记录不存在") : Reply.ok(out(hits.get(0)));
            case SUM:
                return Reply.ok(Arrays.asList(sum(hits, ratios)));
            case INSERT:
                JSONObject record = new JSONObject(true);
                record.put(idField, String.valueOf(nextId(records)));
                assign(record, call);
                records.add(record);
                return Reply.ok("添加成功", out(record));
            default: // UPDATE
                if (hits.isEmpty()) {
                    return Reply.fail("201", "记录不存在");
                }
                for (JSONObject r : hits) {
                    assign(r, call);
                }
                return Reply.ok("修改成功", out(hits));
        }
    }

    private boolean matches(JSONObject record, Call call) {
        if (!Endpoints.ofCompany(record, call)) {
            return false;
        }
        for (Filter f : filters) {
            String value = call.param(f.param);
            if (!value.isEmpty() && !f.matches(record, value)) {
                return false;
            }
        }
        for (Test t : tests) {
            if (!t.passes(record, call)) {
                return false;
            }
        }
        return true;
    }

    private List<JSONObject> page(List<JSONObject> hits, Call call) {
        if (pageParam == null || call.param(limitParam).isEmpty()) {
            return hits;
        }
        int limit = Integer.parseInt(call.param(limitParam));
        int page = call.param(pageParam).isEmpty() ? 1 : Math.max(1, Integer.parseInt(call.param(pageParam)) + 1 - firstPage);
        int start = Math.min(hits.size(), (page - 1) * limit);
        return hits.subList(start, Math.min(hits.size(), start + limit));
    }

    private Object out(List<JSONObject> records) {
        if (pluck != null) {
            LinkedHashSet<Object> values = new LinkedHashSet<>();
            for (JSONObject r : records) {
                if (r.get(pluck) != null) {
                    values.add(r.get(pluck));
                }
            }
            return new JSONArray(new ArrayList<>(values));
        }
        JSONArray list = new JSONArray();
        for (JSONObject r : records) {
            list.add(out(r));
        }
        return list;
    }

    private JSONObject out(JSONObject record) {
        JSONObject out = select != null ? Endpoints.project(record, select) : days.length > 0 ? new JSONObject(new LinkedHashMap<>(record)) : record;
        for (String f : days) {
            if (out.get(f) != null) {
                out.put(f, Filter.day(out.getString(f)));
            }
        }
        return out;
    }

    private void assign(JSONObject record, Call call) {
        record.putAll(values);
        for (Map.Entry<String, String> e : sets.entrySet()) {
            if (call.params.containsKey(e.getKey())) {
                record.put(e.getValue(), call.param(e.getKey()));
            }
        }
    }

    private int nextId(List<JSONObject> records) {
        int max = 0;
        for (JSONObject r : records) {
            String id = r.getString(idField);
            if (id != null && id.matches("[0-9]+")) {
                max = Math.max(max, Integer.parseInt(id));
            }
        }
        return max + 1;
    }

    /** The numeric fields of the records added up, then the ratios of those sums. */
    private static JSONObject sum(List<JSONObject> records, List<String[]> ratios) {
        JSONObject sums = new JSONObject(true);
        for (JSONObject r : records) {
            for (Map.Entry<String, Object> e : r.entrySet()) {
                if (e.getValue() instanceof Number) {
                    BigDecimal before = sums.getBigDecimal(e.getKey());
                    BigDecimal v = new BigDecimal(e.getValue().toString());
                    sums.put(e.getKey(), before == null ? v : before.add(v));
                }
            }
        }
        for (String[] ratio : ratios) {
            BigDecimal numerator = sums.containsKey(ratio[1]) ? sums.getBigDecimal(ratio[1]) : BigDecimal.ZERO;
            BigDecimal denominator = sums.containsKey(ratio[2]) ? sums.getBigDecimal(ratio[2]) : BigDecimal.ZERO;
            boolean percent = ratio[3].equals("%");
            BigDecimal value = denominator.signum() == 0 ? BigDecimal.ZERO
                    : numerator.multiply(BigDecimal.valueOf(percent ? 100 : 1)).divide(denominator, percent ? 0 : 2, RoundingMode.HALF_UP);
            sums.put(ratio[0], percent ? value + "%" : value);
        }
        return sums;
    }
}
