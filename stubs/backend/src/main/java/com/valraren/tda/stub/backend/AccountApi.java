// A stand-in for the app's backend: settings, sign-in and tokens (mw-token / mw-token-expiry headers),
// the user profile, booking summaries of an account, booking association and push-device registration.
package com.valraren.tda.stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

final class AccountApi extends Api {
    AccountApi(Store s) { super(s); }

    @Override
    void routes() {
        get("/api/settings", OPT, this::settings);
        post("/api/login", NONE, this::login);
        post("/api/logout", OPT, this::logout);
        get("/api/userprofile", AUTH, c -> profile(user(c)));
        put("/api/userprofile", AUTH, this::updateProfile);
        get("/api/auth/requestToken", NONE, this::requestToken);
        get("/v1/auth/requestToken", NONE, this::requestToken);
        get("/api/bookings/bookingsummaries", AUTH, c -> summaries(c, user(c)));
        post("/api/bookings/bookingsummaries", AUTH, this::addSummary);
        post("/v2/bookingsummaries", NONE, this::associate);
        delete("/v2/bookingsummaries", AUTH, this::removeSummary);
        get("/v2/bookingsummaries", AUTH, c -> accountBookings(c, user(c)));
        get("/v1/excursions/bookingsummaries", OPT, this::excursionSummaries);
        post("/v2/bookings/{code}/device", AUTH, this::registerDevice);
        delete("/v1/chat/unregisterDevice", AUTH, this::unregisterDevice);
    }

    // ---- settings ----------------------------------------------------------------------------

    private Object settings(Ctx c) {
        JsonNode set = s.content.get("settings");
        JsonNode m = s.market(c);
        ObjectNode byCountry = Json.o();
        for (String country : new String[] {"AT", "CH", "DE"}) byCountry.put(country, c.url("/web/holidays?country=" + country));
        ObjectNode weblinks = Json.o("bookAHolidayByCountry", byCountry,
                "privacyPolicyByCountry", byCountries(c, "privacy"), "forgotPasswordByCountry", byCountries(c, "forgot-password"),
                "termsAndConditionsByCountry", byCountries(c, "terms"));
        ArrayNode carriers = Json.a();
        for (JsonNode cr : set.get("carriers")) {
            ObjectNode x = Json.copy(cr);
            x.put("3rdParty", !strings(cr.get("market")).contains(m.get("code").asText()));
            carriers.add(x);
        }
        JsonNode rv = set.get("review");
        ObjectNode prompt = Json.o("title", rv.get("title").asText(), "subtitle", rv.get("subtitle").asText(), "buttons", Json.a(
                Json.o("title", rv.get("yes").asText(), "action", "review", "actionType", "native"),
                Json.o("title", rv.get("no").asText(), "action", "dismiss", "actionType", "close")));
        return Json.o("payload", Json.o(
                "flight_checkin", Json.o("show_countdown", true),
                "weblinks", weblinks,
                "analytics", Json.o("whitelistedDomains", Json.a(strings(set.get("whitelistedDomains")))),
                "nativeReview", Json.o("enabled", rv.get("enabled").asBoolean(), "maxByYear", rv.get("maxByYear").asInt(),
                        "minSessions", rv.get("minSessions").asInt(), "prompt", prompt, "requiresLogin", false),
                "abTests", Json.o("searchAndBookScreen", "A", "searchResultsScreen", Json.o("deposit", !"no".equals(m.get("code").asText()))),
                "carriers", carriers,
                "shortListing", Json.o("isNative", true, "isActive", true),
                "inFlightEntertainment", Json.o("wifiSSID", set.get("wifiSSID").asText(), "ifeUrl", c.url("/web/inflight-entertainment")),
                "geolocation", Json.o("isActive", true)));
    }

    private ObjectNode byCountries(Ctx c, String page) {
        ObjectNode n = Json.o();
        for (String country : new String[] {"AT", "CH", "DE"}) n.put(country, c.url("/web/" + page + "?country=" + country));
        return n;
    }

    // ---- sign-in and tokens --------------------------------------------------------------------

