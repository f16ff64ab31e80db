// A stand-in for the app's backend: holiday and flight search. The search form's options (airports,
// destinations, dates, durations) come from the flight routes and hotels in the data; results are
// the packages those allow for the query, filtered, sorted and paged as asked, priced like PackageApi. The hotel
// search's results are a web page of the hotels at the destination, whose Book hands the stay back to the app.
package com.valraren.tda.stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SearchApi extends Api {
    private final PackageApi packages;

    SearchApi(Store s) { super(s); packages = new PackageApi(s); }

    @Override
    void routes() {
        get("/v1/packageHolidays/configuration", OPT, this::holidayConfig);
        get("/api/v2/holidays/configuration", OPT, this::holidayConfig);
        get("/v1/packageHolidays/search", OPT, this::holidayForm);
        get("/api/v1/holidays/search", OPT, this::holidayForm);
        get("/v1/packageHolidays/searchresults", OPT, this::holidayResults);
        get("/api/v4/holidays/searchresults", OPT, this::holidayResults);
        get("/v1/flights/configuration", OPT, this::flightConfig);
        get("/api/flights/configuration", OPT, this::flightConfig);
        get("/v1/flights/search", OPT, this::flightForm);
        get("/api/flights/search", OPT, this::flightForm);
        get("/v1/flights/searchresults", OPT, this::flightResults);
        get("/api/flights/searchresults", OPT, this::flightResults);
        get("/v1/searches/packageHolidays", AUTH, c -> recent(c, "holiday"));
        get("/v1/searches/flightHolidays", AUTH, c -> recent(c, "flight"));
        get("/v1/configuration/search", OPT, this::searchConfigurations);
        get("/v1/hotels/configuration", OPT, this::accommodationConfig);
        get("/web/hotels", NONE, this::hotelResults);
    }

    private static ObjectNode party() {
        return Json.o("maxParty", 9, "maxAdults", 9, "maxNonAdults", 8, "infantMaxAge", 1, "childrenMaxAge", 17, "maxInfantPerAdult", 1,
                "maxChildrenPerAdult", 4, "minAdultsPerBooking", 1, "minAdultsPerInfant", 1);
    }

    private ArrayNode options(String key) {
        return Json.a(Json.stream(s.content.get(key)).map(x -> Json.o("isDefault", x.path(2).asBoolean(false), "id", x.get(0).asText(), "name", x.get(1).asText())));
    }

    // ---- holidays ----------------------------------------------------------------------------

    private Object holidayConfig(Ctx c) {
        ObjectNode party = party();
        party.set("requiredFieldsForSearch", Json.a("departureAirport", "destination", "departureDate", "duration"));
        ObjectNode cfg = Json.o("defaults", Json.o("baseDeepLinkUrl", c.url("/web/holidays"), "adults", 2, "nonAdults", 0), "party", party,
                "departureAirport", Json.o("toShow", true, "isMultiSelectAllowed", true, "maxAllowedToSelect", 3),
                "destinationList", Json.o("toShow", true, "isMultiSelectAllowed", true, "maxAllowedToSelect", 3),
                "destinationSearch", Json.o("toShow", true),
                "flexible", Json.o("isFlexibleAllowed", true, "flexibleList", options("flexibility")),
                "requiredFieldsForSearch", Json.a(Json.a("from", "to", "departureDate", "duration", "pax")));
        // The app's price texts take their token together with the space after it.
        ObjectNode results = Json.o("currency", currency(c), "defaultPriceView", Json.o("perPerson", true, "total", false),
                "sorting", options("holidaySort"), "texts", Json.o("price", Json.o("perPerson", "[price_per_person]  per person", "total", "[price_total]  total")));
        return Json.o("zendeRaConfiguration", cfg, "zendeRaResultsConfig", results);
    }

    private List<String> departures(Ctx c) {
        List<String> from = c.qs("from"), market = strings(s.market(c).get("departures"));
        if (from.isEmpty()) return market;
        // The form sends a group's id for its airports (the config's isGroupIdSupported).
        List<String> res = new ArrayList<>();
        for (String f : from) {
            List<String> group = market.stream().filter(a -> f.equalsIgnoreCase(s.airport(a).path("group").asText())).toList();
            res.addAll(group.isEmpty() ? List.of(f) : group);
        }
        return res;
    }

    /** Hotels a list of destination ids, airport codes or hotel ids covers; all hotels when empty. */
    private List<JsonNode> hotelsFor(List<String> to) {
        List<JsonNode> res = new ArrayList<>();
        for (JsonNode h : s.hotels) {
            if (to.isEmpty()) { res.add(h); continue; }
            for (String t : to) {
                JsonNode region = s.region(h.get("resort").asText());
                boolean hit = t.equalsIgnoreCase(h.get("id").asText()) || t.equalsIgnoreCase(h.get("resort").asText()) || t.equalsIgnoreCase(region.get("id").asText())
                        || t.equalsIgnoreCase(region.get("parent").asText()) || t.equalsIgnoreCase(region.get("airport").asText());
                if (hit) { res.add(h); break; }
            }
        }
        return res;
    }

    private List<LocalDate> dates(Ctx c) {
        LocalDate d = date(c.q("departureDate"));
        if (d == null) d = s.today.plusDays(14);
        int flex = 0;
        try { flex = Integer.parseInt(String.valueOf(c.q("flexible")).replaceAll("\\D", "")); } catch (NumberFormatException e) { flex = 0; }
        List<LocalDate> l = new ArrayList<>();
        for (LocalDate x = d.minusDays(flex); !x.isAfter(d.plusDays(flex)); x = x.plusDays(1)) if (x.isAfter(s.today)) l.add(x);
        return l;
    }

    private ObjectNode airportNode(JsonNode a, boolean available, Double lat, Double lng) {
        Integer dist = lat == null || lng == null ? null : (int) distanceKm(lat, lng, a.get("lat").asDouble(), a.get("long").asDouble());
        return Json.o("id", a.get("id").asText(), "name", a.get("name").asText(), "synonym", a.get("group").asText(), "available", available, "priority", 1,
                "countryCode", a.get("country").asText(), "countryName", a.get("countryName").asText(), "distance", dist, "lat", a.get("lat").asDouble(), "long", a.get("long").asDouble());
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object holidayForm(Ctx c) {
        List<String> from = c.qs("from"), to = c.qs("to");
        Double lat = c.qd("latitude"), lng = c.qd("longitude");
        int radius = c.qi("radius", 0);
        Set<String> destAirports = new LinkedHashSet<>();
        for (JsonNode h : hotelsFor(to)) destAirports.add(s.region(h.get("resort").asText()).get("airport").asText());
        Map<String, ArrayNode> groups = new LinkedHashMap<>();
        for (String code : strings(s.market(c).get("departures"))) {
            JsonNode a = s.airport(code);
            if (radius > 0 && lat != null && lng != null && distanceKm(lat, lng, a.get("lat").asDouble(), a.get("long").asDouble()) > radius) continue;
            boolean available = Json.stream(s.flights).anyMatch(f -> f.get("from").asText().equals(code) && destAirports.contains(f.get("to").asText()));
            groups.computeIfAbsent(a.get("group").asText(), k -> Json.a()).add(airportNode(a, available, lat, lng));
        }
        ArrayNode airportsGroup = Json.a();
        int prio = 0;
        for (Map.Entry<String, ArrayNode> e : groups.entrySet()) airportsGroup.add(Json.o("id", e.getKey(), "name", e.getKey(), "priority", ++prio, "airports", e.getValue()));
        List<String> deps = from.isEmpty() ? strings(s.market(c).get("departures")) : from;
        String query = c.q("searchQuery");
        ArrayNode destGroups = Json.a();
        for (JsonNode country : s.destinations) {
            if (!"COUNTRY".equals(country.get("type").asText())) continue;
            ArrayNode regions = Json.a();
            for (JsonNode region : s.destinations) {
                if (!country.get("id").asText().equals(region.path("parent").asText())) continue;
                boolean available = Json.stream(s.flights).anyMatch(f -> deps.contains(f.get("from").asText()) && f.get("to").asText().equals(region.get("airport").asText()));
                ArrayNode resorts = Json.a(Json.stream(s.destinations).filter(r -> region.get("id").asText().equals(r.path("parent").asText()))
                        .map(r -> Json.o("id", r.get("id").asText(), "type", "RESORT", "name", r.get("name").asText(), "priority", 1, "available", available)));
                regions.add(Json.o("id", region.get("id").asText(), "type", "REGION", "name", region.get("name").asText(), "priority", 1, "available", available,
                        "synonym", region.get("airport").asText(), "items", resorts));
            }
            if (!regions.isEmpty()) destGroups.add(Json.o("id", country.get("id").asText(), "type", "COUNTRY", "name", country.get("name").asText(), "priority", destGroups.size() + 1,
                    "available", Json.stream(regions).anyMatch(r -> r.get("available").asBoolean()), "items", regions));
        }
        ArrayNode searchHits = Json.a();
        if (query != null) {
            String q = AccountApi.fold(query);
            ArrayNode items = Json.a();
            for (JsonNode d : s.destinations) if (AccountApi.fold(d.get("name").asText()).contains(q)) items.add(Json.o("id", d.get("id").asText(), "name", d.get("name").asText(), "type", d.get("type").asText(), "selectionType", "DESTINATION"));
            for (JsonNode h : s.hotels) if (AccountApi.fold(h.get("name").asText()).contains(q)) items.add(Json.o("id", h.get("id").asText(), "name", h.get("name").asText(), "type", "HOTEL", "selectionType", "HOTEL"));
            searchHits.add(Json.o("id", "results", "name", query, "priority", 1, "items", items));
        }
        ArrayNode dates = Json.a();
        boolean anyRoute = Json.stream(s.flights).anyMatch(f -> deps.contains(f.get("from").asText()) && (to.isEmpty() || destAirports.contains(f.get("to").asText())));
        if (anyRoute) for (LocalDate d = s.today.plusDays(3); d.isBefore(s.today.plusDays(180)); d = d.plusDays(1)) dates.add(d.toString());
        recordHoliday(c);
        return Json.o("flightsFrom", Json.o("isGroupIdSupported", true, "airportsGroup", airportsGroup),
                "destinationsList", Json.o("isGroupIdSupported", true, "destinationsGroup", destGroups),
                "destinationsSearch", searchHits, "departureDates", dates, "durations", options("durations"),
                "startDate", dt(s.today.plusDays(3), "00:00"), "endDate", dt(s.today.plusDays(179), "00:00"));
    }

    record Hit(PackageApi.Pkg p, String board, String room, double total) {}

    private Object holidayResults(Ctx c) {
        int adults = c.qi("numberOfAdults", 2);
        List<Integer> ages = new ArrayList<>();
        for (String a : c.qs("childrenAges")) ages.add(Integer.parseInt(a.replaceAll("\\D", "")));
        String dur = c.q("duration") != null ? c.q("duration") : c.q("durations");
        int nights = dur == null ? 7 : Integer.parseInt(dur.replaceAll("\\D", ""));
        List<String> filters = c.qs("filters");
        String q = c.q("searchQuery") == null ? null : AccountApi.fold(c.q("searchQuery"));
        List<Hit> hits = new ArrayList<>();
        for (JsonNode h : hotelsFor(c.qs("to"))) {
            JsonNode region = s.region(h.get("resort").asText());
            if (q != null && !AccountApi.fold(h.get("name").asText() + " " + region.get("name").asText() + " " + s.destination(h.get("resort").asText()).get("name").asText()).contains(q)) continue;
            JsonNode room = Json.find(h.get("rooms"), r -> r.get("maxPax").asInt() >= adults + ages.size());
            if (room == null) continue;
            for (String from : departures(c)) {
                JsonNode route = s.route(from, region.get("airport").asText());
                if (route == null) continue;
                for (LocalDate d : dates(c)) {
                    PackageApi.Pkg p = packages.parse(PackageApi.idOf(h.get("id").asText(), from, d, nights, adults, ages));
                    for (JsonNode board : h.get("boards")) {
                        if (!matches(filters, h, board)) continue;
                        double total = packages.total(c, p, room.get("code").asText(), board.get("code").asText(),
                                route.get("outs").get(0).get("number").asText(), route.get("backs").get(0).get("number").asText(), d);
                        hits.add(new Hit(p, board.get("code").asText(), room.get("code").asText(), total));
                        break;
                    }
                }
            }
        }
        ObjectNode filterNode = filtersFor(c, hits);
        hits.removeIf(x -> !priceOk(filters, x.total / x.p.pax()));
        // The app reads "no content" as a search without results.
        if (hits.isEmpty()) { c.status = 204; return null; }
        String sort = c.q("sortId") == null ? "PRICE_ASC" : c.q("sortId");
        Comparator<Hit> cmp = switch (sort) {
            case "PRICE_DESC" -> Comparator.comparingDouble((Hit x) -> -x.total);
            case "RATING_DESC" -> Comparator.comparingDouble((Hit x) -> -x.p.hotel().path("review").path("value").asDouble()).thenComparingDouble(x -> x.total);
            case "STARS_DESC" -> Comparator.comparingInt((Hit x) -> -x.p.hotel().path("stars").asInt()).thenComparingDouble(x -> x.total);
            default -> Comparator.comparingDouble((Hit x) -> x.total);
        };
        hits.sort(cmp);
        int per = c.qi("numberOfResultsPerPage", 10), pageNo = c.qi("pageNumber", 1);
        ArrayNode holidays = Json.a();
        int prio = (pageNo - 1) * per;
        for (Hit x : page(hits, pageNo, per)) holidays.add(holiday(c, x, ++prio));
        recordHoliday(c);
        return Json.o("searchResult", Json.o("numberOfResultsPerPage", per, "pageNumber", pageNo, "numberOfPages", pages(hits.size(), per),
                "totalNumberOfResults", hits.size(), "filters", filterNode, "holidays", holidays,
                "info", Json.o("line1", hits.size() + " holidays for " + adults + " adults" + (ages.isEmpty() ? "" : " and " + ages.size() + " children"))));
    }

    /** The app sends a filter as "id|value,value": the ids of the ticked items ("board:BB"), or the price slider's value. */
    private static Map<String, List<String>> selected(List<String> filters) {
        Map<String, List<String>> by = new LinkedHashMap<>();
        for (String f : filters) {
            int i = f.indexOf('|');
            if (i > 0) by.put(f.substring(0, i), Arrays.stream(f.substring(i + 1).split(",")).map(v -> v.substring(v.indexOf(':') + 1)).toList());
        }
        return by;
    }

    private static boolean matches(List<String> filters, JsonNode h, JsonNode board) {
        Map<String, List<String>> by = selected(filters);
        if (by.containsKey("board") && !by.get("board").contains(board.get("code").asText())) return false;
        if (by.containsKey("stars") && !by.get("stars").contains(h.path("stars").asText())) return false;
        if (by.containsKey("brand") && !by.get("brand").contains(h.path("brand").path("code").asText())) return false;
        if (by.containsKey("feature") && !strings(h.get("features")).containsAll(by.get("feature"))) return false;
        return true;
    }

    /** The price slider is restricted to its maximum: holidays up to the value per person. */
    private static boolean priceOk(List<String> filters, double perPerson) {
        List<String> max = selected(filters).get("price");
        return max == null || max.get(0).isEmpty() || perPerson <= Double.parseDouble(max.get(0));
    }

    private ObjectNode filtersFor(Ctx c, List<Hit> hits) {
        Map<String, Integer> boards = new LinkedHashMap<>(), stars = new LinkedHashMap<>(), brands = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        double min = Double.MAX_VALUE, max = 0;
        for (Hit x : hits) {
            JsonNode b = Json.byId(x.p.hotel().get("boards"), "code", x.board);
            boards.merge(x.board, 1, Integer::sum);
            names.put("board:" + x.board, b.get("title").asText());
            stars.merge(x.p.hotel().path("stars").asText(), 1, Integer::sum);
            brands.merge(x.p.hotel().path("brand").path("code").asText(), 1, Integer::sum);
            names.put("brand:" + x.p.hotel().path("brand").path("code").asText(), x.p.hotel().path("brand").path("name").asText());
            min = Math.min(min, x.total / x.p.pax());
            max = Math.max(max, x.total / x.p.pax());
        }
        ArrayNode multi = Json.a(multi("board", "Board", boards, names, 1), multi("stars", "Star rating", stars, names, 2), multi("brand", "Hotel collection", brands, names, 3));
        if (hits.isEmpty()) { min = 0; max = 0; }
        return Json.o("multiSelect", multi, "singleSelect", Json.a(),
                "freeRange", Json.a(Json.o("id", "price", "title", "Price per person (" + currency(c).get("symbol").asText() + ")", "min", (float) Math.floor(min), "max", (float) Math.ceil(max),
                        "restricted", "max", "template", Json.o("name", "slider"), "steps", 10f, "order", 0, "inline", false)));
    }

    private static ObjectNode multi(String id, String title, Map<String, Integer> counts, Map<String, String> names, int order) {
        ArrayNode items = Json.a();
        counts.forEach((k, n) -> items.add(Json.o("id", id + ":" + k, "name", names.getOrDefault(id + ":" + k, id.equals("stars") ? k + " stars" : k), "numberOfResults", n)));
        return Json.o("id", id, "title", title, "items", items, "template", Json.o("name", "checkbox"), "order", order, "inline", false);
    }

    private ObjectNode holiday(Ctx c, Hit x, int prio) {
        PackageApi.Pkg p = x.p;
        JsonNode h = p.hotel();
        ObjectNode st = packages.state(p);
        if (!st.has("searched")) { st.put("board", x.board).put("room", x.room).put("searched", true); }
        JsonNode resort = s.destination(h.get("resort").asText());
        JsonNode region = s.region(resort.get("id").asText());
        JsonNode out = p.route().get("outs").get(0), back = p.route().get("backs").get(0);
        ObjectNode carrier = Json.o("name", p.route().path("carrier").path("name").asText(), "code", p.route().path("carrier").path("code").asText(), "carrierCode", p.route().path("carrier").path("code").asText());
        ObjectNode outSch = packages.schedule(p.date(), out), backSch = packages.schedule(p.date().plusDays(p.nights()), back);
        double pp = x.total / p.pax();
        return Json.o("packageId", p.id(), "productName", h.get("name").asText(), "bookingUrl", c.url("/web/book?package=" + p.id() + "&url=" + java.net.URLEncoder.encode(c.url("/web/holidays?package=" + p.id()), java.nio.charset.StandardCharsets.UTF_8)), "productCode", h.get("localId").asText(),
                "urgencyMessage", h.path("review").path("count").asInt() > 2000 ? "Popular choice" : null, "durationInDays", p.nights() + 1, "durationInNights", p.nights(),
                "deal", st.has("promo") ? st.get("promo").asText() : null, "priority", prio,
                "accommodation", Json.o("rating", h.path("stars").asInt(), "startDate", p.date().toString(),
                        "multimedia", Json.o("title", h.get("name").asText(), "items", Json.a(Json.o("type", "image", "orientation", "landscape", "url", c.img(h.path("image").asText())))),
                        "locationText", resort.get("name").asText() + ", " + region.get("name").asText(),
                        "reviews", Json.a(Json.o("providerCode", "CUSTOMER", "providerName", "Customer reviews", "scaleMin", 1, "scaleMax", 5, "value", (float) h.path("review").path("value").asDouble(),
                                "reviewCount", h.path("review").path("count").asInt(), "image", c.img("review-logo"), "text", h.path("review").path("value").asDouble() >= 4.5 ? "Excellent" : "Very good")),
                        "rooms", Json.a(Json.o("roomType", Json.byId(h.get("rooms"), "code", x.room).get("title").asText())), "features", h.get("features"), "hotelBrand", h.get("brand"),
                        "board", Json.byId(h.get("boards"), "code", x.board).get("title").asText(), "ratingImage", c.img("rating-" + h.path("stars").asInt()),
                        "geo", coord(h.get("lat").asDouble(), h.get("lng").asDouble())),
                "price", Json.o("perPerson", Json.o("price", (float) pp, "depositAmount", (float) Math.round(pp * 0.2)), "total", Json.o("price", (float) x.total)),
                "itinerary", Json.o("departureDate", p.date().toString(), "departureAirport", p.from().get("name").asText(),
                        "outbounds", Json.a(Json.o("departureAirport", p.from().get("name").asText(), "departureAirportCode", p.from().get("id").asText(), "arrivalAirport", p.to().get("name").asText(),
                                "arrivalAirportCode", p.to().get("id").asText(), "schedule", Json.o("departureDate", p.date().toString(), "departureTime", outSch.get("departureTime").asText(),
                                        "arrivalDate", outSch.get("arrivalDate").asText(), "arrivalTime", outSch.get("arrivalTime").asText()), "carrier", carrier)),
                        "inbounds", Json.a(Json.o("departureAirport", p.to().get("name").asText(), "departureAirportCode", p.to().get("id").asText(), "arrivalAirport", p.from().get("name").asText(),
                                "arrivalAirportCode", p.from().get("id").asText(), "schedule", Json.o("departureDate", p.date().plusDays(p.nights()).toString(), "departureTime", backSch.get("departureTime").asText(),
                                        "arrivalDate", backSch.get("arrivalDate").asText(), "arrivalTime", backSch.get("arrivalTime").asText()), "carrier", carrier))),
                "transfer", Json.o("type", "SHARED", "description", "Return transfers included"));
    }

    private void recordHoliday(Ctx c) {
        if (c.who == null || c.q("departureDate") == null) return;
        ArrayNode list = s.recentSearches.computeIfAbsent("holiday:" + c.who.id(), k -> Json.a());
        String dur = c.q("duration") != null ? c.q("duration") : c.q("durations");
        ObjectNode entry = Json.o("departureAirports", Json.a(departures(c).stream().map(a -> Json.o("code", a, "name", Json.s(s.airport(a), "name", a)))),
                "destinations", Json.a(c.qs("to").stream().map(t -> Json.o("code", t, "name", s.destination(t) != null ? Json.s(s.destination(t), "name") : Json.s(s.airport(t), "name", t)))),
                "departureDate", date(c.q("departureDate")).toString(), "returnDate", dur == null ? null : date(c.q("departureDate")).plusDays(Integer.parseInt(dur.replaceAll("\\D", ""))).toString(),
                "flexible", c.q("flexible") == null ? null : Json.o("id", c.q("flexible"), "name", "+/- " + c.q("flexible") + " days"),
                "duration", dur == null ? null : Json.o("id", dur, "name", dur + " nights"), "numberOfAdults", c.qi("numberOfAdults", 2),
                "childrenAges", Json.a(c.qs("childrenAges")), "trips", "true".equalsIgnoreCase(c.h("trips")));
        remember(list, entry);
    }

    private void remember(ArrayNode list, ObjectNode entry) {
        for (int i = list.size() - 1; i >= 0; i--) {
            ObjectNode old = (ObjectNode) list.get(i).deepCopy();
            old.remove("searchId");
            old.remove("timestamp");
            if (old.equals(entry)) list.remove(i);
        }
        entry.put("searchId", s.next("S"));
        entry.put("timestamp", dt(Store.now()));
        list.insert(0, entry);
        while (list.size() > 5) list.remove(list.size() - 1);
    }

    private Object recent(Ctx c, String kind) { return s.recentSearches.getOrDefault(kind + ":" + c.who.id(), Json.a()); }

    // ---- flights -----------------------------------------------------------------------------

    private Object flightConfig(Ctx c) {
        ObjectNode cfg = party();
        cfg.remove("infantMaxAge");
        cfg.put("infantMaxAge", 1).put("childrenMaxAge", 11);
        cfg.set("defaults", Json.o("baseDeepLinkUrl", c.url("/web/flights"), "adults", 2, "nonAdults", 0));
        return Json.o("flightRoutesConfiguration", cfg);
    }

    private ArrayNode airportGroups(List<String> codes, java.util.function.Predicate<String> available) {
        Map<String, Map<String, ArrayNode>> byCountry = new LinkedHashMap<>();
        for (String code : codes) {
            JsonNode a = s.airport(code);
            byCountry.computeIfAbsent(a.get("countryName").asText(), k -> new LinkedHashMap<>()).computeIfAbsent(a.get("group").asText(), k -> Json.a())
                    .add(Json.o("id", code, "name", a.get("name").asText(), "priority", 1, "available", available.test(code), "countryCode", a.get("country").asText(),
                            "countryName", a.get("countryName").asText(), "lat", a.get("lat").asDouble(), "long", a.get("long").asDouble()));
        }
        ArrayNode groups = Json.a();
        byCountry.forEach((country, subs) -> {
            ArrayNode subgroups = Json.a();
            subs.forEach((g, airports) -> subgroups.add(Json.o("subgroupId", g, "subgroupName", g, "subgroupPriority", subgroups.size() + 1, "airports", airports)));
            groups.add(Json.o("groupId", country, "groupName", country, "groupPriority", groups.size() + 1, "subgroups", subgroups));
        });
        return groups;
    }

    private Object flightForm(Ctx c) {
        List<String> from = c.qs("from"), to = c.qs("to");
        List<String> deps = strings(s.market(c).get("departures"));
        List<String> dests = new ArrayList<>(new LinkedHashSet<>(Json.map(s.flights, f -> f.get("to").asText())));
        ArrayNode fromGroups = airportGroups(deps, a -> to.isEmpty() || Json.stream(s.flights).anyMatch(f -> f.get("from").asText().equals(a) && to.contains(f.get("to").asText())));
        ArrayNode toGroups = airportGroups(dests, a -> Json.stream(s.flights).anyMatch(f -> f.get("to").asText().equals(a) && (from.isEmpty() ? deps : from).contains(f.get("from").asText())));
        ArrayNode departures = Json.a(), returns = Json.a();
        boolean route = !from.isEmpty() && !to.isEmpty() && Json.stream(s.flights).anyMatch(f -> from.contains(f.get("from").asText()) && to.contains(f.get("to").asText()));
        LocalDate dep = date(c.q("departureDate"));
        if (route) {
            for (LocalDate d = s.today.plusDays(1); d.isBefore(s.today.plusDays(300)); d = d.plusDays(1)) departures.add(d.toString());
            if (dep != null && !c.qb("oneWay")) for (LocalDate d = dep.plusDays(1); d.isBefore(dep.plusDays(29)); d = d.plusDays(1)) returns.add(d.toString());
        }
        if (c.who != null && route && dep != null) {
            JsonNode fa = s.airport(from.get(0)), ta = s.airport(to.get(0));
            remember(s.recentSearches.computeIfAbsent("flight:" + c.who.id(), k -> Json.a()), Json.o("departureAirportCode", fa.get("id").asText(), "departureAirportName", fa.get("name").asText(),
                    "departureDate", dep.toString(), "destinationAirportCode", ta.get("id").asText(), "destinationAirportName", ta.get("name").asText(),
                    "flexible", c.qb("flexible") ? 1 : 0, "numberOfAdults", c.qi("numberOfAdults", 1), "numberOfChildren", c.qi("numberOfChildren", 0),
                    "childrenAges", Json.a(c.qs("childrenAges")), "returnDate", date(c.q("returnDate")) == null ? null : date(c.q("returnDate")).toString()));
        }
        return Json.o("flightsFrom", fromGroups, "flightsTo", toGroups, "departureDates", departures, "returnDates", returns,
                "startDate", s.today.plusDays(1).toString(), "endDate", s.today.plusDays(299).toString());
    }

    private Object flightResults(Ctx c) {
        List<String> from = c.qs("from"), to = c.qs("to");
        if (from.isEmpty() || to.isEmpty() || c.q("departureDate") == null) throw ApiError.bad("from, to and departureDate are needed");
        StringBuilder q = new StringBuilder("/web/flights?from=").append(String.join(",", from)).append("&to=").append(String.join(",", to))
                .append("&departureDate=").append(date(c.q("departureDate")));
        if (c.q("returnDate") != null && !c.qb("oneWay")) q.append("&returnDate=").append(date(c.q("returnDate")));
        q.append("&adults=").append(c.qi("numberOfAdults", 1)).append("&children=").append(c.qi("numberOfChildren", 0));
        return Json.o("searchResults", Json.o("weblink", c.url(q.toString())));
    }

    // ---- configurations ----------------------------------------------------------------------

    private Object searchConfigurations(Ctx c) {
        String market = s.market(c).get("code").asText();
        ArrayNode list = Json.a();
        for (JsonNode tab : s.content.get("searchTabs")) {
            if (!strings(tab.get("markets")).contains(market)) continue;
            String type = switch (tab.get("module").asText()) { case "holidaySearch" -> "HOLIDAYS"; case "flightSearch" -> "FLIGHTS"; default -> null; };
            if (type == null) continue;
            JsonNode season = tab.get("season");
            list.add(Json.o("searchType", type, "backendSystem", "NODE", "trips", false,
                    "seasonSelector", season == null ? null : Json.o("text", season(season.get("text").asText()), "selected", false)));
        }
        return list;
    }

    private Object accommodationConfig(Ctx c) {
        ObjectNode party = party();
        party.set("requiredFieldsForSearch", Json.a("destinationId", "fromDate", "toDate", "numberOfAdults"));
        ObjectNode cur = currency(c);
        cur.remove("locale");
        return Json.o("paxConfig", Json.o("defaults", Json.o("baseDeepLinkUrl", c.url("/web/hotels?search-country=" + s.market(c).get("code").asText()), "adults", 2, "nonAdults", 0), "party", party),
                "calendarConfig", Json.o("maxSelectablePeriodInDays", 28, "maxDaysEnabledInCalendar", 365),
                "searchResultsConfig", Json.o("sorting", options("holidaySort"), "currency", cur));
    }

    /**
     * The hotel search's results page: the hotels at the destination for the stay, priced per night and guest, each
     * with the link that hands its booking back to the app (an order and booking reference made from the stay).
     */
    private Object hotelResults(Ctx c) {
        LocalDate from = date(c.q("fromDate")), to = date(c.q("toDate"));
        int guests = c.qi("numberOfAdults", 1) + c.qi("numberOfChildren", 0);
        StringBuilder body = new StringBuilder();
        String where = c.q("destinationId");
        if (from != null && to != null && from.isBefore(to) && where != null && !where.isEmpty()) for (JsonNode h : hotelsFor(List.of(where))) {
            long nights = java.time.temporal.ChronoUnit.DAYS.between(from, to);
            java.util.UUID order = java.util.UUID.nameUUIDFromBytes((h.get("id").asText() + from + to + guests).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder back = new StringBuilder("tdacmd://accommodation_only_purchased");
            String[] kv = {"orderUuid", order.toString(), "bookingRef", "HTL" + (1000000 + Math.floorMod(order.hashCode(), 9000000)),
                    "fromDate", from.toString(), "toDate", to.toString(), "hotelName", h.get("name").asText(), "env", "local"};
            for (int i = 0; i < kv.length; i += 2) back.append(i == 0 ? '?' : '&').append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], java.nio.charset.StandardCharsets.UTF_8));
            body.append("<p>").append(esc(h.get("name").asText() + ", " + nights + " nights from " + from + ": " + money(c, price(c, h.get("base").asDouble() * nights * guests))))
                    .append(" <a href=\"").append(back.toString().replace("&", "&amp;")).append("\">Book</a></p>");
        }
        if (body.length() == 0) body.append("<p>No hotels match this search.</p>");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Hotels</title></head><body><h1>Hotels</h1>" + body + "</body></html>";
        return new BackendServer.Raw(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static String esc(String v) { return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
