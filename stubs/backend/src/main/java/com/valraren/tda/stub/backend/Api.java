// A stand-in for the app's backend: what the route groups share (booking access, money in the
// caller's market, dates, links back to this server and the app's own routes, small model pieces).
package com.valraren.tda.stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.valraren.tda.stub.backend.BackendServer.Auth;
import com.valraren.tda.stub.backend.BackendServer.Handler0;
import com.valraren.tda.stub.backend.BackendServer.Router;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

abstract class Api {
    static final Auth NONE = Auth.NONE, OPT = Auth.OPTIONAL, AUTH = Auth.MANDATORY;
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    final Store s;
    Router r;

    Api(Store s) { this.s = s; }

    abstract void routes();

    final void register(Router router) { this.r = router; routes(); }

    void get(String p, Auth a, Handler0 h) { r.add("GET", p, a, h); }
    void post(String p, Auth a, Handler0 h) { r.add("POST", p, a, h); }
    void put(String p, Auth a, Handler0 h) { r.add("PUT", p, a, h); }
    void patch(String p, Auth a, Handler0 h) { r.add("PATCH", p, a, h); }
    void delete(String p, Auth a, Handler0 h) { r.add("DELETE", p, a, h); }

    // ---- bookings ----------------------------------------------------------------------------

    /** The booking the path names, if the caller's token covers it (401 without a token, 403 for another's). */
    ObjectNode booking(Ctx c, String code) {
        ObjectNode b = s.bookingByCode(code);
        if (b == null) throw ApiError.notFound("Booking " + code);
        if (c.who == null) throw ApiError.unauthorised();
        if (!c.who.sees(b.get("bookingRef").asText())) throw ApiError.forbidden("This booking belongs to another customer");
        return b;
    }

    JsonNode hotelOf(JsonNode b) { return s.hotel(Json.s(b, "hotel")); }

    JsonNode lead(JsonNode b) {
        JsonNode l = Json.find(b.get("passengers"), p -> p.path("lead").asBoolean());
        return l != null ? l : b.get("passengers").get(0);
    }

    LocalDate start(JsonNode b) { return LocalDate.parse(b.get("start").asText()); }

    LocalDate end(JsonNode b) { return LocalDate.parse(b.get("end").asText()); }

    /** "PRE" before departure, "ON" while away, "POST" after return. */
    String phase(JsonNode b) {
        return s.today.isBefore(start(b)) ? "PRE" : s.today.isAfter(end(b)) ? "POST" : "ON";
    }

    // ---- money -------------------------------------------------------------------------------

    double factor(Ctx c) { return s.market(c).path("priceFactor").asDouble(1); }

    /** A base price (in the data's units) in the caller's market currency. */
    double price(Ctx c, double base) { return Math.round(base * factor(c)); }

    String money(Ctx c, double v) { return money(s.market(c), v); }

    static String money(JsonNode m, double v) {
        Locale loc = Locale.forLanguageTag(m.path("locale").asText("en_GB").replace('_', '-'));
        NumberFormat nf = NumberFormat.getNumberInstance(loc);
        nf.setMaximumFractionDigits(v == Math.rint(v) ? 0 : 2);
        nf.setMinimumFractionDigits(v == Math.rint(v) ? 0 : 2);
        String sym = m.path("currency").path("symbol").asText();
        return "before".equals(m.path("currency").path("position").asText()) ? sym + nf.format(v) : nf.format(v) + " " + sym;
    }

    ObjectNode currency(Ctx c) {
        JsonNode m = s.market(c);
        return Json.o("code", m.path("currency").path("code").asText(), "symbol", m.path("currency").path("symbol").asText(),
                "position", m.path("currency").path("position").asText(), "locale", m.path("locale").asText());
    }

    // ---- dates -------------------------------------------------------------------------------

    static String dt(LocalDateTime t) { return DT.format(t); }

    static String dt(LocalDate d, String hhmm) { return d + "T" + (hhmm == null ? "00:00" : hhmm) + ":00"; }

