/*
 * A stand-in for the ex-gratia app's REST server, written for this project's local runs and tests
 * (the real server can't be had). Own code; see the class comment for what it serves and stores.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the ex-gratia app's REST server, written for local runs and tests. It serves every
 * endpoint of the app's ApiService plus the multipart image upload under /app/api/ on 127.0.0.1, in
 * the envelope the app parses: {"response":{"error":0,"message":..},"content":..}.
 *
 * <p>Users, the minimum app version and all master lists come from a JSON data file (default
 * stubs/server/data.json). Submitted requests and uploaded images are kept in a store folder:
 * requests/&lt;request_id&gt;.json holds the ids, the user, the time and the whole body;
 * images/&lt;request_id&gt;/&lt;n&gt;-&lt;filename&gt; holds an image and images/&lt;request_id&gt;/&lt;n&gt;.json
 * its form fields. The request counter is read back from that folder on start.
 *
 * <p>Settings for {@link #main}: system properties stub.port (8089), stub.data
 * (stubs/server/data.json) and stub.store (target/stub-store). The app is pointed at it with
 * -Dexgratia.server=http://127.0.0.1:&lt;port&gt;/app/api/.
 */
public final class StubServer {

    static final String PREFIX = "/app/api/";

    /** GET endpoints that answer a master list from the data file, and the data file key of each. */
    private static final Map<String, String> LISTS = new LinkedHashMap<>();

    static {
        LISTS.put("bankList", "banks");
        LISTS.put("getCategories", "categories");
        LISTS.put("imageTypesListNew", "image_types");
        LISTS.put("commonRequiredImages", "document_image_types");
        LISTS.put("causedByList", "caused_by");
        LISTS.put("unitsList", "units");
        LISTS.put("landType", "land_types");
        LISTS.put("offenseList", "offenses");
        LISTS.put("relationShipList", "relationships");
    }

    private static final Pattern VERSION = Pattern.compile("\\d+(\\.\\d+)*");
    private static final Pattern REQUEST_FILE = Pattern.compile("(\\d+)\\.json");
    private static final Gson WIRE = new GsonBuilder().disableHtmlEscaping().create();
    private static final Gson PRETTY = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private final JsonObject data;
    private final File requestsDir;
    private final File imagesDir;
    private HttpServer server;
    private volatile String minVersion;
    private boolean verbose;

    /** Submitted requests by request_id, and request_id by user_id + " " + app_sync_id. */
    private final Map<String, Stored> requests = new HashMap<>();
    private final Map<String, String> bySyncId = new HashMap<>();
    private int lastRequestId;

