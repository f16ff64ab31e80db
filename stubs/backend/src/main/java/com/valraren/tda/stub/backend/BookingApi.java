// A stand-in for the app's backend: bookings. Retrieval by reference + surname (+ departure date),
// the booking in the app's "garda" shape built from the booking, hotel, flight and destination data,
// and its parts: documents (and their PDFs), contact, ancillaries, messages, flights, check-in,
// boarding passes, the in-flight shop, transfers, the trip dashboard, notes and the itinerary.
package com.valraren.tda.stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

final class BookingApi extends Api {
    /** The dates the app shows as they come (headers, itinerary days, when check-in opens), written as the app writes a trip's dates. */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH);

    BookingApi(Store s) { super(s); }

    @Override
    void routes() {
        get("/v1/bookings", NONE, this::retrieve);
        get("/api/bookings", NONE, this::retrieve);
        get("/v1/bookings/{code}", AUTH, c -> garda(c, booking(c, c.pv("code")), "all"));
        get("/api/bookings/{code}", AUTH, c -> garda(c, booking(c, c.pv("code")), "all"));
        get("/api/bookings/{code}/details", AUTH, c -> garda(c, booking(c, c.pv("code")), "all"));
        get("/api/bookings/{code}/info", AUTH, c -> garda(c, booking(c, c.pv("code")), "all"));
        get("/api/bookings/{code}/ancillary", AUTH, c -> garda(c, booking(c, c.pv("code")), "ancillary"));
        get("/api/bookings/{code}/documents", AUTH, c -> garda(c, booking(c, c.pv("code")), "documents"));
        get("/v1/bookings/{code}/documents", AUTH, c -> garda(c, booking(c, c.pv("code")), "documents"));
        get("/v1/bookings/{code}/contact", AUTH, c -> garda(c, booking(c, c.pv("code")), "contact"));
        get("/v1/bookings/{code}/ancillary", AUTH, c -> garda(c, booking(c, c.pv("code")), "all"));
        get("/documents/{code}/{doc}", OPT, this::document);
        get("/api/bookings/{code}/ticket", OPT, this::ticket);
        get("/api/bookings/{code}/itinerary.pdf", OPT, this::itineraryPdf);
        get("/v2/bookings/{code}/messages", AUTH, this::messages);
        post("/v2/bookings/{code}/messages", AUTH, this::sendMessage);
        get("/v1/bookings/{code}/flights", AUTH, c -> Json.o("flightDirections", Json.a(flightDetails(c, booking(c, c.pv("code")), true), flightDetails(c, booking(c, c.pv("code")), false))));
        get("/v1/bookings/{code}/flights/{dir}", AUTH, c -> flightDetails(c, booking(c, c.pv("code")), direction(c)));
        get("/v1/bookings/{code}/flightCheckInStatus", AUTH, c -> Json.o("flightDirections", Json.a(checkIn(c, booking(c, c.pv("code")), true), checkIn(c, booking(c, c.pv("code")), false))));
        get("/v1/bookings/{code}/flightCheckInStatus/{dir}", AUTH, c -> checkIn(c, booking(c, c.pv("code")), direction(c)));
        get("/v2/bookings/{code}/boardingpasses", AUTH, this::boardingPasses);
        get("/v1/bookings/{code}/boardingPassStatus", AUTH, this::boardingPassStatus);
        get("/v1/flightInfo/availableProducts", AUTH, this::availableProducts);
        get("/v3/bookings/{code}/transfers", AUTH, this::transfers);
        get("/v1/bookings/{code}/dashboard", AUTH, this::dashboard);
        get("/v1/bookings/{code}/dashboard/widgets", AUTH, this::widgets);
        get("/v1/bookings/{code}/notes", AUTH, c -> Json.o("notes", notes(booking(c, c.pv("code")))));
        get("/v1/itinerary/{code}", AUTH, this::itinerary);
        get("/api/bookings/{code}/manage", AUTH, this::manage);
        get("/api/bookings/{code}/interim", AUTH, this::interim);
        get("/api/bookings/interim", OPT, this::interimPage);
    }

    // ---- retrieval ---------------------------------------------------------------------------

    private Object retrieve(Ctx c) {
        Map<String, String> p = AccountApi.params(c);
        ObjectNode b = new AccountApi(s).findBooking(p);
        if (c.who != null && "user".equals(c.who.kind())) {
            ObjectNode u = s.user(c.who.id(), "", "");
            if (!strings(u.withArray("bookings")).contains(b.get("bookingRef").asText())) u.withArray("bookings").add(b.get("bookingRef").asText());
            s.issue(c, s.userPrincipal(u));
        } else {
            s.issue(c, s.bookingPrincipal(b));
        }
        c.who = s.bookingPrincipal(b);
        return garda(c, b, "all");
    }

    // ---- the booking -------------------------------------------------------------------------

    record Leg(String number, JsonNode route, boolean outbound, LocalDateTime dep, LocalDateTime arr, JsonNode from, JsonNode to) {}

    Leg leg(JsonNode b, boolean outbound) {
        ObjectNode f = s.flight(b.get(outbound ? "outFlight" : "backFlight").asText());
        JsonNode route = f.get("route"), l = f.get("leg");
        LocalDate d = LocalDate.parse(b.get(outbound ? "start" : "end").asText());
        LocalDateTime dep = d.atTime(LocalTime.parse(l.get("dep").asText()));
        LocalDateTime arr = d.atTime(LocalTime.parse(l.get("arr").asText()));
        if (arr.isBefore(dep)) arr = arr.plusDays(1);
        JsonNode from = s.airport(route.get(outbound ? "from" : "to").asText()), to = s.airport(route.get(outbound ? "to" : "from").asText());
        return new Leg(l.get("number").asText(), route, outbound, dep, arr, from, to);
    }

    static ObjectNode pax(JsonNode p) {
        return Json.o("fullName", (p.path("title").asText() + " " + p.path("first").asText() + " " + p.path("last").asText()).trim(),
                "title", p.path("title").asText(), "firstName", p.path("first").asText(), "surname", p.path("last").asText(),
                "leadBookerIndicator", p.path("lead").asBoolean());
    }

    private ArrayNode paxList(JsonNode b) { return Json.a(Json.stream(b.get("passengers")).map(BookingApi::pax)); }

    /** The booking in the app's BookingResponse shape; part narrows it to what a sub-resource returns. */
    ObjectNode garda(Ctx c, ObjectNode b, String part) {
        boolean all = part.equals("all");
        JsonNode h = hotelOf(b);
        JsonNode resort = s.destination(h.get("resort").asText());
        JsonNode region = s.region(h.get("resort").asText());
        JsonNode country = s.destination(region.get("parent").asText());
        long adults = Json.stream(b.get("passengers")).filter(p -> "ADULT".equals(p.path("type").asText())).count();
        long children = Json.stream(b.get("passengers")).filter(p -> "CHILD".equals(p.path("type").asText())).count();
        ObjectNode bk = Json.o("reservationCode", b.get("reservationCode").asText(), "bookingType", "PACKAGE",
                "startDate", dt(start(b), "00:00"), "endDate", dt(end(b), "00:00"), "passengers", paxList(b),
                "totalPassengers", String.valueOf(b.get("passengers").size()), "adultCount", (int) adults, "childCount", (int) children, "infantCount", 0,
                "imageType", region.path("image").asText(), "packageType", b.path("packageType").asText(),
                "canRequestTrainToFlightVouchers", false, "includeInHighlights", !"POST".equals(phase(b)), "bookingStatus", b.path("status").asText(),
                "brazeAttributes", Json.o("destination", region.path("name").asText(), "departure_date", b.get("start").asText(), "phase", phase(b)));
        if (all) {
            ObjectNode regionDetail = Json.o("destinationInfo", Json.a(Json.o("name", region.get("name").asText(), "id", region.get("id").asText())),
                    "destinationType", "REGION", "destinationMap", coord(d(region, "lat"), d(region, "lng")),
                    "carousel", Json.o("images", Json.a(image(c, region.path("image").asText()))),
                    "infoSections", Json.a(Json.o("title", "About " + region.get("name").asText(), "id", region.get("id").asText(),
                            "infoSections", Json.a(Json.o("title", region.get("name").asText(), "descriptions", Json.a(region.path("text").asText())))),
                            Json.o("title", "Good to know", "infoSections", Json.a(Json.stream(region.path("faq")).map(f -> Json.o("title", f.get(0).asText(), "descriptions", Json.a(f.get(1).asText())))))));
            ObjectNode resortDetail = Json.o("destinationInfo", Json.a(Json.o("name", resort.get("name").asText(), "id", resort.get("id").asText())),
                    "destinationType", "RESORT", "destinationMap", coord(d(resort, "lat"), d(resort, "lng")), "carousel", Json.o("images", Json.a()),
                    "infoSections", Json.a(Json.o("title", "About " + resort.get("name").asText(), "id", resort.get("id").asText(), "infoSections", Json.a(Json.o("title", resort.get("name").asText(), "descriptions", Json.a(resort.path("text").asText()))))));
            bk.set("destinations", Json.a(Json.o("destinationInfo", Json.a(Json.o("name", country.get("name").asText(), "id", country.get("id").asText())),
                    "regions", Json.a(Json.o("regionInfo", Json.a(Json.o("name", region.get("name").asText(), "id", region.get("id").asText())),
                            "regionDetails", Json.a(regionDetail), "resorts", Json.a(resortDetail))),
                    "destinationType", "COUNTRY", "destinationMap", coord(d(region, "lat"), d(region, "lng")),
                    "carousel", Json.o("images", Json.a(image(c, region.path("image").asText()))), "infoSections", Json.a())));
            bk.set("productDetails", products(c, b, h, resort, country));
            bk.set("importantInformation", Json.o("informationList", Json.a(Json.o("serviceId", "ACC-" + b.get("bookingRef").asText(), "name", h.get("name").asText(),
                    "infoSections", Json.a(Json.o("title", "Your stay", "infoSections", Json.a(Json.o("title", "Check-in", "descriptions", Json.a("Rooms are ready from 14:00 and must be left by 11:00."))))))), "images", Json.a()));
            bk.set("weatherStations", Json.a(weather(h, resort, country)));
            bk.set("messages", Json.o("messageList", Json.a(Json.stream(b.withArray("messages")).map(m -> Json.o("timestamp", m.get("at").asText(),
                    "messages", Json.a(Json.o("id", m.get("id").asText(), "type", "INFO", "description", m.path("body").asText(), "icon", "chat"))))), "images", Json.a()));
            bk.set("messageList", onlineMessages(b));
            bk.set("meetMyRep", rep(c, b, h));
            bk.set("bookingExcursions", Json.a(Json.stream(s.excursions).filter(e -> region.get("id").asText().equals(e.path("destination").asText())).limit(3)
                    .map(e -> Json.o("id", e.get("id").asText(), "cta", Json.o("target", target("excursionDetails", "excursionId", e.get("id").asText(), "bookingId", b.get("reservationCode").asText()),
                            "title", e.get("title").asText(), "subtitle", e.path("duration").asText(), "image", c.img(e.path("image").asText()))))));
            bk.set("guideOnline", Json.o("isAvailableForBooking", "ON".equals(phase(b)), "status", "ON".equals(phase(b)) ? "READ_WRITE" : "POST".equals(phase(b)) ? "READ_ONLY" : "PENDING",
                    "texts", Json.o("title", "Chat with your rep", "subtitle", h.path("rep").path("name").asText()), "smsNumber", h.path("phone").asText()));
        }
        if (all || part.equals("documents")) bk.set("myDocuments", documents(c, b));
        if (all || part.equals("contact")) bk.set("contactFormType", contact(c, b, h));
        if (all || part.equals("ancillary")) bk.set("ancillaryEntity", ancillaries(c, b));
        return Json.o("bookings", Json.o("bookingRef", b.get("bookingRef").asText(), "status", b.path("status").asText(), "booking", Json.a(bk)));
    }

    static double d(JsonNode n, String f) { return n.path(f).asDouble(); }

    private ObjectNode products(Ctx c, ObjectNode b, JsonNode h, JsonNode resort, JsonNode country) {
        String ref = b.get("bookingRef").asText();
        JsonNode room = Json.byId(h.get("rooms"), "code", b.get("room").asText());
        JsonNode board = Json.byId(h.get("boards"), "code", b.get("board").asText());
        ObjectNode checkInCta = cta("Check in online", target("hotelCheckIn", "bookingId", b.get("reservationCode").asText(), "cmdId", h.get("id").asText()));
        ObjectNode acc = Json.o("productType", "ACCOMMODATION", "productSubType", "HOTEL", "productName", h.get("name").asText(), "serviceId", "ACC-" + ref,
                "name", h.get("name").asText(), "hotelBookingReference", "H" + ref,
                "contactDetails", Json.o("address", h.path("address").asText(), "phone", h.path("phone").asText(), "email", h.path("email").asText()),
                "resort", Json.a(Json.o("name", resort.get("name").asText(), "id", resort.get("id").asText())), "countryName", country.get("name").asText(),
                "startDate", dt(start(b), "14:00"), "endDate", dt(end(b), "11:00"),
                "rooms", Json.a(Json.o("name", room.get("title").asText(), "boardName", board.get("title").asText(), "roomTypeId", room.get("code").asText(), "passengers", paxList(b))),
                "geoCoords", coord(d(h, "lat"), d(h, "lng")),
                "ratings", Json.a(Json.o("category", "CUSTOMER", "value", h.path("review").path("value").asDouble(), "reviewCount", h.path("review").path("count").asInt(), "image", c.img("rating-" + h.path("stars").asInt()))),
                "carousel", Json.o("images", Json.a(image(c, h.path("image").asText()), image(c, h.path("image").asText() + "-pool"))),
                "images", Json.a(image(c, h.path("image").asText())),
                "infoSections", Json.a(Json.o("key", "overview", "title", "Overview", "icon", "hotel", "content", Json.a(Json.o("title", h.get("name").asText(), "descriptions", Json.a(h.path("text").asText()),
                        "cta", rich("Contact details", null, target("trips_hotel_contact_details", "reservationCode", b.get("reservationCode").asText()), "button")))),
                        Json.o("key", "facilities", "title", "Facilities", "icon", "pool", "content", Json.a(Json.o("title", "Facilities", "descriptions", Json.a(strings(h.get("facilities"))))))),
                "cmdId", h.get("id").asText(), "segmentSequence", 2, "transferTypeName", b.path("transfer").path("type").asText(),
                "concept", Json.o("id", h.path("brand").path("code").asText(), "name", h.path("concept").asText()), "keyFeatures", Json.a(strings(h.get("features"))),
                "isRepAvailable", true, "brand", h.get("brand"),
                "ctas", h.path("activities").size() == 0 ? null : Json.o("lanbeRo", rich("Hotel activities", "Book classes, sports and shows at your hotel",
                        target("hotel_activities_list", "startDate", start(b), "endDate", end(b), "brandSlug", h.path("brand").path("code").asText(), "venueSlug", h.get("id").asText()), "card"),
                        "hotelBookings", rich("My activities", "The activities you booked at your hotel", target("hotel_activities_booked_activity"), "card")),
                "hotelCheckinEntity", HotelApi.checkInOpen(s, b, h) || s.checkIns.containsKey(ref + "/" + h.get("id").asText()) ? Json.o("productType", "ACCOMMODATION", "productSubType", "HOTEL_CHECKIN",
                        "applicableTime", Json.o("startDateTime", dt(LocalDate.parse(b.path("checkIn").path("open").asText(b.get("start").asText())), "00:00"), "endDateTime", dt(start(b), "14:00")),
                        "cta", checkInCta) : null);
        ArrayNode transport = Json.a();
        for (boolean out : new boolean[] {true, false}) {
            Leg l = leg(b, out);
            ObjectNode sector = Json.o("departureAirportDetails", airportDetails(l.from), "arrivalAirportDetails", airportDetails(l.to),
                    "carrierName", l.route.path("carrier").path("name").asText(), "carrierCode", l.route.path("carrier").path("code").asText(),
                    "isBoardingPassSupported", true, "flightNumber", l.number, "airplaneType", l.route.path("aircraft").asText(), "cabinClassName", "Economy",
                    "cyrovia", Json.a(Json.o("type", "CHECKIN", "status", checkInOpen(b, l) ? "OPEN" : "CLOSED", "url", c.url("/web/checkin?booking=" + ref),
                            "applicableTime", Json.o("startDateTime", dt(checkInOpens(b), "00:00"), "endDateTime", dt(l.dep.minusHours(2))))),
                    "departureDateTime", dt(l.dep), "arrivalDateTime", dt(l.arr));
            transport.add(Json.o("productType", "TRANSPORT", "productSubType", "FLIGHT", "productName", l.number, "serviceId", ref + (out ? "-OUT" : "-IN"),
                    "status", "CONFIRMED", "outbound", out, "departureAirportName", l.from.get("name").asText(), "departureAirportCode", l.from.get("id").asText(),
                    "arrivalAirportName", l.to.get("name").asText(), "arrivalAirportCode", l.to.get("id").asText(), "passengers", paxList(b),
                    "destination", l.to.get("name").asText(), "country", l.to.path("countryName").asText(),
                    "flightDetails", Json.o("luggage", Json.a(Json.stream(b.withArray("extras")).filter(x -> "LUGGAGE".equals(x.path("type").asText()))
                            .map(x -> Json.o("title", x.path("title").asText(), "category", "HOLD", "description", x.path("text").asText(), "status", "CONFIRMED", "allotment", 20, "passengers", paxList(b)))),
                            "sectors", Json.a(sector)),
                    "departureDateTime", dt(l.dep), "arrivalDateTime", dt(l.arr), "segmentSequence", out ? 1 : 3, "pnrReference", "PNR" + ref.substring(ref.length() - 4)));
        }
        ArrayNode extras = Json.a(Json.stream(b.withArray("extras")).map(x -> Json.o("productType", "EXTRA", "productSubType", x.path("type").asText(),
                "productName", x.path("title").asText(), "serviceId", x.path("id").asText(), "title", x.path("title").asText(), "description", x.path("text").asText(),
                "status", "CONFIRMED", "startDate", dt(start(b), "00:00"), "endDate", dt(end(b), "00:00"), "passengers", paxList(b), "segmentSequence", 4)));
        JsonNode ins = b.get("insurance");
        ArrayNode insurance = ins == null || ins.isNull() ? Json.a() : Json.a(Json.o("productType", "INSURANCE", "productName", ins.path("title").asText(),
                "title", ins.path("title").asText(), "noOfHousehold", 1, "insuredAmount", ins.path("amount").asText(), "coverage", ins.path("cover").asText(),
                "insuredCount", b.get("passengers").size(), "personDetails", Json.a(Json.stream(b.get("passengers")).map(p -> Json.o("fullName", p.path("first").asText() + " " + p.path("last").asText(),
                        "dob", p.path("dob").asText() + "T00:00:00", "cover", ins.path("cover").asText()))),
                "startDate", dt(start(b), "00:00"), "endDate", dt(end(b), "00:00"), "segmentSequence", 5));
        return Json.o("accommodation", Json.a(acc), "transport", transport, "extras", extras, "insurance", insurance);
    }

    private static ObjectNode airportDetails(JsonNode a) {
        return Json.o("airportName", a.get("name").asText(), "airportCode", a.get("id").asText(), "airportLocation", coord(d(a, "lat"), d(a, "long")), "airportTerminal", "1");
    }

    private ObjectNode weather(JsonNode h, JsonNode resort, JsonNode country) {
        ArrayNode days = Json.a();
        for (int i = 0; i < 5; i++) {
            LocalDate d = s.today.plusDays(i);
            int avg = h.get("weather").get(d.getMonthValue() - 1).get(1).asInt();
            int wobble = Math.floorMod((d.getDayOfYear() * 31 + h.get("id").hashCode()), 5) - 2;
            days.add(Json.o("date", dt(d, "12:00"), "type", wobble > 1 ? 3 : 1, "temperatureMin", avg - 7 + wobble, "temperatureMax", avg + wobble,
                    "temperatureWater", avg - 5, "windSpeed", 8.0 + Math.abs(wobble) * 3, "windDirectionName", wobble >= 0 ? "North" : "North-west",
                    "chanceOfRain", wobble > 1 ? 40.0 : 5.0, "windDirection", wobble >= 0 ? "N" : "NW", "typeName", wobble > 1 ? "Cloudy" : "Sunny", "icon", wobble > 1 ? "weather_hazy" : "weather_sun"));
        }
        ArrayNode months = Json.a(Json.stream(h.get("weather")).map(m -> Json.o("code", m.get(0).asText(), "name", m.get(0).asText(),
                "rainFreeDays", m.get(1).asInt() > 24 ? 29 : 20, "temperature", Json.o("avgMin", m.get(1).asInt() - 7, "avgMax", m.get(1).asInt(), "avgWater", m.get(1).asInt() - 5))));
        return Json.o("id", resort.get("id").asText(), "city", resort.get("name").asText(), "country", country.get("name").asText(), "temperatureUnit", "C",
                "weatherData", days, "climate", Json.o("month", months));
    }

    ObjectNode onlineMessages(ObjectNode b) {
        ArrayNode list = Json.a();
        int n = 0;
        for (JsonNode m : b.withArray("messages")) {
            list.add(Json.o("id", m.get("id").asText(), "timestamp", m.get("at").asText(), "channel", "APP", "author", m.path("author").asText("Your rep"),
                    "type", m.path("direction").asText("INBOUND"), "alert", false, "category", "GENERAL", "deliveryStatus", m.path("status").asText("SENT"),
                    "sentDispatchId", "OUTBOUND".equals(m.path("direction").asText()) ? -1 : ++n, "subject", m.path("subject").asText(null), "contentType", "text/plain", "body", m.path("body").asText()));
        }
        return Json.o("bookingId", b.get("reservationCode").asText(), "timestamp", dt(Store.now()), "messages", list);
    }

    private ArrayNode rep(Ctx c, ObjectNode b, JsonNode h) {
        JsonNode rep = h.get("rep");
        List<String> days = new ArrayList<>();
        rep.path("visits").fieldNames().forEachRemaining(d -> days.add(d.charAt(0) + d.substring(1).toLowerCase()));
        return Json.a(Json.o("reference", Json.a(Json.o("id", h.get("id").asText(), "name", h.get("name").asText(), "type", "HOTEL")),
                "title", "Meet your rep", "subtitle", rep.get("name").asText() + " visits your hotel",
                "repInfo", Json.a(Json.o("name", rep.get("name").asText(), "langauge", String.join(", ", strings(rep.get("languages"))),
                        "workdays", String.join(", ", days), "description", "Your rep can help with excursions, transfers and anything else you need.",
                        "phone", s.market(b.path("market").asText()).path("phone").asText(), "email", "rep." + h.get("id").asText().toLowerCase() + "@example.com",
                        "repImageUrl", c.img("rep-" + h.get("id").asText()), "campaignImageUrl", c.img("rep-campaign")))));
    }

    private ArrayNode documents(Ctx c, ObjectNode b) {
        ArrayNode docs = Json.a();
        for (JsonNode d : b.withArray("documents")) {
            // A document that is not shareable (the invoice) opens in the app's image viewer: it is served as an image.
            boolean shareable = !"INVOICE".equals(d.get("type").asText());
            String type = shareable ? "PDF" : "PNG";
            String path = "/documents/" + b.get("bookingRef").asText() + "/" + d.get("id").asText() + "." + type.toLowerCase();
            docs.add(Json.o("documentTypeName", d.get("type").asText(), "documentTypeTitle", d.get("title").asText(), "message", null,
                    "documentDetails", Json.a(Json.o("documentID", d.get("id").asText(), "documentName", d.get("title").asText() + "." + type.toLowerCase(), "documentType", type,
                            "url", signed(c, path), "date", dt(start(b).minusDays(30), "09:00"), "status", true, "isShareable", shareable)),
                    "images", Json.a(image(c, "document-" + d.get("type").asText().toLowerCase()))));
        }
        return docs;
    }

    private ObjectNode contact(Ctx c, ObjectNode b, JsonNode h) {
        JsonNode m = s.market(b.path("market").asText());
        return Json.o("title", "Contact us", "text", "We are here to help before and during your holiday.",
                "openingHours", Json.o("title", "Opening hours", "hours", Json.a(Json.o("dayOfWeek", "Monday", "timings", "08:00 - 20:00"),
                        Json.o("dayOfWeek", "Tuesday", "timings", "08:00 - 20:00"), Json.o("dayOfWeek", "Wednesday", "timings", "08:00 - 20:00"),
                        Json.o("dayOfWeek", "Thursday", "timings", "08:00 - 20:00"), Json.o("dayOfWeek", "Friday", "timings", "08:00 - 20:00"),
                        Json.o("dayOfWeek", "Saturday", "timings", "09:00 - 17:00"), Json.o("dayOfWeek", "Sunday", "timings", "10:00 - 16:00"))),
                "customer", Json.a(Json.o("fullName", h.path("rep").path("name").asText(), "phone", m.path("phone").asText(), "email", "rep@example.com",
                        "language", String.join(", ", strings(h.path("rep").path("languages"))), "startDate", b.get("start").asText(), "endDate", b.get("end").asText(),
                        "ctas", Json.a(rich("Call", null, "tel://" + m.path("phone").asText(), "button")))),
                "complaints", Json.o("title", "Something not right?", "text", "Tell us while you are away so we can put it right.",
                        "ctas", Json.a(rich("Report a problem", null, target("complaints", "bookingId", b.get("reservationCode").asText()), "button"))),
                "ctaSections", Json.a(Json.o("title", "Get in touch", "subtitle", null, "ctas", Json.a(rich("Call us", m.path("phone").asText(), "tel://" + m.path("phone").asText(), "phone"),
                        rich("Send a message", null, target("messages", "bookingId", b.get("reservationCode").asText()), "chat")))),
                "hotelContactDetails", Json.o("title", "Your hotel", "hotelName", h.get("name").asText(), "description", h.path("address").asText() + ", " + h.path("phone").asText(),
                        "cta", rich("Contact details", null, target("trips_hotel_contact_details", "reservationCode", b.get("reservationCode").asText()), "button")),
                "onHolidayContact", Json.o("title", "24-hour helpline", "fields", Json.o("text", "Call us any time while you are away.", "phoneTitle", "Helpline", "phone", m.path("phone").asText())));
    }

    private ArrayNode ancillaries(Ctx c, ObjectNode b) {
        ArrayNode sections = Json.a();
        String ref = b.get("bookingRef").asText();
        boolean hasLuggage = Json.find(b.withArray("extras"), x -> "LUGGAGE".equals(x.path("type").asText())) != null;
        boolean hasSeats = Json.find(b.withArray("extras"), x -> "SEAT".equals(x.path("type").asText())) != null;
        for (String[] a : new String[][] {{"LUGGAGE", "Hold luggage", "Add a bag or more weight", hasLuggage ? "true" : "false"},
                {"SEAT", "Seats", "Choose where you sit", hasSeats ? "true" : "false"}, {"TRANSFER", "Transfers", "Coach to your hotel", "true"}}) {
            boolean booked = Boolean.parseBoolean(a[3]);
            sections.add(Json.o("productType", "EXTRA", "productSubType", a[0], "title", a[1], "subTitle", a[2], "thumbnail", c.img("extra-" + a[0].toLowerCase()),
                    "serviceId", ref + "-" + a[0], "productName", a[1],
                    "ancillaryDetails", Json.o("title", a[1], "subTitle", a[2], "label", booked ? "Booked" : "Add",
                            "applicableTime", Json.o("startDateTime", dt(s.today, "00:00"), "endDateTime", dt(start(b).minusDays(3), "23:59")),
                            "images", Json.a(image(c, "extra-" + a[0].toLowerCase())),
                            "cta", booked ? null : rich("Add " + a[1].toLowerCase(), null, c.url("/web/extras?booking=" + ref + "&type=" + a[0]), "button"),
                            "state", Json.o("title", booked ? "Included in your booking" : "Not booked yet", "stateFlag", booked, "key", a[0]),
                            "infoSections", Json.a(Json.o("header", a[1], "intro", a[2], "body", booked ? "This is part of your booking." : "You can add this until 3 days before you fly.")))));
        }
        return Json.a(Json.o("title", "Make it even better", "productType", "EXTRA", "subTitle", "Extras for your holiday", "sections", sections));
    }

    // ---- documents ---------------------------------------------------------------------------

    private Object document(Ctx c) {
        String code = c.pv("code");
        String docId = c.pv("doc").replaceFirst("\\.(pdf|png)$", "");
        ObjectNode b = s.bookingByCode(code);
        if (b == null) throw ApiError.notFound("Booking " + code);
        checkSigned(c, code);
        JsonNode d = Json.byId(b.withArray("documents"), "id", docId);
        if (d == null) throw ApiError.notFound("Document " + docId);
        if ("INVOICE".equals(d.get("type").asText())) return new BackendServer.Raw(Pdf.png(d.get("title").asText(), summaryLines(c, b)), "image/png");
        return new BackendServer.Raw(Pdf.of(d.get("title").asText(), summaryLines(c, b)), "application/pdf");
    }

    List<String> summaryLines(Ctx c, ObjectNode b) {
        JsonNode h = hotelOf(b);
        List<String> l = new ArrayList<>();
        l.add("Booking reference: " + b.get("bookingRef").asText());
        l.add("Lead passenger: " + lead(b).path("first").asText() + " " + lead(b).path("last").asText());
        l.add("Hotel: " + h.get("name").asText() + ", " + h.path("address").asText());
        l.add("Dates: " + b.get("start").asText() + " to " + b.get("end").asText());
        for (boolean out : new boolean[] {true, false}) {
            Leg g = leg(b, out);
            l.add((out ? "Outbound: " : "Return: ") + g.number + " " + g.from.get("id").asText() + " " + dt(g.dep) + " - " + g.to.get("id").asText() + " " + dt(g.arr));
        }
        for (JsonNode p : b.get("passengers")) l.add("Passenger: " + p.path("title").asText() + " " + p.path("first").asText() + " " + p.path("last").asText() + ", seat " + p.path("seat").asText());
        JsonNode pr = b.get("price");
        JsonNode m = s.market(b.path("market").asText());
        l.add("Total price: " + money(m, pr.path("total").asDouble()) + ", paid " + money(m, pr.path("paid").asDouble()));
        return l;
    }

    private Object ticket(Ctx c) {
        ObjectNode b = s.bookingByCode(c.pv("code"));
        if (b == null) {
            ObjectNode o = s.orders.values().stream().filter(x -> c.pv("code").equalsIgnoreCase(x.path("reservationCode").asText())).findFirst()
                    .orElseThrow(() -> ApiError.notFound("Booking " + c.pv("code")));
            return new BackendServer.Raw(ExcursionApi.ticketPdf(s, o), "application/pdf");
        }
        checkSigned(c, c.pv("code"));
        return new BackendServer.Raw(Pdf.of("E-ticket", summaryLines(c, b)), "application/pdf");
    }

    private Object itineraryPdf(Ctx c) {
        ObjectNode b = s.bookingByCode(c.pv("code"));
        if (b == null) throw ApiError.notFound("Booking " + c.pv("code"));
        checkSigned(c, c.pv("code"));
        List<String> lines = new ArrayList<>();
        for (JsonNode sec : itineraryFor(c, b).path("itinerary").path("sections")) {
            lines.add(sec.path("date").path("text").asText() + " - " + sec.path("day").path("text").asText());
            for (JsonNode it : sec.path("items")) lines.add("   " + it.path("heading").path("text").asText());
        }
        return new BackendServer.Raw(Pdf.of("Itinerary " + b.get("bookingRef").asText(), lines), "application/pdf");
    }

    // ---- messages ----------------------------------------------------------------------------

    private Object messages(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        if (c.qb("markAsDelivered")) b.withArray("messages").forEach(m -> { if (!"OUTBOUND".equals(m.path("direction").asText())) ((ObjectNode) m).put("status", "DELIVERED"); });
        return Json.o("messageList", onlineMessages(b));
    }

    private Object sendMessage(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        JsonNode m = c.json().has("sendMessage") ? c.json().get("sendMessage") : c.json();
        String body = Json.s(m, "body");
        if (body == null || body.isBlank()) throw ApiError.bad("The message is empty");
        b.withArray("messages").add(Json.o("id", s.next("M"), "at", dt(Store.now()), "body", body, "direction", "OUTBOUND", "status", "SENT",
                "author", lead(b).path("first").asText() + " " + lead(b).path("last").asText()));
        // The rep (the booking's hotel's) answers the message, quoting it.
        b.withArray("messages").add(Json.o("id", s.next("M"), "at", dt(Store.now()), "author", hotelOf(b).path("rep").path("name").asText("Your rep"),
                "body", "Thanks for your message \"" + body.strip() + "\". We'll get back to you shortly."));
        return null;
    }

    // ---- flights -----------------------------------------------------------------------------

    private boolean direction(Ctx c) {
        String d = c.pv("dir");
        if (d.toUpperCase().endsWith("-OUT") || d.equalsIgnoreCase("outbound")) return true;
        if (d.toUpperCase().endsWith("-IN") || d.equalsIgnoreCase("inbound")) return false;
        throw ApiError.notFound("Flight direction " + d);
    }

    LocalDate checkInOpens(JsonNode b) { return LocalDate.parse(b.path("checkIn").path("open").asText(start(b).minusDays(3).toString())); }

    boolean checkInOpen(JsonNode b, Leg l) {
        LocalDateTime now = Store.now();
        LocalDate opens = l.outbound ? checkInOpens(b) : l.dep.toLocalDate().minusDays(3);
        return !now.toLocalDate().isBefore(opens) && now.isBefore(l.dep.minusHours(2));
    }

    private String legStatus(Leg l) {
        LocalDateTime now = Store.now();
        return now.isBefore(l.dep) ? "SCHEDULED" : now.isBefore(l.arr) ? "DEPARTED" : "LANDED";
    }

    private ObjectNode flightDetails(Ctx c, ObjectNode b, boolean out) {
        Leg l = leg(b, out);
        String status = legStatus(l);
        ObjectNode legNode = Json.o("flightNumber", l.number, "title", l.from.get("name").asText() + " to " + l.to.get("name").asText(),
                "departure", Json.o("scheduledTime", dt(l.dep), "actualTime", status.equals("SCHEDULED") ? null : dt(l.dep),
                        "airportDetails", Json.o("code", l.from.get("id").asText(), "name", l.from.get("name").asText(), "location", coord(d(l.from, "lat"), d(l.from, "long")))),
                "arrival", Json.o("scheduledTime", dt(l.arr), "actualTime", status.equals("LANDED") ? dt(l.arr) : null,
                        "airportDetails", Json.o("code", l.to.get("id").asText(), "name", l.to.get("name").asText(), "location", coord(d(l.to, "lat"), d(l.to, "long")))),
                "status", Json.o("code", status, "text", status.charAt(0) + status.substring(1).toLowerCase()),
                "carrier", Json.o("code", l.route.path("carrier").path("code").asText(), "text", l.route.path("carrier").path("name").asText(), "icon", c.img("carrier-" + l.route.path("carrier").path("code").asText())),
                "additionalInfo", Json.a(Json.o("id", "aircraft", "title", "Aircraft", "text", l.route.path("aircraft").asText()), Json.o("id", "terminal", "title", "Terminal", "text", "1")));
        ArrayNode passengers = Json.a(Json.stream(b.get("passengers")).map(p -> Json.o("name", p.path("first").asText() + " " + p.path("last").asText(),
                "items", Json.a(Json.o("title", "Seat", "text", out ? p.path("seat").asText("-") : "-"), Json.o("title", "Luggage", "text",
                        Json.find(b.withArray("extras"), x -> "LUGGAGE".equals(x.path("type").asText())) != null ? "20 kg" : "Hand luggage only")))));
        ArrayNode ctas = Json.a();
        if (checkInOpen(b, l)) ctas.add(Json.o("title", "Check in online", "target", c.url("/web/checkin?booking=" + b.get("bookingRef").asText()), "style", "PRIMARY"));
        if (checkInOpen(b, l)) ctas.add(Json.o("title", "Boarding passes", "target", target("boardingPass", "bookingId", b.get("reservationCode").asText(), "flight", l.number), "style", "SECONDARY"));
        return Json.o("id", b.get("bookingRef").asText() + (out ? "-OUT" : "-IN"), "title", out ? "Outbound flight" : "Return flight",
                "flightLegs", Json.a(legNode), "passengersSection", Json.o("title", "Passengers", "passengers", passengers),
                "duringYourFlight", !hasShop(l.route.path("carrier").path("code").asText()) ? Json.a() : Json.a(Json.o("title", "In-flight shop", "target", target("inflightShop", "bookingId", b.get("reservationCode").asText(), "categoryId", "INFLIGHT_SHOP",
                        "carrierCode", l.route.path("carrier").path("code").asText(), "departureDate", l.dep.toLocalDate(), "departureAirportCode", l.from.get("id").asText(), "destinationAirportCode", l.to.get("id").asText()), "imageUrl", c.img("inflight-shop"),
                        "params", Json.o("carrierCode", l.route.path("carrier").path("code").asText(), "departureAirportCode", l.from.get("id").asText()))),
                "ctas", ctas, "disclaimers", Json.a("Times are local."));
    }

    private ObjectNode checkIn(Ctx c, ObjectNode b, boolean out) {
        Leg l = leg(b, out);
        boolean open = checkInOpen(b, l);
        String text = open ? "Online check-in is open" : Store.now().isAfter(l.dep.minusHours(2)) ? "Online check-in has closed"
                : "Online check-in opens on " + DAY.format(out ? checkInOpens(b) : l.dep.toLocalDate().minusDays(3));
        ObjectNode item = Json.o("text", text, "icon", open ? "tick" : "clock",
                "cta", open ? Json.o("title", "Check in", "target", c.url("/web/checkin?booking=" + b.get("bookingRef").asText()), "style", "PRIMARY") : null);
        return Json.o("id", b.get("bookingRef").asText() + (out ? "-OUT" : "-IN"), "flightLegs", Json.a(Json.o("flightNumber", l.number, "items", Json.a(item))));
    }

    private Object boardingPasses(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        ArrayNode flights = Json.a();
        int required = 0, done = 0;
        for (boolean out : new boolean[] {true, false}) {
            Leg l = leg(b, out);
            boolean open = checkInOpen(b, l);
            ArrayNode passes = Json.a();
            int n = 0;
            for (JsonNode p : b.get("passengers")) {
                n++;
                if (!open) continue;
                String id = passId(b, l, p);
                String barcode = "M1" + p.path("last").asText().toUpperCase() + "/" + p.path("first").asText().toUpperCase() + " E" + b.get("bookingRef").asText()
                        + " " + l.from.get("id").asText() + l.to.get("id").asText() + l.route.path("carrier").path("code").asText() + " " + l.number.replaceAll("\\D", "")
                        + " " + l.dep.getDayOfYear() + "Y" + (out ? p.path("seat").asText("") : "");
                passes.add(Json.o("id", id, "status", "CHECKED_IN", "seqNo", n, "seat", out ? p.path("seat").asText("") : "",
                        "passenger", Json.o("paxNo", n, "firstName", p.path("first").asText(), "lastName", p.path("last").asText()),
                        "content", Json.a(Json.o("type", "aztec", "contentType", "image/png", "data", aztec(barcode)),
                                Json.o("type", "googlepay", "contentType", "url", "data", c.url("/web/wallet?pass=" + id))),
                        "availableTypes", Json.a("aztec", "googlepay")));
            }
            int count = b.get("passengers").size();
            required += count;
            done += passes.size();
            flights.add(Json.o("departure", Json.o("airportCode", l.from.get("id").asText(), "airportName", l.from.get("name").asText(), "dateTime", dt(l.dep)),
                    "arrival", Json.o("airportCode", l.to.get("id").asText(), "airportName", l.to.get("name").asText(), "dateTime", dt(l.arr)),
                    "flightNumber", l.number, "operatingCarrier", l.route.path("carrier").path("code").asText(), "boardingPasses", passes,
                    "checkInStatus", Json.o("requiredCheckInCount", count, "checkInCount", passes.size(), "restrictedCheckInCount", 0, "outOfScopeCheckInCount", 0)));
        }
        return Json.o("bookingRef", b.get("bookingRef").asText(), "flightCheckInSummary", Json.o(
                "checkInStatus", Json.o("requiredCheckInCount", required, "checkInCount", done, "restrictedCheckInCount", 0, "outOfScopeCheckInCount", 0),
                "flights", flights, "pdfAvailable", done > 0, "documentRequired", false));
    }

    /** A passenger's boarding pass on a flight; the status lists the passenger under the same id. */
    private static String passId(JsonNode b, Leg l, JsonNode p) { return b.get("bookingRef").asText() + "-" + l.number + "-" + p.path("id").asText(); }

    /** The barcode printed on a pass, as a Base64 PNG of its Aztec symbol. */
    private static String aztec(String text) {
        BitMatrix m = new AztecWriter().encode(text, BarcodeFormat.AZTEC, 0, 0);
        int scale = 6;
        BufferedImage img = new BufferedImage(m.getWidth() * scale, m.getHeight() * scale, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, m.get(x / scale, y / scale) ? 0xFF000000 : 0xFFFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private Object boardingPassStatus(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        String last = c.q("leadBookerLastName");
        if (last != null && !AccountApi.fold(last).equals(AccountApi.fold(lead(b).path("last").asText()))) throw new ApiError(404, 1001, "Booking not found", "The surname does not match the booking");
        LocalDate dep = date(c.q("departureDate"));
        if (dep != null && !dep.equals(start(b)) && !dep.equals(end(b))) throw new ApiError(404, 1001, "Booking not found", "The departure date does not match the booking");
        ArrayNode flights = Json.a();
        for (boolean out : new boolean[] {true, false}) {
            Leg l = leg(b, out);
            boolean open = checkInOpen(b, l);
            flights.add(Json.o("title", l.from.get("name").asText() + " - " + l.to.get("name").asText(), "status", open ? "VALID" : "EMPTY", "flightNumber", l.number,
                    "messageTitle", open ? null : "Boarding passes are not ready", "messageText", open ? null : "They appear here once online check-in opens.",
                    "paxList", open ? Json.o("icon", "passengers", "deeplink", target("boardingPass", "bookingId", b.get("reservationCode").asText(), "flight", l.number),
                            "pax", Json.a(Json.stream(b.get("passengers")).map(p -> Json.o("name", p.path("first").asText() + " " + p.path("last").asText(), "id", passId(b, l, p))))) : null));
        }
        return Json.o("flights", flights, "cta", Json.o("title", "Manage check-in", "subtitle", Json.F.nullNode(), "target", c.url("/web/checkin?booking=" + b.get("bookingRef").asText()), "style", "SECONDARY"));
    }

    /** Whether the carrier sells on board (the in-flight shop lists products only for such a carrier). */
    private boolean hasShop(String carrier) {
        JsonNode cr = Json.byId(s.content.path("settings").path("carriers"), "code", carrier);
        return cr != null && strings(cr.get("feature")).contains("inflightshop");
    }

    private Object availableProducts(Ctx c) {
        String carrier = c.q("carrierCode");
        if (carrier == null || !hasShop(carrier)) return Json.o("categories", Json.a());
        String cur = currency(c).get("code").asText();
        ArrayNode cats = Json.a();
        for (JsonNode cat : s.content.get("inflightShop")) {
            // The menu lists the shop's categories; a category's screen lists its sections with their products.
            cats.add(Json.o("id", cat.get("id").asText(), "name", cat.get("name").asText(), "displayChildCategoriesAsFilters", false, "images", Json.a(c.img("shop-" + cat.get("id").asText().toLowerCase())),
                    "categories", Json.a(Json.o("id", cat.get("id").asText() + "-ALL", "name", cat.get("name").asText(), "displayChildCategoriesAsFilters", false, "images", Json.a(), "products", Json.a(Json.stream(cat.get("products")).map(p -> Json.o("id", p.get(0).asText(), "name", p.get(1).asText(),
                            "price", (float) (p.get(2).asDouble() * factor(c)), "currency", cur, "description", p.get(3).asText(), "brandName", null,
                            "travelExclusive", false, "tuiExclusive", false, "ageRestriction", p.path(5).asBoolean(false), "unitSize", null,
                            "allergens", Json.a(strings(p.get(4))), "images", Json.a(c.img("product-" + p.get(0).asText())))))))));
        }
        return Json.o("categories", Json.a(Json.o("id", "INFLIGHT_SHOP", "name", "In-flight shop", "displayChildCategoriesAsFilters", false, "images", Json.a(), "categories", cats)));
    }

    // ---- transfers ---------------------------------------------------------------------------

    /** The two transfer legs of a booking: airport to hotel after landing, hotel to airport before the flight home. */
    List<ObjectNode> transferLegs(Ctx c, ObjectNode b) {
        JsonNode h = hotelOf(b);
        JsonNode tr = b.get("transfer");
        int minutes = Integer.parseInt(tr.path("duration").asText("45 min").replaceAll("\\D", ""));
        List<ObjectNode> legs = new ArrayList<>();
        for (boolean arrival : new boolean[] {true, false}) {
            Leg l = leg(b, arrival);
            JsonNode airport = arrival ? l.to : l.from;
            LocalDateTime pickup = arrival ? l.arr.plusMinutes(45) : l.dep.minusHours(3);
            String routeId = "RT-" + b.get("bookingRef").asText() + (arrival ? "-ARR" : "-DEP");
            double[] from = arrival ? new double[] {d(airport, "lat"), d(airport, "long")} : new double[] {d(h, "lat"), d(h, "lng")};
            ArrayNode route = Json.a(Json.o("pickupOrder", 1, "pickupDescription", arrival ? airport.get("name").asText() + " coach park" : h.get("name").asText(),
                    "pickupDate", dt(pickup), "pickupTime", pickup.toLocalTime().toString(), "pickupLatitude", from[0], "pickupLongitude", from[1], "isPickupStop", true));
            legs.add(Json.o("hotelDescription", h.get("name").asText(), "supplierId", "SUP-" + h.get("resort").asText(), "externalId", routeId,
                    "receptiveId", Math.abs(h.get("id").asText().hashCode() % 10000), "bookingId", b.get("reservationCode").asText(),
                    "leadPaxLastName", lead(b).path("last").asText(), "sourceMarketGroup", b.path("market").asText().toUpperCase(),
                    "totalPax", b.get("passengers").size(), "transferType", arrival ? "ARRIVAL" : "DEPARTURE", "vehicleType", tr.path("type").asText("SHARED"),
                    "plateNumber", tr.path("plate").asText(), "pickupDate", dt(pickup), "pickupTime", pickup.toLocalTime().toString(),
                    "pickupDescription", arrival ? "Meet your driver outside arrivals at the coach park" : "Wait at the hotel reception",
                    "cmdHotelId", h.get("id").asText(), "busSign", tr.path("busSign").asText(), "pickupPointMapUrl", c.url("/web/map?lat=" + from[0] + "&lng=" + from[1]),
                    "flightNumber", l.number, "flightDate", dt(arrival ? l.arr : l.dep), "flightTime", (arrival ? l.arr : l.dep).toLocalTime().toString(),
                    "airportId", airport.get("id").asText(), "airportDescription", airport.get("name").asText(), "transferRoute", route, "routeId", routeId,
                    "liveTracking", Json.o("isAvailable", true, "status", LiveTracking.status(pickup, minutes),
                            "startDateTime", dt(pickup.minusMinutes(30)), "endDateTime", dt(pickup.plusMinutes(minutes))),
                    "duration", tr.path("duration").asText(), "isTransferSupported", true,
                    "_track", Json.a(from[0], from[1], arrival ? d(h, "lat") : d(airport, "lat"), arrival ? d(h, "lng") : d(airport, "long"), dt(pickup), minutes)));
        }
        return legs;
    }

    private Object transfers(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        LocalDate day = date(c.q("transferDate"));
        ArrayNode list = Json.a();
        for (ObjectNode l : transferLegs(c, b)) {
            if (day != null && !day.equals(LocalDate.parse(l.get("pickupDate").asText().substring(0, 10)))) continue;
            l.remove("_track");
            list.add(l);
        }
        return list;
    }

    // ---- dashboard ---------------------------------------------------------------------------

    private Object dashboard(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        String code = b.get("reservationCode").asText();
        JsonNode h = hotelOf(b);
        JsonNode region = s.region(h.get("resort").asText());
        String phase = c.q("bookingStatus") != null ? c.q("bookingStatus").toUpperCase() : phase(b);
        ArrayNode sections = Json.a();
        sections.add(section("trip", "Your trip", List.of("weather"), tile("documents", "Documents", "documents", code), tile("calendar", "Itinerary", "itinerary", code),
                tile("plane", "Flights", "flights", code), Json.o("icon", "hotel", "name", "Hotel", "target", target("hotel", "bookingId", code, "id", "ACC-" + b.get("bookingRef").asText())), tile("documents", "Booking notes", "booking_amendments", code),
                Json.o("icon", "documents", "name", "Payments", "target", target("manage_booking", "bookingRef", code)),
                Json.o("icon", "documents", "name", "Important information", "target", target("important_information_details", "item_type", 0,
                        "id", "ACC-" + b.get("bookingRef").asText() + h.get("name").asText(), "reservationCode", code))));
        if (!phase.startsWith("POST")) {
            sections.add(section("before", "Before you go", List.of("countdown"), tile("tick", "Checklist", "checklist", code), tile("seat", "Extras", "extras", code),
                    tile("boat", "Excursions", "excursionSearch", code)));
        }
        // Before departure the booking is still being prepared: its interim screen, with the help to reach.
        if (phase.startsWith("PRE")) {
            ((ArrayNode) sections.get(sections.size() - 1).get("tiles")).add(Json.o("icon", "contact", "name", "Help with this booking",
                    "target", target("interim", "type", "contact", "id", b.get("bookingRef").asText(), "data", code)));
        }
        if (phase.startsWith("ON") || phase.startsWith("PRE")) {
            sections.add(section("away", "While you are away", List.of("excursions"), tile("bus", "Transfers", "transfers", code), tile("chat", "Messages", "messages", code),
                    Json.o("icon", "passengers", "name", "Kids club", "target", target("hotel_activities_list", "startDate", start(b), "endDate", end(b),
                            "brandSlug", h.path("brand").path("code").asText(), "venueSlug", h.get("id").asText())),
                    tile("map", "Destination", "destination", code),
                    Json.o("icon", "map", "name", "Explore " + region.get("name").asText(), "target", target("destination_tabs", "bookingId", code, "destinationId", region.get("id").asText()))));
        }
        return Json.o("header", Json.o("image", c.img(region.path("image").asText()), "tripSwitcher", Json.o("title", h.get("name").asText(),
                        "subtitle", DAY.format(start(b)) + " - " + DAY.format(end(b)), "target", target("tripSwitcher"))),
                "sections", sections,
                "footer", Json.o("title", "Need help?", "description", "Our team is here for you.", "cta", Json.o("title", "Contact us", "target", target("contact", "bookingId", code))));
    }

    private ObjectNode tile(String icon, String name, String module, String code) { return Json.o("icon", icon, "name", name, "target", target(module, "bookingId", code)); }

    private static ObjectNode section(String id, String title, List<String> widgets, ObjectNode... tiles) {
        return Json.o("id", id, "widgetsAvailable", Json.a(widgets), "title", title, "tiles", Json.a((Object[]) tiles));
    }

    private Object widgets(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        JsonNode h = s.hotel(c.q("hotelId")) != null ? s.hotel(c.q("hotelId")) : hotelOf(b);
        JsonNode region = s.region(h.get("resort").asText());
        long days = java.time.temporal.ChronoUnit.DAYS.between(s.today, start(b));
        LocalDate today = s.today;
        int temp = h.get("weather").get(today.getMonthValue() - 1).get(1).asInt();
        ArrayNode ex = Json.a(Json.stream(s.excursions).filter(e -> region.get("id").asText().equals(e.path("destination").asText()))
                .map(e -> Json.o("title", e.get("title").asText(), "subtitle", money(c, price(c, e.get("products").get(0).get("price").asDouble())),
                        "image", c.img(e.path("image").asText()), "target", target("excursionDetails", "id", e.get("id").asText(), "bookingId", b.get("reservationCode").asText()))));
        return Json.o("sections", Json.a(
                Json.o("id", "trip", "widgets", Json.o("compact", Json.a(Json.o("id", "weather", "title", temp + "°C in " + region.get("name").asText(), "subtitle", "Average for " + today.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH), "icon", "weather_sun")))),
                Json.o("id", "before", "widgets", Json.o("longContent", Json.a(Json.o("id", "countdown", "title", days > 0 ? days + " days to go" : days == 0 ? "You fly today" : "Enjoy your holiday",
                        "subtitle", h.get("name").asText(), "icon", "calendar")))),
                Json.o("id", "away", "widgets", Json.o("smallCarousel", Json.a(Json.o("id", "excursions", "title", "Things to do in " + region.get("name").asText(), "items", ex))))));
    }

    // ---- notes, itinerary, manage, interim ---------------------------------------------------

    ArrayNode notes(ObjectNode b) {
        ArrayNode n = Json.a(Json.o("messageDescription", "Booking created", "text", "Your booking " + b.get("bookingRef").asText() + " was confirmed.",
                "creationDate", dt(start(b).minusDays(90), "10:00")));
        b.withArray("notes").forEach(n::add);
        return n;
    }

    static void note(ObjectNode b, String what, String text) {
        b.withArray("notes").add(Json.o("messageDescription", what, "text", text, "creationDate", dt(Store.now())));
    }

    private Object itinerary(Ctx c) { return itineraryFor(c, booking(c, c.pv("code"))); }

    private static ObjectNode prop(String text) { return Json.o("textColor", "#092A5E", "backgroundColor", "#FFFFFF", "text", text); }

    private static ObjectNode prio(int p, String text) { return Json.o("priority", p, "textColor", "#092A5E", "backgroundColor", "#FFFFFF", "text", text); }

    ObjectNode itineraryFor(Ctx c, ObjectNode b) {
        JsonNode h = hotelOf(b);
        String code = b.get("reservationCode").asText();
        ArrayNode sections = Json.a();
        int n = 0;
        for (LocalDate d = start(b); !d.isAfter(end(b)); d = d.plusDays(1)) {
            ArrayNode items = Json.a();
            if (d.equals(start(b))) {
                Leg l = leg(b, true);
                items.add(item(1, "plane", "Flight " + l.number, rich("Flight details", null, target("flights", "bookingId", code, "serviceId", b.get("bookingRef").asText() + "-OUT"), "link"), c,
                        l.from.get("name").asText() + " " + l.dep.toLocalTime() + " - " + l.to.get("name").asText() + " " + l.arr.toLocalTime()));
                items.add(item(2, "bus", "Transfer to your hotel", rich("Transfer", null, target("transfers", "bookingId", code), "link"), c, b.path("transfer").path("duration").asText()));
                items.add(item(3, "hotel", "Check in at " + h.get("name").asText(), null, c, "From 14:00"));
            }
            final LocalDate day = d;
            for (ObjectNode o : s.orders.values()) {
                if (!code.equals(o.path("bookingId").asText()) || !day.toString().equals(o.path("date").asText()) || "CANCELLED".equals(o.path("status").asText())) continue;
                JsonNode ex = s.excursion(o.get("excursionId").asText());
                items.add(item(4, "excursions", ex.get("title").asText(), rich("Your tickets", null, target("excursionOrder", "orderUuid", o.get("uuid").asText()), "link"), c, o.path("time").asText()));
            }
            for (ObjectNode hu : s.hotelUsers.values()) {
                if (!code.equals(hu.path("bookingId").asText())) continue;
                for (JsonNode ab : hu.withArray("bookings")) {
                    if (day.toString().equals(ab.path("date").asText()) && !"CANCELLED".equals(ab.path("state").asText())) {
                        items.add(item(5, "calendar", ab.path("title").asText(), null, c, ab.path("start").asText() + " - " + ab.path("place").asText()));
                    }
                }
            }
            if (d.equals(end(b))) {
                Leg l = leg(b, false);
                items.add(item(1, "bus", "Transfer to the airport", null, c, "Pickup " + l.dep.minusHours(3).toLocalTime()));
                items.add(item(2, "plane", "Flight " + l.number, rich("Flight details", null, target("flights", "bookingId", code, "serviceId", b.get("bookingRef").asText() + "-IN"), "link"), c,
                        l.from.get("name").asText() + " " + l.dep.toLocalTime() + " - " + l.to.get("name").asText() + " " + l.arr.toLocalTime()));
            }
            if (items.isEmpty()) continue;
            n++;
            sections.add(Json.o("priority", n, "backgroundColor", "#F3F0EC", "day", prop("Day " + (java.time.temporal.ChronoUnit.DAYS.between(start(b), d) + 1)),
                    "date", prop(d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH) + " " + DAY.format(d)), "items", items));
        }
        return Json.o("title", "Your itinerary", "booking", Json.o("title", prop(h.get("name").asText()), "reference", prop("Booking ref: " + b.get("bookingRef").asText())),
                "passengers", Json.o("title", prop("Passengers"), "names", Json.o("textColor", "#092A5E", "backgroundColor", "#FFFFFF",
                        "texts", Json.a(Json.stream(b.get("passengers")).map(p -> p.path("first").asText() + " " + p.path("last").asText())))),
                "itinerary", Json.o("sections", sections));
    }

    private ObjectNode item(int p, String icon, String heading, ObjectNode target, Ctx c, String sub) {
        return Json.o("priority", p, "backgroundColor", "#FFFFFF", "target", target, "iconURL", c.img("icon-" + icon), "heading", prop(heading),
                "subHeadings", Json.a(prio(1, sub)), "detailInfo", Json.a());
    }

    private Object manage(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        JsonNode h = hotelOf(b);
        JsonNode pr = b.get("price");
        JsonNode m = s.market(b.path("market").asText());
        double remaining = pr.path("total").asDouble() - pr.path("paid").asDouble();
        ArrayNode sections = Json.a(Json.o("paragraph", Json.o("text", "Total price " + money(m, pr.path("total").asDouble()) + ". Paid " + money(m, pr.path("paid").asDouble()) + ".")),
                Json.o("list", Json.o("type", "bullets", "entries", Json.a(strings(Json.a(Json.stream(b.get("passengers")).map(p -> p.path("first").asText() + " " + p.path("last").asText())))))));
        // The screen always shows its call to action: paying what is left, or once paid, the payments made.
        sections.add(Json.o("cta", Json.o("layout", Json.o("type", "button", "title", remaining > 0 ? "Pay " + money(m, remaining) : "View payments"),
                "action", Json.o("type", "web", "target", c.url("/web/payment?booking=" + b.get("bookingRef").asText()), "method", "POST", "body", Json.o("bookingNumber", b.get("bookingRef").asText())))));
        return Json.o("header", Json.o("image", c.img(h.path("image").asText()), "title", h.get("name").asText(), "subtitle", DAY.format(start(b)) + " - " + DAY.format(end(b))),
                "sections", sections);
    }

    private Object interim(Ctx c) {
        ObjectNode b = booking(c, c.pv("code"));
        JsonNode h = hotelOf(b);
        return Json.o("payload", Json.o("id", b.get("reservationCode").asText(),
                "header", Json.o("title", "Your booking is being prepared", "subtitle", "Details appear here soon", "image", Json.o("landscape", c.img(h.path("image").asText()), "portrait", c.img(h.path("image").asText()))),
                "sections", Json.a(Json.o("title", Json.o("text", h.get("name").asText())),
                        Json.o("paragraph", Json.o("html", "<p>Travelling " + DAY.format(start(b)) + " to " + DAY.format(end(b)) + ".</p>")),
                        Json.o("ruler", Json.o("orientation", "horizontal")),
                        Json.o("list", Json.o("style", "bullet", "entries", Json.a(Json.stream(b.get("passengers")).map(p -> p.path("first").asText() + " " + p.path("last").asText()))))),
                "hotelContactDetails", Json.o("title", "Your hotel", "hotelName", h.get("name").asText(), "description", h.path("phone").asText())));
    }

    /** An interim screen without a booking (asked with an empty reference): the content page its market parameter names, and the market's phone. */
    private Object interimPage(Ctx c) {
        JsonNode pg = Json.byId(s.content.get("pages"), "id", c.q("market"));
        if (pg == null) throw ApiError.notFound("Interim screen " + c.q("market"));
        ArrayNode sections = Json.a(Json.o("title", Json.o("text", pg.get("title").asText())));
        pg.get("text").forEach(t -> sections.add(Json.o("paragraph", Json.o("html", "<p>" + t.asText() + "</p>"))));
        sections.add(Json.o("list", Json.o("style", "bullet", "entries", pg.get("bullets"))));
        String phone = s.market(c).path("phone").asText();
        sections.add(Json.o("cta", Json.o("title", "Call us on " + phone, "type", "phone", "target", phone)));
        return Json.o("payload", Json.o("id", pg.get("id").asText(), "sections", sections));
    }

    static String dayName(DayOfWeek d) { return d.getDisplayName(TextStyle.FULL, Locale.ENGLISH); }
}
