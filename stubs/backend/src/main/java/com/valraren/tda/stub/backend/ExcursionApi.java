// A stand-in for the app's backend: excursions. Search by place, dates, text and category with
// sorting and paging; details, reviews, pickups (pickup points and the region's hotels), day/slot/ticket
// configuration; carts (checkout adds, changes and removes tickets, a patch applies a discount code),
// orders made from carts, the payment page that hands a paid order back to the app, their tickets and
// cancellation.
package com.valraren.tda.stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Answers the app's excursion calls from the shared Store, and imitates Brightcove's Playback API
 * for the excursions' videos. Searches, details and reviews are built from the store's excursion
 * records, filtered by the region, dates and categories of a request. A day's configuration
 * encodes each ticket choice as a productId of excursion, date, slot, group and product joined by
 * bars. Checkout parses those ids into an open cart per owner in the store's carts. PUT on the
 * cart's customer turns it into an order in the store's orders once, and the payment page then
 * builds the app link that reports the paid order. Orders can then be read, cancelled per ticket
 * line or rendered as a PDF.
 */
final class ExcursionApi extends Api {
    ExcursionApi(Store s) { super(s); }

    @Override
    void routes() {
        get("/v3/excursions", OPT, this::search);
        get("/v3/excursions/search/sorting", NONE, c -> sorting());
        // the filter groups of the excursions that a search with the same hotel and dates finds
        get("/v3/excursions/search/filters", OPT, c -> Json.o("filters", Json.a(((JsonNode) search(c)).get("filters"))));
        get("/v4/excursions/search/autocomplete", NONE, this::autocomplete);
        get("/v3/excursions/{id}", OPT, this::details);
        get("/v3/excursions/{id}/reviews", NONE, this::reviews);
        get("/v3/excursions/{id}/pickups", NONE, c -> pickups(excursion(c)));
        get("/v3/excursions/{id}/configurations", OPT, this::configuration);
        post("/v3/excursions/{id}/checkout", OPT, this::checkout);
        get("/v3/excursions/carts/{cart}/customer", NONE, this::cartCustomer);
        put("/v3/excursions/carts/{cart}/customer", NONE, this::order);
        patch("/v3/excursions/carts/{cart}", NONE, this::patchCart);
        get("/v3/excursions/orders/{order}", OPT, this::getOrder);
        delete("/v3/excursions/orders/{order}", OPT, this::cancel);
        get("/v3/excursions/orders/{order}/tickets", OPT, this::tickets);
        get("/web/excursion-payment", NONE, this::payment);
        // Brightcove's Playback API, as the video player's Catalog asks it, and the videos' sources
        get("/brightcove/playback/v1/accounts/{account}/videos/{video}", NONE, this::video);
        get("/media/{name}", NONE, this::mediaFile);
    }

    // ---- videos: the excursions' videos under one Brightcove account, read with its policy key ----

    static final String VIDEO_ACCOUNT = "6301000001";

    /**
     * Brightcove issues policy keys to an account; here the key is derived from a hash of the
     * account string, so the video route accepts only what this method returns for the one
     * account.
     */
    static String policyKey(String account) { return "BCpk" + Integer.toHexString(("policy-" + account).hashCode()); }

    /** The excursion media entry for a video: the player link with the account, policy key and video id. */
    ArrayNode media(Ctx c, JsonNode e) {
        JsonNode v = e.get("video");
        return v == null ? Json.a() : Json.a(Json.o("type", "VIDEO", "url", c.url("/brightcove/player?accountID=" + VIDEO_ACCOUNT
                + "&policyKey=" + policyKey(VIDEO_ACCOUNT) + "&id=" + v.get("id").asText())));
    }

    /**
     * Unlike Brightcove's Playback API, this reads the policy key only from a pk parameter in the
     * Accept header, not from a BCOV-Policy header. It matches only a plain video id, not the
     * ref:reference_id form Brightcove also takes, and it answers with only a few of the fields of
     * Brightcove's video object.
     */
    private Object video(Ctx c) {
        String accept = String.valueOf(c.h("Accept"));
        String pk = accept.contains("pk=") ? accept.substring(accept.indexOf("pk=") + 3).split("[;,]")[0].trim() : "";
        if (!VIDEO_ACCOUNT.equals(c.pv("account")) || !pk.equals(policyKey(c.pv("account")))) {
            c.status = 403;
            return Json.a(Json.o("error_code", "ACCESS_DENIED", "message", "The policy key does not give access to account " + c.pv("account")));
        }
        JsonNode e = Json.find(s.excursions, x -> c.pv("video").equals(x.path("video").path("id").asText()));
        if (e == null) {
            c.status = 404;
            return Json.a(Json.o("error_code", "VIDEO_NOT_FOUND", "message", "Video " + c.pv("video") + " was not found"));
        }
        JsonNode v = e.get("video");
        // The single source points at this server's media route and is a generated WAV sound
        // track, whereas Brightcove lists video renditions such as HLS or MP4 files.
        return Json.o("id", v.get("id").asText(), "account_id", VIDEO_ACCOUNT, "name", v.get("name").asText(), "reference_id", e.get("id").asText(),
                "duration", v.get("seconds").asInt() * 1000, "poster", c.img(e.get("image").asText()),
                "sources", Json.a(Json.o("src", c.url("/media/" + v.get("id").asText() + ".wav"), "type", "audio/wav", "container", "WAV")));
    }

