// A stand-in for the app's backend (its real servers are not reachable here). It serves the app's API
// on one port (default 127.0.0.1:9999, the app's "local" environment slot): TravelApi (/v1, /v2, /v3,
// /v4 paths), the core middleware (/api/... paths), documents, the analytics (CDS) token and events,
// file uploads and the live-tracking WebSocket. Answers are computed from data/*.json and the state
// kept in memory since start.
//   Start: mvn -q -f stubs/backend/pom.xml compile exec:java [-Dbackend.port=9999] [-Dbackend.host=127.0.0.1]
//   In-process: BackendServer.Handle h = BackendServer.start(9999); ... h.stop();
package com.valraren.tda.stub.backend;

import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.eclipse.jetty.http.HttpField;
import org.eclipse.jetty.io.Content;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler;

public final class BackendServer {

    /** A running server; stop() closes it. */
    public static final class Handle implements AutoCloseable {
        private final Server server;
        public final int port;
        final Store store;

        Handle(Server server, int port, Store store) { this.server = server; this.port = port; this.store = store; }

        public String baseUrl() { return "http://127.0.0.1:" + port; }

        /** Sets the stand-in's clock to the time [at], as if it were then (a transfer's day, say), until it stops. */
        public void setClock(java.time.LocalDateTime at) { Store.shift = java.time.Duration.between(java.time.LocalDateTime.now(), at); }

        public void stop() {
            running.remove(port, this);
            Store.shift = java.time.Duration.ZERO;
            try { server.stop(); } catch (Exception e) { throw new IllegalStateException(e); } finally { store.closers.forEach(Runnable::run); }
        }

        @Override public void close() { stop(); }
    }

    /** The answer of a handler that is not JSON (documents, images, tickets, pages). */
    record Raw(byte[] bytes, String type) {}

    interface Handler0 { Object handle(Ctx c) throws Exception; }

    enum Auth { NONE, OPTIONAL, MANDATORY }

    record Route(String verb, String[] segs, Auth auth, Handler0 h) {}

    /** The route table; more literal segments win over path values. */
    static final class Router {
        final List<Route> routes = new ArrayList<>();

        void add(String verb, String path, Auth auth, Handler0 h) {
            routes.add(new Route(verb, split(path), auth, h));
        }

        static String[] split(String path) {
            return java.util.Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
        }

        Route match(String verb, String[] segs, Map<String, String> pv, boolean[] otherVerb) {
            Route best = null;
            int bestScore = -1;
            Map<String, String> bestPv = null;
            for (Route r : routes) {
                if (r.segs.length != segs.length) continue;
                Map<String, String> vals = new HashMap<>();
                int score = 0;
                boolean ok = true;
                for (int i = 0; i < segs.length && ok; i++) {
                    String s = r.segs[i];
                    if (s.startsWith("{")) vals.put(s.substring(1, s.length() - 1), segs[i]);
                    else if (s.equals(segs[i])) score++;
                    else ok = false;
                }
                if (!ok) continue;
                if (!r.verb.equals(verb)) { otherVerb[0] = true; continue; }
                if (score > bestScore) { best = r; bestScore = score; bestPv = vals; }
            }
            if (bestPv != null) pv.putAll(bestPv);
            return best;
        }
    }

    private BackendServer() {}

    /** The stand-ins this process runs, by port: a second start on the same port hands back the running one. */
    private static final Map<Integer, Handle> running = new java.util.concurrent.ConcurrentHashMap<>();

    public static Handle start(int port) { return start("127.0.0.1", port); }

