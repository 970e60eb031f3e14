// Stand-in for the app's backend: a small HTTP server on this machine's loopback that answers the
// URLs the app builds (AppUtils.baseUrl + "api/..."), computing each answer from the request and
// its own data file (stubs/backend/data.json). State that the app changes (sign-ins, addresses,
// favourites, cards, orders, profile) lives in memory for as long as the server runs.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** The clock that opening hours, order dates and token expiry are read from; tests may fix it. */
    public static Clock clock = Clock.systemDefaultZone();

    private static BackendServer running;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String[] LANGS = {"he", "ar", "en-US", "fr"};
    static final String[] SUFFIX = {"HE", "AR", "EN", "FR"};

    JsonObject data;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final List<Runnable> closers = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000000;

    private BackendServer(JsonObject data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        Catalog.register(this);
        Account.register(this);
    }

    /** Starts the server (once; later calls return the running one) on the port set by backend.port. */
    public static synchronized BackendServer start() {
        if (running != null) {
            return running;
        }
        try {
            BackendServer server = new BackendServer(loadData(), Integer.getInteger("backend.port", 8089));
            server.http.start();
            running = server;
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start();
        System.out.println("backend listening on " + server.baseUrl());
    }

    public synchronized void stop() {
        http.stop(0);
        closers.forEach(Runnable::run);
        if (running == this) {
            running = null;
        }
    }

    /** Something to end with the server (the tracking broker and its timer). */
    synchronized void onStop(Runnable closer) {
        closers.add(closer);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for AppUtils.baseUrl: ends with "/", the app appends "api/...". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Puts the data back as the file has it and forgets sign-ins and codes (state kept by tests in one JVM). */
    public synchronized void reset() {
        try {
            data = loadData();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokens.clear();
        codes.clear();
    }

    /** The sign-in code the server made for this phone number (any spelling of it), or null. */
    public String codeFor(String phone) {
        return codes.get(digits(phone));
    }

    /** Signs a known user in without the code exchange and returns the token (the app stores "bearer " + it). */
    public synchronized String tokenFor(String phone) {
        JsonObject user = userByPhone(phone);
        return user == null ? null : issueToken(user);
    }

    // ---- data --------------------------------------------------------------------------------

    private static JsonObject loadData() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json");
        if (in == null) {
            List<Path> candidates = new ArrayList<>();
            if (System.getProperty("backend.data") != null) {
                candidates.add(Paths.get(System.getProperty("backend.data")));
            }
            candidates.add(Paths.get("stubs/backend/data.json"));
            try {
                Path dir = Paths.get(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                for (; dir != null; dir = dir.getParent()) {
                    candidates.add(dir.resolve("stubs/backend/data.json"));
                    candidates.add(dir.resolve("backend/data.json"));
                }
            } catch (Exception ignored) {
                // no code source: only the other places are tried
            }
            for (Path p : candidates) {
                if (Files.isRegularFile(p)) {
                    in = Files.newInputStream(p);
                    break;
                }
            }
        }
        if (in == null) {
            throw new IOException("backend/data.json not found (class path, -Dbackend.data, stubs/backend/)");
        }
        try (InputStream stream = in) {
            return JsonParser.parseString(new String(stream.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    JsonObject settings() {
        return data.getAsJsonObject("settings");
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    static JsonObject byId(JsonArray items, long id) {
        if (items != null) {
            for (JsonElement e : items) {
                if (e.getAsJsonObject().has("id") && e.getAsJsonObject().get("id").getAsLong() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject store(long id) {
        return byId(list("stores"), id);
    }

    JsonObject area(long id) {
        return byId(list("areas"), id);
    }

    synchronized int newId() {
        return ++nextId;
    }

    JsonObject userByPhone(String phone) {
        String d = digits(phone);
        for (JsonElement e : list("users")) {
            if (!d.isEmpty() && digits(str(e.getAsJsonObject(), "phone")).equals(d)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- sign-in -----------------------------------------------------------------------------

    /** Makes and keeps a 4-digit code for the number; a new number becomes a new user at verification. */
    String makeCode(String phone) {
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        codes.put(digits(phone), code);
        // the stand-in's "text message": whoever runs the server reads the code here
        System.out.println("backend: sign-in code for +" + digits(phone) + " is " + code);
        return code;
    }

    /** Checks the code; on success the code is spent and the (possibly new) user returned. */
    synchronized JsonObject verifyCode(String phone, String code) {
        String expected = codes.get(digits(phone));
        if (expected == null || !expected.equals(code == null ? "" : code.trim())) {
            return null;
        }
        codes.remove(digits(phone));
        JsonObject user = userByPhone(phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", list("users").size() + 1);
            user.addProperty("phone", "+" + digits(phone));
            for (String k : new String[]{"name", "email", "imageUrl", "companyId"}) {
                user.addProperty(k, "");
            }
            for (String k : new String[]{"addresses", "cards", "favourites", "usedCoupons", "orders"}) {
                user.add(k, new JsonArray());
            }
            list("users").add(user);
        }
        return user;
    }

    /** Forgets the code made for a number (after a change of number used it). */
    void verifyCodeSpent(String phone) {
        codes.remove(digits(phone));
    }

    String issueToken(JsonObject user) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), user.get("id").getAsInt());
        return token.toString();
    }

    void revoke(String token) {
        tokens.remove(token);
    }

    String tokenExpiry() {
        return LocalDate.now(clock).plusDays((long) num(settings(), "tokenDays", 30)).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    // ---- routing -----------------------------------------------------------------------------

    interface Handler {
        Object handle(Req req);
    }

    private static final class Route {
        final String methods;
        final Pattern pattern;
        final boolean envelope;
        final Handler handler;

        Route(String methods, String regex, boolean envelope, Handler handler) {
            this.methods = methods;
            this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            this.envelope = envelope;
            this.handler = handler;
        }
    }

    /** A route whose answer is plain JSON; a failure answers with its HTTP status. */
    void plain(String methods, String regex, Handler handler) {
        routes.add(new Route(methods, regex, false, handler));
    }

    /** A route whose callers read the statusCode/headers envelope; a failure answers 200 with the error envelope. */
    void envelope(String methods, String regex, Handler handler) {
        routes.add(new Route(methods, regex, true, handler));
    }

    /** A request that can't be answered: the HTTP status, and the title and text callers show. */
    static final class Fail extends RuntimeException {
        final int status;
        final String title;

        Fail(int status, String title, String text) {
            super(text);
            this.status = status;
            this.title = title;
        }
    }

    /** A plain answer with an HTTP status other than 200 (for example 201 Created). */
    static final class Status {
        final int code;
        final JsonElement body;

        Status(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    /** A redirect (the card and payment pages). */
    static final class Redirect {
        final String location;

        Redirect(String location) {
            this.location = location;
        }
    }

    /** An HTML page. */
    static final class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }
    }

    final class Req {
        final String method;
        final String path;
        final Matcher match;
        final Map<String, String> query;
        final Map<String, String> headers;
        final String body;
        final String rawQuery;

        Req(String method, String path, Matcher match, Map<String, String> query, Map<String, String> headers, String body, String rawQuery) {
            this.method = method;
            this.path = path;
            this.match = match;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.rawQuery = rawQuery;
        }

        String group(int i) {
            return URLDecoder.decode(match.group(i), StandardCharsets.UTF_8);
        }

        long id(int i) {
            try {
                return Long.parseLong(group(i).trim());
            } catch (NumberFormatException e) {
                throw new Fail(404, "Not found", "Unknown id " + group(i));
            }
        }

        String q(String key) {
            String v = query.get(key.toLowerCase(Locale.ROOT));
            return v == null ? "" : v.trim();
        }

        double qd(String key, double def) {
            try {
                return q(key).isEmpty() ? def : Double.parseDouble(q(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int qi(String key, int def) {
            return (int) qd(key, def);
        }

        /** A query value taken as an id: missing fails with 400, not a number with 404. */
        long id0(String key) {
            try {
                return Long.parseLong(need(key));
            } catch (NumberFormatException e) {
                throw new Fail(404, "Not found", "Unknown " + key + " " + q(key));
            }
        }

        /** Every value of a repeated query key (restaurantId=5&restaurantId=7). */
        List<String> all(String key) {
            List<String> out = new ArrayList<>();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equalsIgnoreCase(key)) {
                        out.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim());
                    }
                }
            }
            return out;
        }

        /** A required query value: missing or empty fails with 400. */
        String need(String key) {
            if (q(key).isEmpty() || q(key).equalsIgnoreCase("null")) {
                throw new Fail(400, "Missing value", key + " is required");
            }
            return q(key);
        }

        String lang() {
            String l = headers.getOrDefault("accept-language", "");
            for (String code : LANGS) {
                if (l.toLowerCase(Locale.ROOT).startsWith(code.substring(0, 2).toLowerCase(Locale.ROOT))) {
                    return code;
                }
            }
            return "he";
        }

        String token() {
            String a = headers.getOrDefault("authorization", "").trim();
            if (a.toLowerCase(Locale.ROOT).startsWith("bearer")) {
                a = a.substring(6).trim();
            }
            return a;
        }

        /** The signed-in user, or null for a guest (or an unknown token). */
        JsonObject user() {
            Integer id = tokens.get(token());
            return id == null ? null : byId(list("users"), id);
        }

        /** The signed-in user; without a valid token the request fails with 401. */
        JsonObject needUser() {
            JsonObject u = user();
            if (u == null) {
                throw new Fail(401, "Unauthorized", "Please sign in again");
            }
            return u;
        }

        JsonObject json() {
            String b = body == null ? "" : body.trim();
            if (b.isEmpty()) {
                throw new Fail(400, "Missing body", "The request has no body");
            }
            try {
                JsonElement e = JsonParser.parseString(b);
                if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                    e = JsonParser.parseString(e.getAsString());
                }
                return e.getAsJsonObject();
            } catch (RuntimeException ex) {
                throw new Fail(400, "Bad body", "The body is not a JSON object");
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String raw = ex.getRequestURI().getRawPath();
            String path = raw.replaceAll("^/+", "").replaceAll("/+$", "");
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Every path under images/, known or not, is answered 200 with the same one-pixel PNG
            // before any route is looked at, so the app gets that pixel in place of each picture
            // and a wrong image path never fails.
            if (path.toLowerCase(Locale.ROOT).startsWith("images/")) {
                send(ex, 200, "image/png", PIXEL);
                return;
            }
            Route route = null;
            Matcher m = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher candidate = r.pattern.matcher(path);
                if (candidate.matches()) {
                    pathKnown = true;
                    if (r.methods.equals("*") || ("|" + r.methods + "|").contains("|" + ex.getRequestMethod().toUpperCase(Locale.ROOT) + "|")) {
                        route = r;
                        m = candidate;
                        break;
                    }
                }
            }
            if (route == null) {
                int status = pathKnown ? 405 : 404;
                sendJson(ex, status, envelopeError(status, "Not found", "No such endpoint: " + ex.getRequestMethod() + " /" + path));
                return;
            }
            Object result;
            try {
                synchronized (this) {
                    result = route.handler.handle(new Req(ex.getRequestMethod().toUpperCase(Locale.ROOT), path, m, query, headers, body, ex.getRequestURI().getRawQuery()));
                }
            } catch (Fail f) {
                sendJson(ex, route.envelope ? 200 : f.status, envelopeError(f.status, f.title, f.getMessage()));
                return;
            } catch (RuntimeException e) {
                e.printStackTrace();
                sendJson(ex, route.envelope ? 200 : 500, envelopeError(500, "Server error", String.valueOf(e)));
                return;
            }
            if (result instanceof Redirect) {
                ex.getResponseHeaders().add("Location", ((Redirect) result).location);
                send(ex, 302, "text/plain", new byte[0]);
            } else if (result instanceof Html) {
                send(ex, 200, "text/html; charset=utf-8", ((Html) result).text.getBytes(StandardCharsets.UTF_8));
            } else if (result instanceof Status) {
                sendJson(ex, ((Status) result).code, ((Status) result).body);
            } else {
                sendJson(ex, 200, (JsonElement) result);
            }
        }
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body == null ? JsonNull.INSTANCE : body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                q.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                        URLDecoder.decode(v.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /** A 1x1 PNG, the answer for every image under images/. */
    private static final byte[] PIXEL = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    // ---- the envelope (g.k.a.b0.response.LegacyResponse) ----------------------------------------

    /** The success envelope: statusCode 200 and the given headers as key, value pairs. */
    static JsonObject ok(String... keyValues) {
        JsonObject env = base(200, "OK");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            env.getAsJsonArray("headers").add(header(keyValues[i], keyValues[i + 1]));
        }
        return env;
    }

    /** The error envelope: statusCode, the title and text as a header, and the text as message (ResultMessageBody, read by Result2.parseError). */
    static JsonObject envelopeError(int status, String title, String text) {
        JsonObject env = base(status, title);
        env.getAsJsonArray("headers").add(header(title, text));
        env.addProperty("message", text);
        return env;
    }

    private static JsonObject base(int status, String reason) {
        JsonObject env = new JsonObject();
        env.addProperty("version", "1.1");
        JsonObject content = new JsonObject();
        content.add("headers", new JsonArray());
        env.add("content", content);
        env.addProperty("statusCode", status);
        env.addProperty("reasonPhrase", reason);
        env.add("headers", new JsonArray());
        env.add("trailingHeaders", new JsonArray());
        env.add("requestMessage", JsonNull.INSTANCE);
        env.addProperty("isSuccessStatusCode", status >= 200 && status < 300);
        return env;
    }

    private static JsonObject header(String key, String value) {
        JsonObject h = new JsonObject();
        h.addProperty("key", key);
        JsonArray v = new JsonArray();
        v.add(value);
        h.add("value", v);
        return h;
    }

    // ---- small JSON, text, place and time helpers --------------------------------------------

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key, double def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsDouble();
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean contains(JsonArray a, long value) {
        for (JsonElement e : a) {
            if (e.getAsLong() == value) {
                return true;
            }
        }
        return false;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** A name in all four languages: a data object is copied, a single text is used for each. */
    static JsonObject loc(JsonElement name) {
        JsonObject out = new JsonObject();
        for (String l : LANGS) {
            String text = name == null || name.isJsonNull() ? ""
                    : name.isJsonObject() ? str(name.getAsJsonObject(), l) : name.getAsString();
            out.addProperty(l, text);
        }
        return out;
    }

    /** The name in the request's language. */
    static String text(JsonElement name, String lang) {
        return str(loc(name), lang);
    }

    /** Adds key (in the request's language) and key_HE, key_AR, key_EN, key_FR, the legacy flat form. */
    static void flat(JsonObject target, String key, JsonElement name, String lang) {
        JsonObject all = loc(name);
        target.addProperty(key, str(all, lang));
        for (int i = 0; i < LANGS.length; i++) {
            target.addProperty(key + "_" + SUFFIX[i], str(all, LANGS[i]));
        }
    }

    static JsonPrimitive p(Object v) {
        return v instanceof Number ? new JsonPrimitive((Number) v)
                : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v));
    }

    /** Builds an object from key, value pairs (values: JsonElement, Number, Boolean, String or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : p(v));
        }
        return o;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static boolean inPolygon(JsonArray polygon, double lat, double lng) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double yi = polygon.get(i).getAsJsonArray().get(0).getAsDouble(), xi = polygon.get(i).getAsJsonArray().get(1).getAsDouble();
            double yj = polygon.get(j).getAsJsonArray().get(0).getAsDouble(), xj = polygon.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** The area whose polygon holds the point, or null. */
    JsonObject areaAt(double lat, double lng) {
        for (JsonElement e : list("areas")) {
            if (inPolygon(arr(e.getAsJsonObject(), "polygon"), lat, lng)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject closestArea(double lat, double lng) {
        JsonObject best = null;
        for (JsonElement e : list("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (best == null || km(lat, lng, num(a, "latitude", 0), num(a, "longitude", 0))
                    < km(lat, lng, num(best, "latitude", 0), num(best, "longitude", 0))) {
                best = a;
            }
        }
        return best;
    }

    static ZonedDateTime now() {
        return ZonedDateTime.now(clock);
    }

    /** Day of week as the app counts it: 1 = Sunday .. 7 = Saturday. */
    static int today() {
        return now().getDayOfWeek().getValue() % 7 + 1;
    }

    /** The [from, to] hours (HHmm) for a day: the day's own entry, else the every-day (0) entry, else null. */
    static int[] hoursOn(JsonArray hours, int day) {
        int[] all = null;
        for (JsonElement e : hours) {
            JsonArray h = e.getAsJsonArray();
            int[] v = {h.get(1).getAsInt(), h.get(2).getAsInt()};
            if (h.get(0).getAsInt() == day) {
                return v;
            }
            if (h.get(0).getAsInt() == 0) {
                all = v;
            }
        }
        return all;
    }

    /** The week as {dayOfWeek, fromHour, toHour} rows (closed days left out). */
    static JsonArray week(JsonArray hours, String dayKey, String fromKey, String toKey) {
        JsonArray out = new JsonArray();
        for (int d = 1; d <= 7; d++) {
            int[] h = hoursOn(hours, d);
            if (h != null && h[0] != h[1]) {
                out.add(obj(dayKey, d, fromKey, h[0], toKey, h[1]));
            }
        }
        return out;
    }

    /** 4 open, 3 opens later today, 2 busy, 1 closed (the codes the store lists compare). */
    static int storeStatus(JsonObject store) {
        int[] h = hoursOn(arr(store, "hours"), today());
        int hhmm = now().getHour() * 100 + now().getMinute();
        if (h == null || h[0] == h[1] || hhmm >= h[1]) {
            return 1;
        }
        if (hhmm < h[0]) {
            return 3;
        }
        return flag(store, "busy") ? 2 : 4;
    }

    static String hhmm(int v) {
        return String.format(Locale.US, "%02d:%02d", v / 100, v % 100);
    }
}
