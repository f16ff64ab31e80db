// A stand-in for the app's backend: one request as the handlers see it (path values, query, headers,
// body, the caller's identity) and the answer's status and headers.
package com.valraren.tda.stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Ctx {
    final String method;
    final String path;
    final Map<String, List<String>> query;
    final Map<String, String> headers;
    final byte[] body;
    final String base;
    final Map<String, String> pv = new HashMap<>();
    final Map<String, String> out = new LinkedHashMap<>();
    int status = 200;
    Store.Principal who;
    private JsonNode json;

    Ctx(String method, String path, Map<String, List<String>> query, Map<String, String> headers, byte[] body, String base) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
        this.base = base;
    }

    String pv(String name) { return pv.get(name); }

    /** The first value of a query parameter, whether sent as name or name[]. */
    String q(String name) {
        for (String k : new String[] {name, name + "[]"}) {
            List<String> v = query.get(k);
            if (v != null && !v.isEmpty() && !v.get(0).isBlank()) return v.get(0).trim();
        }
        return null;
    }

    /** All values of a query parameter (name, name[] and comma-separated lists). */
    List<String> qs(String name) {
        List<String> res = new ArrayList<>();
        for (String k : new String[] {name, name + "[]"}) {
            for (String v : query.getOrDefault(k, List.of())) {
                for (String part : v.split(",")) if (!part.isBlank()) res.add(part.trim());
            }
        }
        return res;
    }

    int qi(String name, int def) {
        try { String v = q(name); return v == null ? def : Integer.parseInt(v); } catch (NumberFormatException e) { return def; }
    }

    Double qd(String name) {
        try { String v = q(name); return v == null ? null : Double.parseDouble(v); } catch (NumberFormatException e) { return null; }
    }

    boolean qb(String name) { return "true".equalsIgnoreCase(q(name)) || "1".equals(q(name)); }

    String h(String name) { return headers.get(name.toLowerCase()); }

    /** The first of a header or query parameter. */
    String hq(String name) { String v = h(name); return v != null && !v.isBlank() ? v : q(name); }

    String text() { return new String(body, StandardCharsets.UTF_8); }

    JsonNode json() {
        if (json == null) json = body.length == 0 ? Json.o() : Json.parse(text());
        return json;
    }

    String url(String p) { return base + p; }

    String img(String name) { return base + "/img/" + (name == null ? "placeholder" : name) + ".png"; }
}