    public static synchronized Handle start(String host, int port) {
        Handle open = running.get(port);
        if (open != null) return open;
        Store store = Store.load();
        Router router = new Router();
        new AccountApi(store).register(router);
        new BookingApi(store).register(router);
        new SearchApi(store).register(router);
        new PackageApi(store).register(router);
        new ExcursionApi(store).register(router);
        new HotelApi(store).register(router);
        new ContentApi(store).register(router);
        new MiscApi(store).register(router);
        LiveTracking live = new LiveTracking(store);
        live.register(router);

        Server server = new Server();
        // The app asks some screens with an empty booking reference (/api/bookings//interim): an empty segment is taken as sent.
        org.eclipse.jetty.server.HttpConfiguration http = new org.eclipse.jetty.server.HttpConfiguration();
        http.setUriCompliance(org.eclipse.jetty.http.UriCompliance.DEFAULT.with("empty-segment", org.eclipse.jetty.http.UriCompliance.Violation.AMBIGUOUS_EMPTY_SEGMENT));
        ServerConnector connector = new ServerConnector(server, new org.eclipse.jetty.server.HttpConnectionFactory(http));
        connector.setHost(host);
        connector.setPort(port);
        // Idle connections stay open longer than OkHttp keeps them pooled (5 minutes): the app does not retry a stale one.
        connector.setIdleTimeout(600_000);
        server.addConnector(connector);
        WebSocketUpgradeHandler ws = WebSocketUpgradeHandler.from(server, container -> {
            container.addMapping("/live-tracking", (rq, rs, cb) -> live.socket(rq.getHttpURI().getQuery()));
        });
        ws.setHandler(new Dispatcher(router, store));
        server.setHandler(ws);
        try {
            server.start();
        } catch (Exception e) {
            throw new IllegalStateException("The backend stand-in could not start on " + host + ":" + port, e);
        }
        Handle handle = new Handle(server, connector.getLocalPort(), store);
        if (port != 0) running.put(port, handle);
        return handle;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "9999"));
        String host = System.getProperty("backend.host", "127.0.0.1");
        Handle h = start(host, port);
        System.out.println("Backend stand-in listening on http://" + host + ":" + h.port);
        Runtime.getRuntime().addShutdownHook(new Thread(h::stop));
        Thread.currentThread().join();
    }

    /** Turns Jetty requests into Ctx, runs the matching route and writes the answer. */
    static final class Dispatcher extends Handler.Abstract {
        private final Router router;
        private final Store store;

        Dispatcher(Router router, Store store) { this.router = router; this.store = store; }

        @Override
        public boolean handle(Request req, Response res, Callback cb) throws Exception {
            String path = Request.getPathInContext(req);
            Map<String, List<String>> query = parseQuery(req.getHttpURI().getQuery());
            Map<String, String> headers = new HashMap<>();
            for (HttpField f : req.getHeaders()) headers.putIfAbsent(f.getName().toLowerCase(), f.getValue());
            byte[] body;
            try (InputStream in = Content.Source.asInputStream(req)) { body = in.readAllBytes(); }
            String host = headers.getOrDefault("host", "127.0.0.1:" + Request.getLocalPort(req));
            Ctx c = new Ctx(req.getMethod(), path, query, headers, body, "http://" + host);
            Object result;
            try {
                synchronized (store) { result = dispatch(c); }
            } catch (ApiError e) {
                c.status = e.status;
                result = e.body();
            } catch (RuntimeException e) {
                e.printStackTrace();
                c.status = 500;
                result = new ApiError(500, 500, "Server error", String.valueOf(e.getMessage())).body();
            }
            res.setStatus(c.status);
            c.out.forEach((k, v) -> res.getHeaders().put(k, v));
            if (result == null || c.status == 204) {
                if (c.status == 200) res.setStatus(204);
                cb.succeeded();
            } else if (result instanceof Raw raw) {
                res.getHeaders().put("Content-Type", raw.type());
                res.write(true, ByteBuffer.wrap(raw.bytes()), cb);
            } else {
                res.getHeaders().put("Content-Type", "application/json; charset=utf-8");
                res.write(true, ByteBuffer.wrap(Json.write(Json.node(result)).getBytes(StandardCharsets.UTF_8)), cb);
            }
            return true;
        }

        private Object dispatch(Ctx c) throws Exception {
            String[] segs = Router.split(c.path);
            boolean[] otherVerb = {false};
            Route r = router.match(c.method, segs, c.pv, otherVerb);
            if (r == null) {
                if (otherVerb[0]) throw new ApiError(405, 405, "Method not allowed", c.method + " is not allowed on " + c.path);
                throw ApiError.notFound("The path " + c.path);
            }
            c.who = store.identify(c);
            if (r.auth() == Auth.MANDATORY && c.who == null) throw ApiError.unauthorised();
            return r.h().handle(c);
        }

        static Map<String, List<String>> parseQuery(String q) {
            Map<String, List<String>> m = new LinkedHashMap<>();
            if (q == null || q.isEmpty()) return m;
            for (String part : q.split("&")) {
                if (part.isEmpty()) continue;
                int eq = part.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
                m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            return m;
        }
    }
}
