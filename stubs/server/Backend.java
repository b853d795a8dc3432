// Stand-in for the app's backend service: an in-memory HTTP server at host_url (http://127.0.0.1:8080/); reference and seed data in data.json beside it.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Tests: {@code Backend b = Backend.start();} ... {@code b.reset();} (fresh seed state) ... {@code b.stop();}.
 * Every API reply is {code, message, data}; the state fields below are public so tests can check them.
 */
public class Backend {
    public static final int PORT = 8080;
    public static final String HOST = "http://127.0.0.1:" + PORT + "/";
    static final String DEFAULT_AREA = "110000"; // the app's own default area code
    private static Backend running;

    public static class User { public String id, mobile, password, username = "", sex = "", birthday = "", describe = "", avatar_url = "", email = ""; public long time; }
    public static class Post { public String id, user, title, content, classify, area, mark; public int type, views; public double lng, lat; public long time; public List<String> imgs = new ArrayList<>(); }
    public static class Comment { public String id, post, user, content, parent; public long time; }
    public static class Notice { public String id, to, from, type, post, content; public boolean read; public long time; }
    public static class Upload { public String name, type; public byte[] bytes; }
    static class Fail extends RuntimeException { final int code; Fail(int code, String msg) { super(msg); this.code = code; } }
    interface Api { Object call(Req r) throws Exception; }

