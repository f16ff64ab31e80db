// A stand-in for the app's backend: complaints (validation gives an owner id, selectors and submit
// use it), file uploads (a signed, time-limited location, then the PUT of the file), short URLs and
// dynamic links made from what was sent, app reports, and the analytics (CDS) token and events; and, plainly,
// the Braze SDK's server (a marketing service, not rebuilt): content cards on, no cards; and the translation
// SDK's server (not rebuilt): each group it asks for, in each language asked, with no translations.
package com.valraren.tda.stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class MiscApi extends Api {
    private static final DateTimeFormatter VALIDITY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private final Map<String, String> cdsTokens = new java.util.concurrent.ConcurrentHashMap<>();

    MiscApi(Store s) { super(s); }

    @Override
    void routes() {
        post("/v1/complaints/validation", AUTH, this::validate);
        post("/v1/complaints", AUTH, this::submit);
        put("/v1/fileupload/location", AUTH, this::uploadLocation);
        put("/uploads/{key}", NONE, this::upload);
        get("/uploads/{key}", NONE, this::download);
        post("/v1/shorturl", OPT, this::shortUrl);
        get("/s/{code}", NONE, c -> redirect(c, s.shortUrls.get("s/" + c.pv("code"))));
        get("/v1/dynamic-links/staticLink", OPT, this::dynamicLink);
        get("/l/{code}", NONE, c -> redirect(c, s.shortUrls.get("l/" + c.pv("code"))));
        post("/v1/reports/appreport", OPT, this::report);
        post("/oauth/client_credential/accesstoken", NONE, this::cdsToken);
        post("/v1/events/{event}", NONE, this::cdsEvent);
        post("/braze/api/v3/data", NONE, this::brazeData);
        post("/braze/api/v3/content_cards/sync", NONE, this::brazeCards);
        get("/sydalio/v4/mobile-apps/sdk/{appId}", NONE, this::translations);
        post("/sydalio/v4/mobile-apps/sdk/{appId}", NONE, this::translations);
    }

    // ---- complaints --------------------------------------------------------------------------

    static String ownerBooking(Store s, String owner) {
        ObjectNode o = s.uploadLocations.get("owner:" + owner);
        return o == null ? null : o.get("bookingRef").asText();
    }

    private Object validate(Ctx c) {
        JsonNode req = c.json();
        Map<String, String> p = new HashMap<>();
        p.put("id", Json.s(req, "bookingID"));
        p.put("surname", Json.s(req, "lastName"));
        p.put("departureDate", Json.s(req, "departureDate"));
        ObjectNode b = new AccountApi(s).findBooking(p);
        if (!c.who.sees(b.get("bookingRef").asText())) throw ApiError.forbidden("This booking belongs to another customer");
        String email = Json.s(req, "email");
        if (email == null || !email.contains("@")) throw ApiError.bad("The email address is not valid");
        String owner = "OE-" + UUID.randomUUID().toString().substring(0, 8);
        s.uploadLocations.put("owner:" + owner, Json.o("bookingRef", b.get("bookingRef").asText(), "email", email));
        return Json.o("ownerEntityId", owner);
    }

    private ObjectNode owner(Ctx c) {
        String owner = c.hq("ownerEntityId");
        ObjectNode o = owner == null ? null : s.uploadLocations.get("owner:" + owner);
        if (o == null) throw new ApiError(400, 4201, "Validation needed", "Confirm your booking details first");
        return o;
    }

    private Object submit(Ctx c) {
        ObjectNode o = owner(c);
        JsonNode req = c.json();
        ObjectNode b = s.bookingByCode(o.get("bookingRef").asText());
        if (!b.get("bookingRef").asText().equalsIgnoreCase(Json.s(req, "bookingID", b.get("bookingRef").asText()))) throw ApiError.bad("The booking does not match the validated one");
        if (req.path("contacts").path("mobileNumber").asText().isBlank()) throw ApiError.bad("A mobile number is needed");
        for (JsonNode pr : req.path("problems")) {
            JsonNode area = Json.byId(s.content.get("complaints"), "key", pr.path("area").asText());
            JsonNode cat = area == null ? null : Json.byId(area.get("categories"), "key", pr.path("category").asText());
            JsonNode sub = cat == null ? null : Json.byId(cat.get("subcategories"), "key", pr.path("subcategory").asText());
            if (sub == null) throw ApiError.bad("Unknown problem " + pr.path("area").asText() + "/" + pr.path("category").asText() + "/" + pr.path("subcategory").asText());
            for (JsonNode f : sub.path("fields")) {
                if (f.get(3).asBoolean() && pr.path("additionalFields").path(f.get(0).asText()).asText().isBlank()) throw ApiError.bad(f.get(1).asText() + " is needed");
            }
        }
        for (JsonNode f : req.path("files")) {
            if (!s.uploads.containsKey(f.path("key").asText())) throw ApiError.bad("The file " + f.path("name").asText() + " was not uploaded");
        }
        ObjectNode complaint = Json.copy(req);
        complaint.put("id", s.next("C")).put("ownerEntityId", c.hq("ownerEntityId")).put("received", dt(Store.now()));
        s.complaints.add(complaint);
        BookingApi.note(b, "Complaint received", "Reference " + complaint.get("id").asText() + ", " + req.path("problems").size() + " problem(s)");
        return null;
    }

    // ---- uploads -----------------------------------------------------------------------------

    private Object uploadLocation(Ctx c) {
        String owner = c.hq("ownerEntityId");
        if (owner != null) owner(c);
        String feature = Json.s(c.json(), "targetFeature");
        if (feature == null) throw ApiError.bad("targetFeature is needed");
        String key = feature.toLowerCase() + "/" + UUID.randomUUID();
        Instant until = Instant.now().plusSeconds(900);
        String path = "/uploads/" + key.replace("/", "~");
        s.uploadLocations.put(key, Json.o("feature", feature, "owner", owner == null ? c.who.id() : owner, "until", until.toString()));
        return Json.o("key", key, "uploadUri", signed(c, path), "validity", VALIDITY.format(until.atOffset(ZoneOffset.UTC)));
    }

    private Object upload(Ctx c) {
        String key = c.pv("key").replace("~", "/");
        ObjectNode loc = s.uploadLocations.get(key);
        if (loc == null || !sig(c.path).equals(c.q("sig"))) throw ApiError.forbidden("This upload link is not valid");
        if (Instant.parse(loc.get("until").asText()).isBefore(Instant.now())) throw ApiError.forbidden("This upload link has expired");
        if (c.body.length == 0) throw ApiError.bad("The file is empty");
        String type = c.h("content-type") == null ? "application/octet-stream" : c.h("content-type");
        s.uploads.put(key, new Store.Upload(key, loc.get("feature").asText(), loc.get("owner").asText(), c.body, type));
        return null;
    }

    private Object download(Ctx c) {
        Store.Upload u = s.uploads.get(c.pv("key").replace("~", "/"));
        if (u == null || !sig(c.path).equals(c.q("sig"))) throw ApiError.notFound("File " + c.pv("key"));
        return new BackendServer.Raw(u.bytes(), u.type());
    }

    // ---- links -------------------------------------------------------------------------------

    private static String code(String kind, String url) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(sig(kind + url).substring(0, 9).getBytes(StandardCharsets.UTF_8)).substring(0, 10);
    }

    private Object shortUrl(Ctx c) {
        String link = c.h("hyperlink");
        if (link == null || link.isBlank()) link = Json.s(c.json(), "hyperlink");
        if (link == null || !(link.startsWith("http://") || link.startsWith("https://") || link.contains("://"))) throw ApiError.bad("hyperlink must be a URL");
        String code = code("s", link);
        s.shortUrls.put("s/" + code, link);
        return Json.o("shortlink", c.url("/s/" + code));
    }

    private Object dynamicLink(Ctx c) {
        String input = c.q("inputUri");
        if (input == null) throw ApiError.bad("inputUri is needed");
        String screen = c.q("screenName");
        String dest = screen == null ? input : input + (input.contains("?") ? "&" : "?") + "screen=" + java.net.URLEncoder.encode(screen, StandardCharsets.UTF_8);
        String code = code("l", dest);
        s.shortUrls.put("l/" + code, dest);
        return Json.o("result", c.url("/l/" + code));
    }

    private Object redirect(Ctx c, String to) {
        if (to == null) throw ApiError.notFound("Link " + c.path);
        c.status = 302;
        c.out.put("Location", to);
        return new BackendServer.Raw(new byte[0], "text/plain");
    }

    private Object report(Ctx c) {
        JsonNode req = c.json();
        if (Json.s(req, "description", "").isBlank()) throw ApiError.bad("description is needed");
        ObjectNode r = Json.copy(req);
        r.put("received", dt(Store.now())).put("by", c.who == null ? null : c.who.id());
        s.reports.add(r);
        return null;
    }

    // ---- analytics (CDS) ---------------------------------------------------------------------

    private Object cdsToken(Ctx c) {
        String auth = c.h("authorization");
        Map<String, String> p = AccountApi.params(c);
        String grant = p.get("grant_type");
        if (auth == null || !auth.startsWith("Basic ")) throw new ApiError(401, 401, "Unauthorised", "Client credentials are needed");
        String[] cred = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        if (cred.length != 2 || cred[0].isBlank() || cred[1].isBlank()) throw new ApiError(401, 401, "Unauthorised", "Client credentials are needed");
        if (grant != null && !grant.equals("client_credentials")) throw ApiError.bad("Unsupported grant_type " + grant);
        String token = UUID.randomUUID().toString().replace("-", "");
        cdsTokens.put(token, cred[0]);
        long now = Instant.now().toEpochMilli();
        return Json.o("token_type", "BearerToken", "access_token", token, "client_id", cred[0], "scope", "", "expires_in", 3599L, "refresh_count", 0, "issued_at", now);
    }

    private Object cdsEvent(Ctx c) {
        String auth = c.h("authorization");
        String token = auth == null ? null : auth.replaceFirst("^Bearer ", "").trim();
        if (token == null || !cdsTokens.containsKey(token)) throw ApiError.unauthorised();
        JsonNode req = c.json();
        if (!req.has("metadata") || !req.has("payload")) throw ApiError.bad("metadata and payload are needed");
        ObjectNode e = Json.o("event", c.pv("event"), "client", cdsTokens.get(token), "received", dt(Store.now()), "body", req);
        s.events.add(e);
        c.status = 202;
        return Json.o("id", s.next("EV"), "status", "ACCEPTED");
    }

    // ---- the marketing SDK's server (not rebuilt) ----------------------------------------------
    // Its SDK reads content cards only once its server's config turns them on; the stand-in turns them on
    // and syncs no campaign cards, so the app's card stream (home screen) emits an empty list.

    private Object brazeData(Ctx c) {
        long now = System.currentTimeMillis() / 1000;
        return Json.o("config", Json.o("time", now, "content_cards", Json.o("enabled", true)));
    }

    private Object brazeCards(Ctx c) {
        long now = System.currentTimeMillis() / 1000;
        return Json.o("cards", Json.a(), "last_full_sync_at", now, "last_card_updated_at", now);
    }

    // ---- the translation SDK's server (not rebuilt) --------------------------------------------
    // The SDK asks for its string groups per language (requestedData: language -> group -> version, as JSON in the
    // query's params for GET or in the body for POST); each comes back (at version 1 at least) with no entries, so the
    // app's own strings show.

    private Object translations(Ctx c) throws Exception {
        String params = c.q("params");
        JsonNode req = params != null ? Json.M.readTree(params) : c.json();
        ObjectNode data = Json.o();
        req.path("requestedData").fields().forEachRemaining(lang -> {
            ObjectNode groups = Json.o();
            lang.getValue().fields().forEachRemaining(g -> groups.set(g.getKey(), Json.o("version", Math.max(1, g.getValue().asInt()), "entries", Json.o())));
            data.set(lang.getKey(), groups);
        });
        return Json.o("__v", 1, "data", data);
    }
}