    /** Parameters sent as a form, as JSON or in the query. */
    static Map<String, String> params(Ctx c) {
        Map<String, String> p = new HashMap<>();
        c.query.forEach((k, v) -> { if (!v.isEmpty()) p.put(k, v.get(0)); });
        String ct = String.valueOf(c.h("content-type"));
        if (c.body.length > 0 && ct.contains("json")) {
            c.json().fields().forEachRemaining(e -> p.put(e.getKey(), e.getValue().asText()));
        } else if (c.body.length > 0) {
            for (String part : c.text().split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) p.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private Object login(Ctx c) {
        Map<String, String> p = params(c);
        ObjectNode u = checkUser(p.get("username"), p.get("password"));
        s.issue(c, s.userPrincipal(u));
        return Json.o("username", u.get("username").asText(), "firstName", u.path("firstName").asText(),
                "lastName", u.path("lastName").asText(), "bookings", u.get("bookings"));
    }

    private ObjectNode checkUser(String username, String password) {
        ObjectNode u = username == null ? null : s.users.get(username.toLowerCase());
        if (u == null || password == null || !password.equals(u.path("password").asText()) || password.isEmpty()) {
            throw new ApiError(401, 1101, "Sign-in failed", "The email address or password is not right");
        }
        return u;
    }

    /** Revokes the tokens sent; answers with a body (the app reads it as a Single, which a 204 would break). */
    private Object logout(Ctx c) {
        int revoked = 0;
        for (String h : new String[] {"mw-token", "authorization"}) {
            String v = c.h(h);
            if (v != null && s.tokens.remove(v.startsWith("Bearer ") ? v.substring(7) : v) != null) revoked++;
        }
        return Json.o("loggedOut", revoked > 0);
    }

    /** Booking-centric token: the booking's reference and lead surname (and departure date); or an account's credentials. */
    private Object requestToken(Ctx c) {
        Map<String, String> p = params(c);
        if (p.containsKey("username") && p.containsKey("password")) {
            ObjectNode u = checkUser(p.get("username"), p.get("password"));
            s.issue(c, s.userPrincipal(u));
            return Json.o("username", u.get("username").asText());
        }
        ObjectNode b = findBooking(p);
        s.issue(c, s.bookingPrincipal(b));
        return Json.o("bookingRef", b.get("bookingRef").asText(), "reservationCode", b.get("reservationCode").asText(), "status", b.get("status").asText());
    }

    static String first(Map<String, String> p, String... keys) {
        for (String k : keys) if (p.get(k) != null && !p.get(k).isBlank()) return p.get(k).trim();
        return null;
    }

    static String fold(String v) {
        return v == null ? "" : Normalizer.normalize(v, Normalizer.Form.NFD).replaceAll("\\p{M}", "").trim().toLowerCase();
    }

    /**
     * The booking matching reference + lead surname (+ departure date when sent); 404 otherwise. The markets whose
     * form asks for the lead's phone or email send it as additionalInfo.
     */
    ObjectNode findBooking(Map<String, String> p) {
        String ref = first(p, "id", "bookingId", "bookingRef", "reservationCode", "bookingReference");
        String surname = first(p, "surname", "lastName", "leadPaxLastName", "additionalInfo");
        String departure = first(p, "departureDate", "startDate");
        if (ref == null || surname == null) throw new ApiError(400, 1000, "Missing details", "Booking reference and surname are needed");
        ObjectNode b = s.bookingByCode(ref);
        String digits = surname.replaceAll("\\D", "");
        boolean ok = b != null && (fold(surname).equals(fold(lead(b).path("last").asText())) || fold(surname).equals(fold(lead(b).path("email").asText()))
                || digits.length() >= 8 && lead(b).path("phone").asText().replaceAll("\\D", "").endsWith(digits));
        if (ok && departure != null) ok = date(departure).equals(start(b));
        if (!ok) throw new ApiError(404, 1001, "Booking not found", "We could not find a booking with these details");
        return b;
    }

    // ---- profile -----------------------------------------------------------------------------

    ObjectNode user(Ctx c) {
        if (c.who == null) throw ApiError.unauthorised();
        if (!"user".equals(c.who.kind())) throw ApiError.forbidden("This needs an account sign-in");
        return s.user(c.who.id(), "", "");
    }

    private Object profile(ObjectNode u) {
        return Json.o("userprofile", Json.o("username", u.get("username").asText(), "firstName", u.path("firstName").asText(),
                "lastName", u.path("lastName").asText(), "firstAndLastNameDisabled", false, "email", u.get("username").asText(),
                "newEmail", u.path("newEmail").asText(null), "newsletter", u.path("newsletter").asBoolean(),
                "mobilePhoneNumberDisabled", false, "mobilePhoneCountryCode", u.path("phoneCode").asText(null),
                "mobilePhoneNumber", u.path("phone").asText(null), "mobilePhoneFaqs", false, "faqText", null));
    }

    private Object updateProfile(Ctx c) {
        ObjectNode u = user(c);
        JsonNode body = c.json().has("userprofile") ? c.json().get("userprofile") : c.json();
        String newEmail = body.path("newEmail").asText("");
        if (!newEmail.isEmpty() && !newEmail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.bad("Please enter a valid email address");
        for (String[] f : new String[][] {{"firstName", "firstName"}, {"lastName", "lastName"}, {"newEmail", "newEmail"},
                {"mobilePhoneCountryCode", "phoneCode"}, {"mobilePhoneNumber", "phone"}}) {
            if (body.hasNonNull(f[0]) && !body.get(f[0]).asText().isEmpty()) u.put(f[1], body.get(f[0]).asText());
        }
        if (body.has("newsletter")) u.put("newsletter", body.get("newsletter").asBoolean());
        if (body.hasNonNull("password") && !body.get("password").asText().isEmpty()) u.put("password", body.get("password").asText());
        return profile(u);
    }

    // ---- booking summaries -------------------------------------------------------------------

    private Object summaries(Ctx c, ObjectNode u) {
        ArrayNode list = Json.a();
        for (JsonNode ref : u.withArray("bookings")) {
            ObjectNode b = s.bookingByCode(ref.asText());
            if (b == null) continue;
            JsonNode h = hotelOf(b);
            JsonNode region = s.region(Json.s(h, "resort"));
            list.add(Json.o("reservationCode", b.get("reservationCode").asText(), "brand", b.path("brand").asText(),
                    "userName", u.get("username").asText(), "startDate", b.get("start").asText(), "endDate", b.get("end").asText(),
                    "passengers", Json.a(Json.stream(b.get("passengers")).map(p -> Json.o("fullName", p.path("first").asText() + " " + p.path("last").asText(),
                            "firstName", p.path("first").asText(), "surname", p.path("last").asText(), "leadBookerIndicator", p.path("lead").asBoolean()))),
                    "productSummaries", Json.a(Json.o("productType", "ACCOMMODATION", "productSubType", "HOTEL", "productName", Json.s(h, "name")),
                            Json.o("productType", "TRANSPORT", "productSubType", "FLIGHT", "productName", Json.s(b, "outFlight"))),
                    "imageType", Json.s(region, "image", "beach"), "destination", Json.a(Json.s(region, "name"), Json.s(s.destination(Json.s(h, "resort")), "name")),
                    "includeInHighlights", !"POST".equals(phase(b)), "bookingType", "PACKAGE", "packageType", b.path("packageType").asText()));
        }
        return Json.o("bookingSummaries", list);
    }

    private Object addSummary(Ctx c) {
        ObjectNode u = user(c);
        JsonNode req = c.json();
        Map<String, String> p = new HashMap<>();
        p.put("id", Json.s(req, "reservationCode"));
        p.put("surname", Json.s(req, "lastName"));
        p.put("departureDate", Json.s(req, "startDate"));
        ObjectNode b = findBooking(p);
        own(u, b.get("bookingRef").asText());
        return summaries(c, u);
    }

    private void own(ObjectNode u, String ref) {
        if (!strings(u.withArray("bookings")).contains(ref)) u.withArray("bookings").add(ref);
    }

    private Object associate(Ctx c) {
        if (c.who == null || !"user".equals(c.who.kind())) throw ApiError.unauthorised();
        ObjectNode u = s.user(c.who.id(), "", "");
        JsonNode req = c.json();
        ArrayNode results = Json.a();
        for (JsonNode r : req.isArray() ? req : Json.a(req)) {
            Map<String, String> p = new HashMap<>();
            p.put("id", Json.s(r, "bookingId"));
            p.put("surname", Json.s(r, "additionalInfo"));
            if (Json.s(r, "departureDate") != null) p.put("departureDate", Json.s(r, "departureDate"));
            // An automatic association moves a booking the app already holds: it sends the reference and
            // departure date, and no surname when the booking was added with one (additionalInfo is the
            // phone or email of the markets that add bookings that way).
            ObjectNode held = s.bookingByCode(Json.s(r, "bookingId", ""));
            if (first(p, "surname") == null && first(p, "departureDate") != null && "AUTOMATIC".equals(Json.s(r, "associationMethod")) && held != null) {
                p.put("surname", lead(held).path("last").asText());
            }
            boolean ok;
            try { own(u, findBooking(p).get("bookingRef").asText()); ok = true; } catch (ApiError e) { ok = false; }
            results.add(Json.o("bookingId", Json.s(r, "bookingId"), "success", ok, "retry", false));
        }
        return Json.o("timestamp", dt(Store.now()), "bookings", results);
    }

    private Object removeSummary(Ctx c) {
        ObjectNode u = user(c);
        String id = c.q("bookingId");
        ArrayNode kept = Json.a(Json.stream(u.withArray("bookings")).filter(x -> !x.asText().equalsIgnoreCase(id)));
        if (kept.size() == u.withArray("bookings").size()) throw ApiError.notFound("Booking " + id);
        u.set("bookings", kept);
        return null;
    }

    ObjectNode accountBooking(Ctx c, ObjectNode b, String ownership) {
        JsonNode h = hotelOf(b);
        JsonNode region = s.region(Json.s(h, "resort"));
        return Json.o("reservationCode", b.get("reservationCode").asText(), "packageType", b.path("packageType").asText(),
                "gardaReference", b.get("bookingRef").asText(),
                "bookingDetails", Json.o("startDate", b.get("start").asText(), "endDate", b.get("end").asText(), "ownershipRole", ownership,
                        "image", c.img(Json.s(region, "image")), "title", Json.a(Json.s(h, "name"), Json.s(region, "name")),
                        "destination", Json.s(region, "name"),
                        "pax", Json.a(Json.stream(b.get("passengers")).map(p -> Json.o("firstName", p.path("first").asText(), "lastName", p.path("last").asText())))),
                "includeInHighlights", !"POST".equals(phase(b)));
    }

    ObjectNode orderBooking(Ctx c, ObjectNode o) {
        JsonNode ex = s.excursion(o.get("excursionId").asText());
        return Json.o("reservationCode", o.get("reservationCode").asText(), "packageType", "EXCURSION", "gardaReference", o.path("bookingRef").asText(null),
                "bookingDetails", Json.o("startDate", o.get("date").asText(), "endDate", o.get("date").asText(), "ownershipRole", "OWNER",
                        "image", c.img(Json.s(ex, "image")), "title", Json.a(Json.s(ex, "title")), "destination", Json.s(s.destination(Json.s(ex, "destination")), "name"),
                        "pax", Json.a(Json.o("firstName", o.path("customer").path("firstname").asText(), "lastName", o.path("customer").path("lastname").asText())),
                        "excursionIdentifier", Json.o("itemsUuid", o.get("items"), "excursionId", o.get("excursionId").asText(), "orderUuid", o.get("uuid").asText())),
                "includeInHighlights", true);
    }

    private Object accountBookings(Ctx c, ObjectNode u) {
        ArrayNode list = Json.a();
        for (JsonNode ref : u.withArray("bookings")) {
            ObjectNode b = s.bookingByCode(ref.asText());
            if (b != null) list.add(accountBooking(c, b, "OWNER"));
        }
        for (ObjectNode o : s.orders.values()) {
            if (u.get("username").asText().equalsIgnoreCase(o.path("customer").path("email").asText())) list.add(orderBooking(c, o));
        }
        return list;
    }

    private Object excursionSummaries(Ctx c) {
        String ref = c.q("excursionId");
        String surname = fold(c.q("surname"));
        if (ref == null || surname.isEmpty()) throw ApiError.bad("excursionId and surname are needed");
        ArrayNode list = Json.a();
        for (ObjectNode o : s.orders.values()) {
            if (ref.equalsIgnoreCase(o.get("reservationCode").asText()) && surname.equals(fold(o.path("customer").path("lastname").asText()))) list.add(orderBooking(c, o));
        }
        ObjectNode b = s.bookingByCode(ref);
        if (b != null && surname.equals(fold(lead(b).path("last").asText()))) list.add(accountBooking(c, b, "TRAVELLER"));
        if (list.isEmpty()) throw new ApiError(404, 1001, "Booking not found", "We could not find a booking with these details");
        return list;
    }

    // ---- devices -----------------------------------------------------------------------------

    private Object registerDevice(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        String token = Json.s(c.json(), "deviceToken");
        if (token == null) throw ApiError.bad("deviceToken is needed");
        s.devices.computeIfAbsent(b.get("bookingRef").asText(), k -> new HashSet<>()).add(token);
        return null;
    }

    private Object unregisterDevice(Ctx c) {
        String token = Json.s(c.json(), "deviceToken");
        if (token == null) throw ApiError.bad("deviceToken is needed");
        JsonNode list = c.json().get("bookings");
        s.devices.forEach((ref, set) -> {
            if (list == null || list.isEmpty() || Json.find(list, x -> ref.equalsIgnoreCase(x.path("id").asText())) != null) set.remove(token);
        });
        return null;
    }
}
