// Stand-in for the news backend that MMAPI talks to (stubs/server): news, lists and the forms.
package com.pelromex.stubserver;

import static com.pelromex.stubserver.StubNewsServer.BadRequest;
import static com.pelromex.stubserver.StubNewsServer.log;
import static com.pelromex.stubserver.StubNewsServer.number;
import static com.pelromex.stubserver.StubNewsServer.ok;
import static com.pelromex.stubserver.StubNewsServer.page;
import static com.pelromex.stubserver.StubNewsServer.required;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The content endpoints: news lists (paged, by category, topic, author, keyword), the article with
 * its related news, page views, menus, live channels, the small lists (ticker, carousel, links,
 * guide, splash, hot keywords) and the news-tip form.
 */
final class NewsContent {

    /** The signing key and IV of the news-tip form: the app's placeholders (MMFragmentIWantBroke). */
    private static final String TIP_HASH_KEY = "YOUR_HASH_KEY";
    private static final String TIP_HASH_IV = "YOUR_HASH_IV";
    private static final int PAGE_SIZE = 10;

    private final StubNewsServer server;
    private final List<JsonObject> news = new ArrayList<>();
    private final Map<String, JsonObject> newsById = new LinkedHashMap<>();
    private final List<JsonObject> categories = new ArrayList<>();
    private final Map<String, JsonObject> authors = new LinkedHashMap<>();
    private final Map<String, JsonObject> topics = new LinkedHashMap<>();
    private final Map<String, JsonObject> albums = new LinkedHashMap<>();
    private final Map<String, JsonObject> channels = new LinkedHashMap<>();
    private final List<String> keywords = new ArrayList<>();
    private final JsonObject remarks;
    private final Map<String, AtomicInteger> views = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> searches = new ConcurrentHashMap<>();
    private final AtomicInteger tips = new AtomicInteger();
    /** The tips received, in order: their fields and hash, and the file's type, size and place if one came. */
    final List<JsonObject> received = new java.util.concurrent.CopyOnWriteArrayList<>();
    private Path tipDir;

    NewsContent(StubNewsServer server) {
        this.server = server;
        for (JsonElement e : server.load("news.json").getAsJsonArray()) {
            news.add(e.getAsJsonObject());
            newsById.put(str(e.getAsJsonObject(), "ID"), e.getAsJsonObject());
        }
        for (JsonElement e : server.load("categories.json").getAsJsonArray()) categories.add(e.getAsJsonObject());
        categories.sort(Comparator.comparing(c -> Integer.parseInt(str(c, "Ord"))));
        index("authors.json", "ID", authors);
        index("topics.json", "SN", topics);
        index("photos.json", "ID", albums);
        index("channels.json", "ChannelName", channels);
        for (JsonElement e : server.load("keywords.json").getAsJsonArray()) keywords.add(e.getAsString());
        remarks = server.load("remarks.json").getAsJsonObject();
    }

    private void index(String file, String key, Map<String, JsonObject> into) {
        for (JsonElement e : server.load(file).getAsJsonArray()) into.put(str(e.getAsJsonObject(), key), e.getAsJsonObject());
    }