    /**
     * All accounts, posts, sessions and uploads live only in these in-memory maps. Stop loses them
     * and reset brings back the data.json seed, whereas the real service keeps its data between
     * runs.
     */
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> sessions = new HashMap<>();       // cookie token -> user id
    public final Map<String, Post> posts = new LinkedHashMap<>();
    public final Map<String, Comment> comments = new LinkedHashMap<>(); // parent set = a reply
    public final List<Notice> notices = new ArrayList<>();
    public final Set<String> praises = new LinkedHashSet<>(), collects = new LinkedHashSet<>(); // "user:post"
    public final Set<String> follows = new LinkedHashSet<>();          // "follower>followed"
    public final List<Map<String, Object>> reports = new ArrayList<>();
    public final Map<String, Upload> files = new HashMap<>();
    public final Map<String, String> captchas = new HashMap<>();        // mobile -> last code sent
    public String version;                                              // the latest app version that apKUrl offers
    Double lastLng, lastLat;                                            // last place the app reported
    private int seq, noticeSeq;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Map<String, Api> api = new HashMap<>();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend at " + HOST);
    }

    /** Starts the server, or returns the one already running in this process. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            Backend b = new Backend();
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            b.server.createContext("/", b::serve);
            b.server.start();
            running = b;
        }
        return running;
    }

    public synchronized void stop() {
        server.stop(0);
        synchronized (Backend.class) { if (running == this) running = null; }
    }

    Backend() throws IOException {
        File f = new File("stubs/server/data.json");
        try {
            for (File d = new File(Backend.class.getProtectionDomain().getCodeSource().getLocation().toURI()); !f.exists() && d != null; d = d.getParentFile())
                f = new File(d, "stubs/server/data.json");
        } catch (Exception ignored) {
        }
        data = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        routes();
        reset();
    }

    /** Drops all state and loads the seed users, posts, comments and follows of data.json. */
    public synchronized void reset() {
        users.clear(); sessions.clear(); posts.clear(); comments.clear(); notices.clear(); praises.clear();
        collects.clear(); follows.clear(); reports.clear(); files.clear(); captchas.clear();
        lastLng = lastLat = null;
        version = data.getAsJsonObject("version").get("version").getAsString();
        seq = noticeSeq = 0;
        List<User> us = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("mobile").getAsString());
            u.password = o.get("password").getAsString();
            u.username = o.get("username").getAsString();
            u.sex = o.get("sex").getAsString();
            u.birthday = o.get("birthday").getAsString();
            u.describe = o.get("describe").getAsString();
            u.avatar_url = HOST + "img/" + o.get("avatar").getAsString() + ".png";
            us.add(u);
        }
        List<Post> ps = new ArrayList<>();
        int n = data.getAsJsonArray("posts").size();
        for (JsonElement e : data.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.user = us.get(o.get("user").getAsInt()).id;
            p.type = o.get("type").getAsInt();
            p.classify = o.get("classify").getAsString();
            p.area = o.get("area").getAsString();
            p.lng = o.get("lng").getAsDouble();
            p.lat = o.get("lat").getAsDouble();
            p.title = o.get("title").getAsString();
            p.content = o.get("content").getAsString();
            for (JsonElement c : o.getAsJsonArray("imgs")) {
                String url = HOST + "img/" + c.getAsString() + ".png";
                if (p.type == 0) p.content += "<img src=\"" + url + "\">"; else p.imgs.add(url);
            }
            if (p.type == 0) p.imgs = imgs(p.content);
            addPost(p).time = System.currentTimeMillis() - (n - ps.size()) * 3600000L;
            ps.add(p);
        }
        List<Comment> cs = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            User u = us.get(o.get("user").getAsInt());
            Comment to = o.has("reply_to") ? cs.get(o.get("reply_to").getAsInt()) : null;
            cs.add(addComment(u, to == null ? ps.get(o.get("post").getAsInt()) : posts.get(to.post), to, o.get("content").getAsString()));
        }
        for (JsonElement e : data.getAsJsonArray("follows"))
            follow(us.get(e.getAsJsonArray().get(0).getAsInt()), us.get(e.getAsJsonArray().get(1).getAsInt()));
    }

    // ---- request plumbing ----

    class Req {
        final Map<String, String> params = new HashMap<>();
        final List<Upload> uploads = new ArrayList<>();
        User me;
        String token, cookie;

        String p(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }

        String must(String k) { String v = p(k); if (v.isEmpty()) throw new Fail(400, "缺少参数" + k); return v; }

        User need() { if (me == null) throw new Fail(401, "请先登录"); return me; }

        int page() { try { return Math.max(1, Integer.parseInt(p("page"))); } catch (NumberFormatException e) { return 1; } }
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Req r = new Req();
            form(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) multipart(body, ct, r);
            else form(new String(body, StandardCharsets.UTF_8), r.params);
            for (String c : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
                Matcher m = Pattern.compile("SID=([^;\\s]+)").matcher(c);
                if (m.find() && sessions.containsKey(m.group(1))) { r.token = m.group(1); r.me = users.get(sessions.get(r.token)); }
            }
            if (path.startsWith("uploads/") || path.startsWith("img/") || path.startsWith("page/") || path.startsWith("download/")) {
                resource(ex, path, r);
                return;
            }
            Api a = api.get(path);
            if (a == null) { send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8)); return; }
            Map<String, Object> reply;
            try {
                reply = m("code", 200, "message", "ok", "data", a.call(r));
            } catch (Fail f) {
                reply = m("code", f.code, "message", f.getMessage(), "data", "");
            }
            if (r.cookie != null) ex.getResponseHeaders().add("Set-Cookie", "SID=" + r.cookie + "; Path=/");
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    private static void form(String s, Map<String, String> params) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String ct, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : all.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                Upload u = new Upload();
                u.name = file.group(1);
                Matcher t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                u.type = t.find() ? t.group(1) : "application/octet-stream";
                u.bytes = bytes;
                r.uploads.add(u);
            } else r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** Files, generated images, article/picture pages and the apk, all outside the JSON API. */
    private void resource(HttpExchange ex, String path, Req r) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        if (path.startsWith("uploads/") && files.containsKey(name)) {
            send(ex, 200, files.get(name).type, files.get(name).bytes);
        } else if (path.startsWith("img/") && name.matches("[0-9a-fA-F]{6}\\.png")) {
            // Any name made of six hex digits gets a freshly drawn 160x120 PNG filled with that
            // colour, not a stored picture. The seed avatars and post images all point here.
            BufferedImage im = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            int rgb = Integer.parseInt(name.substring(0, 6), 16);
            for (int y = 0; y < 120; y++) for (int x = 0; x < 160; x++) im.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else if (path.startsWith("page/") && posts.containsKey(r.p("id"))) {
            Post p = posts.get(r.p("id"));
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(p.title))
                    .append("</title></head><body><h2>").append(esc(p.title)).append("</h2><p>").append(esc(users.get(p.user).username))
                    .append(" ").append(time(p.time)).append("</p>").append(p.type == 0 ? p.content : "");
            if (p.type == 1) for (String u : p.imgs) b.append("<p><img src=\"").append(u).append("\" style=\"max-width:100%\"></p>");
            send(ex, 200, "text/html; charset=utf-8", b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("download/")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Every download/ path, whatever version its name holds, returns the same zip
            // containing only version.txt, the version block of data.json. It is served with the
            // apk content type but is not an installable package.
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry("version.txt"));
                z.write(data.getAsJsonObject("version").toString().getBytes(StandardCharsets.UTF_8));
            }
            send(ex, 200, "application/vnd.android.package-archive", out.toByteArray());
        } else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    // ---- the API, one handler per ApiUrls path ----

    private void routes() {
        api.put("usedClassify", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("channels")) if (e.getAsJsonObject().get("used").getAsBoolean()) l.add(e);
            return l;
        });
        api.put("allClassify", r -> data.getAsJsonArray("channels"));
        api.put("hotCity", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement id : data.getAsJsonArray("hot_cities")) l.add(city(id.getAsString(), null));
            return l;
        });
        api.put("cityList", r -> data.getAsJsonObject("cities"));
        api.put("cachePlace", r -> {
            // place is {lng, lat, areaname: city name}, or just a city name; replies the city's id as areaname
            String place = r.must("place"), name = place;
            if (place.startsWith("{")) {
                JsonObject o = obj(place);
                name = str(o, "areaname");
                try { lastLng = Double.parseDouble(str(o, "lng")); lastLat = Double.parseDouble(str(o, "lat")); } catch (NumberFormatException ignored) { }
            }
            name = name.replaceAll("市$", "");
            JsonElement c = city(null, name);
            return m("areaname", c == null ? name : c.getAsJsonObject().get("id").getAsString(), "shortname", name);
        });
        api.put("mobile/captcha", r -> {
            // The six-digit code is handed back in the reply and kept per mobile, with no expiry.
            // No text message goes to the phone.
            String code = String.format("%06d", new Random().nextInt(1000000));
            captchas.put(r.must("mobile"), code);
            return code;
        });
        api.put("login", r -> {
            String mobile = r.must("mobile"), pw = r.p("password");
            User u = byMobile(mobile);
            if ("4".equals(r.p("login_type"))) {
                if (!pw.equals(captchas.get(mobile))) throw new Fail(12, "验证码不正确");
                if (u == null) u = newUser(mobile);
            } else if (u == null) throw new Fail(404, "用户不存在");
            else if (u.password == null || !u.password.equals(pw)) throw new Fail(403, "密码错误");
            r.cookie = UUID.randomUUID().toString();
            sessions.put(r.cookie, u.id);
            Map<String, Object> m = user(u);
            m.put("login_type", r.p("login_type"));
            m.put("last_login_time", time(System.currentTimeMillis()));
            return m;
        });
        api.put("register", r -> {
            JsonObject o = obj(r.must("jsonData"));
            String mobile = str(o, "mobile");
            if (mobile.isEmpty()) throw new Fail(400, "请输入手机号");
            if (!str(o, "captcha").equals(captchas.get(mobile))) throw new Fail(12, "验证码不正确");
            if (str(o, "password").length() < 6) throw new Fail(10, "密码长度不能少于6位");
            User u = byMobile(mobile);
            (u == null ? newUser(mobile) : u).password = str(o, "password");
            return "ok";
        });
        api.put("logout", r -> {
            if (r.token != null) sessions.remove(r.token);
            return "ok";
        });
        api.put("showRecommend", r -> {
            String area = r.p("areaname"), cls = r.p("classify");
            List<Object> l = new ArrayList<>();
            for (Post p : newest(posts.values()))
                if ((area.isEmpty() || area.equals(p.area)) && (cls.isEmpty() || cls.equals("0") || cls.equals(p.classify))) l.add(brief(p));
            return page(l, r.page());
        });
        api.put("articleDetail", r -> detail(post(r.must("id")), r.me));
        api.put("imgDetail", r -> detail(post(r.must("id")), r.me));
        api.put("commentList", r -> {
            Post p = post(r.must("id"));
            List<Object> l = new ArrayList<>();
            for (Comment c : comments.values()) if (c.parent == null && c.post.equals(p.id)) l.add(comment(c, 1));
            if (!"1".equals(r.p("sort"))) Collections.reverse(l);
            return page(l, r.page());
        });
        api.put("comDetail", r -> {
            Comment c = comments.get(r.must("id"));
            if (c == null) throw new Fail(404, "评论不存在");
            return Collections.singletonList(comment(c, r.page()));
        });
        api.put("comment", r -> addComment(r.need(), post(r.must("object_id")), null, r.must("content")).id);
        api.put("reply", r -> {
            Comment c = comments.get(r.must("comment_id"));
            if (c == null) throw new Fail(404, "评论不存在");
            return addComment(r.need(), post(c.post), c, r.must("content")).id;
        });
        api.put("praise", r -> toggle(praises, r.need().id + ":" + post(r.must("object_id")).id) ? "1" : "0");
        api.put("collect", r -> {
            Post p = post(r.must("object_id"));
            boolean on = toggle(collects, r.need().id + ":" + p.id);
            if (on) notice(p.user, r.me.id, "2", p, "");
            return on ? "1" : "0";
        });
        api.put("follow", r -> {
            User u = users.get(r.must("follow_id"));
            if (u == null) throw new Fail(404, "用户不存在");
            if (u == r.need()) throw new Fail(16, "不能关注本人");
            if (follows.remove(r.me.id + ">" + u.id)) return "0";
            follow(r.me, u);
            return "1";
        });
        api.put("myHome", r -> {
            if (r.me == null) return new HashMap<>(); // the app shows its logged-out view
            Map<String, Object> m = user(r.me);
            m.put("user_id", r.me.id);
            String[] keys = {"unread_comment", "unread_collect", "unread_follow", "unread_system"};
            for (int i = 0; i < 4; i++) {
                int n = 0;
                for (Notice x : notices) if (x.to.equals(r.me.id) && !x.read && x.type.equals("" + (i + 1))) n++;
                m.put(keys[i], n);
            }
            int trends = 0;
            for (Post p : posts.values()) if (p.user.equals(r.me.id)) trends++;
            m.put("trends_count", trends);
            m.put("collect_count", myCollects(r.me).size());
            m.put("follow_count", "" + following(r.me.id).size());
            m.put("fans_count", "" + fans(r.me.id).size());
            return m;
        });
        api.put("person", r -> {
            User u = r.need();
            JsonObject o = obj(r.must("person"));
            if (o.has("username")) u.username = str(o, "username");
            if (o.has("describe")) u.describe = str(o, "describe");
            if (o.has("sex")) u.sex = str(o, "sex");
            if (o.has("birthday")) u.birthday = str(o, "birthday");
            if (o.has("email")) u.email = str(o, "email");
            return "ok";
        });
        api.put("files", r -> {
            User me = r.need();
            String type = r.must("type");
            if (r.uploads.isEmpty()) throw new Fail(400, "请选择文件");
            List<String> urls = new ArrayList<>();
            for (Upload f : r.uploads) {
                String name = (++seq) + (f.name.contains(".") ? f.name.substring(f.name.lastIndexOf('.')) : "");
                // Uploads are kept in memory under the next seq number plus the upload's own
                // extension. For example, with seq at 7, photo.jpg is stored as 8.jpg and served
                // at uploads/8.jpg. This numbering shares seq with the user, post and comment ids.
                files.put(name, f);
                urls.add(HOST + "uploads/" + name);
            }
            if (type.equals("1")) me.avatar_url = urls.get(urls.size() - 1);
            if (!type.equals("2")) return urls;
            // a picture post: the uploads sharing one mark from one user make one post
            Post p = null;
            for (Post x : posts.values()) if (x.type == 1 && x.user.equals(me.id) && r.p("mark").equals(x.mark)) p = x;
            if (p == null) {
                p = place(new Post(), r);
                p.type = 1;
                p.user = me.id;
                p.title = r.p("title");
                p.classify = r.p("classify_id");
                p.content = "";
                p.mark = r.p("mark");
                addPost(p);
            }
            p.imgs.addAll(urls);
            return Collections.singletonList(pageUrl(p));
        });
        api.put("write", r -> {
            Post p = place(new Post(), r);
            p.user = r.need().id;
            p.title = r.must("title");
            p.content = r.must("content");
            p.classify = r.p("classify_id");
            p.mark = r.p("mark");
            p.imgs = imgs(p.content);
            return Collections.singletonList(pageUrl(addPost(p)));
        });
        api.put("delArticle", r -> {
            Post p = post(r.must("id"));
            if (!p.user.equals(r.need().id)) throw new Fail(403, "不是您发布的内容");
            posts.remove(p.id);
            comments.values().removeIf(c -> c.post.equals(p.id));
            return "ok";
        });
        api.put("myTrends", r -> {
            List<Object> l = new ArrayList<>();
            for (Post p : newest(posts.values())) if (p.user.equals(r.need().id)) l.add(brief(p));
            return page(l, r.page());
        });
        api.put("myCollect", r -> {
            List<Object> l = new ArrayList<>();
            for (Post p : myCollects(r.need())) l.add(brief(p));
            return page(l, r.page());
        });
        api.put("myFollow", r -> {
            List<Object> l = new ArrayList<>();
            for (String id : following(r.need().id)) l.add(person(users.get(id)));
            return l;
        });
        api.put("myFans", r -> {
            List<Object> l = new ArrayList<>();
            for (String id : fans(r.need().id)) {
                Map<String, Object> m = person(users.get(id));
                m.put("state", follows.contains(r.me.id + ">" + id) ? 1 : 0);
                l.add(m);
            }
            return l;
        });
        api.put("friends", r -> {
            // the users I follow, keyed by the capital letter of their name
            Map<String, List<Object>> g = new TreeMap<>();
            for (String id : following(r.need().id)) {
                Map<String, Object> m = person(users.get(id));
                m.put("type", 1);
                g.computeIfAbsent(letter(users.get(id).username), k -> new ArrayList<>()).add(m);
            }
            return g;
        });
        api.put("userHome", r -> {
            User u = users.get(r.must("id"));
            if (u == null) throw new Fail(404, "用户不存在");
            List<Object> l = new ArrayList<>();
            for (Post p : newest(posts.values())) if (p.user.equals(u.id)) l.add(brief(p));
            Map<String, Object> m = person(u);
            m.put("id", u.id);
            m.put("follow_count", "" + following(u.id).size());
            m.put("fans_count", "" + fans(u.id).size());
            m.put("follow_state", r.me != null && follows.contains(r.me.id + ">" + u.id) ? 1 : 0);
            m.put("object", page(l, r.page()));
            return m;
        });
        api.put("report", r -> {
            if (!users.containsKey(r.must("id"))) throw new Fail(404, "用户不存在");
            reports.add(m("id", r.p("id"), "content", r.must("content"), "from", r.me == null ? "" : r.me.id, "time", time(System.currentTimeMillis())));
            return "ok";
        });
        api.put("myNotice", r -> {
            String type = r.must("new_type");
            List<Notice> mine = new ArrayList<>();
            for (Notice x : notices) if (x.to.equals(r.need().id) && x.type.equals(type)) mine.add(0, x);
            List<Object> l = new ArrayList<>();
            for (Notice x : page(mine, r.page())) {
                User from = users.get(x.from);
                Map<String, Object> a = person(from);
                a.put("sex", from.sex);
                a.put("create_time", time(x.time));
                a.put("is_read", x.read ? "1" : "0");
                if (type.equals("3")) a.put("id", x.id);
                if (type.equals("4")) a = m("id", x.id, "content", x.content, "create_time", time(x.time), "is_read", x.read ? "1" : "0");
                if (type.equals("1") || type.equals("2")) {
                    a.put("content", x.content);
                    Post p = posts.get(x.post);
                    User au = p == null ? null : users.get(p.user);
                    a = m("id", x.id, "is_read", a.get("is_read"), "content", x.content, "title", p == null ? "" : p.title,
                            "object_type", p == null ? 0 : p.type, "object_id", x.post, "user_name", au == null ? "" : au.username,
                            "logo_url", au == null ? "" : au.avatar_url, "count_follow", p == null ? "0" : "" + topComments(p.id), "reply", a);
                }
                l.add(a);
                x.read = true;
            }
            return l;
        });
        api.put("delNotice", r -> {
            Set<String> ids = new HashSet<>();
            for (String s : r.must("ids").split(",")) ids.add(s.trim());
            int before = notices.size();
            notices.removeIf(x -> x.to.equals(r.need().id) && ids.contains(x.id));
            return "" + (before - notices.size());
        });
        api.put("apKUrl", r -> {
            JsonObject v = data.getAsJsonObject("version").deepCopy();
            v.addProperty("version", version);
            v.addProperty("apk_url", HOST + "download/app-" + v.get("version").getAsString() + ".apk");
            return v;
        });
    }

    // ---- state helpers ----

    private String next() { return String.valueOf(++seq); }

    private User newUser(String mobile) {
        User u = new User();
        u.id = next();
        u.mobile = mobile;
        u.time = System.currentTimeMillis();
        users.put(u.id, u);
        notice(u.id, u.id, "4", null, data.get("welcome").getAsString());
        return u;
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    private Post addPost(Post p) {
        p.id = next();
        p.time = System.currentTimeMillis();
        if (p.area == null || p.area.isEmpty()) p.area = DEFAULT_AREA;
        posts.put(p.id, p);
        return p;
    }

    private Post post(String id) {
        Post p = posts.get(id);
        if (p == null) throw new Fail(404, "内容不存在");
        return p;
    }

    /** Reads location = {lng, lat, areaname} into the post. */
    private Post place(Post p, Req r) {
        if (r.p("location").startsWith("{")) {
            JsonObject o = obj(r.p("location"));
            p.area = str(o, "areaname");
            try { p.lng = Double.parseDouble(str(o, "lng")); p.lat = Double.parseDouble(str(o, "lat")); } catch (NumberFormatException ignored) { }
        }
        return p;
    }

    private Comment addComment(User u, Post p, Comment to, String content) {
        Comment c = new Comment();
        c.id = next();
        c.post = p.id;
        c.user = u.id;
        c.parent = to == null ? null : to.id;
        c.content = content;
        c.time = System.currentTimeMillis();
        comments.put(c.id, c);
        notice(p.user, u.id, "1", p, content);
        if (to != null && !to.user.equals(p.user)) notice(to.user, u.id, "1", p, content);
        return c;
    }

    private void follow(User a, User b) {
        follows.add(a.id + ">" + b.id);
        notice(b.id, a.id, "3", null, "");
    }

    private void notice(String to, String from, String type, Post p, String content) {
        if (to.equals(from) && !type.equals("4")) return;
        Notice n = new Notice();
        n.id = String.valueOf(++noticeSeq);
        n.to = to;
        n.from = from;
        n.type = type;
        n.post = p == null ? "" : p.id;
        n.content = content;
        n.time = System.currentTimeMillis();
        notices.add(n);
    }

    private static boolean toggle(Set<String> s, String key) {
        if (s.remove(key)) return false;
        s.add(key);
        return true;
    }

    private List<String> following(String id) {
        List<String> l = new ArrayList<>();
        for (String f : follows) if (f.startsWith(id + ">")) l.add(f.substring(id.length() + 1));
        return l;
    }

    private List<String> fans(String id) {
        List<String> l = new ArrayList<>();
        for (String f : follows) if (f.endsWith(">" + id)) l.add(f.substring(0, f.indexOf('>')));
        return l;
    }

    private List<Post> myCollects(User u) {
        List<Post> l = new ArrayList<>();
        for (String k : collects) if (k.startsWith(u.id + ":") && posts.containsKey(k.substring(k.indexOf(':') + 1))) l.add(0, posts.get(k.substring(k.indexOf(':') + 1)));
        return l;
    }

    private int topComments(String post) {
        int n = 0;
        for (Comment c : comments.values()) if (c.parent == null && c.post.equals(post)) n++;
        return n;
    }

    private int count(Set<String> s, String post) {
        int n = 0;
        for (String k : s) if (k.endsWith(":" + post)) n++;
        return n;
    }

    private static List<Post> newest(Collection<Post> ps) {
        List<Post> l = new ArrayList<>(ps);
        Collections.reverse(l);
        return l;
    }

    private static <T> List<T> page(List<T> l, int page) {
        int from = Math.min(l.size(), (page - 1) * 10);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + 10)));
    }

    private JsonElement city(String id, String name) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("cities").entrySet())
            for (JsonElement c : e.getValue().getAsJsonArray())
                if (c.getAsJsonObject().get(id != null ? "id" : "shortname").getAsString().equals(id != null ? id : name)) return c;
        return null;
    }

    // ---- JSON shapes (keys = the beans' getter suffixes) ----

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private Map<String, Object> user(User u) {
        return m("id", u.id, "username", u.username, "avatar_url", u.avatar_url, "describe", u.describe, "email", u.email, "mobile", u.mobile,
                "sex", u.sex, "birthday", u.birthday, "create_time", time(u.time));
    }

    private Map<String, Object> person(User u) {
        return m("user_id", u.id, "username", u.username, "avatar_url", u.avatar_url, "describe", u.describe);
    }

    /** A post in a list: NewsBean, CollectionBean, DynamicBean, OtherPersonBeen.Object. */
    private Map<String, Object> brief(Post p) {
        User u = users.get(p.user);
        List<Object> img = new ArrayList<>();
        for (String s : p.imgs) img.add(m("url", s));
        String dist = "0";
        if (lastLat != null && (p.lat != 0 || p.lng != 0)) {
            double r = Math.PI / 180, a = Math.sin((p.lat - lastLat) * r / 2), b = Math.sin((p.lng - lastLng) * r / 2);
            dist = String.format(Locale.US, "%.1f", 12742 * Math.asin(Math.sqrt(a * a + Math.cos(p.lat * r) * Math.cos(lastLat * r) * b * b)));
        }
        return m("id", p.id, "type", p.type, "user_id", p.user, "username", u.username, "avatar_url", u.avatar_url, "title", p.title,
                "mark", p.imgs.size(), "img_url", img, "count_img", "" + p.imgs.size(), "count_view", p.views,
                "count_comment", "" + topComments(p.id), "count_collect", count(collects, p.id), "count_praise", count(praises, p.id),
                "create_time", time(p.time), "distance", dist);
    }

    /** ArticalBean / PictureBean, states as seen by the session user. */
    private Map<String, Object> detail(Post p, User me) {
        p.views++;
        Map<String, Object> m = brief(p);
        String id = me == null ? "-" : me.id;
        m.put("count_comment", topComments(p.id));
        m.put("collect_state", collects.contains(id + ":" + p.id) ? 1 : 0);
        m.put("praise_state", praises.contains(id + ":" + p.id) ? 1 : 0);
        m.put("follow_state", follows.contains(id + ">" + p.user) ? 1 : 0);
        m.put("count_follow", fans(p.user).size());
        m.put("share_url", pageUrl(p));
        m.put("shareweb_url", pageUrl(p));
        return m;
    }

    private static String pageUrl(Post p) {
        return HOST + "page/" + (p.type == 0 ? "article" : "picture") + "?id=" + p.id;
    }

    /** CommentListBean with one page of its replies (oldest first) and the reply count. */
    private Map<String, Object> comment(Comment c, int page) {
        List<Object> rs = new ArrayList<>();
        for (Comment x : comments.values())
            if (c.id.equals(x.parent)) rs.add(m("id", x.id, "user_id", x.user, "username", users.get(x.user).username,
                    "avatar_url", users.get(x.user).avatar_url, "content", x.content, "op_time", time(x.time)));
        User u = users.get(c.user);
        return m("id", c.id, "user_id", c.user, "username", u.username, "avatar_url", u.avatar_url, "content", c.content,
                "op_time", time(c.time), "reply_count", rs.size(), "reply", page(rs, page));
    }

    // ---- small utilities ----

    private static JsonObject obj(String s) {
        try {
            return JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "参数格式错误");
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static List<String> imgs(String html) {
        List<String> l = new ArrayList<>();
        Matcher m = Pattern.compile("<img[^>]*?src=\"([^\"]+)\"").matcher(html);
        while (m.find()) l.add(m.group(1));
        return l;
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(t));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Capital letter of a name: its own if Latin, else the pinyin initial of a GB2312 level-1 hanzi; others go under Z. */
    static String letter(String name) {
        if (name.isEmpty()) return "Z";
        char ch = Character.toUpperCase(name.charAt(0));
        if (ch >= 'A' && ch <= 'Z') return "" + ch;
        byte[] b = name.substring(0, 1).getBytes(java.nio.charset.Charset.forName("GB2312"));
        int code = b.length < 2 ? 0 : (b[0] & 255) << 8 | (b[1] & 255);
        int[] start = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8,
                0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
        for (int i = 0; i < 23; i++) if (code >= start[i] && code < start[i + 1]) return "" + "ABCDEFGHJKLMNOPQRSTWXYZ".charAt(i);
        return "Z";
    }
}
