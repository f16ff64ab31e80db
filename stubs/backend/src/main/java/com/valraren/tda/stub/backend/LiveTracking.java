// A stand-in for the app's backend: live tracking of transfer coaches. A WebSocket at /live-tracking
// (?api_key=...) takes {"action":"subscribe","route_id":...} and answers with the route's status and
// positions moved along the line from pickup to drop-off by the clock; POST /live-tracking/replay
// ({"route_id"}) plays a route from start to end on the sockets that follow it.
package com.valraren.tda.stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import org.eclipse.jetty.websocket.api.Callback;
import org.eclipse.jetty.websocket.api.Session;

public final class LiveTracking extends Api {
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "live-tracking");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private final BookingApi bookings;

    LiveTracking(Store s) {
        super(s);
        bookings = new BookingApi(s);
        s.closers.add(timer::shutdownNow);
    }

    @Override
    void routes() {
        post("/live-tracking/replay", NONE, this::replay);
    }

    /** not_ready until 30 minutes before pickup, ready until pickup, en_route for the ride, then completed. */
    static String status(LocalDateTime pickup, int minutes) {
        LocalDateTime now = Store.now();
        return now.isBefore(pickup.minusMinutes(30)) ? "not_ready" : now.isBefore(pickup) ? "ready" : now.isBefore(pickup.plusMinutes(minutes)) ? "en_route" : "completed";
    }

    /** The transfer leg with this route id, with its "_track" (from lat, lng, to lat, lng, pickup, minutes). */
    ObjectNode route(String routeId) {
        Ctx c = new Ctx("GET", "/", java.util.Map.of(), java.util.Map.of(), new byte[0], "http://127.0.0.1");
        for (ObjectNode b : s.bookings.values()) {
            for (ObjectNode leg : bookings.transferLegs(c, b)) if (leg.get("routeId").asText().equals(routeId)) return leg;
        }
        return null;
    }

    static String position(JsonNode track, double f) {
        double lat = track.get(0).asDouble() + (track.get(2).asDouble() - track.get(0).asDouble()) * f;
        double lng = track.get(1).asDouble() + (track.get(3).asDouble() - track.get(1).asDouble()) * f;
        return Json.write(Json.o("latitude", lat, "longitude", lng, "timestamp", dt(Store.now())));
    }

    Object socket(String query) {
        java.util.Map<String, List<String>> q = BackendServer.Dispatcher.parseQuery(query);
        String key = q.containsKey("api_key") ? q.get("api_key").get(0) : "";
        return new Socket(key);
    }

    private Object replay(Ctx c) {
        String id = Json.s(c.json(), "route_id", Json.s(c.json(), "routeId"));
        ObjectNode leg = id == null ? null : route(id);
        if (leg == null) throw ApiError.notFound("Route " + id);
        int n = 0;
        for (Socket sk : sockets) if (id.equals(sk.routeId)) { sk.play(leg.get("_track"), 10, 500); n++; }
        return Json.o("route_id", id, "status", "REPLAYING", "subscribers", n);
    }

    public final class Socket implements Session.Listener.AutoDemanding {
        final String apiKey;
        volatile Session session;
        volatile String routeId;
        volatile ScheduledFuture<?> task;

        Socket(String apiKey) { this.apiKey = apiKey; }

        void send(String text) {
            Session ss = session;
            if (ss != null && ss.isOpen()) ss.sendText(text, Callback.NOOP);
        }

        void error(int code, String text) { send(Json.write(Json.o("error_message", "error" + code + " " + text, "code", "error" + code))); }

        @Override
        public void onWebSocketOpen(Session ss) {
            session = ss;
            sockets.add(this);
            if (apiKey.isBlank()) {
                send(Json.write(Json.o("error_message", "error2 api_key is missing", "code", "error2")));
                ss.close(1008, "api_key is missing", Callback.NOOP);
            }
        }

        @Override
        public void onWebSocketText(String text) {
            JsonNode m;
            try { m = Json.M.readTree(text); } catch (Exception e) { error(1, "unreadable message"); return; }
            String action = m.path("action").asText("subscribe");
            String id = m.path("route_id").asText(null);
            if ("unsubscribe".equals(action)) { stop(); routeId = null; send(Json.write(Json.o("message", "Unsubscribed from " + id))); return; }
            ObjectNode leg = id == null ? null : route(id);
            if (leg == null) { error(1, "route does not exist"); return; }
            routeId = id;
            JsonNode track = leg.get("_track");
            LocalDateTime pickup = LocalDateTime.parse(track.get(4).asText());
            int minutes = track.get(5).asInt();
            switch (status(pickup, minutes)) {
                case "not_ready" -> error(3, "route is not ready");
                case "completed" -> error(4, "route has already finished");
                default -> follow(track, pickup, minutes);
            }
        }

        /** Sends the status, then the position every 2 seconds by the clock until the ride ends. */
        void follow(JsonNode track, LocalDateTime pickup, int minutes) {
            stop();
            String id = routeId;
            task = timer.scheduleAtFixedRate(() -> {
                String st = status(pickup, minutes);
                send(Json.write(Json.o("status", st.toUpperCase(), "route_id", id)));
                if (st.equals("completed")) { finish(id); return; }
                double f = st.equals("ready") ? 0 : Math.min(1, Duration.between(pickup, Store.now()).toSeconds() / (minutes * 60.0));
                send(position(track, f));
            }, 0, 2, TimeUnit.SECONDS);
        }

        /** Plays the route from start to end in the given number of steps. */
        void play(JsonNode track, int steps, long millis) {
            stop();
            String id = routeId;
            int[] i = {0};
            send(Json.write(Json.o("status", "EN_ROUTE", "route_id", id)));
            task = timer.scheduleAtFixedRate(() -> {
                if (i[0] > steps) { send(Json.write(Json.o("status", "COMPLETED", "route_id", id))); finish(id); return; }
                send(position(track, (double) i[0]++ / steps));
            }, 0, millis, TimeUnit.MILLISECONDS);
        }

        void finish(String id) {
            send("{\"message\": \"The subscription has been successfully completed\"}");
            if (id.equals(routeId)) routeId = null;
            stop();
        }

        void stop() {
            ScheduledFuture<?> t = task;
            if (t != null) t.cancel(false);
        }

        @Override
        public void onWebSocketClose(int code, String reason) { stop(); sockets.remove(this); }

        @Override
        public void onWebSocketError(Throwable cause) { stop(); sockets.remove(this); }
    }
}
