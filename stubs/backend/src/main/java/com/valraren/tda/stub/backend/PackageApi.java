// A stand-in for the app's backend: package holidays (hotel + flights). A package id names the hotel,
// departure airport, date, nights and party; the chosen room, board, flights, seats, each passenger's luggage and
// promo code are kept per package, and every answer prices the package from the data afresh.
package com.valraren.tda.stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class PackageApi extends Api {
    PackageApi(Store s) { super(s); }

    record Pkg(String id, JsonNode hotel, JsonNode from, JsonNode to, JsonNode route, LocalDate date, int nights, int adults, List<Integer> ages) {
        int pax() { return adults + ages.size(); }
    }

    @Override
    void routes() {
        get("/v1/packageHolidays/detail", NONE, this::detail);
        get("/v1/packageHolidays/configPackage", OPT, c -> { Pkg p = pkg(c); promo(c, p); return config(c, p); });
        get("/v1/packageHolidays/flightOptions", OPT, this::flightOptions);
        get("/v1/packageHolidays/roomAndBoardOptions", OPT, this::roomAndBoard);
        get("/v1/packageHolidays/flightExtraOptions", OPT, this::flightExtras);
        get("/v1/packageHolidays/summaryAndBooking", OPT, c -> summary(c, pkg(c)));
        put("/v1/packageHolidays/discount", OPT, this::discount);
        post("/v1/packageHolidays/changeRooms", OPT, this::changeRooms);
        post("/v1/packageHolidays/changeBoards", OPT, this::changeBoards);
        post("/v1/packageHolidays/changeFlights", OPT, this::changeFlights);
        post("/v1/packageHolidays/changeFlightExtras", OPT, this::changeExtras);
    }

    // ---- identity and state ------------------------------------------------------------------

    static String idOf(String hotel, String from, LocalDate date, int nights, int adults, List<Integer> ages) {
        StringBuilder a = new StringBuilder();
        for (int x : ages) a.append(a.length() == 0 ? "" : "-").append(x);
        return hotel + "." + from + "." + date + "." + nights + "." + adults + "." + (a.length() == 0 ? "x" : a);
    }

    Pkg parse(String id) {
        String[] p = id == null ? new String[0] : id.split("\\.");
        if (p.length != 6) throw ApiError.notFound("Package " + id);
        JsonNode hotel = s.hotel(p[0]), from = s.airport(p[1]);
        JsonNode region = hotel == null ? null : s.region(hotel.get("resort").asText());
        JsonNode route = region == null || from == null ? null : s.route(p[1], region.get("airport").asText());
        if (route == null) throw ApiError.notFound("Package " + id);
        List<Integer> ages = p[5].equals("x") ? List.of() : Arrays.stream(p[5].split("-")).map(Integer::parseInt).toList();
        return new Pkg(id, hotel, from, s.airport(region.get("airport").asText()), route, LocalDate.parse(p[2]), Integer.parseInt(p[3]), Integer.parseInt(p[4]), ages);
    }

    Pkg pkg(Ctx c) {
        String id = c.hq("package-id");
        if (id == null) id = c.q("packageId");
        return parse(id);
    }

    ObjectNode state(Pkg p) {
        return s.packages.computeIfAbsent(p.id, k -> Json.o("room", p.hotel.get("rooms").get(0).get("code").asText(),
                "board", p.hotel.get("boards").get(0).get("code").asText(), "out", p.route.get("outs").get(0).get("number").asText(),
                "back", p.route.get("backs").get(0).get("number").asText(), "date", p.date.toString(),
                "seats", Json.o("OUT", "STD", "IN", "STD"), "luggage", Json.o("OUT", Json.o(), "IN", Json.o()), "session", "BRX-" + s.seq.incrementAndGet()));
    }

    // ---- pricing -----------------------------------------------------------------------------

    static double season(LocalDate d) {
        int m = d.getMonthValue();
        double f = m >= 6 && m <= 9 ? 1.25 : m == 12 || m <= 2 ? 0.85 : 1.0;
        return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.FRIDAY ? f * 1.08 : f;
    }

    static JsonNode opt(JsonNode list, String field, String value) {
        JsonNode n = value == null ? null : Json.find(list, x -> value.equalsIgnoreCase((x.isArray() ? x.path(Integer.parseInt(field)) : x.path(field)).asText()));
        if (n == null) throw ApiError.bad("Unknown option " + value);
        return n;
    }

    /** Flight price for one adult for the chosen legs. */
    static double flightPP(Pkg p, String out, String back) {
        return p.route.get("price").asDouble() + opt(p.route.get("outs"), "number", out).path("delta").asDouble() + opt(p.route.get("backs"), "number", back).path("delta").asDouble();
    }

    static double nightPP(Pkg p, String room, String board) {
        return p.hotel.get("base").asDouble() + opt(p.hotel.get("rooms"), "code", room).get("supplement").asDouble() + opt(p.hotel.get("boards"), "code", board).get("supplement").asDouble();
    }

    /** The whole-party price in the caller's currency for a set of choices. */
    double total(Ctx c, Pkg p, String room, String board, String out, String back, LocalDate date) {
        double paxUnits = p.adults + p.ages.stream().mapToDouble(a -> a < 2 ? 0.1 : 0.6).sum();
        double flightUnits = p.adults + p.ages.stream().mapToDouble(a -> a < 2 ? 0.1 : 0.75).sum();
        return price(c, (flightPP(p, out, back) * flightUnits + nightPP(p, room, board) * p.nights * paxUnits) * season(date));
    }

    double extras(Ctx c, Pkg p, ObjectNode st) {
        double sum = 0;
        for (String dir : new String[] {"OUT", "IN"}) {
            sum += opt(s.content.get("seats"), "0", st.path("seats").path(dir).asText()).get(3).asDouble() * p.pax();
            for (String pax : paxIds(p)) sum += luggage(bag(st, dir, pax)).get(2).asDouble();
        }
        return price(c, sum);
    }

    JsonNode luggage(String code) { return opt(s.content.get("luggage"), "0", code); }

    /** The bag a pax has on a leg: hand luggage only until one is chosen. */
    static String bag(ObjectNode st, String dir, String pax) { return st.path("luggage").path(dir).path(pax).asText("L0"); }

    double base(Ctx c, Pkg p, ObjectNode st) {
        return total(c, p, st.get("room").asText(), st.get("board").asText(), st.get("out").asText(), st.get("back").asText(), LocalDate.parse(st.get("date").asText()));
    }

    double discount(Ctx c, ObjectNode st, double amount) {
        String code = st.path("promo").asText(null);
        JsonNode pc = code == null ? null : Json.find(s.content.get("promoCodes"), x -> x.get(0).asText().equalsIgnoreCase(code));
        if (pc == null) return 0;
        return "percent".equals(pc.get(1).asText()) ? Math.round(amount * pc.get(2).asDouble() / 100) : price(c, pc.get(2).asDouble());
    }

    double grand(Ctx c, Pkg p, ObjectNode st) {
        double sub = base(c, p, st) + extras(c, p, st);
        return sub - discount(c, st, sub);
    }

    private String delta(Ctx c, Pkg p, double now, double other) {
        double d = Math.round((other - now) / p.pax());
        return d == 0 ? "Included" : (d > 0 ? "+" : "-") + money(c, Math.abs(d)) + " pp";
    }

    /** Applies a promoCode sent with the request (blank clears it); unknown codes are refused. */
    void promo(Ctx c, Pkg p) {
        String code = c.q("promoCode");
        if (code == null && c.body.length > 0 && c.json().has("promoCode")) code = Json.s(c.json(), "promoCode");
        if (code == null) return;
        ObjectNode st = state(p);
        if (code.isBlank()) { st.remove("promo"); return; }
        final String v = code.trim();
        if (Json.find(s.content.get("promoCodes"), x -> x.get(0).asText().equalsIgnoreCase(v)) == null) {
            throw new ApiError(400, 4101, "Promo code not valid", "The code " + v + " is not valid for this holiday");
        }
        st.put("promo", v.toUpperCase());
    }

    // ---- shared pieces -----------------------------------------------------------------------

    ArrayNode paxNodes(Pkg p) {
        ArrayNode a = Json.a();
        for (int i = 1; i <= p.pax(); i++) a.add(Json.o("paxId", String.valueOf(i), "type", i <= p.adults ? "ADULT" : p.ages.get(i - p.adults - 1) < 2 ? "INFANT" : "CHILD"));
        return a;
    }

    private List<String> paxIds(Pkg p) {
        List<String> l = new ArrayList<>();
        for (int i = 1; i <= p.pax(); i++) l.add(String.valueOf(i));
        return l;
    }

    ObjectNode schedule(LocalDate d, JsonNode leg) {
        LocalTime dep = LocalTime.parse(leg.get("dep").asText()), arr = LocalTime.parse(leg.get("arr").asText());
        LocalDate ad = arr.isBefore(dep) ? d.plusDays(1) : d;
        long mins = java.time.Duration.between(d.atTime(dep), ad.atTime(arr)).toMinutes();
        return Json.o("departureDate", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH) + " " + d.getDayOfMonth() + " " + d.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH),
                "departureTime", dep.toString(), "arrivalDate", ad.toString(), "arrivalTime", arr.toString(), "isoDepartureDate", d.toString(), "isoArrivalDate", ad.toString(),
                "overlapDay", !ad.equals(d), "duration", (mins / 60) + "h " + (mins % 60) + "m");
    }

    ObjectNode jLeg(Pkg p, LocalDate d, JsonNode leg, boolean out) {
        JsonNode from = out ? p.from : p.to, to = out ? p.to : p.from;
        return Json.o("title", (out ? "Outbound " : "Return ") + leg.get("number").asText(), "departureAirport", from.get("name").asText(), "departureAirportCode", from.get("id").asText(),
                "arrivalAirport", to.get("name").asText(), "arrivalAirportCode", to.get("id").asText(), "schedule", schedule(d, leg), "directFlight", true, "CTA", Json.o("enable", true));
    }

    ObjectNode packageInfo(Ctx c, Pkg p, ObjectNode st) {
        LocalDate d = LocalDate.parse(st.get("date").asText());
        JsonNode resort = s.destination(p.hotel.get("resort").asText());
        return Json.o("name", p.hotel.get("name").asText(), "packageId", p.id, "location", resort.get("name").asText() + ", " + s.region(resort.get("id").asText()).get("name").asText(),
                "duration", p.nights + " nights", "adult", p.adults + (p.adults == 1 ? " adult" : " adults"), "children", p.ages.isEmpty() ? null : p.ages.size() + (p.ages.size() == 1 ? " child" : " children"),
                "braneRixSessionId", st.get("session").asText(), "hotelCmdId", p.hotel.get("id").asText(), "hotelLocalId", p.hotel.get("localId").asText(),
                "promoCode", st.path("promo").asText(null), "departureDate", d.getDayOfMonth() + " " + d.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH) + " " + d.getYear(),
                "departureIsoDate", d.toString(), "board", opt(p.hotel.get("boards"), "code", st.get("board").asText()).get("title").asText(),
                "rooms", Json.a(opt(p.hotel.get("rooms"), "code", st.get("room").asText()).get("title").asText()),
                "departureFlights", Json.a(st.get("out").asText()), "returnFlights", Json.a(st.get("back").asText()), "image", c.img(p.hotel.path("image").asText()));
    }

    ArrayNode priceBreakDown(Ctx c, Pkg p, ObjectNode st) {
        double base = base(c, p, st), ex = extras(c, p, st), disc = discount(c, st, base + ex), tot = base + ex - disc;
        ArrayNode prices = Json.a(Json.o("priceText", "Holiday", "price", base, "type", "general"));
        if (ex > 0) prices.add(Json.o("priceText", "Seats and luggage", "price", ex, "type", "general"));
        if (disc > 0) prices.add(Json.o("priceText", "Discount " + st.path("promo").asText(), "price", -disc, "type", "promoCode"));
        prices.add(Json.o("priceText", "Total", "price", tot, "type", "totalPrice", "subPrice", Json.a(Json.o("priceText", "Per person", "price", Math.round(tot / p.pax() * 100) / 100.0, "type", "totalPerPerson"))));
        return Json.a(Json.o("prices", prices));
    }

    /** The summary's main prices: the breakdown with its per-person price beside the total rather than under it. */
    static ArrayNode mainPrices(ArrayNode breakdown) {
        ArrayNode prices = (ArrayNode) breakdown.get(0).get("prices");
        ObjectNode total = (ObjectNode) prices.get(prices.size() - 1);
        prices.add(total.remove("subPrice").get(0));
        return breakdown;
    }

    // ---- configuration -----------------------------------------------------------------------

    ObjectNode config(Ctx c, Pkg p) {
        ObjectNode st = state(p);
        LocalDate d = LocalDate.parse(st.get("date").asText());
        double now = base(c, p, st);
        String room = st.get("room").asText(), board = st.get("board").asText(), out = st.get("out").asText(), back = st.get("back").asText();
        ArrayNode rooms = Json.a(Json.stream(p.hotel.get("rooms")).filter(r -> r.get("maxPax").asInt() >= p.pax() || r.get("code").asText().equals(room))
                .map(r -> Json.o("id", r.get("code").asText(), "title", r.get("title").asText(), "roomIndex", "1",
                        "nextPriceDescription", delta(c, p, now, total(c, p, r.get("code").asText(), board, out, back, d)), "cta", Json.o("enable", !r.get("code").asText().equals(room)))));
        ArrayNode boards = Json.a(Json.stream(p.hotel.get("boards")).map(b -> Json.o("code", b.get("code").asText(), "title", b.get("title").asText(),
                "nextPriceDescription", delta(c, p, now, total(c, p, room, b.get("code").asText(), out, back, d)), "cta", Json.o("enable", !b.get("code").asText().equals(board)))));
        ObjectNode flight = Json.o("flightId", out + "-" + back, "outbound", Json.a(jLeg(p, d, opt(p.route.get("outs"), "number", out), true)),
                "inbound", Json.a(jLeg(p, d.plusDays(p.nights), opt(p.route.get("backs"), "number", back), false)), "clubOutboundInbound", false);
        ArrayNode seats = Json.a(), luggage = Json.a();
        for (String dir : new String[] {"OUT", "IN"}) {
            JsonNode seat = opt(s.content.get("seats"), "0", st.path("seats").path(dir).asText());
            seats.add(Json.o("classDescription", dir.equals("OUT") ? "Outbound" : "Return", "code", seat.get(0).asText(), "description", seat.get(2).asText(), "seatClass", "ECONOMY", "title", seat.get(1).asText(), "CTA", Json.o("enable", true)));
            JsonNode lg = luggage(bag(st, dir, "1"));
            String titles = String.join(", ", paxIds(p).stream().map(x -> luggage(bag(st, dir, x)).get(1).asText()).distinct().toList());
            luggage.add(Json.o("code", lg.get(0).asText(), "description", dir.equals("OUT") ? "Outbound" : "Return", "title", titles, "cta", Json.o("enable", true)));
        }
        ArrayNode sections = Json.a(
                Json.o("key", "accommodation", "title", "Your hotel", "priority", 1, "subsections", Json.a(
                        Json.o("key", "rooms", "title", "Room", "priority", 1, "buttonText", "Change room", "rooms", rooms),
                        Json.o("key", "boards", "title", "Board", "priority", 2, "buttonText", "Change board", "boards", boards))),
                Json.o("key", "flights", "title", "Your flights", "priority", 2, "subsections", Json.a(
                        Json.o("key", "flight", "title", "Flights", "priority", 1, "buttonText", "Change flights", "flight", Json.a(flight)),
                        Json.o("key", "seats", "title", "Seats", "priority", 2, "buttonText", "Choose seats", "seats", seats),
                        Json.o("key", "luggage", "title", "Luggage", "priority", 3, "buttonText", "Add luggage", "luggage", luggage))),
                Json.o("key", "transfers", "title", "Transfers", "priority", 3, "subsections", Json.a(Json.o("key", "transfer", "title", "Transfer", "priority", 1,
                        "transfer", Json.a(Json.o("title", "Shared coach transfer", "type", "SHARED", "description", "Included in your holiday", "direction", Json.a("OUTBOUND", "INBOUND"), "cta", Json.o("enable", false)))))),
                Json.o("key", "priceBreakdown", "title", "Price", "priority", 4, "subsections", Json.a(Json.o("key", "priceBreakDown", "title", "Price breakdown", "priority", 1,
                        "priceBreakDown", priceBreakDown(c, p, st),
                        "priceBreakDownInfo", Json.o("text", "Prices include taxes and charges.", "link", Json.o("text", "Booking conditions", "link", c.url("/web/terms")), "legalImages", Json.a())))));
        return Json.o("packageInfo", packageInfo(c, p, st), "sections", sections, "currency", currency(c));
    }

    /** Each room and board option is a package of its own, as the app tells the options apart by their package id. */
    private Object roomAndBoard(Ctx c) {
        Pkg p = pkg(c);
        ObjectNode st = state(p);
        LocalDate d = LocalDate.parse(st.get("date").asText());
        String room = st.get("room").asText(), board = st.get("board").asText(), out = st.get("out").asText(), back = st.get("back").asText();
        ArrayNode rooms = Json.a(Json.stream(p.hotel.get("rooms")).filter(r -> r.get("maxPax").asInt() >= p.pax()).map(r -> {
            double t = total(c, p, r.get("code").asText(), board, out, back, d);
            return Json.o("packageId", p.id + "|" + r.get("code").asText(), "code", r.get("code").asText(), "roomIndex", c.q("roomIndex") == null ? "1" : c.q("roomIndex"), "description", r.path("text").asText(),
                    "summary", Json.a("Sleeps up to " + r.get("maxPax").asInt()), "sellingCode", r.get("code").asText(), "features", r.get("features"), "title", r.get("title").asText(),
                    "image", c.img(p.hotel.path("image").asText() + "-" + r.get("code").asText().toLowerCase()), "selected", r.get("code").asText().equals(room),
                    "price", Json.o("perPerson", (float) (t / p.pax()), "total", (float) t), "included", r.get("supplement").asDouble() == 0, "maxLines", 3, "moreInfo", true,
                    "paxAssignment", Json.a(paxIds(p)));
        }));
        ArrayNode boards = Json.a(Json.stream(p.hotel.get("boards")).map(b -> {
            double t = total(c, p, room, b.get("code").asText(), out, back, d);
            return Json.o("packageId", p.id + "|" + b.get("code").asText(), "code", b.get("code").asText(), "description", b.get("title").asText(), "title", b.get("title").asText(),
                    "selected", b.get("code").asText().equals(board), "price", Json.o("perPerson", (float) (t / p.pax()), "total", (float) t),
                    "included", b.get("supplement").asDouble() == 0, "paxAssignment", Json.a(paxIds(p)));
        }));
        return Json.o("braneRixSessionId", st.get("session").asText(), "rooms", rooms, "boards", boards, "currency", currency(c), "pax", paxNodes(p));
    }

    private Object flightOptions(Ctx c) {
        Pkg p = pkg(c);
        ObjectNode st = state(p);
        LocalDate current = LocalDate.parse(st.get("date").asText());
        LocalDate focus = date(c.q("date")) != null ? date(c.q("date")) : current;
        LocalDate from = date(c.q("startDate")) != null ? date(c.q("startDate")) : focus.minusDays(3);
        int pageNo = c.qi("pageNumber", 1), per = c.qi("numberOfResultsPerPage", 10);
        ArrayNode dates = Json.a();
        for (LocalDate d = from; d.isBefore(from.plusDays(7)); d = d.plusDays(1)) {
            if (d.isBefore(s.today.plusDays(1))) continue;
            List<ObjectNode> options = new ArrayList<>();
            for (JsonNode o : p.route.get("outs")) {
                for (JsonNode b : p.route.get("backs")) {
                    double t = total(c, p, st.get("room").asText(), st.get("board").asText(), o.get("number").asText(), b.get("number").asText(), d);
                    boolean sel = d.equals(current) && o.get("number").asText().equals(st.get("out").asText()) && b.get("number").asText().equals(st.get("back").asText());
                    options.add(Json.o("packageId", p.id + "|" + o.get("number").asText() + "|" + b.get("number").asText() + "|" + d, "multiLeg", false,
                            "price", Json.o("perPerson", (float) (t / p.pax()), "total", (float) t), "selected", sel,
                            "legs", Json.a(optLeg(c, p, d, o, true, sel), optLeg(c, p, d.plusDays(p.nights), b, false, sel))));
                }
            }
            options.sort((x, y) -> Double.compare(x.get("price").get("total").asDouble(), y.get("price").get("total").asDouble()));
            double cheapest = options.get(0).get("price").get("total").asDouble();
            dates.add(Json.o("date", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH) + " " + d.getDayOfMonth(), "isoDate", d.toString(),
                    "selected", d.equals(focus), "clubOutboundInbound", false, "price", Json.o("perPerson", (float) (cheapest / p.pax()), "total", (float) cheapest),
                    "numberOfPages", pages(options.size(), per), "currentPage", pageNo, "resultsPerPage", per, "options", Json.a(page(options, pageNo, per))));
        }
        return Json.o("braneRixSessionId", st.get("session").asText(), "currency", currency(c), "pax", paxNodes(p), "dates", dates);
    }

    private ObjectNode optLeg(Ctx c, Pkg p, LocalDate d, JsonNode leg, boolean out, boolean sel) {
        ObjectNode n = jLeg(p, d, leg, out);
        n.put("selected", sel);
        n.put("carrierImage", c.img("carrier-" + p.route.path("carrier").path("code").asText()));
        n.put("carrierName", p.route.path("carrier").path("name").asText());
        n.put("direction", out ? "OUTBOUND" : "INBOUND");
        n.set("stopOver", Json.a());
        return n;
    }

    private Object flightExtras(Ctx c) {
        Pkg p = pkg(c);
        ObjectNode st = state(p);
        ObjectNode res = Json.o("braneRixSessionId", st.get("session").asText(), "currency", currency(c), "pax", paxNodes(p), "clubOutboundInbound", false);
        for (String dir : new String[] {"OUT", "IN"}) {
            ArrayNode seats = Json.a(Json.stream(s.content.get("seats")).map(x -> Json.o("classDescription", x.get(2).asText(), "code", x.get(0).asText(), "description", x.get(2).asText(),
                    "included", x.get(3).asDouble() == 0, "selected", x.get(0).asText().equals(st.path("seats").path(dir).asText()), "paxAssignment", Json.a(paxIds(p)),
                    "prices", Json.a(Json.o("price", price(c, x.get(3).asDouble()), "type", "PER_PERSON")), "seatClass", "ECONOMY", "title", x.get(1).asText())));
            // Each bag is offered to each pax type of the party: the app lists a passenger's bags by their allowance type.
            ArrayNode bags = Json.a(Json.stream(paxNodes(p)).map(x -> x.get("type").asText()).distinct().flatMap(type -> Json.stream(s.content.get("luggage")).map(x -> Json.o("allowance", Json.o("price", price(c, x.get(2).asDouble()), "type", type, "value", x.get(3).asText()),
                    "code", x.get(0).asText(), "description", Json.a(x.get(1).asText()), "included", x.get(2).asDouble() == 0,
                    "selected", x.get(0).asText().equals(bag(st, dir, Json.find(paxNodes(p), n -> n.get("type").asText().equals(type)).get("paxId").asText())), "paxAssignment", Json.a(paxIds(p)), "seatClass", "ECONOMY", "title", x.get(1).asText()))));
            res.set(dir.equals("OUT") ? "outbound" : "inbound", Json.o("legs", Json.a(Json.o("luggage", Json.o("CheckInLuggage", bags), "seats", seats))));
        }
        res.set("luggageInfo", Json.a(Json.o("description", Json.a("One bag up to 55 x 40 x 20 cm"), "imageURL", c.img("luggage-hand"), "luggageType", "handLuggage", "title", "Hand luggage"),
                Json.o("description", Json.a("Checked in at the airport"), "imageURL", c.img("luggage-hold"), "luggageType", "checkInLuggage", "title", "Hold luggage")));
        res.put("moreInfo", c.url("/web/luggage"));
        return res;
    }

    private ObjectNode summary(Ctx c, Pkg p) {
        ObjectNode st = state(p);
        ObjectNode cfg = config(c, p);
        double tot = grand(c, p, st);
        ArrayNode sections = Json.a(Json.o("key", "summary", "title", "Your holiday", "priority", 1, "description",
                        p.nights + " nights at " + p.hotel.get("name").asText() + " from " + p.from.get("name").asText()),
                Json.o("key", "priceBreakdown", "title", "Total " + money(c, tot), "priority", 2, "subsections", Json.a(
                        Json.o("key", "main", "title", "Price", "priceBreakDown", mainPrices(priceBreakDown(c, p, st))),
                        Json.o("key", "detail", "title", "Price breakdown", "priceBreakDown", priceBreakDown(c, p, st)),
                        Json.o("key", "info", "title", "Price information", "priceBreakDownInfo", Json.o("text", "Prices include taxes and charges.",
                                "link", Json.o("text", "Booking conditions", "link", c.url("/web/terms")), "legalImages", Json.a())))));
        return Json.o("packageInfo", cfg.get("packageInfo"), "sections", sections, "currency", currency(c),
                "cta", rich("Book now", money(c, tot), c.url("/web/book?package=" + p.id + "&session=" + st.get("session").asText()), "button"));
    }

    private Object discount(Ctx c) {
        Pkg p = pkg(c);
        if (c.q("promoCode") == null) throw ApiError.bad("promoCode is needed");
        promo(c, p);
        return Json.o("configPackage", config(c, p), "summaryAndBooking", summary(c, p));
    }

    // ---- changes -----------------------------------------------------------------------------

    private Object changeRooms(Ctx c) {
        Pkg p = pkg(c);
        promo(c, p);
        JsonNode rooms = c.json().path("rooms");
        if (!rooms.isArray() || rooms.isEmpty()) throw ApiError.bad("rooms is needed");
        String code = rooms.get(0).path("code").asText();
        JsonNode room = opt(p.hotel.get("rooms"), "code", code);
        if (room.get("maxPax").asInt() < p.pax()) throw new ApiError(409, 4102, "Room not available", room.get("title").asText() + " sleeps up to " + room.get("maxPax").asInt());
        state(p).put("room", code);
        return config(c, p);
    }

    private Object changeBoards(Ctx c) {
        Pkg p = pkg(c);
        promo(c, p);
        String code = c.json().path("board").path("code").asText();
        opt(p.hotel.get("boards"), "code", code);
        state(p).put("board", code);
        return config(c, p);
    }

    private Object changeFlights(Ctx c) {
        Pkg p = pkg(c);
        promo(c, p);
        String[] sel = c.json().path("flights").path("packageId").asText().split("\\|");
        if (sel.length != 4 || !sel[0].equals(p.id)) throw ApiError.bad("Unknown flight option");
        opt(p.route.get("outs"), "number", sel[1]);
        opt(p.route.get("backs"), "number", sel[2]);
        LocalDate d = date(sel[3]);
        if (d.isBefore(s.today.plusDays(1))) throw ApiError.bad("That date has passed");
        ObjectNode st = state(p);
        st.put("out", sel[1]).put("back", sel[2]).put("date", d.toString());
        return config(c, p);
    }

    private Object changeExtras(Ctx c) {
        Pkg p = pkg(c);
        promo(c, p);
        ObjectNode st = state(p);
        for (String[] dir : new String[][] {{"outbound", "OUT"}, {"inbound", "IN"}}) {
            JsonNode leg = c.json().path(dir[0]).path("legs").path(0);
            if (leg.isMissingNode()) continue;
            JsonNode seat = leg.path("seats").path(0);
            if (!seat.isMissingNode()) { opt(s.content.get("seats"), "0", seat.path("code").asText()); ((ObjectNode) st.get("seats")).put(dir[1], seat.path("code").asText()); }
            // The app sends each bag with the pax it is for, under checkInLuggage.
            for (JsonNode bag : leg.path("luggage").path("checkInLuggage")) {
                luggage(bag.path("code").asText());
                for (JsonNode pax : bag.path("paxAssignment")) ((ObjectNode) st.get("luggage").get(dir[1])).put(pax.asText(), bag.path("code").asText());
            }
        }
        return config(c, p);
    }

    // ---- hotel detail ------------------------------------------------------------------------

    private Object detail(Ctx c) {
        String id = c.hq("package-id");
        Pkg p = id != null ? parse(id) : null;
        JsonNode h = p != null ? p.hotel : s.hotel(c.q("hotelId"));
        if (h == null) throw ApiError.notFound("Hotel " + c.q("hotelId"));
        if (p == null) {
            JsonNode region = s.region(h.get("resort").asText());
            JsonNode route = Json.find(s.flights, f -> f.get("to").asText().equals(region.get("airport").asText()) && strings(s.market(c).get("departures")).contains(f.get("from").asText()));
            if (route == null) route = Json.find(s.flights, f -> f.get("to").asText().equals(region.get("airport").asText()));
            p = parse(idOf(h.get("id").asText(), route.get("from").asText(), s.today.plusDays(30), 7, 2, List.of()));
        }
        ObjectNode st = state(p);
        double tot = grand(c, p, st);
        JsonNode resort = s.destination(h.get("resort").asText());
        JsonNode region = s.region(resort.get("id").asText());
        String img = h.path("image").asText();
        ObjectNode multimedia = Json.o("title", h.get("name").asText(), "items", Json.a(Json.o("type", "image", "orientation", "landscape", "url", c.img(img)),
                Json.o("type", "image", "orientation", "landscape", "url", c.img(img + "-pool")), Json.o("type", "image", "orientation", "landscape", "url", c.img(img + "-room"))));
        LocalDate d = LocalDate.parse(st.get("date").asText());
        JsonNode out = opt(p.route.get("outs"), "number", st.get("out").asText()), back = opt(p.route.get("backs"), "number", st.get("back").asText());
        ObjectNode carrier = Json.o("name", p.route.path("carrier").path("name").asText(), "code", p.route.path("carrier").path("code").asText(), "carrierCode", p.route.path("carrier").path("code").asText());
        ObjectNode aircraft = Json.o("name", p.route.path("aircraft").asText(), "code", p.route.path("carrier").path("code").asText(), "logoImage", c.img("carrier-" + p.route.path("carrier").path("code").asText()));
        final Pkg fp = p;
        return Json.o("packageId", p.id, "promoCode", st.path("promo").asText(null),
                "accommodation", Json.o("type", "HOTEL", "name", h.get("name").asText(), "ratingImage", c.img("rating-" + h.path("stars").asInt()), "multimedia", multimedia,
                        "locationText", resort.get("name").asText() + ", " + region.get("name").asText(), "cmdId", h.get("id").asText(), "localId", h.get("localId").asText(),
                        "hotelBrand", h.get("brand"), "hotelBrandBanner", Json.o("image", c.img("brand-" + h.path("brand").path("code").asText()), "boxColor", "#092A5E", "textColor", "#FFFFFF"),
                        "geo", coord(h.get("lat").asDouble(), h.get("lng").asDouble()),
                        "reviews", Json.a(Json.o("image", c.img("review-logo"), "text", h.path("review").path("count").asInt() + " reviews", "value", (float) h.path("review").path("value").asDouble(), "providerCode", "CUSTOMER"))),
                "overview", Json.o("collapsible", Json.o("type", "TRUNCATED", "truncateWhen", 4, "truncateTo", 3), "text", Json.a(h.path("text").asText())),
                "facilities", Json.o("title", "Facilities", "text", Json.a(texts("Facilities", strings(h.get("facilities"))).put("textFormat", "list")), "images", Json.a(image(c, img + "-pool"))),
                "packageInclusions", Json.o("title", "What's included",
                        "rooms", Json.a(Json.stream(h.get("rooms")).map(r -> Json.o("roomTypeId", r.get("code").asText(), "roomType", r.get("title").asText(), "description", r.path("text").asText(),
                                "features", r.get("features"), "included", r.get("code").asText().equals(st.get("room").asText())))),
                        "boardBasis", Json.a(Json.stream(h.get("boards")).map(b -> Json.o("title", b.get("title").asText(), "included", b.get("code").asText().equals(st.get("board").asText())))),
                        "flights", Json.o("outbounds", Json.a(pvFlight(fp, d, out, true, carrier, aircraft)), "inbounds", Json.a(pvFlight(fp, d.plusDays(p.nights), back, false, carrier, aircraft))),
                        "transfers", Json.a(Json.o("title", "Return transfers", "type", "SHARED", "description", "Shared coach between the airport and your hotel")),
                        "addOnText", "Add seats and luggage in the next steps"),
                "price", Json.o("perPerson", Json.o("price", (float) (tot / p.pax())), "total", Json.o("price", (float) tot), "priceDisclaimer", "Price for " + p.pax() + " people, including taxes"),
                "cta", rich("Continue", money(c, tot), target("jalbelia", "packageId", p.id), "button"),
                "duration", p.nights + " nights", "featured", Json.a(strings(h.get("features"))),
                "locationAndMap", Json.o("title", "Location", "text", Json.a(texts(null, List.of(h.path("address").asText())))),
                "concept", Json.o("title", h.path("concept").asText(), "images", Json.a(), "logo", Json.o("image", c.img("brand-" + h.path("brand").path("code").asText()), "boxColor", "#092A5E", "textColor", "#FFFFFF"),
                        "content", Json.o("brandName", h.path("brand").path("name").asText(), "backgroundColor", "#092A5E", "texts", Json.a(h.path("concept").asText()))),
                "weather", Json.o("title", "Weather in " + region.get("name").asText(), "unit", "C", "location", region.get("name").asText(), "icon", "weather_sun",
                        "monthlyAverage", Json.a(Json.stream(h.get("weather")).map(m -> Json.o("monthCode", m.get(0).asText(), "monthName", m.get(0).asText(), "averageTemp", m.get(1).asInt())))),
                "genericSections", Json.a(), "legalImages", Json.a());
    }

    private ObjectNode pvFlight(Pkg p, LocalDate d, JsonNode leg, boolean out, ObjectNode carrier, ObjectNode aircraft) {
        JsonNode from = out ? p.from : p.to, to = out ? p.to : p.from;
        ObjectNode sch = schedule(d, leg);
        return Json.o("departureAirport", from.get("name").asText(), "departureAirportCode", from.get("id").asText(), "arrivalAirport", to.get("name").asText(),
                "arrivalAirportCode", to.get("id").asText(), "schedule", Json.o("departureTime", sch.get("departureTime").asText(), "arrivalTime", sch.get("arrivalTime").asText(),
                        "departureDate", d.toString(), "arrivalDate", sch.get("arrivalDate").asText(), "overlapDay", sch.get("overlapDay").asBoolean()),
                "carrier", carrier, "title", (out ? "Outbound " : "Return ") + leg.get("number").asText(), "haulType", "SHORT", "aircraft", aircraft, "flightClass", "Economy", "directFlight", true);
    }
}