    /** A video's sound track: as long as the video says, a tone whose pitch comes from its id (16-bit mono PCM in WAV). */
    private Object mediaFile(Ctx c) {
        String id = c.pv("name").replaceFirst("\\.wav$", "");
        JsonNode e = Json.find(s.excursions, x -> id.equals(x.path("video").path("id").asText()));
        if (e == null) throw ApiError.notFound("Media " + c.pv("name"));
        int rate = 8000, samples = rate * e.get("video").get("seconds").asInt();
        double hz = 220 + Math.floorMod(id.hashCode(), 440);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(java.nio.charset.StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        return new BackendServer.Raw(b.array(), "audio/wav");
    }

    JsonNode excursion(Ctx c) {
        JsonNode e = s.excursion(c.pv("id"));
        if (e == null) throw ApiError.notFound("Excursion " + c.pv("id"));
        return e;
    }

    double unit(Ctx c, JsonNode e, JsonNode product, String group) {
        return price(c, product.get("price").asDouble() + ("VIP".equals(group) ? e.path("vipExtra").asDouble() : 0));
    }

    boolean runsOn(JsonNode e, LocalDate d) {
        return !d.isBefore(s.today.plusDays(1)) && strings(e.get("days")).contains(String.valueOf(d.getDayOfWeek().getValue()));
    }

    /** The days of the week the excursion runs between two dates, in week order ("Mon", "Wed"): the app lists them as its open days. */
    private ArrayNode openDays(JsonNode e, LocalDate from, LocalDate to) {
        java.util.TreeSet<java.time.DayOfWeek> days = new java.util.TreeSet<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) if (runsOn(e, d)) days.add(d.getDayOfWeek());
        return Json.a(days.stream().map(d -> d.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)));
    }

    ObjectNode priceDetails(Ctx c, JsonNode e) {
        // the amount alone: the app puts the currency's symbol to it
        return Json.o("currency", currency(c), "prices", Json.a(Json.stream(e.get("products")).map(p -> Json.o("paxType", Json.o("type", p.get("type").asText()),
                "price", String.valueOf((long) unit(c, e, p, "STD"))))));
    }

    double rating(JsonNode e) { return Math.round(Json.stream(e.get("reviews")).mapToInt(r -> r.get(3).asInt()).average().orElse(0) * 10) / 10.0; }

    /** The word the app shows by an average rating of 3 or more. */
    String ratingInfo(JsonNode e) { double r = rating(e); return r >= 4.5 ? "Excellent" : r >= 4 ? "Very good" : "Good"; }

    // ---- search ------------------------------------------------------------------------------

    /** The region a request points at: hotel, city/country, booking or coordinates. */
    private JsonNode regionOf(Ctx c) {
        JsonNode h = s.hotel(c.q("hotelId"));
        if (h == null && c.q("venueId") != null) h = s.hotel(c.q("venueId"));
        if (h != null) return s.region(h.get("resort").asText());
        ObjectNode b = s.bookingByCode(c.q("bookingId"));
        if (b != null) return s.region(s.hotel(b.get("hotel").asText()).get("resort").asText());
        if (c.q("cityId") != null && s.destination(c.q("cityId")) != null) return s.region(c.q("cityId"));
        Double lat = c.qd("latitude"), lng = c.qd("longitude");
        if (lat != null && lng != null) {
            return Json.stream(s.destinations).filter(d -> "REGION".equals(d.path("type").asText()))
                    .filter(d -> SearchApi.distanceKm(lat, lng, d.get("lat").asDouble(), d.get("lng").asDouble()) < 150)
                    .min(Comparator.comparingDouble(d -> SearchApi.distanceKm(lat, lng, d.get("lat").asDouble(), d.get("lng").asDouble()))).orElse(null);
        }
        return null;
    }

    private Object search(Ctx c) {
        JsonNode region = regionOf(c);
        String country = c.q("countryId");
        ObjectNode b = s.bookingByCode(c.q("bookingId"));
        LocalDate from = date(c.q("fromDate")), to = date(c.q("toDate"));
        if (from == null) from = b != null ? LocalDate.parse(b.get("start").asText()) : s.today.plusDays(1);
        if (to == null) to = b != null ? LocalDate.parse(b.get("end").asText()) : from.plusDays(14);
        if (from.isBefore(s.today.plusDays(1))) from = s.today.plusDays(1);
        String text = c.q("text") == null ? null : AccountApi.fold(c.q("text"));
        List<String> cats = new ArrayList<>(c.qs("category_in"));
        if (c.q("categoryId") != null) cats.add(c.q("categoryId"));
        List<String> filters = c.qs("filters");
        List<ObjectNode> hits = new ArrayList<>();
        for (JsonNode e : s.excursions) {
            if (c.q("excursionId") != null && !c.q("excursionId").equals(e.get("id").asText())) continue;
            if (region != null && !region.get("id").asText().equals(e.get("destination").asText())) continue;
            if (country != null && !country.equalsIgnoreCase(s.destination(e.get("destination").asText()).get("parent").asText())) continue;
            if (text != null && !AccountApi.fold(e.get("title").asText() + " " + e.get("category").asText() + " " + String.join(" ", strings(e.get("tags")))).contains(text)) continue;
            if (!cats.isEmpty() && !cats.contains(e.get("categoryId").asText())) continue;
            if (filters.contains("transfer:true") && !e.path("transfer").asBoolean()) continue;
            if (filters.stream().anyMatch(f -> f.startsWith("category:")) && !filters.contains("category:" + e.get("categoryId").asText())) continue;
            ArrayNode days = openDays(e, from, to);
            if (days.isEmpty()) continue;
            // the results keep the orientation as the name of the app's enum
            hits.add(Json.o("id", e.get("id").asText(), "image", image(c, e.get("image").asText()).put("orientation", "LANDSCAPE"), "title", e.get("title").asText(), "priceDetails", priceDetails(c, e),
                    "availability", days, "transferIncluded", e.path("transfer").asBoolean(), "tuiCollection", e.path("collection").asBoolean(),
                    "review", e.get("reviews").isEmpty() ? null : Json.o("reviewsNumber", e.get("reviews").size(), "reviewsAvg", (float) rating(e), "reviewsInfo", ratingInfo(e)),
                    "_price", unit(c, e, e.get("products").get(0), "STD"), "_rating", rating(e)));
        }
        String sort = c.q("sortId") == null ? "RECOMMENDED" : c.q("sortId");
        Comparator<ObjectNode> cmp = switch (sort) {
            case "PRICE_ASC" -> Comparator.comparingDouble(x -> x.get("_price").asDouble());
            case "PRICE_DESC" -> Comparator.comparingDouble(x -> -x.get("_price").asDouble());
            case "RATING_DESC" -> Comparator.comparingDouble(x -> -x.get("_rating").asDouble());
            default -> Comparator.comparing((ObjectNode x) -> !x.get("tuiCollection").asBoolean()).thenComparingDouble(x -> -x.get("_rating").asDouble());
        };
        ArrayNode categoryItems = Json.a();
        for (String cat : new java.util.LinkedHashSet<>(Json.map(s.excursions, e -> e.get("categoryId").asText()))) {
            long n = hits.stream().filter(x -> s.excursion(x.get("id").asText()).get("categoryId").asText().equals(cat)).count();
            JsonNode any = Json.byId(s.excursions, "categoryId", cat);
            if (n > 0) categoryItems.add(Json.o("id", "category:" + cat, "name", any.get("category").asText(), "numberOfResults", (int) n));
        }
        hits.sort(cmp);
        hits.forEach(x -> { x.remove("_price"); x.remove("_rating"); });
        int per = c.qi("numberOfResultsPerPage", 10), pageNo = c.qi("pageNumber", 1);
        JsonNode hotel = s.hotel(c.q("hotelId"));
        return Json.o("metaData", Json.o("numberOfResultsPerPage", per, "totalNumberOfResults", hits.size(), "pageNumber", pageNo, "numberOfPages", pages(hits.size(), per),
                        "fromDate", from.toString(), "toDate", to.toString(), "hotelId", c.q("hotelId"), "hotelName", hotel != null ? hotel.get("name").asText() : c.q("hotelName"),
                        "recommended", "RECOMMENDED".equals(sort)),
                "excursions", Json.a(page(hits, pageNo, per)),
                "filters", Json.o("multiSelect", Json.a(Json.o("id", "category", "title", "Category", "items", categoryItems, "template", Json.o("name", "checkbox"), "order", 1),
                        Json.o("id", "transfer", "title", "Transfer", "items", Json.a(Json.o("id", "transfer:true", "name", "Transfer included",
                                "numberOfResults", (int) hits.stream().filter(x -> x.get("transferIncluded").asBoolean()).count())), "template", Json.o("name", "checkbox"), "order", 2))));
    }

    private Object sorting() {
        return Json.a(Json.stream(s.content.get("excursionSort")).map(x -> Json.o("isDefault", x.path(2).asBoolean(false), "id", x.get(0).asText(), "name", x.get(1).asText())));
    }

    private Object autocomplete(Ctx c) {
        String q = AccountApi.fold(c.q("text"));
        if (q.length() < 2) return Json.a();
        ArrayNode places = Json.a(), hotels = Json.a(), trips = Json.a();
        for (JsonNode d : s.destinations) {
            if (!"COUNTRY".equals(d.get("type").asText()) && AccountApi.fold(d.get("name").asText()).contains(q)) {
                places.add(Json.o("id", d.get("id").asText(), "title", d.get("name").asText(), "hint", s.destination(d.get("parent").asText()).get("name").asText()));
            }
        }
        for (JsonNode h : s.hotels) if (AccountApi.fold(h.get("name").asText()).contains(q)) hotels.add(Json.o("id", h.get("id").asText(), "title", h.get("name").asText(), "hint", s.destination(h.get("resort").asText()).get("name").asText()));
        for (JsonNode e : s.excursions) if (AccountApi.fold(e.get("title").asText() + " " + e.get("category").asText()).contains(q)) trips.add(Json.o("id", e.get("id").asText(), "title", e.get("title").asText(), "hint", e.get("category").asText()));
        ArrayNode res = Json.a();
        if (!places.isEmpty()) res.add(Json.o("type", "CITIES", "typeTitle", "Places", "items", places));
        if (!hotels.isEmpty()) res.add(Json.o("type", "VENUES", "typeTitle", "Hotels", "items", hotels));
        if (!trips.isEmpty()) res.add(Json.o("type", "EXCURSIONS", "typeTitle", "Excursions", "items", trips));
        return res;
    }

    // ---- details, reviews, pickups -----------------------------------------------------------

    private ObjectNode reviewNode(JsonNode r, boolean rich) {
        return Json.o("customerNickname", r.get(0).asText(), "customerCountry", r.get(1).asText(), "date", r.get(2).asText(),
                "comment", rich ? Json.o("text", r.get(4).asText(), "type", "TRUNCATED", "truncateWhen", 200, "truncateTo", 160) : r.get(4),
                "ratingValue", r.get(3).asDouble());
    }

    private Object details(Ctx c) {
        JsonNode e = excursion(c);
        JsonNode region = s.destination(e.get("destination").asText());
        LocalDate from = date(c.q("fromDate")) == null ? s.today.plusDays(1) : date(c.q("fromDate"));
        LocalDate to = date(c.q("toDate")) == null ? from.plusDays(30) : date(c.q("toDate"));
        ArrayNode days = openDays(e, from, to);
        ArrayNode perRating = Json.a();
        for (int r = 5; r >= 1; r--) { final int rr = r; perRating.add(Json.o("rating", r, "reviewsCount", (int) Json.stream(e.get("reviews")).filter(x -> x.get(3).asInt() == rr).count())); }
        String id = e.get("id").asText();
        // an excursion that picks up asks where from first; its configuration follows
        String availability = e.get("pickups").isEmpty() ? target("excursionConfiguration", "excursionId", id, "hotelId", c.q("hotelId"), "bookingId", c.q("bookingId"))
                : target("excursion_pickup", "excursionId", id);
        return Json.o("id", id, "checkAvailabilityDeepLink", availability,
                "mediaGroup", Json.o("images", Json.a(image(c, e.get("image").asText()), image(c, e.get("image").asText() + "-2")), "media", media(c, e)),
                "title", e.get("title").asText(), "description", Json.o("collapsible", Json.o("type", "TRUNCATED", "truncateWhen", 5, "truncateTo", 3), "title", "About", "text", texts(null, List.of(e.get("text").asText()))),
                "segmentGroups", Json.a(Json.o("groupCode", "DURATION", "groupDescription", "Duration", "segments", Json.a(Json.o("code", "D", "description", e.path("duration").asText())))),
                "priceDetails", priceDetails(c, e), "availability", days,
                "whatsIncluded", Json.o("included", Json.a(Json.stream(e.get("included")).map(x -> Json.o("included", x.asText(), "tag", "INCLUDED"))), "content", generic("What's included", strings(e.get("included")))),
                "whatsNotIncluded", Json.o("content", generic("Not included", strings(e.get("notIncluded")))),
                "cancellationPolicy", Json.o("content", generic("Cancellation", List.of("Free cancellation up to " + e.get("cancelHours").asInt() + " hours before the start."))),
                "howETicketsWork", generic("E-tickets", List.of("Show the ticket in the app on the day.")),
                "shareUrl", c.url("/web/excursion?id=" + id), "tags", e.get("tags"),
                "excursionLocation", Json.o("id", region.get("id").asText(), "code", region.get("airport").asText(), "name", region.get("name").asText()),
                "tuiCollection", e.path("collection").asBoolean(), "tourGuideLanguage", Json.a(Json.stream(e.get("languages")).map(l -> Json.o("code", l.get(0).asText(), "name", l.get(1).asText()))),
                "checkAvailabilityCta", Json.o("enabled", !days.isEmpty(), "text", days.isEmpty() ? "Not available on your dates" : "Check availability"),
                "reviews", Json.a(Json.stream(e.get("reviews")).limit(3).map(r -> reviewNode(r, true))),
                "reviewStatistics", e.get("reviews").isEmpty() ? null : Json.o("reviewInfo", ratingInfo(e), "reviewsNumber", e.get("reviews").size(), "overallRating", (float) rating(e), "reviewsPerRating", perRating),
                "excursionProviderName", e.path("provider").asText(),
                "features", Json.a(Json.stream(e.get("features")).map(f -> Json.o("text", f.get(0).asText(), "icon", f.get(1).asText()))));
    }

    private Object reviews(Ctx c) {
        JsonNode e = excursion(c);
        List<JsonNode> list = new ArrayList<>(Json.list(e.get("reviews")));
        String rating = c.q("ratingValue"), traveller = c.q("travelerType");
        if (rating != null) list.removeIf(r -> !r.get(3).asText().equals(rating.replaceAll("\\D", "")));
        if (traveller != null) list.removeIf(r -> !traveller.equalsIgnoreCase(r.get(1).asText()));
        String sort = String.valueOf(c.q("sortBy")).toUpperCase();
        list.sort(sort.contains("RATING") ? Comparator.comparingInt((JsonNode r) -> -r.get(3).asInt()) : Comparator.comparing((JsonNode r) -> r.get(2).asText()).reversed());
        int per = c.qi("numberOfResultsPerPage", 5), pageNo = c.qi("pageNumber", 1);
        return Json.o("numberOfCurrentPage", pageNo, "numberOfTotalPages", pages(list.size(), per), "reviews", Json.a(page(list, pageNo, per).stream().map(r -> reviewNode(r, false))));
    }

    /** The hotels of the excursion's region, which it picks up from: [id, name, lat, lng] like its pickup points. */
    List<JsonNode> hotelPickups(JsonNode e) {
        List<JsonNode> res = new ArrayList<>();
        for (JsonNode h : s.hotels) {
            JsonNode region = s.region(h.get("resort").asText());
            if (region != null && region.get("id").asText().equals(e.get("destination").asText())) res.add(Json.a(h.get("id").asText(), h.get("name").asText(), h.get("lat").asDouble(), h.get("lng").asDouble()));
        }
        return res;
    }

    /** A place the excursion picks up from, a pickup point or a hotel, by its id. */
    JsonNode pickupPoint(JsonNode e, String id) {
        JsonNode p = Json.find(e.get("pickups"), x -> x.get(0).asText().equals(id));
        return p != null ? p : hotelPickups(e).stream().filter(x -> x.get(0).asText().equals(id)).findFirst().orElse(null);
    }

    private ArrayNode pickups(JsonNode e) {
        if (e.get("pickups").isEmpty()) return Json.a();
        return Json.a(Json.o("type", "HOTEL", "typeTitle", "Hotels", "items", Json.a(hotelPickups(e).stream().map(this::pickupItem))),
                Json.o("type", "PICKUP", "typeTitle", "Pickup points", "items", Json.a(Json.stream(e.get("pickups")).map(this::pickupItem))));
    }

    private ObjectNode pickupItem(JsonNode p) {
        return Json.o("id", p.get(0).asText(), "name", p.get(1).asText(), "latitude", (float) p.get(2).asDouble(), "longitude", (float) p.get(3).asDouble());
    }

    // ---- configuration -----------------------------------------------------------------------

    private ObjectNode priceOf(Ctx c, double v) {
        return Json.o("retailPrice", Json.o("currency", currency(c).get("code").asText(), "value", v, "formattedValue", money(c, v)));
    }

    private ArrayNode screens(JsonNode e) {
        return Json.a(Json.o("key", "personalise", "title", "Choose your tickets", "description", e.get("title").asText(), "buttonText", "Continue",
                        "sections", Json.a(Json.o("key", "date", "title", "Date"), Json.o("key", "productSelection", "title", "Option"), Json.o("key", "timeSlot", "title", "Time"),
                                Json.o("key", "tourGuideLanguage", "title", "Guide language"))),
                // the pickers of the personalise screen, under their sections' keys
                Json.o("key", "datePicker", "title", "Choose a date"), Json.o("key", "productSelection", "title", "Choose an option"),
                Json.o("key", "tourGuideLanguage", "title", "Choose a guide language"), Json.o("key", "timeSlot", "title", "Choose a time"),
                Json.o("key", "selectTickets", "title", "Tickets", "buttonText", "Continue", "sections", Json.a()),
                Json.o("key", "summary", "title", "Summary", "buttonText", "Book now", "sections", Json.a(Json.o("key", "PRICE", "title", "Price", "actionButtonText", "Add a discount code"))));
    }

    private Object configuration(Ctx c) {
        JsonNode e = excursion(c);
        ObjectNode b = s.bookingByCode(c.q("bookingId"));
        LocalDate from = date(c.q("fromDate")), to = date(c.q("toDate"));
        if (from == null) from = b != null ? LocalDate.parse(b.get("start").asText()) : s.today.plusDays(1);
        if (to == null) to = b != null ? LocalDate.parse(b.get("end").asText()) : from.plusDays(30);
        double cheapest = Json.stream(e.get("products")).mapToDouble(p -> unit(c, e, p, "STD")).min().orElse(0);
        ArrayNode dates = Json.a();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) if (runsOn(e, d)) dates.add(Json.o("isoDate", d.toString(), "date", label(d), "price", priceOf(c, cheapest)));
        if (dates.isEmpty()) throw new ApiError(404, 3001, "Not available", e.get("title").asText() + " does not run on these dates");
        LocalDate sel = date(c.q("date"));
        if (sel == null || !runsOn(e, sel)) sel = LocalDate.parse(dates.get(0).get("isoDate").asText());
        final LocalDate day = sel;
        ArrayNode groups = Json.a();
        for (JsonNode g : e.get("groups")) {
            String gc = g.get(0).asText();
            ArrayNode slots = Json.a(Json.stream(e.get("slots")).map(sl -> Json.o("time", Json.o("code", sl.get(0).asText(), "value", sl.get(1).asText()),
                    "products", Json.a(Json.stream(e.get("products")).map(p -> Json.o("holderCode", p.get("type").asText(), "name", p.get("name").asText(), "type", p.get("type").asText(),
                            "default", p.path("default").asBoolean(false), "productId", String.join("|", e.get("id").asText(), day.toString(), sl.get(0).asText(), gc, p.get("id").asText()),
                            "minBuy", 0, "maxBuy", p.path("max").asInt(10), "price", priceOf(c, unit(c, e, p, gc))))),
                    "languages", Json.a(Json.stream(e.get("languages")).map(l -> Json.o("code", l.get(0).asText(), "name", l.get(1).asText(), "iconURL", c.img("flag-" + l.get(0).asText())))))));
            groups.add(Json.o("featureCode", gc, "name", g.get(1).asText(), "slots", slots, "fromPrice", priceOf(c, Json.stream(e.get("products")).mapToDouble(p -> unit(c, e, p, gc)).min().orElse(0)).get("retailPrice")));
        }
        return Json.o("experienceName", e.get("title").asText(), "experienceImage", c.img(e.get("image").asText()), "currency", currency(c),
                "screensUiElements", screens(e), "availableDates", dates, "selectedDate", Json.o("isoDate", day.toString(), "date", label(day), "groups", groups));
    }

    static String label(LocalDate d) { return d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH) + " " + d.getDayOfMonth() + " " + d.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH); }

    // ---- carts -------------------------------------------------------------------------------

    private Object checkout(Ctx c) {
        JsonNode e = excursion(c);
        JsonNode req = c.json();
        String owner = c.who != null ? c.who.id() : "guest";
        ObjectNode cart = null;
        for (ObjectNode x : s.carts.values()) {
            if (!x.has("order") && x.get("excursionId").asText().equals(e.get("id").asText()) && owner.equals(x.path("owner").asText())
                    && String.valueOf(Json.s(req, "bookingId")).equals(String.valueOf(Json.s(x, "bookingId")))) cart = x;
        }
        if (cart == null) {
            cart = Json.o("cartId", UUID.randomUUID().toString(), "excursionId", e.get("id").asText(), "owner", owner, "bookingId", Json.s(req, "bookingId"),
                    "hotelId", Json.s(req, "hotelId"), "items", Json.a());
            s.carts.put(cart.get("cartId").asText(), cart);
        }
        if (Json.s(req, "pickupId") != null) {
            if (pickupPoint(e, Json.s(req, "pickupId")) == null) throw ApiError.bad("Unknown pickup " + Json.s(req, "pickupId"));
            cart.put("pickupId", Json.s(req, "pickupId"));
        }
        for (JsonNode p : req.path("products")) {
            String[] id = p.path("productId").asText().split("\\|");
            if (id.length != 5 || !id[0].equals(e.get("id").asText())) throw ApiError.bad("Unknown product " + p.path("productId").asText());
            JsonNode product = Json.byId(e.get("products"), "id", id[4]);
            LocalDate d = date(id[1]);
            if (product == null || !runsOn(e, d) || Json.find(e.get("slots"), sl -> sl.get(0).asText().equals(id[2])) == null) throw new ApiError(409, 3002, "Not available", "This option is no longer available");
            if (cart.has("date") && (!cart.get("date").asText().equals(id[1]) || !cart.get("slot").asText().equals(id[2]) || !cart.get("group").asText().equals(id[3]))) cart.set("items", Json.a());
            cart.put("date", id[1]).put("slot", id[2]).put("group", id[3]);
            if (p.hasNonNull("tourGuideLanguageCode")) cart.put("language", p.get("tourGuideLanguageCode").asText());
            ArrayNode items = cart.withArray("items");
            for (int i = items.size() - 1; i >= 0; i--) if (items.get(i).get("product").asText().equals(id[4])) items.remove(i);
            int qty = p.path("quantity").asInt();
            if (qty > product.path("max").asInt(10)) throw ApiError.bad("At most " + product.path("max").asInt(10) + " tickets of this type");
            if (qty > 0) items.add(Json.o("product", id[4], "quantity", qty));
        }
        if (cart.withArray("items").isEmpty()) throw ApiError.bad("Choose at least one ticket");
        if (req.hasNonNull("promoCode") && !req.get("promoCode").asText().isBlank()) cart.put("promo", req.get("promoCode").asText().toUpperCase());
        return cartSummary(c, cart);
    }

    double cartTotal(Ctx c, ObjectNode cart) {
        JsonNode e = s.excursion(cart.get("excursionId").asText());
        double t = 0;
        for (JsonNode it : cart.withArray("items")) t += unit(c, e, Json.byId(e.get("products"), "id", it.get("product").asText()), cart.get("group").asText()) * it.get("quantity").asInt();
        return t;
    }

    JsonNode promoCode(ObjectNode cart) {
        String code = cart.path("promo").asText(null);
        return code == null ? null : Json.find(s.content.get("promoCodes"), x -> x.get(0).asText().equalsIgnoreCase(code));
    }

    double cartDiscount(Ctx c, ObjectNode cart, double total) {
        JsonNode pc = promoCode(cart);
        if (pc == null) return 0;
        return "percent".equals(pc.get(1).asText()) ? Math.round(total * pc.get(2).asDouble()) / 100.0 : Math.min(total, price(c, pc.get(2).asDouble()));
    }

    private ObjectNode cartSummary(Ctx c, ObjectNode cart) {
        JsonNode e = s.excursion(cart.get("excursionId").asText());
        double total = cartTotal(c, cart), disc = cartDiscount(c, cart, total);
        JsonNode slot = Json.find(e.get("slots"), sl -> sl.get(0).asText().equals(cart.get("slot").asText()));
        JsonNode pickup = cart.has("pickupId") ? pickupPoint(e, cart.get("pickupId").asText()) : null;
        JsonNode lang = cart.has("language") ? Json.find(e.get("languages"), l -> l.get(0).asText().equals(cart.get("language").asText())) : null;
        ArrayNode per = Json.a();
        for (JsonNode it : cart.withArray("items")) {
            JsonNode p = Json.byId(e.get("products"), "id", it.get("product").asText());
            per.add(Json.o("text", p.get("name").asText(), "price", money(c, unit(c, e, p, cart.get("group").asText())), "quantity", it.get("quantity").asInt()));
        }
        boolean badPromo = cart.has("promo") && promoCode(cart) == null;
        return Json.o("experienceName", e.get("title").asText(), "experienceImage", c.img(e.get("image").asText()), "screensUiElements", screens(e),
                "date", label(LocalDate.parse(cart.get("date").asText())), "isoDate", cart.get("date").asText(),
                "pickup", pickup == null ? null : pickup.get(1).asText(), "includes", String.join(", ", strings(e.get("included"))),
                "tourGuide", lang == null ? null : lang.get(1).asText(), "timeSlot", slot.get(1).asText(), "pricePerItem", per,
                "totalPrice", Json.o("title", "Total", "price", money(c, total - disc), "description", "Taxes included"),
                "bookNowDeeplink", target("excursionCart", "cartId", cart.get("cartId").asText()),
                "originalPrice", disc > 0 ? Json.o("title", "Original price", "value", money(c, total)) : null,
                "totalDiscount", disc > 0 ? Json.o("title", "Discount", "value", "-" + money(c, disc), "discountCodeTitle", "Code", "discountCode", cart.get("promo").asText()) : null,
                "excursionPromoCodeError", badPromo ? Json.o("status", "INVALID", "code", 4101, "message", "The code " + cart.get("promo").asText() + " is not valid") : null);
    }

    ObjectNode cart(Ctx c) {
        ObjectNode cart = s.carts.get(c.pv("cart"));
        if (cart == null) throw ApiError.notFound("Cart " + c.pv("cart"));
        return cart;
    }

    private Object patchCart(Ctx c) {
        ObjectNode cart = cart(c);
        if (cart.has("order")) throw new ApiError(409, 3003, "Cart closed", "This cart has already been ordered");
        String code = Json.s(c.json(), "discountCode");
        if (code == null || code.isBlank()) cart.remove("promo"); else cart.put("promo", code.trim().toUpperCase());
        ObjectNode res = cartSummary(c, cart);
        if (promoCode(cart) == null) cart.remove("promo");
        return res;
    }

    // the fields' types are the app's field types (string, number)
    private Object cartCustomer(Ctx c) {
        ObjectNode cart = cart(c);
        JsonNode e = s.excursion(cart.get("excursionId").asText());
        ArrayNode paxItems = Json.a();
        for (JsonNode it : cart.withArray("items")) {
            JsonNode p = Json.byId(e.get("products"), "id", it.get("product").asText());
            paxItems.add(Json.o("id", it.get("product").asText(), "title", p.get("name").asText(), "quantity", it.get("quantity").asInt(),
                    "fields", Json.a(Json.o("key", "fullName", "title", "Full name", "type", "string", "required", true), Json.o("key", "age", "title", "Age", "type", "number", "required", "CHILD".equals(p.get("type").asText())))));
        }
        return Json.o("extraCustomerData", Json.o("objectName", "customer", "title", "Your details", "description", "We send the tickets to this email address",
                        "fieldsWrapper", Json.o("id", "contact", "fields", Json.a(Json.o("key", "phone", "title", "Mobile number", "type", "string", "format", "phone", "required", true),
                                Json.o("key", "hotel", "title", "Hotel", "type", "string", "required", false, "hint", cart.path("hotelId").isNull() ? null : Json.s(s.hotel(cart.path("hotelId").asText()), "name"))))),
                "additionalPaxData", Json.o("title", "Travellers", "description", "One entry per ticket", "items", paxItems),
                "newsletters", Json.o("title", "Stay in touch", "items", Json.a(Json.o("key", "offers", "title", "Send me offers by email"))));
    }

    /** Ordering a cart: the customer's details make the order; the answer is where to pay. */
    private Object order(Ctx c) {
        ObjectNode cart = cart(c);
        JsonNode req = c.json();
        for (String f : new String[] {"firstName", "lastName", "email"}) if (Json.s(req, f) == null || Json.s(req, f).isBlank()) throw ApiError.bad(f + " is needed");
        if (!Json.s(req, "email").contains("@")) throw ApiError.bad("The email address is not valid");
        ObjectNode o = cart.has("order") ? s.orders.get(cart.get("order").asText()) : null;
        if (o == null) {
            double total = cartTotal(c, cart);
            ArrayNode items = Json.a();
            for (JsonNode it : cart.withArray("items")) {
                for (int i = 0; i < it.get("quantity").asInt(); i++) items.add(Json.o("uuid", UUID.randomUUID().toString(), "product", it.get("product").asText(), "status", "CONFIRMED"));
            }
            JsonNode e = s.excursion(cart.get("excursionId").asText());
            JsonNode slot = Json.find(e.get("slots"), sl -> sl.get(0).asText().equals(cart.get("slot").asText()));
            o = Json.o("uuid", UUID.randomUUID().toString(), "reservationCode", "EX" + s.seq.incrementAndGet(), "excursionId", cart.get("excursionId").asText(),
                    "bookingId", cart.path("bookingId").asText(null), "date", cart.get("date").asText(), "time", slot.get(1).asText(), "group", cart.get("group").asText(),
                    "language", cart.path("language").asText(null), "pickupId", cart.path("pickupId").asText(null), "status", "CONFIRMED", "created", dt(Store.now()),
                    "customer", Json.o("email", Json.s(req, "email"), "firstname", Json.s(req, "firstName"), "lastname", Json.s(req, "lastName")),
                    "price", total - cartDiscount(c, cart, total), "currency", currency(c), "items", Json.a(Json.stream(items).map(x -> x.get("uuid").asText())), "lines", items,
                    "details", req);
            s.orders.put(o.get("uuid").asText(), o);
            cart.put("order", o.get("uuid").asText());
            ObjectNode b = s.bookingByCode(cart.path("bookingId").asText(null));
            if (b != null) BookingApi.note(b, "Excursion booked", e.get("title").asText() + " on " + cart.get("date").asText() + " (" + o.get("reservationCode").asText() + ")");
        }
        return Json.o("paymentDeeplink", target("browser", "url", c.url("/web/excursion-payment?order=" + o.get("uuid").asText() + "&amount=" + o.get("price").asDouble())));
    }

    /** The payment provider's page of an order: what is paid, and the link that hands the paid order back to the app. */
    private Object payment(Ctx c) {
        ObjectNode o = s.orders.get(String.valueOf(c.q("order")));
        if (o == null) throw ApiError.notFound("Order " + c.q("order"));
        JsonNode e = s.excursion(o.get("excursionId").asText());
        StringBuilder back = new StringBuilder("tdacmd://MUS");
        String[] kv = {"action", "book", "result", "success", "orderIdentifier", o.get("reservationCode").asText(), "client_ref", o.path("bookingId").asText(null),
                "experience_id", e.get("id").asText(), "experience_title", e.get("title").asText(), "experience_date", o.get("date").asText(),
                "email", o.path("customer").path("email").asText(), "orderUuid", o.get("uuid").asText()};
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) back.append(back.indexOf("?") < 0 ? '?' : '&').append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], java.nio.charset.StandardCharsets.UTF_8));
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body><h1>Payment</h1><p>"
                + e.get("title").asText().replace("&", "&amp;").replace("<", "&lt;") + ", " + o.get("date").asText() + " " + o.get("time").asText() + ": " + money(c, o.get("price").asDouble())
                + "</p><a id=\"pay\" href=\"" + back.toString().replace("&", "&amp;") + "\">Pay now</a></body></html>";
        return new BackendServer.Raw(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    // ---- orders ------------------------------------------------------------------------------

    ObjectNode orderOf(Ctx c) {
        ObjectNode o = s.orders.get(c.pv("order"));
        if (o == null) throw ApiError.notFound("Order " + c.pv("order"));
        String ex = c.q("excursionId");
        if (ex != null && !ex.equals(o.get("excursionId").asText())) throw ApiError.notFound("Order " + c.pv("order"));
        return o;
    }

    LocalDateTime startOf(ObjectNode o) { return LocalDateTime.parse(o.get("date").asText() + "T" + o.get("time").asText() + ":00"); }

    private Object getOrder(Ctx c) {
        ObjectNode o = orderOf(c);
        JsonNode e = s.excursion(o.get("excursionId").asText());
        List<String> wanted = c.qs("items");
        ArrayNode tickets = Json.a();
        java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JsonNode it : o.withArray("lines")) {
            if (!wanted.isEmpty() && !wanted.contains(it.get("uuid").asText())) continue;
            if ("CANCELLED".equals(it.get("status").asText())) continue;
            counts.merge(Json.byId(e.get("products"), "id", it.get("product").asText()).get("name").asText(), 1, Integer::sum);
        }
        counts.forEach((k, v) -> tickets.add(Json.o("quantity", String.valueOf(v), "type", k)));
        JsonNode pickup = o.hasNonNull("pickupId") ? pickupPoint(e, o.get("pickupId").asText()) : null;
        LocalDateTime start = startOf(o);
        LocalDateTime until = start.minusHours(e.get("cancelHours").asInt());
        JsonNode lang = o.hasNonNull("language") ? Json.find(e.get("languages"), l -> l.get(0).asText().equals(o.get("language").asText())) : null;
        return Json.o("currency", o.get("currency"),
                "order", Json.o("reservationCode", o.get("reservationCode").asText(), "uuid", o.get("uuid").asText(), "isCancelable", "CONFIRMED".equals(o.get("status").asText()) && Store.now().isBefore(until),
                        "bookingDate", o.get("created").asText(), "status", "CONFIRMED".equals(o.get("status").asText()) ? "OK" : "REFUNDED", "customer", o.get("customer"), "price", o.get("price").asDouble(),
                        "refundPolicies", Json.a(Json.o("untilDate", dt(until), "type", "PERCENTAGE", "value", 100)), "orderItems", o.get("items")),
                "activity", Json.o("uuid", e.get("id").asText(), "title", e.get("title").asText(), "location", s.destination(e.get("resort").asText()).get("name").asText(),
                        "image", c.img(e.get("image").asText()), "category", Json.a(e.get("category").asText()), "activityDateTime", dt(start), "tickets", tickets,
                        "selectedOptions", Json.a(Json.find(e.get("groups"), g -> g.get(0).asText().equals(o.get("group").asText())).get(1).asText()),
                        "features", Json.a(Json.stream(e.get("features")).map(f -> f.get(0).asText())), "language", lang == null ? null : lang.get(1).asText(),
                        "support", Json.o("email", Json.a("excursions@example.com"), "phoneNumber", s.market(c).path("phone").asText())),
                "pickup", pickup == null ? null : Json.o("type", "PICKUP_POINT", "name", pickup.get(1).asText(), "place", pickup.get(1).asText(), "dateTime", dt(start.minusMinutes(30))),
                "feedbackSection", Json.o("title", "How was it?", "ctas", Json.a(Json.o("icon", "thumbsup", "deeplink", target("ratingReviews", "excursionId", e.get("id").asText(), "order", o.get("uuid").asText(), "rating", "good")),
                        Json.o("icon", "thumbsdown", "deeplink", target("ratingReviews", "excursionId", e.get("id").asText(), "order", o.get("uuid").asText(), "rating", "bad")))),
                "faq", Json.o("title", "Questions?", "subtitle", "Read our excursion FAQs", "url", c.url("/web/faq")));
    }

    private Object cancel(Ctx c) {
        ObjectNode o = orderOf(c);
        JsonNode e = s.excursion(o.get("excursionId").asText());
        if (!"CONFIRMED".equals(o.get("status").asText())) throw new ApiError(409, 3004, "Already cancelled", "This order is already cancelled");
        if (!Store.now().isBefore(startOf(o).minusHours(e.get("cancelHours").asInt()))) throw new ApiError(409, 3005, "Too late to cancel", "Free cancellation has ended for this excursion");
        List<String> items = c.qs("items");
        int left = 0;
        for (JsonNode it : o.withArray("lines")) {
            if (items.isEmpty() || items.contains(it.get("uuid").asText())) ((ObjectNode) it).put("status", "CANCELLED");
            if (!"CANCELLED".equals(it.get("status").asText())) left++;
        }
        double price = 0;
        for (JsonNode it : o.withArray("lines")) if (!"CANCELLED".equals(it.get("status").asText())) price += unit(c, e, Json.byId(e.get("products"), "id", it.get("product").asText()), o.get("group").asText());
        o.put("price", price);
        if (left == 0) o.put("status", "CANCELLED");
        ObjectNode b = s.bookingByCode(o.path("bookingId").asText(null));
        if (b != null) BookingApi.note(b, "Excursion cancelled", e.get("title").asText() + " (" + o.get("reservationCode").asText() + ")");
        return null;
    }

    private Object tickets(Ctx c) { return new BackendServer.Raw(ticketPdf(s, orderOf(c)), "application/pdf"); }

    static byte[] ticketPdf(Store s, ObjectNode o) {
        JsonNode e = s.excursion(o.get("excursionId").asText());
        List<String> lines = new ArrayList<>();
        lines.add("Order " + o.get("reservationCode").asText() + " - " + o.get("status").asText());
        lines.add(e.get("title").asText() + ", " + o.get("date").asText() + " " + o.get("time").asText());
        lines.add("Customer: " + o.path("customer").path("firstname").asText() + " " + o.path("customer").path("lastname").asText());
        for (JsonNode it : o.withArray("lines")) {
            lines.add(Json.byId(e.get("products"), "id", it.get("product").asText()).get("name").asText() + " ticket " + it.get("uuid").asText().substring(0, 8) + " " + it.get("status").asText());
        }
        return Pdf.of("Excursion tickets", lines);
    }
}