    /** A date sent by the app: yyyy-MM-dd (with or without a time), dd-MM-yyyy, dd/MM/yyyy or epoch millis. */
    static LocalDate date(String v) {
        if (v == null || v.isBlank()) return null;
        try {
            if (v.matches("\\d{4}-\\d\\d-\\d\\d.*")) return LocalDate.parse(v.substring(0, 10));
            if (v.matches("\\d\\d[-/.]\\d\\d[-/.]\\d{4}")) return LocalDate.of(Integer.parseInt(v.substring(6)), Integer.parseInt(v.substring(3, 5)), Integer.parseInt(v.substring(0, 2)));
            if (v.matches("\\d{9,}")) return Instant.ofEpochMilli(Long.parseLong(v)).atZone(ZoneId.systemDefault()).toLocalDate();
        } catch (RuntimeException e) {
            throw ApiError.bad("The date " + v + " is not valid");
        }
        throw ApiError.bad("The date " + v + " is not valid");
    }

    /** The season a selector offers: summer until September, then winter, with its year. */
    String season(String text) {
        int y = s.today.getYear();
        return text + " " + (s.today.getMonthValue() >= 10 ? y + 1 : y);
    }

    // ---- links -------------------------------------------------------------------------------

    /** A link into the app: {scheme}://{module}?k=v (scheme and module names from content.json "app"). */
    String target(String module, Object... kv) {
        JsonNode app = s.content.get("app");
        StringBuilder sb = new StringBuilder(app.get("scheme").asText()).append("://").append(app.path("modules").path(module).asText(module));
        String sep = "?";
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] == null) continue;
            sb.append(sep).append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), StandardCharsets.UTF_8).replace("+", "%20"));
            sep = "&";
        }
        return sb.toString();
    }

    /** A web page of this server, or an app link when the value names a module. */
    String link(Ctx c, String v) { return v.startsWith("web:") ? c.url("/web/" + v.substring(4)) : target(v); }

    // ---- signed links (documents and tickets open without a token) ----------------------------

    private static final byte[] KEY = java.util.UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    static String sig(String path) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(KEY, "HmacSHA256"));
            return java.util.HexFormat.of().formatHex(mac.doFinal(path.getBytes(StandardCharsets.UTF_8))).substring(0, 24);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String signed(Ctx c, String path) { return c.url(path + (path.contains("?") ? "&" : "?") + "sig=" + sig(path)); }

    /** A signed link, or a token that covers the booking. */
    void checkSigned(Ctx c, String bookingRef) {
        if (sig(c.path).equals(c.q("sig"))) return;
        booking(c, bookingRef);
    }

    // ---- model pieces ------------------------------------------------------------------------

    static ObjectNode cta(String title, String target) { return Json.o("title", title, "target", target, "type", "deeplink"); }

    static ObjectNode rich(String title, String subtitle, String target, String template) {
        return Json.o("layout", Json.o("title", title, "subtitle", subtitle, "template", template), "action", Json.o("type", "deeplink", "target", target, "method", "GET"));
    }

    ObjectNode image(Ctx c, String name) { return Json.o("url", c.img(name), "orientation", "landscape", "type", "image"); }

    static ObjectNode texts(String title, List<String> items) { return Json.o("title", title, "textFormat", "paragraph", "items", Json.a(items)); }

    static ObjectNode generic(String title, List<String> items) { return Json.o("title", title, "text", texts(null, items), "images", Json.a()); }

    static List<String> strings(JsonNode arr) {
        List<String> l = new ArrayList<>();
        if (arr != null) arr.forEach(x -> l.add(x.asText()));
        return l;
    }

    static ObjectNode coord(double lat, double lng) { return Json.o("latitude", lat, "longitude", lng); }

    /** Pages a list: 1-based page number. */
    static <T> List<T> page(List<T> all, int pageNumber, int perPage) {
        int from = Math.max(0, (Math.max(pageNumber, 1) - 1) * perPage);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + perPage));
    }

    static int pages(int total, int perPage) { return perPage <= 0 ? 1 : Math.max(1, (total + perPage - 1) / perPage); }
}
