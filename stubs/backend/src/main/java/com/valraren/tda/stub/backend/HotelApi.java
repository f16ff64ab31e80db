// A stand-in for the app's backend: the hotel side of a stay. Hotel activities (login gives a
// userToken; listing, availability against capacity, booking, cancelling, the guest's bookings),
// kids-club registration (consent, guardians, kids, stay), online hotel check-in, the rep's
// service level and visiting times.
package com.valraren.tda.stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class HotelApi extends Api {
    private final Map<Integer, ObjectNode> availabilities = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(5000);

    HotelApi(Store s) { super(s); }

    @Override
    void routes() {
        get("/v1/hotelsactivities/login", AUTH, this::login);
        get("/v1/hotelsactivities/listActivities", AUTH, this::list);
        post("/v1/hotelsactivities/availability", AUTH, this::availability);
        get("/v1/hotelsactivities/{availabilityId}/fields", AUTH, this::fields);
        post("/v1/hotelsactivities/booking", AUTH, this::book);
        put("/v1/hotelsactivities/booking/{code}/cancel", AUTH, this::cancel);
        get("/v1/hotelsactivities/booking", AUTH, this::bookings);
        get("/v1/hotelsactivities/ralratix/registration", AUTH, this::registration);
        post("/v1/hotelsactivities/ralratix/registration/consent", AUTH, this::consent);
        delete("/v1/hotelsactivities/ralratix/registration/consent", AUTH, this::withdraw);
        for (String who : new String[] {"guardian", "kid"}) {
            String idParam = who + "Id";
            get("/v1/hotelsactivities/ralratix/registration/" + who, AUTH, c -> person(c, who, c.q(idParam)));
            post("/v1/hotelsactivities/ralratix/registration/" + who, AUTH, c -> savePerson(c, who, null));
            put("/v1/hotelsactivities/ralratix/registration/" + who, AUTH, c -> savePerson(c, who, c.q(idParam)));
            delete("/v1/hotelsactivities/ralratix/registration/" + who, AUTH, c -> deletePerson(c, who, c.q(idParam)));
        }
        get("/v1/hotelsactivities/ralratix/stay", AUTH, this::stay);
        post("/v1/hotelsactivities/ralratix/stay", AUTH, this::saveStay);
        get("/v1/bookings/{code}/hotelServiceLevel", AUTH, this::serviceLevel);
        get("/v1/bookings/{code}/hotelValleZa", AUTH, this::valleZa);
        get("/v1/bookings/{code}/hotels/checkInAvailability", AUTH, this::checkInAvailability);
        get("/v1/bookings/{code}/hotels/{cmd}/checkIn", AUTH, this::checkInForm);
        post("/v1/bookings/{code}/hotels/{cmd}/checkIn", AUTH, this::submitCheckIn);
    }

    // ---- hotel activities --------------------------------------------------------------------

    /** The hotel-activities session named by the userToken (query or header). */
    ObjectNode session(Ctx c) {
        String t = c.hq("userToken");
        ObjectNode u = t == null ? null : s.hotelUsers.get(t);
        if (u == null) throw new ApiError(401, 2001, "Session expired", "Open hotel activities again to continue");
        return u;
    }

    JsonNode hotelByVenue(String v) {
        if (v == null) return null;
        JsonNode h = s.hotel(v);
        return h != null ? h : Json.find(s.hotels, x -> x.get("id").asText().replaceAll("\\D", "").equals(v) || x.get("localId").asText().equalsIgnoreCase(v));
    }

    static int venueId(JsonNode h) { return Integer.parseInt(h.get("id").asText().replaceAll("\\D", "")); }

    private Object login(Ctx c) {
        ObjectNode b = booking(c, c.q("bookingId"));
        JsonNode h = hotelByVenue(c.q("venueId"));
        if (h == null) h = hotelOf(b);
        if (!h.get("id").asText().equals(b.get("hotel").asText())) throw ApiError.forbidden("This booking is for another hotel");
        String token = c.q("userToken");
        ObjectNode u = token == null ? null : s.hotelUsers.get(token);
        if (u == null) token = startSession(b, h, c.q("firstName"), c.q("lastName")).get("userToken").asText();
        return Json.o("userToken", token, "venueId", venueId(h), "bookingId", b.get("reservationCode").asText());
    }

    /** A new hotel-activities session of booking b at hotel h. */
    private ObjectNode startSession(ObjectNode b, JsonNode h, String first, String last) {
        String token = "ut-" + UUID.randomUUID();
        ObjectNode u = Json.o("userToken", token, "bookingId", b.get("reservationCode").asText(), "hotel", h.get("id").asText(),
                "firstName", first != null ? first : lead(b).path("first").asText(), "lastName", last != null ? last : lead(b).path("last").asText(),
                "bookings", Json.a(), "kids", Json.a(), "guardians", Json.a());
        s.hotelUsers.put(token, u);
        return u;
    }

    /** The session the userToken names; a caller without one gets its booking's session at hotel h (the answer hands out its token). */
    private ObjectNode sessionAt(Ctx c, JsonNode h) {
        String t = c.hq("userToken");
        if ((t != null && !t.isBlank()) || h == null || c.who == null) return session(c);
        for (String ref : c.who.bookings()) {
            ObjectNode b = s.bookingByCode(ref);
            if (b != null && h.get("id").asText().equals(b.get("hotel").asText())) return guestSession(b, h);
        }
        return session(c);
    }

    /** The session booking b's guest has at hotel h (the one holding a kids-club registration first), or a new one. */
    private ObjectNode guestSession(ObjectNode b, JsonNode h) {
        ObjectNode u = null;
        for (ObjectNode x : s.hotelUsers.values()) {
            if (x.get("bookingId").asText().equals(b.get("reservationCode").asText()) && x.get("hotel").asText().equals(h.get("id").asText())
                    && (u == null || s.kidsClub.containsKey(x.get("userToken").asText()))) u = x;
        }
        return u != null ? u : startSession(b, h, null, null);
    }

    /** The occurrences of a hotel's activities between two dates. */
    private List<ObjectNode> occurrences(JsonNode h, LocalDate from, LocalDate to) {
        List<ObjectNode> l = new java.util.ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            for (JsonNode a : h.get("activities")) {
                if (a.get("day").asInt() == d.getDayOfWeek().getValue()) {
                    l.add(Json.o("virtualId", a.get("id").asText() + "_" + d, "activity", a, "date", d.toString()));
                }
            }
        }
        return l;
    }

    private int booked(String virtualId) {
        int n = 0;
        for (ObjectNode u : s.hotelUsers.values()) for (JsonNode b : u.withArray("bookings")) if (virtualId.equals(b.path("virtualId").asText()) && !"CANCELLED".equals(b.path("state").asText())) n++;
        return n;
    }

    private String state(ObjectNode u, String virtualId, JsonNode a, String date) {
        if (Json.find(u.withArray("bookings"), b -> virtualId.equals(b.path("virtualId").asText()) && !"CANCELLED".equals(b.path("state").asText())) != null) return "user_has_active_booking";
        LocalDateTime start = LocalDateTime.parse(date + "T" + a.get("start").asText() + ":00");
        if (!Store.now().isBefore(start.minusHours(1))) return "not_bookable_anymore";
        if (start.toLocalDate().isAfter(s.today.plusDays(14))) return "not_yet_bookable";
        int left = a.get("capacity").asInt() - booked(virtualId);
        return left <= 0 ? "sold_out" : left <= 2 ? "few_places_left" : "available";
    }

    private ObjectNode activity(Ctx c, JsonNode h, JsonNode a, String date, ObjectNode availability, boolean bookable) {
        return Json.o("id", a.get("id").asText() + "_" + date, "title", a.get("title").asText(), "text", a.get("title").asText() + " at " + a.get("place").asText(),
                "startDate", date + "T" + a.get("start").asText() + ":00", "endDate", date + "T" + a.get("end").asText() + ":00", "icon", "calendar",
                "interestIds", a.get("interests"), "placeName", a.get("place").asText(), "bookable", bookable, "image", c.img("activity-" + a.get("id").asText()),
                "lat", h.get("lat").asText(), "lng", h.get("lng").asText(), "phone", h.path("phone").asText(), "website", c.url("/web/hotel?id=" + h.get("id").asText()),
                "email", h.path("email").asText(), "availability", availability);
    }

    private Object list(Ctx c) {
        JsonNode h = hotelByVenue(c.q("venueSlug"));
        if (h == null) h = hotelByVenue(c.q("brandSlug"));
        if (h == null) throw ApiError.notFound("Hotel " + c.q("venueSlug"));
        LocalDate from = date(c.q("holidayStartDate")), to = date(c.q("holidayEndDate"));
        if (from == null) from = s.today;
        if (to == null) to = from.plusDays(7);
        String token = c.hq("userToken");
        ObjectNode u = token == null ? null : s.hotelUsers.get(token);
        ArrayNode acts = Json.a();
        ArrayNode virtualIds = Json.a();
        for (ObjectNode o : occurrences(h, from, to)) {
            String st = u == null ? "available" : state(u, o.get("virtualId").asText(), o.get("activity"), o.get("date").asText());
            virtualIds.add(o.get("virtualId").asText());
            acts.add(Json.o("activity", activity(c, h, o.get("activity"), o.get("date").asText(), Json.o("id", o.get("virtualId").asText(), "fields", Json.a(), "isRalraTixEnabled", false),
                    st.equals("available") || st.equals("few_places_left"))));
        }
        return Json.o("params", Json.o("venueId", venueId(h), "virtualIds", virtualIds, "userToken", u == null ? "" : u.get("userToken").asText()),
                "activities", acts, "hotelCategories", Json.a(Json.o("group", Json.o("id", 1, "name", "Sport and wellbeing", "icon", "pool",
                        "categories", Json.a(Json.o("id", 1, "name", "Sport"), Json.o("id", 2, "name", "Wellbeing")))),
                        Json.o("group", Json.o("id", 2, "name", "Food and family", "icon", "restaurant", "categories", Json.a(Json.o("id", 3, "name", "Food and drink"), Json.o("id", 4, "name", "Kids"))))));
    }

    private Object availability(Ctx c) {
        JsonNode h = hotelByVenue(Json.s(c.json(), "venueId"));
        ObjectNode u = sessionAt(c, h);
        if (h == null) h = s.hotel(u.get("hotel").asText());
        ArrayNode res = Json.a();
        for (JsonNode v : c.json().path("virtualIds")) {
            String[] parts = v.asText().split("_");
            JsonNode a = parts.length == 2 ? Json.byId(h.get("activities"), "id", parts[0]) : null;
            if (a == null) continue;
            int id = ids.incrementAndGet();
            availabilities.put(id, Json.o("virtualId", v.asText(), "activity", a, "date", parts[1], "hotel", h.get("id").asText()));
            res.add(Json.o("params", Json.o("availabilityId", id, "userToken", u.get("userToken").asText()), "availabilityState", state(u, v.asText(), a, parts[1]),
                    "isRalraTixEnabled", h.path("kidsClub").asBoolean() && a.get("title").asText().toLowerCase().contains("kids"), "messageId", String.valueOf(id)));
        }
        return Json.o("activityAvailabilities", res);
    }

    private ObjectNode avail(String id) {
        ObjectNode a = null;
        try { a = availabilities.get(Integer.parseInt(id)); } catch (NumberFormatException e) { a = null; }
        if (a == null) throw ApiError.notFound("Availability " + id);
        return a;
    }

    private ArrayNode activityFields(ObjectNode u) {
        return Json.a(Json.o("id", "participants", "label", "Participants", "placeholder", "1", "type", "incrementalCounter", "value", "1", "mandatory", true),
                Json.o("id", "name", "label", "Name", "placeholder", "Full name", "type", "string", "value", u.path("firstName").asText() + " " + u.path("lastName").asText(), "mandatory", true),
                Json.o("id", "comment", "label", "Comment", "placeholder", "Anything we should know?", "type", "string", "mandatory", false));
    }

    private Object fields(Ctx c) {
        ObjectNode u = session(c);
        avail(c.pv("availabilityId"));
        return Json.o("params", Json.o("availabilityId", Integer.parseInt(c.pv("availabilityId")), "userToken", u.get("userToken").asText()),
                "availability", Json.o("id", Integer.parseInt(c.pv("availabilityId")), "fields", activityFields(u), "isRalraTixEnabled", false));
    }

    private Object book(Ctx c) {
        ObjectNode u = session(c);
        JsonNode req = c.json();
        ObjectNode av = avail(req.path("availabilityId").asText(req.path("id").asText()));
        JsonNode a = av.get("activity");
        String st = state(u, av.get("virtualId").asText(), a, av.get("date").asText());
        if (!st.equals("available") && !st.equals("few_places_left")) throw new ApiError(409, 2002, "Not available", "This activity cannot be booked: " + st.replace('_', ' '));
        ArrayNode values = Json.a();
        JsonNode sent = req.has("availabilityFields") ? req.get("availabilityFields") : req.path("fields");
        for (JsonNode f : activityFields(u)) {
            // Each field comes as {id: value}; a group's picked options as a list of them.
            JsonNode v = Json.stream(sent).flatMap(x -> x.isArray() ? Json.stream(x) : java.util.stream.Stream.of(x)).map(x -> x.get(f.get("id").asText())).filter(x -> x != null).findFirst().orElse(null);
            if (f.get("mandatory").asBoolean() && (v == null || v.asText().isBlank()) && !f.has("value")) throw ApiError.bad(f.get("label").asText() + " is needed");
            values.add(Json.o("id", f.get("id").asText(), "label", f.get("label").asText(), "type", "text", "value", v != null ? v.asText() : f.path("value").asText(null)));
        }
        String code = "HA" + s.seq.incrementAndGet();
        ObjectNode booking = Json.o("code", code, "virtualId", av.get("virtualId").asText(), "hotel", av.get("hotel").asText(), "date", av.get("date").asText(),
                "title", a.get("title").asText(), "start", a.get("start").asText(), "place", a.get("place").asText(), "state", "CONFIRMED",
                "created", dt(Store.now()), "fields", values);
        u.withArray("bookings").add(booking);
        ObjectNode b = s.bookingByCode(u.get("bookingId").asText());
        if (b != null) BookingApi.note(b, "Hotel activity booked", a.get("title").asText() + " on " + av.get("date").asText());
        return Json.o("status", "success", "booking", bookingNode(c, booking));
    }

    private ObjectNode bookingNode(Ctx c, JsonNode bk) {
        JsonNode h = s.hotel(bk.get("hotel").asText());
        JsonNode a = Json.byId(h.get("activities"), "id", bk.get("virtualId").asText().split("_")[0]);
        boolean cancelled = "CANCELLED".equals(bk.get("state").asText());
        String analytics = "hotel_activity|" + a.get("id").asText();
        return Json.o("actions", Json.o("confirmationParams", Json.o("bookingCode", bk.get("code").asText(), "confirmationDate", bk.get("created").asText(), "bookedDate", bk.get("created").asText(), "analytics", analytics),
                        "cancelParams", cancelled ? null : Json.o("bookingCode", bk.get("code").asText(), "analytics", analytics)),
                "code", bk.get("code").asText(), "state", cancelled ? "canceled" : "booked", "creationDate", bk.get("created").asText(), "cancellable", !cancelled,
                "confirmationDate", bk.get("created").asText(), "canceledRejectedReason", cancelled ? "Cancelled by guest" : null, "bookedDate", bk.get("created").asText(),
                "activity", activity(c, h, a, bk.get("date").asText(), Json.o("id", bk.get("virtualId").asText(), "fields", bk.get("fields"), "isRalraTixEnabled", false), false));
    }

    private Object cancel(Ctx c) {
        ObjectNode u = session(c);
        JsonNode bk = Json.byId(u.withArray("bookings"), "code", c.pv("code"));
        if (bk == null) throw ApiError.notFound("Activity booking " + c.pv("code"));
        if ("CANCELLED".equals(bk.get("state").asText())) throw new ApiError(409, 2003, "Already cancelled", "This booking is already cancelled");
        ((ObjectNode) bk).put("state", "CANCELLED");
        return Json.o("analytics", "hotel_activity_cancel|" + c.pv("code"), "message", bk.get("title").asText() + " on " + bk.get("date").asText() + " is cancelled");
    }

    private Object bookings(Ctx c) {
        ObjectNode u = session(c);
        String filter = c.q("filter") == null ? "future" : c.q("filter");
        Map<String, ArrayNode> byDate = new java.util.TreeMap<>();
        for (JsonNode bk : u.withArray("bookings")) {
            boolean cancelled = "CANCELLED".equals(bk.get("state").asText());
            boolean past = LocalDateTime.parse(bk.get("date").asText() + "T" + bk.get("start").asText() + ":00").isBefore(Store.now());
            boolean keep = switch (filter) { case "cancelled" -> cancelled; case "past" -> past && !cancelled; default -> !past && !cancelled; };
            if (keep) byDate.computeIfAbsent(bk.get("date").asText(), k -> Json.a()).add(bookingNode(c, bk));
        }
        ArrayNode acts = Json.a();
        byDate.forEach((d, l) -> acts.add(Json.o("activityDate", d, "bookings", l)));
        return Json.o("activities", acts);
    }

    // ---- kids club ---------------------------------------------------------------------------

    /** The kids-club session: the userToken's; a signed-in caller without one (the kids-club page's Register now) gets its booking's at a kids-club hotel. */
    private ObjectNode clubSession(Ctx c) {
        JsonNode h = null;
        if (c.who != null) for (String ref : c.who.bookings()) {
            ObjectNode b = s.bookingByCode(ref);
            JsonNode x = b == null ? null : s.hotel(b.get("hotel").asText());
            if (h == null && x != null && x.path("kidsClub").asBoolean()) h = x;
        }
        return sessionAt(c, h);
    }

    private ObjectNode club(Ctx c) {
        ObjectNode u = clubSession(c);
        return s.kidsClub.computeIfAbsent(u.get("userToken").asText(), k -> Json.o("consent", Json.o(), "guardians", Json.a(), "kids", Json.a(), "stay", Json.o()));
    }

    private Object registration(Ctx c) {
        ObjectNode k = club(c);
        JsonNode cs = k.get("consent");
        return Json.o("consent", Json.o("consentStartDate", Json.s(cs, "start"), "consentEndDate", Json.s(cs, "end"), "gdprConsentedDate", Json.s(cs, "gdpr"),
                        "gdprKidsConsentedDate", Json.s(cs, "gdprKids"), "responsibilitiesConsentedDate", Json.s(cs, "responsibilities"), "responsibilitiesUrl", c.url("/web/kids-club-rules")),
                "guardians", Json.a(Json.stream(k.get("guardians")).map(g -> Json.o("id", g.get("id").asInt(), "name", g.get("name").asText()))),
                "kids", Json.a(Json.stream(k.get("kids")).map(g -> Json.o("id", g.get("id").asInt(), "name", g.get("name").asText()))));
    }

    private Object consent(Ctx c) {
        ObjectNode k = club(c);
        JsonNode req = c.json();
        if (!req.path("gpdr").asBoolean() || !req.path("responsibilities").asBoolean()) throw ApiError.bad("Both consents are needed to register");
        ObjectNode u = clubSession(c);
        ObjectNode b = s.bookingByCode(u.get("bookingId").asText());
        String now = dt(Store.now());
        k.set("consent", Json.o("start", b != null ? b.get("start").asText() : s.today.toString(), "end", b != null ? b.get("end").asText() : s.today.plusDays(7).toString(),
                "gdpr", now, "gdprKids", req.path("gpdrKids").asBoolean() ? now : null, "responsibilities", now));
        return null;
    }

    private Object withdraw(Ctx c) {
        ObjectNode u = clubSession(c);
        s.kidsClub.remove(u.get("userToken").asText());
        return null;
    }

    private ArrayNode form(String who, JsonNode values) {
        ArrayNode fields = Json.a();
        for (JsonNode f : s.content.path("kidsClub").path(who)) {
            JsonNode v = values == null ? null : values.get(f.get(0).asText());
            ArrayNode opts = f.size() > 4 ? Json.a(Json.stream(f.get(4)).map(o -> Json.o("label", o.get(1).asText(), "id", o.get(0).asText(),
                    "isSelected", v != null && v.asText().equals(o.get(0).asText())))) : null;
            fields.add(Json.o("id", f.get(0).asText(), "value", v == null ? null : Json.a(v.asText()), "label", f.get(1).asText(), "placeholder", f.get(1).asText(),
                    "type", f.get(2).asText(), "mandatory", f.get(3).asBoolean(), "options", opts));
        }
        return fields;
    }

    private ObjectNode values(Ctx c, String who) {
        ObjectNode vals = Json.o();
        for (JsonNode f : c.json().path("fields")) {
            JsonNode v = f.get("value");
            vals.put(f.path("id").asText(), v == null ? "" : v.isArray() ? (v.isEmpty() ? "" : v.get(0).asText()) : v.asText());
        }
        for (JsonNode f : s.content.path("kidsClub").path(who)) {
            // A select's answer comes as its option's label (what the app's dropdown shows): kept as the option's id.
            JsonNode o = f.size() > 4 ? Json.find(f.get(4), x -> x.get(1).asText().equals(vals.path(f.get(0).asText()).asText())) : null;
            if (o != null) vals.put(f.get(0).asText(), o.get(0).asText());
            if (f.get(3).asBoolean() && vals.path(f.get(0).asText()).asText().isBlank()) throw ApiError.bad(f.get(1).asText() + " is needed");
        }
        return vals;
    }

    private Object person(Ctx c, String who, String id) {
        ObjectNode k = club(c);
        if (id == null) return Json.o("fields", form(who, null));
        JsonNode p = Json.byId(k.get(who + "s"), "id", id);
        if (p == null) throw ApiError.notFound("Registration " + id);
        return Json.o("fields", form(who, p.get("values")));
    }

    private Object savePerson(Ctx c, String who, String id) {
        ObjectNode k = club(c);
        ObjectNode vals = values(c, who);
        String name = vals.has("name") ? vals.get("name").asText() : (vals.path("firstName").asText() + " " + vals.path("lastName").asText()).trim();
        if (id == null) {
            k.withArray(who + "s").add(Json.o("id", ids.incrementAndGet(), "name", name, "values", vals));
        } else {
            JsonNode p = Json.byId(k.get(who + "s"), "id", id);
            if (p == null) throw ApiError.notFound("Registration " + id);
            ((ObjectNode) p).put("name", name).set("values", vals);
        }
        return null;
    }

    private Object deletePerson(Ctx c, String who, String id) {
        ObjectNode k = club(c);
        ArrayNode list = k.withArray(who + "s");
        for (int i = 0; i < list.size(); i++) if (list.get(i).get("id").asText().equals(id)) { list.remove(i); return null; }
        throw ApiError.notFound("Registration " + id);
    }

    private Object stay(Ctx c) { return Json.o("fields", form("stay", club(c).get("stay").isEmpty() ? null : club(c).get("stay"))); }

    private Object saveStay(Ctx c) {
        ObjectNode k = club(c);
        ObjectNode vals = values(c, "stay");
        LocalDate a = date(vals.path("arrivalDate").asText()), d = date(vals.path("departureDate").asText());
        if (a != null && d != null && d.isBefore(a)) throw ApiError.bad("The departure date is before the arrival date");
        k.set("stay", vals);
        return null;
    }

    // ---- rep and service level ---------------------------------------------------------------

    private JsonNode hotelFor(Ctx c, ObjectNode b) {
        JsonNode h = s.hotel(c.q("cmdId"));
        if (h == null) h = s.hotel(c.pv("cmd"));
        return h != null ? h : hotelOf(b);
    }

    private Object serviceLevel(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        JsonNode h = hotelFor(c, b);
        JsonNode rep = h.get("rep");
        return Json.o("title", "Your rep at " + h.get("name").asText(), "description", "Your rep visits the hotel " + rep.get("visits").size() + " times a week.",
                "valleZa", Json.o("name", rep.get("name").asText(), "description", "Speaks " + String.join(", ", strings(rep.get("languages"))), "imageUrl", c.img("rep-" + h.get("id").asText()),
                        "cta", cta("Visiting times", target("repVisitingHours", "bookingId", b.get("reservationCode").asText()))));
    }

    private Object valleZa(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        JsonNode h = hotelFor(c, b);
        JsonNode rep = h.get("rep");
        LocalDate from = date(c.q("startDate")) != null ? date(c.q("startDate")) : start(b);
        LocalDate to = date(c.q("endDate")) != null ? date(c.q("endDate")) : end(b);
        ObjectNode schedule = Json.o(), welcome = Json.o();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            JsonNode v = rep.path("visits").get(d.getDayOfWeek().name());
            if (v != null) schedule.set(d.toString(), Json.o("times", Json.a(Json.stream(v).map(t -> Json.o("startTime", t.get(0).asText(), "endTime", t.get(1).asText(), "location", t.get(2).asText())))));
        }
        welcome.set(start(b).plusDays(1).toString(), Json.o("times", Json.a(Json.o("startTime", "10:00", "location", "Hotel lobby"))));
        welcome.set(start(b).plusDays(2).toString(), Json.o("times", Json.a(Json.o("startTime", "18:00", "location", "Pool bar"))));
        boolean more = false;
        for (java.util.Iterator<String> it = schedule.fieldNames(); it.hasNext(); ) more |= !LocalDate.parse(it.next()).isBefore(s.today);
        return Json.o("rep", Json.o("name", rep.get("name").asText(), "imageUrl", c.img("rep-" + h.get("id").asText()), "flagUrl", c.img("flag-" + s.region(h.get("resort").asText()).get("parent").asText().toLowerCase()),
                        "introText", "Hello, I'm " + rep.get("name").asText() + ". Come and see me at the hotel.", "spokenLanguages", rep.get("languages"), "spokenLanguagesTitle", "I speak"),
                "content", Json.o("title", "How I can help", "text", Json.a(texts(null, List.of("Excursions and tickets", "Transfers and flight times", "Anything that's not right")))),
                "visitingTimes", Json.o("title", "Visiting times", "scheduleNotAvailableText", "Visiting times are not available yet",
                        "noMoreVisitsText", more ? "No more visits" : "There are no more visits during your stay", "additionalInfo", "Outside these times, call the 24-hour line.", "schedule", schedule),
                "tuiWelcome", Json.o("title", "Welcome meeting", "description", "Meet your rep and hear about the area on your first morning.", "schedule", welcome));
    }

    // ---- hotel check-in ----------------------------------------------------------------------

    private void checkGuest(Ctx c, ObjectNode b) {
        String last = c.q("leadPaxLastName");
        if (last != null && !AccountApi.fold(last).equals(AccountApi.fold(lead(b).path("last").asText()))) throw new ApiError(404, 1001, "Booking not found", "The surname does not match the booking");
        LocalDate arrival = date(c.q("arrivalDate"));
        if (arrival != null && !arrival.equals(start(b))) throw new ApiError(404, 1001, "Booking not found", "The arrival date does not match the booking");
    }

    /** The hotel's online check-in is open from the booking's opening day to its arrival day. */
    static boolean checkInOpen(Store s, JsonNode b, JsonNode h) {
        LocalDate start = LocalDate.parse(b.get("start").asText());
        LocalDate opens = LocalDate.parse(b.path("checkIn").path("open").asText(start.minusDays(3).toString()));
        return h.path("checkIn").asBoolean() && !s.today.isBefore(opens) && !s.today.isAfter(start);
    }

    private Object checkInAvailability(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        checkGuest(c, b);
        JsonNode h = hotelFor(c, b);
        LocalDate opens = LocalDate.parse(b.path("checkIn").path("open").asText(start(b).minusDays(3).toString()));
        boolean open = checkInOpen(s, b, h);
        boolean done = s.checkIns.containsKey(b.get("bookingRef").asText() + "/" + h.get("id").asText());
        if (!h.path("checkIn").asBoolean()) return Json.o("hotelCheckInAvailability", Json.o());
        return Json.o("hotelCheckInAvailability", Json.o(
                "banner", Json.o("title", done ? "You have checked in" : open ? "Check in to your hotel now" : s.today.isBefore(opens) ? "Hotel check-in opens on " + BookingApi.DAY.format(opens) : "Online check-in has closed",
                        "subtitle", "Skip the queue at reception"),
                "cta", open || done ? Json.o("target", target("hotelCheckIn", "bookingId", b.get("reservationCode").asText(), "cmdId", h.get("id").asText()),
                        "type", "deeplink", "title", done ? "View check-in" : "Check in", "analytics", "hotel_checkin") : null));
    }

    private Object checkInForm(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        checkGuest(c, b);
        JsonNode h = hotelFor(c, b);
        if (!h.path("checkIn").asBoolean()) throw new ApiError(404, 2101, "Not available", "This hotel does not offer online check-in");
        ObjectNode saved = s.checkIns.get(b.get("bookingRef").asText() + "/" + h.get("id").asText());
        ArrayNode guests = Json.a();
        for (JsonNode p : b.get("passengers")) {
            JsonNode stored = saved == null ? null : Json.byId(saved.get("guests"), "id", p.get("id").asText());
            ArrayNode sections = Json.a();
            for (JsonNode sec : s.content.get("hotelCheckInFields")) {
                ArrayNode fields = Json.a();
                for (JsonNode f : sec.get(1)) {
                    String key = f.get(0).asText();
                    JsonNode sv = stored == null ? null : Json.find(stored.get("fields"), x -> key.equals(x.path("key").asText()));
                    String value = sv != null ? sv.path("value").asText() : switch (key) {
                        case "firstName" -> p.path("first").asText(); case "lastName" -> p.path("last").asText(); case "dateOfBirth" -> p.path("dob").asText(null);
                        case "mobile" -> p.path("phone").asText(null); default -> null; };
                    fields.add(Json.o("key", key, "title", f.get(1).asText(), "type", f.get(2).asText(), "format", f.path(5).isNull() ? null : f.path(5).asText(null),
                            "enumValues", f.path(6).isArray() ? Json.a(Json.stream(f.get(6)).map(e -> Json.o("key", e.get(0).asText(), "value", e.get(1).asText(), "isSelected", e.get(0).asText().equals(value)))) : null,
                            "required", f.get(3).asBoolean(), "value", value, "editable", f.get(4).asBoolean(), "isCountryCodes", "countries".equals(f.path(6).asText())));
                }
                sections.add(Json.o("title", sec.get(0).asText(), "fields", fields));
            }
            guests.add(Json.o("id", p.get("id").asText(), "hotelReservationId", "H" + b.get("bookingRef").asText(), "salutation", p.path("title").asText(),
                    "fullName", p.path("first").asText() + " " + p.path("last").asText(), "sections", sections));
        }
        ArrayNode countries = Json.a(Json.stream(s.content.get("countries")).map(x -> Json.o("key", x.get(0).asText(), "value", x.get(1).asText())));
        return Json.o("title", "Check in at " + h.get("name").asText(), "subtitle", saved != null ? "Submitted " + saved.get("at").asText() : null,
                "description", "Fill in these details for every guest and skip the queue at reception.", "countryCodes", countries, "guests", guests,
                "cta", Json.o("title", "Send", "type", "deeplink", "target", target("hotelCheckInSubmit", "bookingId", b.get("reservationCode").asText(), "cmdId", h.get("id").asText())));
    }

    private Object submitCheckIn(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        checkGuest(c, b);
        JsonNode h = hotelFor(c, b);
        JsonNode guests = c.json().path("guests");
        if (!guests.isArray() || guests.isEmpty()) throw ApiError.bad("guests is needed");
        for (JsonNode g : guests) {
            if (Json.byId(b.get("passengers"), "id", g.path("id").asText()) == null) throw ApiError.bad("Unknown guest " + g.path("id").asText());
            for (JsonNode sec : s.content.get("hotelCheckInFields")) {
                for (JsonNode f : sec.get(1)) {
                    if (!f.get(3).asBoolean()) continue;
                    JsonNode v = Json.find(g.path("fields"), x -> f.get(0).asText().equals(x.path("key").asText()));
                    if (v == null || v.path("value").asText().isBlank()) {
                        return Json.o("error", Json.o("status", 400, "code", 2102, "title", "Missing details", "message", f.get(1).asText() + " is needed for every guest"));
                    }
                }
            }
        }
        s.checkIns.put(b.get("bookingRef").asText() + "/" + h.get("id").asText(), Json.o("at", dt(Store.now()), "guests", guests));
        BookingApi.note(b, "Hotel check-in", "Online check-in sent for " + guests.size() + " guests");
        return Json.o();
    }
}
