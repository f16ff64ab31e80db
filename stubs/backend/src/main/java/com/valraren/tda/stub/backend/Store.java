// A stand-in for the app's backend: the seed data (data/*.json, dates written "@+N" as days from
// today) and everything the app sends while the server runs, kept in memory; tokens and identities.
package com.valraren.tda.stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
    private static final Pattern REL = Pattern.compile("@([+-]\\d+)(T\\d\\d:\\d\\d)?");

    /** Who a token belongs to: a booking (booking-centric markets) or an account (user-centric, JWT). */
    record Principal(String kind, String id, Set<String> bookings) {
        boolean sees(String bookingRef) { return bookings.contains(bookingRef); }
    }

    record Token(Principal who, Instant expiry) {}

    record Upload(String key, String targetFeature, String owner, byte[] bytes, String type) {}

    final LocalDate today = LocalDate.now();
    final JsonNode markets, airports, destinations, hotels, flights, excursions, content;
    final Map<String, ObjectNode> bookings = new ConcurrentHashMap<>();
    final Map<String, ObjectNode> users = new ConcurrentHashMap<>();
    final Map<String, Token> tokens = new ConcurrentHashMap<>();
    final Map<String, ObjectNode> hotelUsers = new ConcurrentHashMap<>();
    final Map<String, ObjectNode> packages = new ConcurrentHashMap<>();
    final Map<String, ObjectNode> carts = new ConcurrentHashMap<>();
    final Map<String, ObjectNode> orders = new ConcurrentHashMap<>();
    final Map<String, ObjectNode> checkIns = new ConcurrentHashMap<>();
    final Map<String, ObjectNode> kidsClub = new ConcurrentHashMap<>();
    final Map<String, ObjectNode> uploadLocations = new ConcurrentHashMap<>();
    final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    final Map<String, String> shortUrls = new ConcurrentHashMap<>();
    final Map<String, ArrayNode> recentSearches = new ConcurrentHashMap<>();
    final Map<String, Set<String>> devices = new ConcurrentHashMap<>();
    final List<ObjectNode> complaints = new CopyOnWriteArrayList<>();
    final List<ObjectNode> reports = new CopyOnWriteArrayList<>();
    final List<ObjectNode> events = new CopyOnWriteArrayList<>();
    final AtomicLong seq = new AtomicLong(1000);
    final List<Runnable> closers = new CopyOnWriteArrayList<>();

    private Store() {
        markets = read("markets");
        airports = read("airports");
        destinations = read("destinations");
        hotels = read("hotels");
        flights = read("flights");
        excursions = read("excursions");
        content = read("content");
        for (JsonNode b : read("bookings")) bookings.put(b.get("bookingRef").asText(), (ObjectNode) b);
        for (JsonNode u : read("users")) users.put(u.get("username").asText().toLowerCase(), (ObjectNode) u);
    }

    static Store load() { return new Store(); }

    private JsonNode read(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/data/" + name + ".json")) {
            if (in == null) throw new IllegalStateException("Missing data file data/" + name + ".json");
            return resolveDates(Json.M.readTree(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read data/" + name + ".json", e);
        }
    }

    /** Replaces "@+N" / "@-NTHH:mm" strings by dates N days from today. */
    private JsonNode resolveDates(JsonNode n) {
        if (n.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> it = n.fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> e = it.next();
                if (e.getValue().isTextual()) e.setValue(rel(e.getValue()));
                else resolveDates(e.getValue());
            }
        } else if (n.isArray()) {
            ArrayNode a = (ArrayNode) n;
            for (int i = 0; i < a.size(); i++) {
                if (a.get(i).isTextual()) a.set(i, rel(a.get(i)));
                else resolveDates(a.get(i));
            }
        }
        return n;
    }

    private JsonNode rel(JsonNode t) {
        Matcher m = REL.matcher(t.asText());
        if (!m.matches()) return t;
        LocalDate d = today.plusDays(Integer.parseInt(m.group(1)));
        return TextNode.valueOf(m.group(2) == null ? d.toString() : d + m.group(2) + ":00");
    }

    String next(String prefix) { return prefix + seq.incrementAndGet(); }

    // ---- identity ------------------------------------------------------------------------------

    Principal identify(Ctx c) {
        for (String h : new String[] {"mw-token", "x-access-token", "authorization"}) {
            String v = c.h(h);
            if (v == null || v.isBlank()) continue;
            v = v.startsWith("Bearer ") ? v.substring(7).trim() : v.trim();
            Token t = tokens.get(v);
            if (t != null && t.expiry().isAfter(Instant.now())) return t.who();
            Principal jwt = fromJwt(v);
            if (jwt != null) return jwt;
        }
        return null;
    }

    /** An account token from the sign-in provider: a JWT whose payload names the account. */
    private Principal fromJwt(String v) {
        String[] parts = v.split("\\.", -1);
        if (parts.length != 3) return null;
        try {
            JsonNode p = Json.M.readTree(Base64.getUrlDecoder().decode(parts[1]));
            if (p.has("exp") && p.get("exp").asLong() < Instant.now().getEpochSecond()) return null;
            String id = Json.s(p, "email", Json.s(p, "sub", Json.s(p, "UID")));
            return id == null ? null : userPrincipal(user(id, Json.s(p, "given_name", ""), Json.s(p, "family_name", "")));
        } catch (Exception e) {
            return null;
        }
    }

    ObjectNode user(String username, String first, String last) {
        return users.computeIfAbsent(username.toLowerCase(), k -> Json.o("username", username, "password", "",
                "firstName", first, "lastName", last, "newsletter", false, "bookings", Json.a()));
    }

    Principal userPrincipal(ObjectNode user) {
        Set<String> refs = new LinkedHashSet<>();
        user.withArray("bookings").forEach(b -> refs.add(b.asText()));
        return new Principal("user", user.get("username").asText(), refs);
    }

    Principal bookingPrincipal(ObjectNode booking) {
        return new Principal("booking", booking.get("bookingRef").asText(), Set.of(booking.get("bookingRef").asText()));
    }

    /** Issues a token for the principal in the mw-token / mw-token-expiry response headers. */
    String issue(Ctx c, Principal p) {
        String token = "mw." + java.util.UUID.randomUUID().toString().replace("-", "");
        Instant exp = Instant.now().plusSeconds(60L * Integer.getInteger("backend.tokenMinutes", 60));
        tokens.put(token, new Token(p, exp));
        c.out.put("mw-token", token);
        c.out.put("mw-token-expiry", EXPIRY.format(exp.atOffset(ZoneOffset.UTC)));
        return token;
    }

    // ---- look-ups ------------------------------------------------------------------------------

    JsonNode market(Ctx c) {
        String country = c.h("tui-app-country");
        String appName = c.h("app-name");
        String search = c.q("search-country");
        for (JsonNode m : markets) {
            if (country != null && (country.equalsIgnoreCase(Json.s(m, "country")) || country.equalsIgnoreCase(Json.s(m, "code")))) return m;
        }
        for (JsonNode m : markets) {
            if (appName != null && Json.stream(m.get("appCodes")).anyMatch(x -> appName.toLowerCase().endsWith("-" + x.asText()))) return m;
            if (search != null && (search.equalsIgnoreCase(Json.s(m, "country")) || search.equalsIgnoreCase(Json.s(m, "code")))) return m;
        }
        if (c.who != null && c.who.bookings().size() == 1) {
            ObjectNode b = bookingByCode(c.who.bookings().iterator().next());
            if (b != null && market(Json.s(b, "market")) != null) return market(Json.s(b, "market"));
        }
        return markets.get(0);
    }

    JsonNode market(String code) { return Json.byId(markets, "code", code); }

    JsonNode hotel(String id) { return id == null ? null : Json.find(hotels, h -> id.equalsIgnoreCase(h.path("id").asText()) || id.equalsIgnoreCase(h.path("localId").asText())); }

    JsonNode airport(String id) { return Json.byId(airports, "id", id); }

    JsonNode destination(String id) { return Json.byId(destinations, "id", id); }

    JsonNode excursion(String id) { return Json.byId(excursions, "id", id); }

    /** The region (with its airport) a resort, region or hotel belongs to. */
    JsonNode region(String destinationId) {
        JsonNode d = destination(destinationId);
        while (d != null && !"REGION".equals(Json.s(d, "type"))) d = destination(Json.s(d, "parent"));
        return d;
    }

    JsonNode route(String from, String to) {
        return Json.find(flights, f -> f.path("from").asText().equalsIgnoreCase(from) && f.path("to").asText().equalsIgnoreCase(to));
    }

    /** A flight by number, with the route it belongs to and its direction. */
    ObjectNode flight(String number) {
        for (JsonNode r : flights) {
            for (String dir : new String[] {"outs", "backs"}) {
                JsonNode f = Json.byId(r.get(dir), "number", number);
                if (f != null) return Json.o("route", r, "leg", f, "outbound", dir.equals("outs"));
            }
        }
        return null;
    }

    ObjectNode bookingByCode(String code) {
        if (code == null) return null;
        for (ObjectNode b : bookings.values()) {
            if (code.equalsIgnoreCase(Json.s(b, "bookingRef")) || code.equalsIgnoreCase(Json.s(b, "reservationCode"))) return b;
        }
        return null;
    }

    /** How far the stand-in's clock runs ahead of (or behind) the real one; see BackendServer.Handle.setClock. */
    static volatile java.time.Duration shift = java.time.Duration.ZERO;

    static LocalDateTime now() { return LocalDateTime.now().plus(shift).withNano(0); }
}
