/*
 * Replaces the app's backend, which cannot be had here: a small HTTP server on 127.0.0.1 that serves
 * the API the app calls under /api/<endpoint> (GET or POST, multipart/form-data fields, header
 * "Authorization: <token_type> <access_token>"), the /about and /privacy pages, under /files/ the
 * art, chapter zips and videos, and the chapter page images under the app's chapter image paths
 * (/sites/default/files/styles/chapter_800x1200 or chapter_ipad/public/chapters/<chapter id>/<page>).
 * Works on an in-memory store seeded from seed.json (classpath /backend/seed.json, else
 * stubs/backend/seed.json). Refusals answer an error status with {"message": "..."}.
 * Run alone: java backend.BackendServer [port].
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendServer {
    static class User { int id; String first_name, last_name, email, password, country, gender, provider, provider_id, profile_url; }
    static class Chapter { int id; String title, date; double number; List<String> pages; }
    static class Series { int nid; String title, body, created; boolean slider; List<Map<String, String>> genres, platforms, authors, staff; Map<String, String> publisher; List<Chapter> chapters; }
    static class Video { int id; String title, file; }
    static class Seed { List<User> users; List<Series> series; List<Video> videos; }
    static class Reading { int seriesId, chapterId, page; String createdDate; }
    static class Err extends RuntimeException { final int status; Err(int status, String msg) { super(msg); this.status = status; } }

    private static final String FILE = "\0file";
    private static final Pattern NAME = Pattern.compile("(?<!file)name=\"([^\"]*)\"");
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Seed db;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, LinkedHashMap<Integer, Reading>> reading = new HashMap<>();
    private final Map<Integer, LinkedHashSet<Integer>> favorites = new HashMap<>(), done = new HashMap<>();
    private final Map<Integer, Map<Integer, Float>> ratings = new HashMap<>();
    private final Map<Integer, byte[]> avatars = new HashMap<>();

    private BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) in = new FileInputStream("stubs/backend/seed.json");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            db = gson.fromJson(r, Seed.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend at " + s.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/api/")) {
                Map<String, String> f = form(ex);
                Object res;
                synchronized (this) {
                    res = api(path.substring(5), f, tokens.get(last(ex.getRequestHeaders().getFirst("Authorization"))));
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(res).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/about") || path.equals("/privacy")) {
                String title = path.equals("/about") ? "About" : "Privacy policy";
                String text = path.equals("/about") ? "Read manga series, follow where you stopped and keep your favourites."
                        : "We keep your name, email and reading lists only to run your account. We share them with no one.";
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/sites/default/files/styles/chapter_(800x1200|ipad)/public/chapters/[^/]+/[^/]+")) {
                synchronized (this) {
                    file(ex, "pages/" + path.substring(path.indexOf("/chapters/") + 10));
                }
            } else if (path.startsWith("/files/")) {
                synchronized (this) {
                    file(ex, path.substring(7));
                }
            } else {
                throw new Err(404, "Not found: " + path);
            }
        } catch (Err e) {
            send(ex, e.status, "application/json; charset=utf-8", gson.toJson(map("message", e.getMessage())).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(map("message", "Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object api(String call, Map<String, String> f, Integer uid) {
        switch (call) {
            case "applogin": {
                User u = byEmail(need(f, "email"));
                if (u == null || u.password == null || !u.password.equalsIgnoreCase(need(f, "password")))
                    throw new Err(401, "Wrong email or password");
                return signIn(u, "Signed in");
            }
            case "appregister": return register(f);
            case "forgetPassword": {
                String email = need(f, "email");
                return byEmail(email) == null ? msg(0, "No account uses the email " + email)
                        : msg(1, "We sent the instructions to reset your password to " + email);
            }
            case "changePassword": {
                User u = user(uid);
                String old = need(f, "oldPassword"), nw = need(f, "newPassword");
                if (u.password == null || !u.password.equalsIgnoreCase(old)) return msg(0, "The current password is wrong");
                u.password = nw;
                return msg(1, "Password changed");
            }
            case "me": return userJson(user(uid));
            case "appEditProfile": {
                User u = user(uid);
                String first = f.get("first_name"), lastName = f.get("last_name");
                if (blank(first) && blank(lastName)) throw new Err(400, "Give a first or last name");
                if (!blank(first)) u.first_name = first.trim();
                if (!blank(lastName)) u.last_name = lastName.trim();
                Map<String, Object> m = msg(1, "Profile updated");
                m.put("user", userJson(u));
                return m;
            }
            case "home": {
                List<Series> recent = new ArrayList<>(db.series);
                recent.sort(Comparator.comparing((Series s) -> s.created).reversed());
                List<Object> slider = new ArrayList<>(), list = new ArrayList<>();
                for (Series s : recent) {
                    if (s.slider) slider.add(item(s, null));
                    list.add(item(s, null));
                }
                Map<String, Object> ums = map("continueReadingList", readingItems(uid), "favoritesList", items(uid == null ? null : favorites.get(uid)));
                return map("code", 1, "cms", map("homeSlider", slider, "homeList", list), "ums", ums);
            }
            case "seriesNode": {
                Series s = series(f);
                Map<Integer, Float> r = ratings.getOrDefault(s.nid, Collections.emptyMap());
                float avg = (float) r.values().stream().mapToDouble(Float::doubleValue).average().orElse(0);
                List<Object> cr = new ArrayList<>();
                Reading rd = uid == null ? null : readings(uid).get(s.nid);
                if (rd != null) cr.add(item(s, rd));
                return map("code", 1, "cms", map("nodeList", List.of(details(s)), "overallRating", avg, "nbOfRate", r.size()),
                        "ums", map("continueReadingList", cr));
            }
            case "rate": {
                User u = user(uid);
                Series s = series(f);
                float rating;
                try {
                    rating = Float.parseFloat(need(f, "rating"));
                } catch (NumberFormatException e) {
                    throw new Err(400, "rating must be a number");
                }
                if (rating <= 0 || rating > 5) throw new Err(400, "rating must be between 0 and 5");
                ratings.computeIfAbsent(s.nid, k -> new HashMap<>()).put(u.id, rating);
                return msg(1, "Rating saved");
            }
            case "search": {
                String q = need(f, "keywords").trim().toLowerCase();
                List<Object> found = new ArrayList<>();
                for (Series s : db.series) if (s.title.toLowerCase().contains(q)) found.add(item(s, null));
                return map("code", 1, "cms", map("search", found));
            }
            case "videos": {
                List<Object> list = new ArrayList<>();
                for (Video v : db.videos)
                    list.add(map("id", v.id, "title", v.title, "image", url("files/thumbs/" + v.id + ".png"), "url", url("files/videos/" + v.file)));
                return map("code", 1, "cms", map("videos", list));
            }
            case "getFavorites": return map("code", 1, "data", items(favorites.get(user(uid).id)));
            case "getDoneReading": return map("code", 1, "data", items(done.get(user(uid).id)));
            case "addToFavorites":
            case "removeFromFavorites":
            case "addToDoneReading": {
                User u = user(uid);
                Series s = series(f);
                if (call.equals("addToDoneReading")) done.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).add(s.nid);
                else if (call.equals("addToFavorites")) favorites.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).add(s.nid);
                else favorites.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).remove(s.nid);
                return msg(1, call.equals("addToDoneReading") ? "Marked as read" : call.equals("addToFavorites") ? "Added to favourites" : "Removed from favourites");
            }
            case "addToContinueReading": {
                User u = user(uid);
                Series s = series(f);
                Chapter c = chapter(f);
                if (!s.chapters.contains(c)) throw new Err(404, "Chapter " + c.id + " is not in series " + s.nid);
                Reading r = new Reading();
                r.seriesId = s.nid;
                r.chapterId = c.id;
                r.page = num(f, "page");
                r.createdDate = LocalDate.now().toString();
                readings(u.id).remove(s.nid);
                readings(u.id).put(s.nid, r);
                return msg(1, "Reading position saved");
            }
            case "getContinueReading": {
                user(uid);
                return map("code", 1, "cms", map("series", readingItems(uid)), "ums", map("continueReadingList", latestFirst(readings(uid).values())));
            }
            case "getContinueReadingByChapter": {
                user(uid);
                Chapter c = chapter(f);
                List<Object> images = new ArrayList<>();
                for (String p : pagePaths(c)) images.add(map("title", p));
                List<Reading> at = new ArrayList<>();
                for (Reading r : readings(uid).values()) if (r.chapterId == c.id) at.add(r);
                return map("code", 1, "cms", map("chapterList", List.of(map("title", c.title, "fieldChapterImagesExport", images))),
                        "ums", map("continueReadingList", at));
            }
            default: throw new Err(404, "Unknown call: " + call);
        }
    }

    /** appregister: a social profile signs in or creates its user; the email form creates a new user. */
    private Object register(Map<String, String> f) {
        String email = f.get("email");
        User u = new User();
        if (f.containsKey("provider")) {
            if (blank(email) && blank(f.get("provider_id"))) throw new Err(400, "The profile gives neither an email nor an id");
            for (User k : db.users)
                if (f.get("provider").equals(k.provider) && k.provider_id != null && k.provider_id.equals(f.get("provider_id"))) return signIn(k, "Signed in");
            User known = blank(email) ? null : byEmail(email);
            if (known != null) return signIn(known, "Signed in");
            u.provider = f.get("provider");
            u.provider_id = f.get("provider_id");
            u.profile_url = f.get("profile_url");
        } else {
            for (String k : new String[]{"first_name", "last_name", "email", "password"}) need(f, k);
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Err(400, "The email is not valid");
            if (byEmail(email) != null) throw new Err(409, "An account already uses the email " + email);
            u.password = f.get("password");
            u.country = f.get("country");
            u.gender = f.get("gender");
        }
        u.id = db.users.stream().mapToInt(k -> k.id).max().orElse(0) + 1;
        u.email = blank(email) ? null : email.trim();
        u.first_name = f.get("first_name");
        u.last_name = f.get("last_name");
        if (f.containsKey(FILE)) {
            avatars.put(u.id, f.get(FILE).getBytes(StandardCharsets.ISO_8859_1));
            u.profile_url = url("files/avatars/" + u.id);
        }
        db.users.add(u);
        return signIn(u, "Account created");
    }

    private void file(HttpExchange ex, String p) throws IOException {
        String[] a = p.split("/");
        byte[] body;
        String type = "image/png";
        if (a.length == 2 && a[0].equals("art") && a[1].matches("\\d+-(hero|title|collage)\\.png")) {
            series(Map.of("nid", a[1].substring(0, a[1].indexOf('-'))));
            body = png(a[1].contains("title") ? 360 : 640, a[1].contains("title") ? 540 : 360, p);
        } else if (a.length == 3 && a[0].equals("pages") && page(a[1], a[2])) {
            body = png(360, 540, p);
        } else if (a.length == 2 && a[0].equals("zips") && a[1].endsWith(".zip")) {
            Chapter c = chapter(Map.of("cid", a[1].substring(0, a[1].length() - 4)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                for (String page : c.pages) {
                    zip.putNextEntry(new ZipEntry(page));
                    zip.write(png(360, 540, "pages/" + c.id + "/" + page));
                    zip.closeEntry();
                }
            }
            body = out.toByteArray();
            type = "application/zip";
        } else if (a.length == 2 && a[0].equals("thumbs") && db.videos.stream().anyMatch(v -> a[1].equals(v.id + ".png"))) {
            body = png(640, 360, p);
        } else if (a.length == 2 && a[0].equals("videos") && db.videos.stream().anyMatch(v -> a[1].equals(v.file))) {
            // placeholder bytes: nothing here can encode a real video
            body = new byte[4096];
            type = "video/mp4";
        } else if (a.length == 2 && a[0].equals("avatars") && a[1].matches("\\d+") && avatars.containsKey(Integer.parseInt(a[1]))) {
            body = avatars.get(Integer.parseInt(a[1]));
            type = body.length > 1 && body[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
        } else {
            throw new Err(404, "No file " + p);
        }
        send(ex, 200, type, body);
    }

    // --- output shapes ---

    private Map<String, Object> item(Series s, Reading r) {
        List<Object> chapters = new ArrayList<>();
        for (Chapter c : s.chapters) {
            if (r != null && c.id == r.chapterId) chapters.add(0, chapterJson(c));
            else chapters.add(chapterJson(c));
        }
        Map<String, Object> m = map("nid", s.nid, "title", s.title, "fieldGenreExport", s.genres, "fieldHeroArt", art(s, "hero"),
                "fieldTitleArt", art(s, "title"), "fieldChaptersExport", chapters);
        if (r != null) {
            m.put("pageNum", r.page);
            m.put("chapterID", r.chapterId);
        }
        return m;
    }

    private Map<String, Object> details(Series s) {
        Map<String, Object> m = item(s, null);
        m.remove("nid");
        m.putAll(map("body", s.body, "createdExport", s.created, "fieldCollageArt", art(s, "collage"), "fieldAuthorsExport", s.authors,
                "fieldPublishersExport", s.publisher, "fieldPlatformPermitExport", s.platforms, "fieldEmployeesExport", s.staff,
                "viewNode", url("product/" + s.nid)));
        return m;
    }

    private Map<String, Object> chapterJson(Chapter c) {
        return map("id", c.id, "title", c.title, "chapterNumber", c.number, "zipPackage", url("files/zips/" + c.id + ".zip"),
                "chapterPubDate", c.date, "chapterImages", pagePaths(c));
    }

    /** A chapter's pages as the part that the app appends to its chapter image paths. */
    private List<String> pagePaths(Chapter c) {
        List<String> l = new ArrayList<>();
        for (String p : c.pages) l.add(c.id + "/" + p);
        return l;
    }

    private List<Object> items(Iterable<Integer> nids) {
        List<Object> l = new ArrayList<>();
        if (nids != null) for (int nid : nids) l.add(item(series(Map.of("nid", "" + nid)), null));
        return l;
    }

    /** The user's series being read, latest first, each with the chapter being read first. */
    private List<Object> readingItems(Integer uid) {
        List<Object> l = new ArrayList<>();
        if (uid != null) for (Reading r : latestFirst(readings(uid).values())) l.add(item(series(Map.of("nid", "" + r.seriesId)), r));
        return l;
    }

    private Map<String, Object> signIn(User u, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        Map<String, Object> m = msg(1, message);
        m.put("user", userJson(u));
        m.put("token", map("token_type", "Bearer", "access_token", token));
        return m;
    }

    private Map<String, Object> userJson(User u) {
        String name = ((u.first_name == null ? "" : u.first_name) + " " + (u.last_name == null ? "" : u.last_name)).trim();
        return map("id", u.id, "name", name, "first_name", u.first_name, "last_name", u.last_name, "email", u.email, "profile_url", u.profile_url);
    }

    private static Map<String, Object> msg(int code, String message) {
        return map("message", map("code", code, "message", message));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private String art(Series s, String kind) {
        return url("files/art/" + s.nid + "-" + kind + ".png");
    }

    private String url(String p) {
        return getBaseUrl() + p;
    }

    // --- lookups (throw Err with the reason) ---

    private User user(Integer uid) {
        if (uid == null) throw new Err(401, "Sign in first");
        return db.users.stream().filter(u -> u.id == uid).findFirst().orElseThrow();
    }

    private User byEmail(String email) {
        return db.users.stream().filter(u -> email.trim().equalsIgnoreCase(u.email)).findFirst().orElse(null);
    }

    private Series series(Map<String, String> f) {
        int nid = num(f, "nid");
        return db.series.stream().filter(s -> s.nid == nid).findFirst().orElseThrow(() -> new Err(404, "No series " + nid));
    }

    private Chapter chapter(Map<String, String> f) {
        int cid = num(f, "cid");
        for (Series s : db.series) for (Chapter c : s.chapters) if (c.id == cid) return c;
        throw new Err(404, "No chapter " + cid);
    }

    private boolean page(String cid, String name) {
        if (!cid.matches("\\d+")) return false;
        for (Series s : db.series) for (Chapter c : s.chapters) if (("" + c.id).equals(cid) && c.pages.contains(name)) return true;
        return false;
    }

    private LinkedHashMap<Integer, Reading> readings(int uid) {
        return reading.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private static List<Reading> latestFirst(Iterable<Reading> rs) {
        List<Reading> l = new ArrayList<>();
        for (Reading r : rs) l.add(0, r);
        return l;
    }

    private static String need(Map<String, String> f, String key) {
        if (blank(f.get(key))) throw new Err(400, "Missing field: " + key);
        return f.get(key);
    }

    private static int num(Map<String, String> f, String key) {
        try {
            return Integer.parseInt(need(f, key).trim());
        } catch (NumberFormatException e) {
            throw new Err(400, key + " must be a whole number");
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // --- HTTP helpers ---

    /** Fields of the query string and of a multipart or url-encoded body; a file part goes under FILE. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        urlEncoded(ex.getRequestURI().getRawQuery(), f);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : body.split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), value = part.substring(h + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                Matcher n = NAME.matcher(head);
                if (head.contains("filename=") || !n.find()) f.put(FILE, value);
                else f.put(n.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            urlEncoded(new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), f);
        }
        return f;
    }

    private static void urlEncoded(String s, Map<String, String> f) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            String[] p = kv.split("=", 2);
            f.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static String last(String header) {
        if (header == null) return "";
        String[] p = header.trim().split("\\s+");
        return p[p.length - 1];
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body);
        }
    }

    /** A solid PNG whose colour follows the path, so each image differs. */
    private static byte[] png(int w, int h, String key) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(Math.floorMod(key.hashCode(), 360) / 360f, 0.45f, 0.75f);
        int[] row = new int[w];
        Arrays.fill(row, rgb);
        for (int y = 0; y < h; y++) img.setRGB(0, y, w, 1, row, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
