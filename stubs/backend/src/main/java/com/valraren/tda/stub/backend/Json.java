// A stand-in for the app's backend (used in place of the real servers, which are not reachable here):
// small JSON helpers over Jackson's tree model.
package com.valraren.tda.stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Builds and reads Jackson JSON trees: o and a turn Java values into object and array nodes
 * through node, which recurses into collections and streams and otherwise falls back to the shared
 * ObjectMapper. The readers give null, empty or zero results for missing input, and parse reports
 * malformed text as an ApiError with status 400.
 */
final class Json {
    static final ObjectMapper M = new ObjectMapper();
    static final JsonNodeFactory F = JsonNodeFactory.instance;

    private Json() {}

    /** An object from key, value pairs; null values are left out. */
    static ObjectNode o(Object... kv) {
        ObjectNode n = F.objectNode();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) n.set((String) kv[i], node(kv[i + 1]));
        }
        return n;
    }

    /** An array of the values; a single Collection or Stream argument is spread. */
    static ArrayNode a(Object... items) {
        ArrayNode n = F.arrayNode();
        if (items.length == 1 && items[0] instanceof Collection<?> c) { c.forEach(x -> n.add(node(x))); return n; }
        if (items.length == 1 && items[0] instanceof Stream<?> s) { s.forEach(x -> n.add(node(x))); return n; }
        for (Object x : items) n.add(node(x));
        return n;
    }

    static JsonNode node(Object v) {
        if (v == null) return F.nullNode();
        if (v instanceof JsonNode j) return j;
        if (v instanceof String s) return F.textNode(s);
        if (v instanceof Integer i) return F.numberNode(i);
        if (v instanceof Long l) return F.numberNode(l);
        if (v instanceof Double d) return F.numberNode(d);
        if (v instanceof Float f) return F.numberNode(f);
        if (v instanceof Boolean b) return F.booleanNode(b);
        if (v instanceof Collection<?> || v instanceof Stream<?>) return a(v);
        return M.valueToTree(v);
    }

    static Stream<JsonNode> stream(JsonNode arr) {
        return arr == null ? Stream.empty() : StreamSupport.stream(arr.spliterator(), false);
    }

    static List<JsonNode> list(JsonNode arr) { return new ArrayList<>(stream(arr).toList()); }

    static <T> List<T> map(JsonNode arr, Function<JsonNode, T> f) { return stream(arr).map(f).toList(); }

    static JsonNode find(JsonNode arr, Predicate<JsonNode> p) { return stream(arr).filter(p).findFirst().orElse(null); }

    static JsonNode byId(JsonNode arr, String field, String value) {
        return value == null ? null : find(arr, n -> value.equalsIgnoreCase(n.path(field).asText()));
    }

    static String s(JsonNode n, String f) { JsonNode v = n == null ? null : n.get(f); return v == null || v.isNull() ? null : v.asText(); }

    static String s(JsonNode n, String f, String def) { String v = s(n, f); return v == null ? def : v; }

    static int i(JsonNode n, String f) { return n == null ? 0 : n.path(f).asInt(); }

    static double d(JsonNode n, String f) { return n == null ? 0 : n.path(f).asDouble(); }

    static ObjectNode copy(JsonNode n) { return n == null ? F.objectNode() : ((ObjectNode) n).deepCopy(); }

    static JsonNode parse(String s) {
        try { return M.readTree(s); } catch (Exception e) { throw new ApiError(400, 4000, "Bad request", "The body is not valid JSON"); }
    }

    static String write(JsonNode n) {
        try { return M.writeValueAsString(n); } catch (Exception e) { throw new IllegalStateException(e); }
    }
}
