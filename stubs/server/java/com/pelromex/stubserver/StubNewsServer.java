// Stand-in for the news backend that MMAPI (com.pelromex.api) talks to: no production backend is
// known, so this small server does its work on its own data (stubs/server/data) on this machine.
package com.pelromex.stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stub news server: every endpoint MMAPI calls, answered in the backend's envelope
 * {Status, Desc, ITEM, ITEMB, PageSize, PageTotal} from the JSON files of the data directory
 * (system property stubserver.data, default stubs/server/data under the working directory).
 * Pictures are placeholder PNGs it draws itself (/images/...), streams are placeholder HLS streams
 * of solid-colour segments (/media/...), uploads are kept in memory (/uploads/...). Verification
 * codes and news tips are written to its log (stdout).
 * <p>
 * Alone: {@code main [port]} (or -Dstubserver.port; default 8080). In tests: {@link #start(int)} with port 0, then
 * {@link #getPort()} / {@link #getBaseUrl()} and {@link #stop()}; or {@link #shared()}.
 */
public final class StubNewsServer {

    static final String SUCCESS = "Success";
    static final String FAIL = "Fail";

    private static StubNewsServer shared;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-news-server");
        t.setDaemon(true);
        return t;
    });
    private final Path data;
    private final NewsContent content;
    private final Members members;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    final Map<String, Request.Upload> uploads = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    private StubNewsServer(int port) throws IOException {
        data = Paths.get(System.getProperty("stubserver.data", "stubs/server/data")).toAbsolutePath();
        if (!Files.isDirectory(data)) {
            throw new IOException("no data directory " + data + " (set -Dstubserver.data)");
        }
        content = new NewsContent(this);
        members = new Members(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        log("listening on " + getBaseUrl() + ", data " + data);
    }

    /** Starts a server on the port (0: any free port). */
    public static StubNewsServer start(int port) throws IOException {
        return new StubNewsServer(port);
    }

    /**
     * For tests: one server for this class loader, started on a free port at the first call, with
     * the system property mmapi.base.url pointing at it.
     */
    public static synchronized StubNewsServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty("mmapi.base.url", shared.getBaseUrl());
        }
        return shared;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** For tests: the last verification code the log showed for the account, or null. */
    public String codeFor(String account) {
        return members.codeFor(account);
    }

    /** For tests: how many requests the path (as /api/live/url) has had. */
    public int hits(String path) {
        AtomicInteger n = hits.get(path);
        return n == null ? 0 : n.get();
    }

    /** For tests: the news tips received so far (name, phone, email, content, hash; fileType, fileSize, filePath). */
    public List<JsonObject> tips() {
        return List.copyOf(content.received);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8080));
    }

    static void log(String message) {
        System.out.println("[stub-news-server] " + message);
    }

    // ---- data and answers -------------------------------------------------------------------

    /** A data file; its leading // comment is skipped by Gson's lenient parser. */
    JsonElement load(String file) {
        try {
            return JsonParser.parseString(Files.readString(data.resolve(file), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + data.resolve(file), e);
        }
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("Status", SUCCESS);
        o.addProperty("Desc", "");
        return o;
    }

    static JsonObject ok(JsonArray items) {
        JsonObject o = ok();
        o.add("ITEM", items);
        return o;
    }

    static JsonObject fail(String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", FAIL);
        o.addProperty("Desc", desc);
        return o;
    }

    /** One page of the items; page counts from 1. */
    static JsonObject page(List<JsonObject> items, int page, int size) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            slice.add(items.get(i));
        }
        JsonObject o = ok(slice);
        o.addProperty("PageSize", size);
        o.addProperty("PageTotal", (items.size() + size - 1) / size);
        return o;
    }

    /** Thrown by a handler to answer Status Fail with the message as Desc. */
    static final class BadRequest extends RuntimeException {
        BadRequest(String desc) {
            super(desc);
        }
    }

    static int number(Request request, String name, int fallback) {
        String value = request.get(name);
        if (value.isEmpty()) return fallback;
        try {
            int n = Integer.parseInt(value);
            if (n < 1) throw new NumberFormatException();
            return n;
        } catch (NumberFormatException e) {
            throw new BadRequest("參數 " + name + " 必須是正整數：" + value);
        }
    }

    static String required(Request request, String name, String desc) {
        String value = request.get(name);
        if (value.isEmpty()) throw new BadRequest(desc);
        return value;
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String path = request.path;
            hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                String name = path.substring("/images/".length(), path.length() - 4);
                send(exchange, 200, "image/png", images.computeIfAbsent(name, n -> Png.square(96, Png.colourOf(n))));
            } else if (path.startsWith("/uploads/") && uploads.containsKey(path)) {
                Request.Upload upload = uploads.get(path);
                send(exchange, 200, upload.contentType, upload.bytes);
            } else if (path.startsWith("/media/")) {
                media(exchange, request);
            } else if (path.startsWith("/channelProgList/")) {
                Path file = data.resolve(path.substring(1)).normalize();
                if (file.startsWith(data) && Files.isRegularFile(file)) {
                    // the file as plain JSON, without its comment
                    send(exchange, 200, "text/plain; charset=utf-8", load(data.relativize(file).toString()).toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    sendJson(exchange, 404, fail("沒有這個節目表：" + path), request.host);
                }
            } else {
                JsonObject answer = answer(request);
                if (answer == null) {
                    sendJson(exchange, 404, fail("沒有這個 API：" + path), request.host);
                } else {
                    sendJson(exchange, 200, answer, request.host);
                }
            }
        } catch (Exception e) {
            log("error on " + exchange.getRequestURI() + ": " + e);
            sendJson(exchange, 500, fail("伺服器錯誤：" + e), "");
        } finally {
            exchange.close();
        }
    }

    /** The placeholder streams' variants: name (its segment is data/media/NAME.ts), size, codecs, bandwidth. */
    private static final String[][] VARIANTS = {
            {"180", "320x180", "avc1.42c00d,mp4a.40.2", "150000"},
            {"360", "640x360", "avc1.42c01e,mp4a.40.2", "300000"}};
    private static final Pattern MEDIA = Pattern.compile("/media/(live|vod)/([^/]+?)(?:\\.m3u8|/(\\w+)\\.(m3u8|ts))");

    /**
     * A placeholder HLS stream of a live channel (/media/live/CHANNEL.m3u8) or a news video
     * (/media/vod/CDNID.m3u8) that the data holds: a master playlist of two variants, each a media
     * playlist of one 4-s solid-colour segment (NAME/180.m3u8, NAME/180.ts ...).
     */
    private void media(HttpExchange exchange, Request request) throws IOException {
        Matcher m = MEDIA.matcher(request.path);
        boolean known = m.matches() && content.hasStream(m.group(1), m.group(2));
        String[] variant = null;
        if (known && m.group(3) != null) {
            for (String[] v : VARIANTS) if (v[0].equals(m.group(3))) variant = v;
            known = variant != null;
        }
        if (!known) {
            sendJson(exchange, 404, fail("沒有這個影音：" + request.path), request.host);
            return;
        }
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        if (variant == null) {
            for (String[] v : VARIANTS) {
                playlist.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(v[3]).append(",RESOLUTION=").append(v[1])
                        .append(",CODECS=\"").append(v[2]).append("\"\n").append(m.group(2)).append('/').append(v[0]).append(".m3u8\n");
            }
        } else if (m.group(4).equals("m3u8")) {
            playlist.append("#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:4.0,\n")
                    .append(variant[0]).append(".ts\n#EXT-X-ENDLIST\n");
        } else {
            send(exchange, 200, "video/mp2t", Files.readAllBytes(data.resolve("media/" + variant[0] + ".ts")));
            return;
        }
        send(exchange, 200, "application/vnd.apple.mpegurl", playlist.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(Request request) {
        try {
            if (request.path.startsWith("/api/member/")) {
                return members.answer(request);
            }
            return content.answer(request);
        } catch (BadRequest e) {
            return fail(e.getMessage());
        }
    }

    private static void sendJson(HttpExchange exchange, int code, JsonObject body, String host) throws IOException {
        JsonObject copy = body.deepCopy(); // answers may hold the data's own objects
        absolute(copy, "http://" + host);
        send(exchange, code, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson(copy).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Paths of this server's own files in an answer become URLs of the host the client used. */
    private static void absolute(JsonElement e, String origin) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (isOwnPath(v)) entry.setValue(new JsonPrimitive(origin + v.getAsString()));
                else if (v.isJsonPrimitive() && v.getAsString().contains("src=\"/images/")) {
                    // pictures in an article's HTML
                    entry.setValue(new JsonPrimitive(v.getAsString().replace("src=\"/images/", "src=\"" + origin + "/images/")));
                } else absolute(v, origin);
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (isOwnPath(array.get(i))) array.set(i, new JsonPrimitive(origin + array.get(i).getAsString()));
                else absolute(array.get(i), origin);
            }
        }
    }

    private static boolean isOwnPath(JsonElement v) {
        if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) return false;
        String s = v.getAsString();
        return s.startsWith("/images/") || s.startsWith("/media/") || s.startsWith("/uploads/");
    }
}
