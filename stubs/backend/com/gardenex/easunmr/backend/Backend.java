/*
 * Backend replacement: stands in for the app's REST server, which cannot be had. Plain Java
 * (com.sun.net.httpserver) and Gson, in memory, seeded at start from seed.json beside this file.
 * It serves only the endpoints the app calls (each area registers its own in its *Endpoints
 * class), computing every reply from the stored data and the request. Login returns a token;
 * every other call finds its user by the "token" header and refuses an unknown one. Uploaded
 * files are kept and served back under the paths the app loads them from.
 * Start by hand: mvn -q test-compile, then mvn -q exec:java -Dexec.classpathScope=test
 *                -Dexec.mainClass=com.gardenex.easunmr.backend.Backend [-Dexec.args=8080]
 */
package com.gardenex.easunmr.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class Backend {

    /** One endpoint: computes its reply (serialised with Gson) from the call. */
    public interface Endpoint {
        Object handle(Call call) throws IOException;
    }

    /** A refused call: its HTTP code and the message the app is shown. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply that is a file rather than JSON. */
    public static class FileReply {
        final byte[] bytes;
        final String type;

        public FileReply(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** What an endpoint gets: the signed-in user, the JSON body, headers and multipart parts. */
    public static class Call {
        public JsonObject user;
        public JsonObject body = new JsonObject();
        public JsonElement json;
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, Part> files = new LinkedHashMap<>();

        public String str(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) {
                return e.getAsString();
            }
            return fields.get(key);
        }

        public int num(String key) {
            String s = str(key);
            return s == null || s.trim().isEmpty() ? 0 : (int) Double.parseDouble(s.trim());
        }

        public int userId() {
            return user.get("employee_id").getAsInt();
        }
    }

    /** One multipart file part. */
    public static class Part {
        public final String fileName;
        public final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The store: one list of JSON rows per table, seeded from seed.json. */
    public final Map<String, JsonArray> tables = new LinkedHashMap<>();
    /** Stored files by the path they are served at (without the leading "/"). */
    public final Map<String, byte[]> files = new HashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Endpoint> openRoutes = new HashMap<>();
    private HttpServer server;

    public Backend() {
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                tables.put(table.getKey(), table.getValue().getAsJsonArray());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AuthEndpoints.register(this);
        ClaimsEndpoints.register(this);
        VideosEndpoints.register(this);
        SparesEndpoints.register(this);
        ServiceEndpoints.register(this);
        LeaveEndpoints.register(this);
        TeamEndpoints.register(this);
        PeopleEndpoints.register(this);
        AttendanceEndpoints.register(this);
    }

    /** Registers an endpoint that needs a known "token" header. */
    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Registers an endpoint that needs no token (login). */
    public void openRoute(String path, Endpoint endpoint) {
        openRoutes.put(path, endpoint);
    }

    public JsonArray table(String name) {
        JsonArray rows = tables.get(name);
        if (rows == null) {
            rows = new JsonArray();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The next free value of an integer id column. */
    public int nextId(String table, String idKey) {
        int max = 0;
        for (JsonElement row : table(table)) {
            JsonElement id = row.getAsJsonObject().get(idKey);
            if (id != null && !id.isJsonNull()) {
                max = Math.max(max, id.getAsInt());
            }
        }
        return max + 1;
    }

    public JsonObject user(int employeeId) {
        for (JsonElement u : table("users")) {
            if (u.getAsJsonObject().get("employee_id").getAsInt() == employeeId) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    public static JsonObject message(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", text);
        return reply;
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return this;
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            Call call = new Call();
            exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
            byte[] raw = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), call);
            } else if (raw.length > 0) {
                call.json = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                if (call.json.isJsonObject()) {
                    call.body = call.json.getAsJsonObject();
                }
            }
            Endpoint endpoint = openRoutes.get(path);
            if (endpoint == null) {
                endpoint = routes.get(path);
                if (endpoint != null) {
                    call.user = tokens.get(call.headers.get("token"));
                    if (call.user == null) {
                        throw new Refusal(401, "Invalid token");
                    }
                }
            }
            if (endpoint == null) {
                byte[] file = files.get(path);
                if (file == null) {
                    throw new Refusal(404, "Not found: " + path);
                }
                send(exchange, 200, file, "application/octet-stream");
                return;
            }
            Object reply = endpoint.handle(call);
            if (reply instanceof FileReply) {
                send(exchange, 200, ((FileReply) reply).bytes, ((FileReply) reply).type);
            } else {
                send(exchange, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json");
            }
        } catch (Refusal refusal) {
            send(exchange, refusal.code, gson.toJson(message(refusal.getMessage())).getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (RuntimeException e) {
            send(exchange, 500, gson.toJson(message(String.valueOf(e))).getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body into text fields and file parts. */
    private static void parseMultipart(byte[] raw, String boundary, Call call) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String section : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int split = section.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = section.substring(0, split);
            String content = section.substring(split + 4, section.length() - 2);
            String name = value(head, "name=\"");
            String fileName = value(head, "filename=\"");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                // Repeated names ("files[]") keep every part: later ones get a numbered key.
                call.files.put(call.files.containsKey(name) ? name + "#" + call.files.size() : name, new Part(fileName, bytes));
            } else {
                call.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String value(String head, String key) {
        int at = head.indexOf(key);
        return at < 0 ? null : head.substring(at + key.length(), head.indexOf('"', at + key.length()));
    }

    /** Stores an uploaded file under the path it is served at and returns its file name. */
    public String store(String folder, Part part) {
        String name = UUID.randomUUID().toString().substring(0, 8) + "_" + part.fileName;
        files.put(folder + name, part.bytes);
        return name;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend backend = new Backend().start(port);
        System.out.println("Backend replacement serving " + backend.url());
    }

    static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }
}