    private StubServer(JsonObject data, File storeDir) {
        this.data = data;
        this.requestsDir = new File(storeDir, "requests");
        this.imagesDir = new File(storeDir, "images");
        setMinVersion(data.get("min_version").getAsString());
    }

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port, see {@link #getPort()}), serving the
     * data file's lists and keeping what it receives in storeDir (created if missing).
     */
    public static StubServer start(int port, File dataFile, File storeDir) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        final StubServer stub = new StubServer(data, storeDir);
        stub.loadStore();
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        stub.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                stub.handle(exchange);
            }
        });
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app as exgratia.server, e.g. http://127.0.0.1:8089/app/api/. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + PREFIX;
    }

    /** Changes the version checkVersion compares against (dotted numbers, e.g. "1.2.0"). */
    public void setMinVersion(String version) {
        if (version == null || !VERSION.matcher(version).matches()) {
            throw new IllegalArgumentException("min_version must be dotted numbers: " + version);
        }
        minVersion = version;
    }

    /** Starts the server from the stub.port, stub.data and stub.store settings and keeps it running. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("stub.port", "8089"));
        File dataFile = new File(System.getProperty("stub.data", "stubs/server/data.json"));
        File storeDir = new File(System.getProperty("stub.store", "target/stub-store"));
        StubServer stub = start(port, dataFile, storeDir);
        stub.verbose = true;
        System.out.println("Stub server at " + stub.getBaseUrl() + " (data " + dataFile + ", store "
                + storeDir.getAbsolutePath() + "); stop it with Ctrl-C");
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            reply = dispatch(exchange, body);
        } catch (BadRequest e) {
            reply = envelope(400, 1, e.getMessage(), new JsonObject());
        } catch (Exception e) {
            e.printStackTrace();
            reply = envelope(500, 1, "Server error: " + e, new JsonObject());
        }
        if (verbose) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status
                    + " " + reply.body.getAsJsonObject("response").get("message"));
        }
        byte[] bytes = WIRE.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
        }
        exchange.close();
    }

    private Reply dispatch(HttpExchange exchange, byte[] body) throws Exception {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith(PREFIX)) {
            return notFound();
        }
        String name = path.substring(PREFIX.length());
        if ("GET".equals(method)) {
            if (LISTS.containsKey(name)) {
                return ok("OK", list(LISTS.get(name)));
            }
            if ("getVillageHierarchy".equals(name)) {
                return villages(query(exchange).get("rid"));
            }
            String range = segment(name, "forestList/");
            if (range != null) {
                return forests(range);
            }
        } else if ("POST".equals(method)) {
            if ("appLogIn".equals(name)) {
                return login(jsonBody(body));
            }
            if ("checkVersion".equals(name)) {
                return checkVersion(jsonBody(body));
            }
            if ("request".equals(name)) {
                return submitRequest(jsonBody(body));
            }
            if ("uploadRequestImages".equals(name)) {
                return uploadImage(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            }
        } else if ("DELETE".equals(method)) {
            String requestId = segment(name, "deleteRequestImages/");
            if (requestId != null) {
                return deleteImages(requestId);
            }
        }
        return notFound();
    }

    // ---- endpoints ----

    private Reply login(JsonObject in) {
        String login = str(in, "name");
        String password = str(in, "password");
        if (login == null || password == null) {
            return fail("Enter login and password", new JsonObject());
        }
        for (JsonElement element : list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (login.trim().equalsIgnoreCase(str(user, "email")) && password.equals(str(user, "password"))) {
                JsonObject out = new JsonObject();
                out.addProperty("id", user.get("id").getAsInt());
                out.addProperty("name", str(user, "name"));
                out.addProperty("email", str(user, "email"));
                out.addProperty("range", str(user, "range"));
                return ok("Login success", out);
            }
        }
        return fail("Invalid login or password", new JsonObject());
    }

    private Reply villages(String rid) {
        // The app sends its user's id as rid; the tree is that user's range's.
        if (rid == null) {
            return fail("rid (the user id) is missing", new JsonArray());
        }
        JsonObject user = findUser(rid);
        if (user == null) {
            return fail("Unknown user " + rid, new JsonArray());
        }
        JsonObject range = range(str(user, "range"));
        if (range == null) {
            return fail("No villages for range " + str(user, "range"), new JsonArray());
        }
        return ok("OK", range.getAsJsonArray("villages"));
    }

    private Reply forests(String rangeId) {
        JsonObject range = range(rangeId);
        if (range == null) {
            return fail("Unknown range " + rangeId, new JsonArray());
        }
        return ok("OK", range.getAsJsonArray("forests"));
    }

    private Reply checkVersion(JsonObject in) {
        String version = str(in, "app_version");
        if (version == null || !VERSION.matcher(version.trim()).matches()) {
            return fail("app_version missing or not dotted numbers", new JsonObject());
        }
        String min = minVersion;
        boolean force = compareVersions(version.trim(), min) < 0;
        JsonObject out = new JsonObject();
        out.addProperty("force_update", force ? 1 : 0);
        out.addProperty("min_version", min);
        return ok(force ? "Please update the app to version " + min + " or later" : "App is up to date", out);
    }

    private synchronized Reply submitRequest(JsonObject in) throws IOException {
        JsonObject user = str(in, "user_id") == null ? null : findUser(str(in, "user_id"));
        if (user == null) {
            return fail("Unknown user_id " + str(in, "user_id"), new JsonObject());
        }
        String userId = str(user, "id");
        String appSyncId = str(in, "app_sync_id");
        if (appSyncId != null && bySyncId.containsKey(userId + " " + appSyncId)) {
            return ok("Request already received", ids(requests.get(bySyncId.get(userId + " " + appSyncId))));
        }
        int id = lastRequestId + 1;
        Stored stored = new Stored(String.valueOf(id), String.format("EXG-%06d", id), userId, appSyncId);
        JsonObject record = new JsonObject();
        record.addProperty("request_id", stored.requestId);
        record.addProperty("display_id", stored.displayId);
        record.addProperty("user_id", userId);
        record.addProperty("app_sync_id", appSyncId);
        record.addProperty("received_at", Instant.now().toString());
        record.add("body", in);
        writeJson(new File(requestsDir, id + ".json"), record);
        lastRequestId = id;
        register(stored);
        return ok("Request saved", ids(stored));
    }

    private synchronized Reply uploadImage(String contentType, byte[] body) throws IOException {
        String boundary = Multipart.boundary(contentType);
        if (boundary == null) {
            return uploadReply(400, 400, "Expected multipart/form-data with a boundary");
        }
        List<Multipart.Part> parts;
        try {
            parts = Multipart.parse(body, boundary);
        } catch (IllegalArgumentException e) {
            return uploadReply(400, 400, "Malformed multipart body: " + e.getMessage());
        }
        Multipart.Part image = null;
        Map<String, String> fields = new HashMap<>();
        for (Multipart.Part part : parts) {
            if ("image".equals(part.name)) {
                image = part;
            } else if (part.name != null && part.filename == null) {
                fields.put(part.name, new String(part.data, StandardCharsets.UTF_8).trim());
            }
        }
        if (image == null || image.data.length == 0) {
            return uploadReply(200, 400, "No image in part 'image'");
        }
        Stored stored = requests.get(fields.get("request_id"));
        if (stored == null) {
            return uploadReply(200, 404, "Unknown request_id " + fields.get("request_id"));
        }
        if (!stored.userId.equals(fields.get("user_id"))) {
            return uploadReply(200, 403, "Request " + stored.requestId + " belongs to another user");
        }
        File dir = new File(imagesDir, stored.requestId);
        dir.mkdirs();
        int n = 1;
        for (String file : fileNames(dir)) {
            Matcher m = REQUEST_FILE.matcher(file);
            if (m.matches()) {
                n = Math.max(n, Integer.parseInt(m.group(1)) + 1);
            }
        }
        String fileName = n + "-" + safeName(image.filename);
        Files.write(new File(dir, fileName).toPath(), image.data);
        JsonObject meta = new JsonObject();
        meta.addProperty("n", n);
        meta.addProperty("file", fileName);
        meta.addProperty("original_filename", image.filename);
        meta.addProperty("content_type", image.contentType);
        meta.addProperty("size", image.data.length);
        for (String key : new String[]{"user_id", "request_id", "photo_sync_id", "damage_image_mapping_id",
                "image_type_id"}) {
            meta.addProperty(key, fields.get(key));
        }
        meta.addProperty("received_at", Instant.now().toString());
        writeJson(new File(dir, n + ".json"), meta);
        return uploadReply(200, 200, "Image uploaded");
    }

    private synchronized Reply deleteImages(String requestId) throws IOException {
        Stored stored = requests.get(requestId);
        if (stored == null) {
            return fail("Unknown request_id " + requestId, new JsonArray());
        }
        File dir = new File(imagesDir, stored.requestId);
        int count = 0;
        for (String file : fileNames(dir)) {
            if (REQUEST_FILE.matcher(file).matches()) {
                count++;
            }
            Files.delete(new File(dir, file).toPath());
        }
        if (dir.exists()) {
            Files.delete(dir.toPath());
        }
        return ok("Deleted " + count + " images of request " + requestId, new JsonArray());
    }

    // ---- store ----

    private void loadStore() throws IOException {
        requestsDir.mkdirs();
        imagesDir.mkdirs();
        for (String file : fileNames(requestsDir)) {
            Matcher m = REQUEST_FILE.matcher(file);
            if (!m.matches()) {
                continue;
            }
            JsonObject record;
            try (Reader reader = new InputStreamReader(new FileInputStream(new File(requestsDir, file)),
                    StandardCharsets.UTF_8)) {
                record = new JsonParser().parse(reader).getAsJsonObject();
            }
            register(new Stored(str(record, "request_id"), str(record, "display_id"), str(record, "user_id"),
                    str(record, "app_sync_id")));
            lastRequestId = Math.max(lastRequestId, Integer.parseInt(m.group(1)));
        }
    }

    private void register(Stored stored) {
        requests.put(stored.requestId, stored);
        if (stored.appSyncId != null) {
            bySyncId.put(stored.userId + " " + stored.appSyncId, stored.requestId);
        }
    }

    private static void writeJson(File file, JsonObject json) throws IOException {
        Files.write(file.toPath(), PRETTY.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> fileNames(File dir) {
        String[] names = dir.list();
        List<String> out = new ArrayList<>();
        if (names != null) {
            out.addAll(Arrays.asList(names));
        }
        return out;
    }

    /** Keeps letters, digits, '.', '_' and '-' of the file's base name, so it stays inside its folder. */
    private static String safeName(String filename) {
        String name = filename == null ? "" : filename.substring(
                Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\')) + 1);
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.replace(".", "").isEmpty()) {
            name = "image";
        }
        return name.length() > 100 ? name.substring(name.length() - 100) : name;
    }

    // ---- data file ----

    private JsonArray list(String key) {
        JsonArray array = data.getAsJsonArray(key);
        if (array == null) {
            throw new IllegalStateException("data file has no list '" + key + "'");
        }
        return array;
    }

    private JsonObject findUser(String id) {
        for (JsonElement element : list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (id.trim().equals(str(user, "id"))) {
                return user;
            }
        }
        return null;
    }

    private JsonObject range(String rangeId) {
        JsonObject ranges = data.getAsJsonObject("ranges");
        JsonElement range = rangeId == null ? null : ranges.get(rangeId);
        return range == null ? null : range.getAsJsonObject();
    }

    // ---- helpers ----

    /** The string (or number as a string) under key, or null if missing, null or not a primitive. */
    private static String str(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    /** Compares dotted numbers part by part; a missing part counts as 0 ("1.0" equals "1.0.0"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            BigInteger p = new BigInteger(i < x.length ? x[i] : "0");
            BigInteger q = new BigInteger(i < y.length ? y[i] : "0");
            if (p.compareTo(q) != 0) {
                return p.compareTo(q);
            }
        }
        return 0;
    }

    /** The rest of name after prefix if it is one non-empty path segment, else null. */
    private static String segment(String name, String prefix) {
        if (!name.startsWith(prefix)) {
            return null;
        }
        String rest = name.substring(prefix.length());
        return rest.isEmpty() || rest.contains("/") ? null : rest;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static JsonObject jsonBody(byte[] body) throws BadRequest {
        JsonElement element;
        try {
            element = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        } catch (JsonParseException e) {
            throw new BadRequest("Body is not JSON: " + e.getMessage());
        }
        if (!element.isJsonObject()) {
            throw new BadRequest("Body is not a JSON object");
        }
        return element.getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject ids(Stored stored) {
        JsonObject out = new JsonObject();
        out.addProperty("request_id", stored.requestId);
        out.addProperty("display_id", stored.displayId);
        return out;
    }

    private static Reply ok(String message, JsonElement content) {
        return envelope(200, 0, message, content);
    }

    private static Reply fail(String message, JsonElement content) {
        return envelope(200, 1, message, content);
    }

    private static Reply notFound() {
        return envelope(404, 1, "Not found", new JsonObject());
    }

    private static Reply envelope(int status, int error, String message, JsonElement content) {
        JsonObject response = new JsonObject();
        response.addProperty("error", error);
        response.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("response", response);
        body.add("content", content);
        return new Reply(status, body);
    }

    /** The upload's reply, which the app reads through response."status-code" (200 means stored). */
    private static Reply uploadReply(int httpStatus, int statusCode, String message) {
        Reply reply = envelope(httpStatus, statusCode == 200 ? 0 : 1, message, new JsonArray());
        reply.body.getAsJsonObject("response").addProperty("status-code", statusCode);
        return reply;
    }

    private static final class Reply {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    /** What the server keeps in memory of a stored request. */
    private static final class Stored {
        final String requestId;
        final String displayId;
        final String userId;
        final String appSyncId;

        Stored(String requestId, String displayId, String userId, String appSyncId) {
            this.requestId = requestId;
            this.displayId = displayId;
            this.userId = userId;
            this.appSyncId = appSyncId;
        }
    }

    private static final class BadRequest extends Exception {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    /** A small multipart/form-data parser working on bytes, so file parts stay binary-exact. */
    static final class Multipart {

        private static final byte[] CRLF = {'\r', '\n'};
        private static final byte[] HEADER_END = {'\r', '\n', '\r', '\n'};

        /** One part: its form name, its filename (null for a plain field), content type and bytes. */
        static final class Part {
            String name;
            String filename;
            String contentType;
            byte[] data;
        }

        /** The boundary parameter of a multipart/form-data content type, or null. */
        static String boundary(String contentType) {
            if (contentType == null) {
                return null;
            }
            String[] bits = contentType.split(";");
            if (!bits[0].trim().equalsIgnoreCase("multipart/form-data")) {
                return null;
            }
            Map<String, String> params = params(contentType.substring(bits[0].length()));
            String boundary = params.get("boundary");
            return boundary == null || boundary.isEmpty() ? null : boundary;
        }

        static List<Part> parse(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Part> parts = new ArrayList<>();
            int pos = indexOf(body, delimiter, 0);
            if (pos < 0) {
                throw new IllegalArgumentException("no boundary found");
            }
            pos += delimiter.length;
            while (true) {
                if (startsWith(body, pos, new byte[]{'-', '-'})) {
                    return parts;
                }
                while (pos < body.length && (body[pos] == ' ' || body[pos] == '\t')) {
                    pos++;
                }
                if (!startsWith(body, pos, CRLF)) {
                    throw new IllegalArgumentException("no line break after a boundary");
                }
                pos += CRLF.length;
                int headersEnd;
                int dataStart;
                if (startsWith(body, pos, CRLF)) {
                    headersEnd = pos;
                    dataStart = pos + CRLF.length;
                } else {
                    headersEnd = indexOf(body, HEADER_END, pos);
                    if (headersEnd < 0) {
                        throw new IllegalArgumentException("part headers not terminated");
                    }
                    dataStart = headersEnd + HEADER_END.length;
                }
                int dataEnd = indexOf(body, nextDelimiter, dataStart);
                if (dataEnd < 0) {
                    throw new IllegalArgumentException("part not terminated by a boundary");
                }
                Part part = new Part();
                for (String line : new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8).split("\r\n")) {
                    int colon = line.indexOf(':');
                    if (colon < 0) {
                        continue;
                    }
                    String header = line.substring(0, colon).trim();
                    String value = line.substring(colon + 1).trim();
                    if (header.equalsIgnoreCase("Content-Disposition")) {
                        Map<String, String> params = params(value.substring(Math.max(value.indexOf(';'), 0)));
                        part.name = params.get("name");
                        part.filename = params.get("filename");
                    } else if (header.equalsIgnoreCase("Content-Type")) {
                        part.contentType = value;
                    }
                }
                part.data = Arrays.copyOfRange(body, dataStart, dataEnd);
                parts.add(part);
                pos = dataEnd + nextDelimiter.length;
            }
        }

        /** Parses ";a=1; b="x;y"" into a map with lower-case keys, unquoting quoted values. */
        private static Map<String, String> params(String text) {
            Map<String, String> params = new HashMap<>();
            int i = 0;
            while (i < text.length()) {
                while (i < text.length() && (text.charAt(i) == ';' || Character.isWhitespace(text.charAt(i)))) {
                    i++;
                }
                int eq = text.indexOf('=', i);
                int semi = text.indexOf(';', i);
                if (eq < 0 || (semi >= 0 && semi < eq)) {
                    i = semi < 0 ? text.length() : semi + 1;
                    continue;
                }
                String key = text.substring(i, eq).trim().toLowerCase();
                i = eq + 1;
                StringBuilder value = new StringBuilder();
                if (i < text.length() && text.charAt(i) == '"') {
                    i++;
                    while (i < text.length() && text.charAt(i) != '"') {
                        if (text.charAt(i) == '\\' && i + 1 < text.length()) {
                            i++;
                        }
                        value.append(text.charAt(i));
                        i++;
                    }
                    i++;
                } else {
                    while (i < text.length() && text.charAt(i) != ';') {
                        value.append(text.charAt(i));
                        i++;
                    }
                }
                params.put(key, value.toString().trim());
            }
            return params;
        }

        private static boolean startsWith(byte[] data, int from, byte[] prefix) {
            if (from + prefix.length > data.length) {
                return false;
            }
            for (int i = 0; i < prefix.length; i++) {
                if (data[from + i] != prefix[i]) {
                    return false;
                }
            }
            return true;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            for (int i = from; i <= data.length - pattern.length; i++) {
                if (startsWith(data, i, pattern)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