    JsonObject answer(Request r) {
        switch (r.path) {
            case "/api/news/realtime":
                return page(rows(byDate(n -> !n.has("Mid"))), number(r, "page", 1), PAGE_SIZE);
            case "/api/news/list": {
                String cate = category(required(r, "cate", "請指定新聞分類"));
                return page(rows(byDate(n -> cate.equals(str(n, "Cid")))), number(r, "page", 1), number(r, "size", PAGE_SIZE));
            }
            case "/api/news/point":
                return page(rows(byDate(inCategory(r.get("cate")).and(n -> bool(n, "Point")))), 1, PAGE_SIZE);
            case "/api/news/hot":
                return page(rows(byViews(inCategory(r.get("cate")).and(n -> !n.has("Mid")))), 1, PAGE_SIZE);
            case "/api/news/english":
                return page(rows(byDate(n -> categories.stream().anyMatch(c -> "en".equals(str(c, "Lang")) && str(c, "ID").equals(str(n, "Cid"))))), 1, 20);
            case "/api/news/search":
                return search(r);
            case "/api/news/content":
                return content(r);
            case "/api/news/related":
                return related(r);
            case "/api/news/authors":
                return newsAuthors(r);
            case "/api/news/video":
                return video(r);
            case "/api/news/pv":
                return pageView(r);
            case "/api/news/marquee":
                return marquee();
            case "/api/speak":
                return speak(r);
            case "/api/article/list":
                return articles(r);
            case "/api/category":
                return ok(array(categories.stream().filter(c -> num(c, "Menu") == 0).collect(Collectors.toList())));
            case "/api/category/sub": {
                int menu = number(r, "menu", 0);
                String type = r.get("type");
                return ok(array(categories.stream()
                        .filter(c -> num(c, "Menu") == menu && num(c, "Menu") > 0 && type.equals(str(c, "Cate")))
                        .collect(Collectors.toList())));
            }
            case "/api/category/menu":
                return menu(r);
            case "/api/video/list": {
                String cate = r.get("cate");
                return page(rows(byDate(inCategory(cate).and(NewsContent::hasVideo))), number(r, "page", 1), PAGE_SIZE);
            }
            case "/api/photo/list":
                return photoList(r);
            case "/api/photo/detail":
                return photoDetail(r);
            case "/api/author/list":
                return page(new ArrayList<>(authors.values()), number(r, "page", 1), PAGE_SIZE);
            case "/api/author/content": {
                JsonObject author = authors.get(required(r, "id", "請指定作者"));
                if (author == null) throw new BadRequest("查無此作者：" + r.get("id"));
                return ok(array(List.of(author)));
            }
            case "/api/author/news": {
                int id = number(r, "id", 0);
                if (!authors.containsKey(String.valueOf(id))) throw new BadRequest("查無此作者：" + r.get("id"));
                return page(rows(byDate(n -> num(n, "Aid") == id)), number(r, "page", 1), PAGE_SIZE);
            }
            case "/api/topic/list":
                return page(topics.values().stream().map(this::topicRow).collect(Collectors.toList()), number(r, "page", 1), PAGE_SIZE);
            case "/api/topic/news": {
                JsonObject topic = topics.get(required(r, "sn", "請指定專題"));
                if (topic == null) throw new BadRequest("查無此專題：" + r.get("sn"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement id : topic.getAsJsonArray("News")) list.add(newsById.get(id.getAsString()));
                list.sort(Comparator.comparing((JsonObject n) -> str(n, "CreateDate")).reversed());
                return page(rows(list), number(r, "page", 1), PAGE_SIZE);
            }
            case "/api/live/channels":
                return ok(array(new ArrayList<>(channels.values())));
            case "/api/live/url":
                return channelUrl(r);
            case "/api/live/home":
                return ok(server.load("homelive.json").getAsJsonArray());
            case "/api/live/hot":
                return ok(server.load("hotlive.json").getAsJsonArray());
            case "/api/carousel":
                return ok(server.load("carousel.json").getAsJsonArray());
            case "/api/customlink":
                return ok(server.load("customlinks.json").getAsJsonArray());
            case "/api/guide":
                return ok(server.load("guide.json").getAsJsonArray());
            case "/api/loadinfo":
                return ok(server.load("loadinfo.json").getAsJsonArray());
            case "/api/custadvert":
                return ok(server.load("custadvert.json").getAsJsonArray());
            case "/api/search/keywords":
                return hotKeywords();
            case "/api/remark": {
                String id = required(r, "id", "請指定說明編號");
                if (!remarks.has(id)) throw new BadRequest("查無此說明：" + id);
                JsonObject note = new JsonObject();
                note.addProperty("ID", id);
                note.addProperty("Content", remarks.get(id).getAsString());
                return ok(array(List.of(note)));
            }
            case "/api/broke":
                return tip(r);
            default:
                return null;
        }
    }

    // ---- news ---------------------------------------------------------------------------------

    private JsonObject search(Request r) {
        String keyword = required(r, "keyword", "請輸入搜尋關鍵字");
        searches.computeIfAbsent(keyword, k -> new AtomicInteger()).incrementAndGet();
        String k = keyword.toLowerCase(Locale.ROOT);
        return page(rows(byDate(n -> (str(n, "Title") + " " + text(str(n, "Preface")) + " " + text(str(n, "Content")) + " " + str(n, "KeyWord"))
                .toLowerCase(Locale.ROOT).contains(k))), number(r, "page", 1), PAGE_SIZE);
    }

    private JsonObject content(Request r) {
        JsonObject item = item(r, "id");
        JsonObject answer = ok(array(List.of(row(item))));
        answer.add("ITEMB", array(rows(related(item, keywords(item)).stream().limit(3).collect(Collectors.toList()))));
        return answer;
    }

    /** 你可能想看: news sharing the keyword (or, without one, the category), newest first. */
    private JsonObject related(Request r) {
        JsonObject exclude = newsById.get(r.get("exclude"));
        String keyword = r.get("keyword");
        List<JsonObject> list;
        if (!keyword.isEmpty()) {
            list = byDate(n -> n != exclude && keywords(n).contains(keyword));
        } else if (exclude != null) {
            list = related(exclude, List.of());
        } else {
            throw new BadRequest("請指定關鍵字或新聞");
        }
        return ok(array(rows(list.stream().limit(5).collect(Collectors.toList()))));
    }

    /** Other news sharing a keyword with the item, or of its category. */
    private List<JsonObject> related(JsonObject item, List<String> words) {
        return byDate(n -> n != item && (str(n, "Cid").equals(str(item, "Cid")) || keywords(n).stream().anyMatch(words::contains)));
    }

    private JsonObject newsAuthors(Request r) {
        JsonObject item = item(r, "id");
        List<JsonObject> list = new ArrayList<>();
        JsonObject author = authors.get(String.valueOf(num(item, "Aid")));
        if (author != null) {
            JsonObject a = new JsonObject();
            a.addProperty("SN", str(author, "ID"));
            a.addProperty("title", str(author, "Title"));
            a.addProperty("Content", str(author, "Content"));
            a.addProperty("JobTitle", str(author, "JobTitle"));
            a.addProperty("imgUrl", str(author, "Image"));
            list.add(a);
        }
        return page(list, number(r, "page", 1), number(r, "size", PAGE_SIZE));
    }

    private JsonObject video(Request r) {
        JsonObject item = item(r, "id");
        String cdn = str(item, "FtvNewsCDNID");
        if (cdn.isEmpty()) throw new BadRequest("這則新聞沒有影片：" + r.get("id"));
        JsonObject v = new JsonObject();
        v.addProperty("ID", str(item, "ID"));
        v.addProperty("VideoUrl", "/media/vod/" + cdn + ".m3u8");
        return ok(array(List.of(v)));
    }

    private JsonObject pageView(Request r) {
        JsonObject item = item(r, "id");
        views.computeIfAbsent(str(item, "ID"), k -> new AtomicInteger()).incrementAndGet();
        JsonObject answer = ok();
        answer.addProperty("PvTotal", pv(item));
        return answer;
    }

    private JsonObject speak(Request r) {
        String type = r.get("type");
        if (!type.equals("news") && !type.equals("article")) throw new BadRequest("朗讀類型錯誤：" + type);
        JsonObject item = item(r, "id");
        JsonObject s = new JsonObject();
        s.addProperty("ID", str(item, "ID"));
        s.addProperty("Content", str(item, "Title") + "。" + text(str(item, "Preface")) + text(str(item, "Content")));
        return ok(array(List.of(s)));
    }

    private JsonObject marquee() {
        JsonArray items = new JsonArray();
        for (JsonElement e : server.load("marquee.json").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            JsonObject n = newsById.get(str(m, "ID"));
            if (num(m, "Cate") == 1 && n != null) { // a news item: its title and time
                m.addProperty("Title", str(n, "Title"));
                m.addProperty("TitleShort", str(n, "ShortTitle"));
                m.addProperty("CreateDate", str(n, "CreateDate"));
            }
            items.add(m);
        }
        return ok(items);
    }

    private JsonObject articles(Request r) {
        String kind = r.get("kind");
        String mid = required(r, "mid", "請指定選單");
        String cid = required(r, "cid", "請指定分類");
        String suppress = r.get("suppress");
        Predicate<JsonObject> in = n -> mid.equals(str(n, "Mid")) && cid.equals(str(n, "Cid"));
        List<JsonObject> list;
        switch (kind) {
            case "article": list = byDate(in); break;
            case "video": list = byDate(in.and(NewsContent::hasVideo)); break;
            case "advertisement": list = byDate(in.and(n -> bool(n, "Ad"))); break;
            case "hot": list = byViews(in.and(n -> !str(n, "ID").equals(suppress))); break;
            case "hotvideo": list = byViews(in.and(NewsContent::hasVideo).and(n -> !str(n, "ID").equals(suppress))); break;
            default: throw new BadRequest("文章類型錯誤：" + kind);
        }
        return page(rows(list), number(r, "page", 1), PAGE_SIZE);
    }

    // ---- menus, photos, live --------------------------------------------------------------------

    /** The home categories that hold videos (kind video) or photo albums (kind photo). */
    private JsonObject menu(Request r) {
        String kind = r.get("kind");
        Predicate<String> holds;
        if (kind.equals("video")) holds = id -> news.stream().anyMatch(n -> hasVideo(n) && id.equals(str(n, "Cid")));
        else if (kind.equals("photo")) holds = id -> albums.values().stream().anyMatch(a -> id.equals(str(a, "Cid")));
        else throw new BadRequest("選單類型錯誤：" + kind);
        return ok(array(categories.stream().filter(c -> num(c, "Menu") == 0 && holds.test(str(c, "ID"))).collect(Collectors.toList())));
    }

    private JsonObject photoList(Request r) {
        Predicate<JsonObject> in = inCategory(r.get("cate"));
        List<JsonObject> list = albums.values().stream().filter(in).map(this::albumRow)
                .sorted(Comparator.comparing((JsonObject a) -> str(a, "CreateDate")).reversed())
                .collect(Collectors.toList());
        return page(list, number(r, "page", 1), PAGE_SIZE);
    }

    private JsonObject photoDetail(Request r) {
        JsonObject album = albums.get(required(r, "id", "請指定圖輯"));
        if (album == null) throw new BadRequest("查無此圖輯：" + r.get("id"));
        JsonObject answer = ok(array(List.of(albumRow(album))));
        answer.add("ITEMB", album.getAsJsonArray("Photos"));
        return answer;
    }

    /** An album as a list row (MDNews): its first photo is the cover. */
    private JsonObject albumRow(JsonObject album) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"ID", "Cid", "Title", "Content", "CreateDate"}) row.addProperty(key, str(album, key));
        row.addProperty("Image", str(album.getAsJsonArray("Photos").get(0).getAsJsonObject(), "Image"));
        row.addProperty("CateTitle", categoryTitle(str(album, "Cid")));
        return row;
    }

    private JsonObject topicRow(JsonObject topic) {
        JsonObject row = topic.deepCopy();
        row.remove("News");
        return row;
    }

    private JsonObject channelUrl(Request r) {
        JsonObject channel = channels.get(required(r, "channel", "請指定頻道"));
        if (channel == null) throw new BadRequest("查無此頻道：" + r.get("channel"));
        String type = r.get("type");
        JsonObject answer = ok();
        if (type.equals("1") && str(channel, "Cate").equals("1")) {
            answer.addProperty("VideoURL", "/media/live/" + str(channel, "ChannelName") + ".m3u8");
        } else if (type.equals("2") && channel.has("YouTube")) {
            answer.addProperty("VideoURL", "https://www.youtube.com/embed/" + str(channel, "YouTube"));
        } else {
            throw new BadRequest("頻道 " + str(channel, "ChannelName") + " 沒有類型 " + type + " 的播放網址");
        }
        return answer;
    }

    /** Whether the server has the stream: a live channel's that is not offline, or a news video's. */
    boolean hasStream(String kind, String name) {
        if (kind.equals("live")) {
            JsonObject channel = channels.get(name);
            return channel != null && str(channel, "Cate").equals("1") && !bool(channel, "Offline");
        }
        return news.stream().anyMatch(n -> name.equals(str(n, "FtvNewsCDNID")));
    }

    /** The hot keywords, the most searched on this server first. */
    private JsonObject hotKeywords() {
        List<String> list = new ArrayList<>(keywords);
        for (String k : searches.keySet()) if (!list.contains(k)) list.add(k);
        list.sort(Comparator.comparing((String k) -> searches.containsKey(k) ? searches.get(k).get() : 0).reversed());
        JsonArray items = new JsonArray();
        for (String k : list.subList(0, Math.min(list.size(), 10))) {
            JsonObject o = new JsonObject();
            o.addProperty("name", k);
            items.add(o);
        }
        return ok(items);
    }

    // ---- the news-tip form ----------------------------------------------------------------------

    private JsonObject tip(Request r) {
        String name = required(r, "name", "請輸入姓名");
        String phone = required(r, "phone", "請輸入手機號碼");
        String email = required(r, "email", "請輸入Email");
        String text = required(r, "content", "請輸入內文");
        String expected = sha256(URLEncoder.encode("HashKey=" + TIP_HASH_KEY + "&Content=" + text + "&Email=" + email
                + "&Name=" + name + "&Phone=" + phone + "&HashIV=" + TIP_HASH_IV, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT));
        if (!expected.equalsIgnoreCase(r.get("hash"))) throw new BadRequest("資料驗證失敗，請重新送出");
        int n = tips.incrementAndGet();
        String kept = "no file";
        JsonObject tip = new JsonObject();
        tip.addProperty("name", name);
        tip.addProperty("phone", phone);
        tip.addProperty("email", email);
        tip.addProperty("content", text);
        tip.addProperty("hash", r.get("hash"));
        Request.Upload file = r.files.get("file");
        if (file != null) {
            try {
                synchronized (this) {
                    if (tipDir == null) tipDir = Files.createTempDirectory("stub-news-tips");
                }
                Path path = tipDir.resolve(n + "-" + Paths.get(file.fileName).getFileName());
                Files.write(path, file.bytes);
                kept = file.contentType + ", " + file.bytes.length + " bytes, kept at " + path;
                tip.addProperty("fileType", file.contentType);
                tip.addProperty("fileSize", file.bytes.length);
                tip.addProperty("filePath", path.toString());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        received.add(tip);
        log("news tip #" + n + " from " + name + " <" + email + "> " + phone + ": " + text + " (" + kept + ")");
        JsonObject answer = ok();
        answer.addProperty("Desc", "已收到您的爆料");
        return answer;
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ------------------------------------------------------------------------------

    private JsonObject item(Request r, String param) {
        JsonObject item = newsById.get(required(r, param, "請指定新聞"));
        if (item == null) throw new BadRequest("查無此新聞：" + r.get(param));
        return item;
    }

    /** A category id of the data, or Fail. */
    private String category(String id) {
        if (categories.stream().noneMatch(c -> str(c, "ID").equals(id))) throw new BadRequest("查無此分類：" + id);
        return id;
    }

    /** Items of the category; "", "0" and "-1" mean every category. */
    private Predicate<JsonObject> inCategory(String cate) {
        if (cate.isEmpty() || cate.equals("0") || cate.equals("-1")) return n -> true;
        category(cate);
        return n -> cate.equals(str(n, "Cid"));
    }

    private List<JsonObject> byDate(Predicate<JsonObject> filter) {
        return news.stream().filter(filter)
                .sorted(Comparator.comparing((JsonObject n) -> str(n, "CreateDate")).reversed())
                .collect(Collectors.toList());
    }

    private List<JsonObject> byViews(Predicate<JsonObject> filter) {
        return news.stream().filter(filter)
                .sorted(Comparator.comparing(this::pv).reversed())
                .collect(Collectors.toList());
    }

    /** A news item as the app reads it: with its category title, web link and page views. */
    private JsonObject row(JsonObject n) {
        JsonObject row = n.deepCopy();
        row.remove("Point");
        row.remove("Ad");
        row.addProperty("CateTitle", categoryTitle(str(n, "Cid")));
        row.addProperty("WebLink", "https://www.news-portal.example/news/detail/" + str(n, "ID"));
        row.addProperty("PvTotal", String.valueOf(pv(n)));
        return row;
    }

    private List<JsonObject> rows(List<JsonObject> list) {
        return list.stream().map(this::row).collect(Collectors.toList());
    }

    private int pv(JsonObject n) {
        AtomicInteger counted = views.get(str(n, "ID"));
        return num(n, "PvTotal") + (counted != null ? counted.get() : 0);
    }

    private String categoryTitle(String id) {
        return categories.stream().filter(c -> str(c, "ID").equals(id)).map(c -> str(c, "Title")).findFirst().orElse("");
    }

    private static boolean hasVideo(JsonObject n) {
        return !str(n, "FtvNewsCDNID").isEmpty() || !str(n, "Video").isEmpty();
    }

    private static List<String> keywords(JsonObject n) {
        return Arrays.asList(str(n, "KeyWord").split(","));
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** HTML to plain text. */
    private static String text(String html) {
        return html.replaceAll("<[^>]*>", "");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.getAsBoolean();
    }
}
