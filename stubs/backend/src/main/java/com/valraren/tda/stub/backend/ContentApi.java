// A stand-in for the app's backend: what the home and content screens show. Home cards (with and
// without a booking, built from the booking, its flights, weather, excursions and the caller's
// recent searches), search tabs, the account menu, content pages, checklists, complaint selectors,
// destination guides, and the web pages and images that links in answers point at.
package com.valraren.tda.stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class ContentApi extends Api {
    private final BookingApi bookings;
    private final PackageApi packages;

    ContentApi(Store s) { super(s); bookings = new BookingApi(s); packages = new PackageApi(s); }

    @Override
    void routes() {
        get("/v1/homecards", OPT, this::homeCards);
        get("/v1/bookings/{code}/homecards", AUTH, this::bookingCards);
        get("/api/v10/bookings/{code}/homecards", AUTH, this::bookingCards);
        get("/v1/searchtabs", OPT, this::searchTabs);
        get("/v3/preferences", OPT, this::preferences);
        get("/v2/content/generic/{id}", NONE, this::page);
        get("/v1/checklist/{code}", AUTH, this::checklist);
        get("/v1/complaints/selectors", NONE, this::complaintAreas);
        get("/v1/destinations/{id}", AUTH, this::destination);
        get("/v1/destinations/{id}/detail", AUTH, this::destinationDetail);
        get("/v1/bookings/{code}/tdxContentAvailability", AUTH, this::contentAvailability);
        get("/web/{page}", NONE, this::web);
        get("/img/{name}", NONE, this::image);
    }

    // ---- home cards --------------------------------------------------------------------------

    private static ObjectNode card(String id, String template, int prio, ObjectNode layout, ObjectNode action) {
        layout.put("template", template);
        return Json.o("identifier", id, "template", template, "priority", prio, "analytics", id.toLowerCase(), "layout", layout, "action", action);
    }

    private static ObjectNode act(String target) { return Json.o("type", "deeplink", "target", target, "method", "GET"); }

    private ArrayNode searchItems(Ctx c) {
        ArrayNode items = Json.a();
        int p = 0;
        for (JsonNode t : tabs(c)) {
            items.add(Json.o("action", act(tabTarget(c, t)), "priority", ++p, "icon", t.get("icon").asText(), "title", t.get("title").asText(), "analytics", t.get("module").asText()));
        }
        return items;
    }

    private ObjectNode imageLayout(Ctx c, String name) { return Json.o("portrait", c.img(name), "landscape", c.img(name)); }

    /** Cheapest 7-night package per hotel from the market's airports, a month ahead. */
    private ArrayNode deals(Ctx c) {
        List<ObjectNode> list = new ArrayList<>();
        LocalDate d = s.today.plusDays(30);
        for (JsonNode h : s.hotels) {
            JsonNode region = s.region(h.get("resort").asText());
            for (String from : strings(s.market(c).get("departures"))) {
                JsonNode route = s.route(from, region.get("airport").asText());
                if (route == null) continue;
                PackageApi.Pkg p = packages.parse(PackageApi.idOf(h.get("id").asText(), from, d, 7, 2, List.of()));
                double t = packages.total(c, p, h.get("rooms").get(0).get("code").asText(), h.get("boards").get(0).get("code").asText(),
                        route.get("outs").get(0).get("number").asText(), route.get("backs").get(0).get("number").asText(), d);
                ObjectNode cta = rich(h.get("name").asText(), "7 nights from " + money(c, Math.round(t / 2)) + " pp", target("hotelDetails", "packageId", p.id(), "hotelId", h.get("id").asText(), "holiday_title", h.get("name").asText(),
                        "booking_url", c.url("/web/book?package=" + p.id() + "&url=" + java.net.URLEncoder.encode(c.url("/web/holidays?package=" + p.id()), StandardCharsets.UTF_8)),
                        "latitude", h.get("lat").asDouble(), "longitude", h.get("lng").asDouble()), "deal");
                ((ObjectNode) cta.get("layout")).set("image", imageLayout(c, h.path("image").asText()));
                cta.put("_price", t);
                list.add(cta);
            }
        }
        list.sort(Comparator.comparingDouble(x -> x.get("_price").asDouble()));
        list.forEach(x -> x.remove("_price"));
        return Json.a(list.stream().limit(5));
    }

    private JsonNode nearRegion(Ctx c) {
        Double lat = c.qd("latitude"), lng = c.qd("longitude");
        if (lat == null || lng == null) return null;
        return Json.stream(s.destinations).filter(d -> "REGION".equals(d.path("type").asText()))
                .filter(d -> SearchApi.distanceKm(lat, lng, d.get("lat").asDouble(), d.get("lng").asDouble()) < 150)
                .min(Comparator.comparingDouble(d -> SearchApi.distanceKm(lat, lng, d.get("lat").asDouble(), d.get("lng").asDouble()))).orElse(null);
    }

    private ObjectNode excursionCarousel(Ctx c, JsonNode region, String bookingCode, int prio) {
        ArrayNode items = Json.a(Json.stream(s.excursions).filter(e -> region.get("id").asText().equals(e.path("destination").asText())).map(e -> {
            ObjectNode r = rich(e.get("title").asText(), e.path("duration").asText(), target("excursionDetails", "excursionId", e.get("id").asText(), "bookingId", bookingCode), "excursion");
            ((ObjectNode) r.get("layout")).set("image", imageLayout(c, e.get("image").asText()));
            return r;
        }));
        return card("EXCURSIONS", "CAROUSEL_BOTTOM_BUTTON_TEMPLATE", prio, Json.o("title", "Things to do in " + region.get("name").asText(),
                "carousel", Json.o("actionTitle", "See all", "items", items)), act(target("excursionSearch", "cityId", region.get("id").asText(), "bookingId", bookingCode)));
    }

    private ObjectNode weatherCard(JsonNode h, JsonNode region, LocalDate when, int prio) {
        int avg = h.get("weather").get(when.getMonthValue() - 1).get(1).asInt();
        return card("WEATHER", "WEATHER_TEMPLATE", prio, Json.o("title", region.get("name").asText(), "subtitle", "Average in " + when.getMonth().toString().charAt(0) + when.getMonth().toString().substring(1).toLowerCase(),
                "icon", "weather_sun", "params", Json.o("temperatureRange", (avg - 7) + "° - " + avg + "°")), null);
    }

    /** The app shows the highest priority first: the cards, listed top down, are numbered down to 1. */
    private static ArrayNode ranked(ArrayNode cards) {
        for (int i = 0; i < cards.size(); i++) ((ObjectNode) cards.get(i)).put("priority", cards.size() - i);
        return cards;
    }

    private Object homeCards(Ctx c) {
        ArrayNode cards = Json.a();
        cards.add(card("SEARCH_TABS", "SEARCH_TABS_TEMPLATE", 1, Json.o("title", "Where to next?"), null).set("items", searchItems(c)));
        cards.add(card("DEALS", "CAROUSEL_TOP_BUTTON_TEMPLATE", 2, Json.o("title", "Holiday deals", "carousel", Json.o("actionTitle", "Search holidays", "items", deals(c))),
                act(target("holidaySearch"))));
        // Filled on the device with the hotels shortlisted and the holidays viewed (an empty carousel shows no card).
        cards.add(card("SHORTLIST_HOLIDAYS", "CAROUSEL_TOP_BUTTON_TEMPLATE", 2, Json.o("title", "centralised_shortlist_header", "theme", "centralised_shortlist_header",
                "secondaryTemplate", "TALL_IMAGE_TEMPLATE", "carousel", Json.o("actionTitle", "See all", "items", Json.a())), act(target("shortlist"))));
        cards.add(card("RECENTLY_VIEWED_HOLIDAYS", "CAROUSEL_TOP_BUTTON_TEMPLATE", 2, Json.o("title", "search_panel_recently_viewed_holidays", "theme", "search_panel_recently_viewed_holidays",
                "secondaryTemplate", "TALL_IMAGE_TEMPLATE", "carousel", Json.o("items", Json.a())), null));
        // Filled on the device with the holiday searches made last, as a signed-in user gets the booking cards instead.
        cards.add(card("RECENT_SEARCHES", "CAROUSEL_RECENT_SEARCHES_TEMPLATE", 3, Json.o("title", "search_panel_my_recent_searches", "carousel", Json.o("items", Json.a())), null));
        JsonNode near = nearRegion(c);
        if (near != null) {
            JsonNode h = Json.find(s.hotels, x -> near.get("id").asText().equals(s.region(x.get("resort").asText()).get("id").asText()));
            if (h != null) cards.add(weatherCard(h, near, s.today, 4));
            cards.add(excursionCarousel(c, near, null, 5));
        }
        JsonNode promo = s.content.get("promoCodes").get(0);
        cards.add(card("PROMOTION", "PROMOTION_BANNER_TEMPLATE", 6, Json.o("title", "Save with code " + promo.get(0).asText(), "subtitle", "On package holidays booked in the app",
                "params", Json.o("backgroundColor", "#FFE000", "textColor", "#092A5E")), act(target("holidaySearch", "promoCode", promo.get(0).asText()))));
        return Json.o("cards", ranked(cards), "backgroundImage", c.img(near != null ? near.get("image").asText() : "home"), "messages", Json.a());
    }

    private Object bookingCards(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        String code = b.get("reservationCode").asText();
        JsonNode h = hotelOf(b);
        JsonNode region = s.region(h.get("resort").asText());
        String phase = c.q("bookingStatus") != null ? c.q("bookingStatus").toUpperCase() : phase(b);
        ArrayNode cards = Json.a();
        int p = 0;
        if (phase.startsWith("PRE")) {
            BookingApi.Leg out = bookings.leg(b, true);
            long days = ChronoUnit.DAYS.between(s.today, start(b));
            cards.add(card("COUNTDOWN", "COUNTDOWN_TEMPLATE", ++p, Json.o("title", days + " days to go", "subtitle", h.get("name").asText(),
                    "params", Json.o("countDownDate", dt(out.dep()) + "+0000", "texts", Json.a(Json.o("type", "PRE_DEPARTURE", "text", Json.a(days + " days to go", region.get("name").asText())))), "image", imageLayout(c, region.get("image").asText())), act(target("itinerary", "bookingId", code))));
            cards.add(flightCard(b, out, "FLIGHT_OUTBOUND", ++p));
            cards.add(weatherCard(h, region, start(b), ++p));
            long open = Json.stream(checklistFor(c, b).get("checklist")).flatMap(g -> Json.stream(g.get("items"))).filter(i -> !LocalDate.parse(i.get("dueDate").asText().substring(0, 10)).isAfter(s.today.plusDays(7))).count();
            cards.add(card("CHECKLIST", "CTA_STYLE_TEMPLATE", ++p, Json.o("title", "Your checklist", "subtitle", open + " things to do this week", "icon", "tick"), act(target("checklist", "bookingId", code))));
            if (Json.find(b.withArray("extras"), x -> "LUGGAGE".equals(x.path("type").asText())) == null) {
                cards.add(card("EXTRAS", "SMALL_IMAGE_TEMPLATE", ++p, Json.o("title", "Add hold luggage", "subtitle", "Cheaper now than at the airport", "image", imageLayout(c, "extra-luggage")),
                        act(c.url("/web/extras?booking=" + b.get("bookingRef").asText() + "&type=LUGGAGE"))));
            }
            cards.add(excursionCarousel(c, region, code, ++p));
        } else if (phase.startsWith("ON")) {
            cards.add(weatherCard(h, region, s.today, ++p));
            BookingApi.Leg back = bookings.leg(b, false);
            cards.add(card("TRANSFER", "TEXT_ONLY_TEMPLATE", ++p, Json.o("title", "Your transfer home", "subtitle", "Pickup " + BookingApi.DAY.format(back.dep().minusHours(3)) + " " + back.dep().minusHours(3).toLocalTime()),
                    act(target("transfers", "bookingId", code))));
            cards.add(excursionCarousel(c, region, code, ++p));
            cards.add(card("REP", "BOTTOM_TEXT_IMAGE_TEMPLATE", ++p, Json.o("title", "Meet " + h.path("rep").path("name").asText(), "subtitle", "Your rep's visiting times",
                    "image", imageLayout(c, "rep-" + h.get("id").asText())), act(target("meetTheTeam", "bookingId", code))));
            cards.add(flightCard(b, back, "FLIGHT_INBOUND", ++p));
        } else {
            cards.add(card("WELCOME_HOME", "TEXT_ONLY_TEMPLATE", ++p, Json.o("title", "Welcome home", "subtitle", "How was " + h.get("name").asText() + "?"), act(c.url("/web/review?booking=" + b.get("bookingRef").asText()))));
            cards.add(card("SEARCH_TABS", "SEARCH_TABS_TEMPLATE", ++p, Json.o("title", "Plan your next holiday"), null).set("items", searchItems(c)));
        }
        long unread = Json.stream(b.withArray("messages")).filter(m -> !"OUTBOUND".equals(m.path("direction").asText()) && !"DELIVERED".equals(m.path("status").asText())).count();
        return Json.o("cards", ranked(cards), "backgroundImage", c.img(region.get("image").asText()), "messages", unread == 0 ? Json.a() : Json.a(unread + " new messages from your rep"));
    }

    private ObjectNode flightCard(ObjectNode b, BookingApi.Leg l, String id, int prio) {
        ObjectNode params = Json.o("productName", l.number(), "departureAirportCode", l.from().get("id").asText(), "departureAirportName", l.from().get("name").asText(),
                "arrivalAirportCode", l.to().get("id").asText(), "arrivalAirportName", l.to().get("name").asText(), "route", l.from().get("id").asText() + " - " + l.to().get("id").asText(),
                "flightNumber", l.number(), "carrierName", l.route().path("carrier").path("name").asText(), "departureDateTime", dt(l.dep()), "departureDate", l.dep().toLocalDate().toString(),
                "departureTime", l.dep().toLocalTime().toString(), "arrivalTime", l.arr().toLocalTime().toString(),
                "checkInText", bookings.checkInOpen(b, l) ? "Check-in is open" : "Check-in opens " + BookingApi.DAY.format(l.outbound() ? bookings.checkInOpens(b) : l.dep().toLocalDate().minusDays(3)),
                "mbpText", bookings.checkInOpen(b, l) ? "Boarding passes ready" : null, "multiLeg", null);
        ObjectNode c = card(id, "FLIGHTS_TEMPLATE", prio, Json.o("title", l.from().get("name").asText() + " to " + l.to().get("name").asText(), "params", params),
                act(target("flights", "bookingId", b.get("reservationCode").asText())));
        c.put("serviceId", b.get("bookingRef").asText() + (l.outbound() ? "-OUT" : "-IN"));
        return c;
    }

    // ---- search tabs and preferences ---------------------------------------------------------

    private List<JsonNode> tabs(Ctx c) {
        String market = s.market(c).get("code").asText();
        return Json.stream(s.content.get("searchTabs")).filter(t -> strings(t.get("markets")).contains(market)).toList();
    }

    private String tabTarget(Ctx c, JsonNode t) { return t.has("page") ? c.url("/web/" + t.get("page").asText()) : target(t.get("module").asText()); }

    private Object searchTabs(Ctx c) {
        ArrayNode top = Json.a();
        for (JsonNode t : tabs(c)) {
            JsonNode season = t.get("season");
            top.add(Json.o("icon", t.get("icon").asText(), "title", t.get("title").asText(), "subtitle", t.path("subtitle").asText(null),
                    "target", t.has("page") ? target("browser", "url", c.url("/web/" + t.get("page").asText())) : target(t.get("module").asText()),
                    "isDefault", t.path("default").asBoolean(false), "disclaimer", t.path("disclaimer").asText(null),
                    "seasonSelector", season == null ? null : Json.o("key", season.get("key").asText(), "text", season(season.get("text").asText()), "selected", false), "isOpenDirect", t.has("page")));
        }
        JsonNode more = s.content.get("moreTabs");
        String bookingType = c.q("bookingType");
        ArrayNode items = Json.a(Json.stream(more.get("items")).filter(i -> !i.has("bookingType") || bookingType == null)
                .map(i -> Json.o("icon", i.get("icon").asText(), "title", i.get("title").asText(), "subtitle", i.path("subtitle").asText(null),
                        "target", target("browser", "url", c.url("/web/" + i.get("page").asText())))));
        return Json.o("topPanel", top, "moreTabs", Json.o("icon", more.get("icon").asText(), "title", more.get("title").asText(), "tabs", items));
    }

    private Object preferences(Ctx c) {
        JsonNode p = s.content.get("preferences");
        ObjectNode user = c.who != null && "user".equals(c.who.kind()) ? s.users.get(c.who.id().toLowerCase()) : null;
        String first = user == null ? null : user.path("firstName").asText(), last = user == null ? null : user.path("lastName").asText();
        ArrayNode buttons = user == null ? Json.a(Json.o("title", "Sign in", "targetURL", target("login"), "type", "PRIMARY"), Json.o("title", "Create an account", "targetURL", target("register"), "type", "SECONDARY"))
                : Json.a(Json.o("title", "My details", "targetURL", target("editMyDetails"), "type", "PRIMARY"), Json.o("title", "Sign out", "targetURL", target("logout"), "type", "SECONDARY"));
        ObjectNode header = Json.o("title", user == null ? p.get("header").get("title").asText() : "Hello " + first, "subtitle", p.get("header").get("subtitle").asText(),
                "coverImageUrl", c.img(p.get("header").get("image").asText()),
                "profile", user == null ? null : Json.o("profilePictureUrl", null, "initials", (first.isEmpty() ? "" : first.substring(0, 1)) + (last.isEmpty() ? "" : last.substring(0, 1))),
                "buttons", buttons, "items", Json.a());
        List<JsonNode> shown = new ArrayList<>();
        if (user != null) shown.add(p.get("account"));
        p.get("sections").forEach(shown::add);
        ArrayNode sections = Json.a(shown.stream().map(sec -> Json.o("title", sec.get("title").asText(), "iconURL", c.img("icon-" + sec.get("icon").asText()),
                "items", Json.a(Json.stream(sec.get("items")).map(i -> Json.o("title", i.get(0).asText(),
                        "targetURL", i.get(1).asText().startsWith("web:") ? target("browser", "url", link(c, i.get(1).asText())) : link(c, i.get(1).asText()), "iconURL", c.img("icon-" + i.get(2).asText())))))));
        return Json.o("header", header, "sections", sections);
    }

    // ---- content pages -----------------------------------------------------------------------

    private JsonNode pageData(String id) { return Json.byId(s.content.get("pages"), "id", id); }

    private Object page(Ctx c) {
        JsonNode pg = pageData(c.pv("id"));
        if (pg == null) throw ApiError.notFound("Content " + c.pv("id"));
        int[] p = {0};
        return Json.o("id", pg.get("id").asText(), "imageURL", Json.a(c.img(pg.get("image").asText())), "brandLogo", c.img("brand-logo"),
                "titles", Json.a(Json.o("priority", 1, "title", pg.get("title").asText())),
                "descriptions", Json.a(Json.stream(pg.get("text")).map(t -> Json.o("priority", ++p[0], "description", t.asText()))),
                "bulletsPod", pg.get("bullets").isEmpty() ? Json.a() : Json.a(Json.o("priority", 1, "title", "Good to know", "text", pg.get("bullets"))),
                "cta", Json.a(Json.stream(pg.get("ctas")).map(x -> Json.o("priority", 1, "title", x.get(0).asText(), "target", link(c, x.get(1).asText())))),
                "sectionBlocks", pg.get("sections").isEmpty() ? Json.a() : Json.a(Json.o("priority", 1, "title", "Details",
                        "items", Json.a(Json.stream(pg.get("sections")).map(x -> Json.o("priority", 1, "title", x.get(0).asText(), "icon", x.get(1).asText(), "text", x.get(2).asText()))))),
                "smallTileCarousel", Json.a(), "headlineBlocks", Json.a(), "largeCardCarousel", Json.a());
    }

    /** The default checklist for a booking, due dates counted back from departure. */
    ObjectNode checklistFor(Ctx c, ObjectNode b) {
        JsonNode cl = s.content.get("checklist");
        ArrayNode groups = Json.a();
        for (JsonNode g : cl.get("groups")) {
            ArrayNode items = Json.a();
            for (JsonNode it : g.get("items")) {
                if ("CL-2".equals(it.get(0).asText()) && b.hasNonNull("insurance")) continue;
                LocalDate due = "CL-3".equals(it.get(0).asText()) ? bookings.checkInOpens(b) : start(b).plusDays(it.get(3).asInt());
                ObjectNode cta = it.size() > 4 ? rich("Find out more", null, target("content", "id", it.get(4).asText()), "link") : null;
                items.add(Json.o("id", it.get(0).asText(), "title", it.get(1).asText(), "description", it.get(2).isNull() ? null : it.get(2).asText(),
                        "isDefault", true, "cta", cta, "dueDate", dt(due, "09:00")));
            }
            groups.add(Json.o("id", g.get("id").asText(), "title", g.get("title").asText(), "isDefault", true, "isDeletable", false, "isEditable", true, "items", items));
        }
        return Json.o("title", cl.get("title").asText(), "checklist", groups);
    }

    private Object checklist(Ctx c) { return checklistFor(c, booking(c, c.pv("code"))); }

    private Object complaintAreas(Ctx c) {
        String owner = c.hq("ownerEntityId");
        ObjectNode b = owner == null ? null : s.bookingByCode(MiscApi.ownerBooking(s, owner));
        boolean hasOrders = b != null && s.orders.values().stream().anyMatch(o -> b.get("reservationCode").asText().equals(o.path("bookingId").asText()));
        ArrayNode areas = Json.a();
        for (JsonNode a : s.content.get("complaints")) {
            if (b != null && "EXCURSION".equals(a.get("key").asText()) && !hasOrders) continue;
            areas.add(Json.o("key", a.get("key").asText(), "title", a.get("title").asText(), "categories", Json.a(Json.stream(a.get("categories")).map(cat -> Json.o("key", cat.get("key").asText(),
                    "title", cat.get("title").asText(), "subcategories", Json.a(Json.stream(cat.get("subcategories")).map(sc -> Json.o("key", sc.get("key").asText(), "title", sc.get("title").asText(),
                            "reasons", Json.a(Json.stream(sc.get("reasons")).map(r -> Json.o("key", r.get(0).asText(), "title", r.get(1).asText()))),
                            "additionalFields", Json.a(Json.stream(sc.path("fields")).map(f -> Json.o("key", f.get(0).asText(), "title", f.get(1).asText(), "type", f.get(2).asText(), "required", f.get(3).asBoolean()))),
                            "additionalInformationText", sc.path("info").asText(null)))))))));
        }
        return areas;
    }

    // ---- destinations ------------------------------------------------------------------------

    private JsonNode regionFor(Ctx c, String id) {
        JsonNode r = s.region(id);
        if (r == null && s.hotel(id) != null) r = s.region(s.hotel(id).get("resort").asText());
        ObjectNode b = s.bookingByCode(id);
        if (r == null && b != null) r = s.region(s.hotel(b.get("hotel").asText()).get("resort").asText());
        if (r == null) throw ApiError.notFound("Destination " + id);
        return r;
    }

    private ObjectNode carouselOf(Ctx c, JsonNode region, String bookingId) {
        return Json.o("style", "SMALL", "title", "Excursions in " + region.get("name").asText(), "items", Json.a(Json.stream(s.excursions).filter(e -> region.get("id").asText().equals(e.path("destination").asText()))
                        .map(e -> Json.o("name", e.get("title").asText(), "subtitle", e.get("category").asText(), "target", target("excursionDetails", "excursionId", e.get("id").asText(), "bookingId", bookingId),
                                "imageUrl", c.img(e.get("image").asText())))),
                "cta", Json.o("title", "See all", "target", target("excursionSearch", "cityId", region.get("id").asText(), "bookingId", bookingId)));
    }

    /** A category of places as a reader reads it ("culture": "Culture"); the app shows a link's category as the title of what it opens. */
    private static String category(String key) { return key.substring(0, 1).toUpperCase() + key.substring(1); }

    private ObjectNode recommendations(Ctx c, JsonNode region, List<JsonNode> sites, String bookingId) {
        return Json.o("title", "Places to visit", "recommendationList", Json.a(sites.stream().map(x -> Json.o("title", x.get("name").asText(), "subtitle", category(x.get("category").asText()),
                "target", target("destination", "id", region.get("id").asText(), "category", category(x.get("category").asText()), "categoryDetail", x.get("id").asText(), "bookingId", bookingId),
                "imageUrl", c.img("site-" + x.get("id").asText())))));
    }

    private Object destination(Ctx c) {
        JsonNode region = regionFor(c, c.pv("id"));
        String bookingId = c.q("bookingId");
        ObjectNode b = bookingId == null ? null : booking(c, bookingId);
        List<JsonNode> sites = Json.list(region.get("sites"));
        ArrayNode whatToDo = Json.a();
        for (String cat : new java.util.LinkedHashSet<>(sites.stream().map(x -> x.get("category").asText()).toList())) {
            // Each entry shows its icon: only names that the app has an icon for (the other places, such as nature, take the pin).
            whatToDo.add(Json.o("name", category(cat), "iconName", cat.equals("beaches") ? "best_beaches" : cat.equals("food") ? "food_and_beverage" : "local_touch",
                    "target", target("destination", "id", region.get("id").asText(), "category", category(cat), "bookingId", bookingId)));
        }
        ObjectNode explore = Json.o("title", "Explore", "description", generic(region.get("name").asText(), List.of(region.get("text").asText())),
                "sections", Json.o("whatToDo", Json.o("title", "What to do", "whatToDoList", whatToDo),
                        "sitesOfInterest", Json.o("title", "Sites of interest", "text", generic(null, List.of("Our pick of " + region.get("name").asText())),
                                "excursions", carouselOf(c, region, bookingId), "recommendations", recommendations(c, region, sites, bookingId))),
                "excursions", carouselOf(c, region, bookingId));
        // The welcome tab: the region's welcome as its header; for a booking, its hotel's rep and the welcome meetings the rep
        // holds on the stay's visiting days (each day's first visit), before the rep's part.
        ArrayNode contents = Json.a();
        ObjectNode meetings = Json.o();
        JsonNode rep = b == null ? null : s.hotel(b.get("hotel").asText()).get("rep");
        if (rep != null) {
            contents.add(Json.o("title", "Your rep", "text", Json.o("text", Json.a(texts(null, List.of(rep.get("name").asText() + " speaks "
                    + String.join(", ", strings(rep.get("languages"))) + " and visits " + s.hotel(b.get("hotel").asText()).get("name").asText() + " during your stay."))))));
            for (LocalDate d = start(b); !d.isAfter(end(b)); d = d.plusDays(1)) {
                JsonNode v = rep.path("visits").get(d.getDayOfWeek().name());
                if (v != null) meetings.set(d.toString(), Json.o("times", Json.a(Json.o("startTime", v.get(0).get(0).asText(), "location", v.get(0).get(2).asText()))));
            }
        }
        ObjectNode welcome = Json.o("title", "Welcome", "header", Json.o("text", region.path("welcome").asText()), "contents", contents,
                "additionalSection", Json.o("position", 0, "tuiWelcome", Json.o("title", "Welcome meeting", "description", "Your rep explains everything on your first morning.", "schedule", meetings)));
        ObjectNode faq = Json.o("title", "FAQ", "contents", Json.a(Json.stream(region.get("faq")).map(q -> Json.o("title", q.get(0).asText(), "text", Json.o("text", Json.a(texts(null, List.of(q.get(1).asText()))))))));
        return Json.o("id", region.get("id").asText(), "name", region.get("name").asText(), "coverImageUrl", c.img(region.get("image").asText()),
                "tabs", Json.o("explore", explore, "welcome", welcome, "experiences", Json.o("title", "Experiences", "excursions", carouselOf(c, region, bookingId)), "faq", faq));
    }

    private Object destinationDetail(Ctx c) {
        JsonNode region = regionFor(c, c.pv("id"));
        String bookingId = c.q("bookingId");
        if (bookingId != null) booking(c, bookingId);
        String cat = c.q("category"), detail = c.q("categoryDetail");
        List<JsonNode> sites = Json.stream(region.get("sites")).filter(x -> (detail == null || detail.equals(x.get("id").asText())) && (cat == null || detail != null || cat.equalsIgnoreCase(x.get("category").asText()))).toList();
        if (sites.isEmpty()) throw ApiError.notFound("Destination detail " + (detail != null ? detail : cat));
        JsonNode one = sites.size() == 1 ? sites.get(0) : null;
        ArrayNode basic = Json.a(sites.stream().map(x -> Json.o("title", x.get("name").asText(), "subtitle", category(x.get("category").asText()), "images", Json.a(c.img("site-" + x.get("id").asText())),
                "text", generic(null, List.of(x.get("text").asText())), "tags", x.get("tags"), "openingHours", x.path("hours").asText(null))));
        List<JsonNode> others = Json.stream(region.get("sites")).filter(x -> !sites.contains(x)).toList();
        return Json.o("basicInfo", basic, "website", one == null ? null : c.url("/web/site?id=" + one.get("id").asText()),
                "recommendations", others.isEmpty() ? null : recommendations(c, region, others, bookingId),
                "address", one == null ? null : one.path("address").asText(), "location", one == null ? null : Json.o("name", one.get("name").asText(), "latitude", one.get("lat").asDouble(), "longitude", one.get("lng").asDouble()),
                "excursionCarousel", carouselOf(c, region, bookingId));
    }

    private Object contentAvailability(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        JsonNode region = s.region(hotelOf(b).get("resort").asText());
        return Json.o("contentId", region.get("id").asText(), "contentAvailable", region.has("sites") && !region.get("sites").isEmpty());
    }

    // ---- web pages and images ----------------------------------------------------------------

    private static String esc(String v) { return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private Object web(Ctx c) {
        String id = c.pv("page");
        StringBuilder body = new StringBuilder();
        String title;
        JsonNode pg = pageData(id);
        if (pg != null) {
            title = pg.get("title").asText();
            pg.get("text").forEach(t -> body.append("<p>").append(esc(t.asText())).append("</p>"));
            if (!pg.get("bullets").isEmpty()) { body.append("<ul>"); pg.get("bullets").forEach(t -> body.append("<li>").append(esc(t.asText())).append("</li>")); body.append("</ul>"); }
        } else if (id.equals("flights")) {
            title = "Flights";
            LocalDate out = date(c.q("departureDate")), back = date(c.q("returnDate"));
            int pax = c.qi("adults", 1) + c.qi("children", 0);
            for (String from : c.qs("from")) for (String to : c.qs("to")) {
                JsonNode r = s.route(from, to);
                if (r == null) continue;
                for (JsonNode f : r.get("outs")) body.append("<p>").append(esc(f.get("number").asText() + " " + from + " " + out + " " + f.get("dep").asText() + " - " + to + " " + f.get("arr").asText()
                        + ": " + money(c, price(c, (r.get("price").asDouble() / 2 + f.path("delta").asDouble()) * pax)))).append("</p>");
                if (back != null) for (JsonNode f : r.get("backs")) body.append("<p>").append(esc(f.get("number").asText() + " " + to + " " + back + " " + f.get("dep").asText() + " - " + from + " " + f.get("arr").asText()
                        + ": " + money(c, price(c, (r.get("price").asDouble() / 2 + f.path("delta").asDouble()) * pax)))).append("</p>");
            }
            if (body.length() == 0) body.append("<p>No flights match this search.</p>");
        } else {
            title = id.substring(0, 1).toUpperCase() + id.substring(1).replace('-', ' ');
            body.append("<dl>");
            for (Map.Entry<String, List<String>> e : c.query.entrySet()) if (!e.getKey().equals("sig")) body.append("<dt>").append(esc(e.getKey())).append("</dt><dd>").append(esc(String.join(", ", e.getValue()))).append("</dd>");
            body.append("</dl>");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new BackendServer.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private Object image(Ctx c) throws java.io.IOException {
        String name = c.pv("name").replaceFirst("\\.(png|jpg|jpeg)$", "");
        int hash = name.hashCode();
        BufferedImage img = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        Color base = Color.getHSBColor((Math.floorMod(hash, 360)) / 360f, 0.45f, 0.85f);
        for (int y = 0; y < 40; y++) {
            Color row = y < 26 ? base : base.darker();
            for (int x = 0; x < 64; x++) img.setRGB(x, y, row.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new BackendServer.Raw(out.toByteArray(), "image/png");
    }
}
