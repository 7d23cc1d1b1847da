/*
 * Serves the app's API from an in-memory JsonObject built from the seed text, whose markers fill
 * turns into this server's base URL and times relative to now; reset restores that seed, clears
 * sessions, SMS codes and displaced tokens, and reassigns published tasks. A loopback ServerSocket
 * takes each connection, percent-encodes its request line and relays the bytes to a JDK HttpServer
 * on a free port, where handle reads the query and a JSON or form body into a Req. The longest
 * route key equal to the path, or ending it after a slash, picks the handler, which runs under the
 * server's lock; the reply is HTTP 200 with JSON whose status field holds success or the Fail
 * code. GETs with no route return stored files, generated PNGs or a placeholder page. Sessions map
 * the token header to a user and chosen org, while tasks, notices and notifications live in db and
 * figures scale fixed daily rates per store by the days asked.
 */
package opo.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * Stand-in for the vendor's backend (every API host ServerUrl names, and a plain page for its web pages).
 * Paths are "/&lt;vendor host&gt;/&lt;path&gt;" as ServerUrl builds them when opo.server is set; state is in memory,
 * seeded from stubs/server/seed.json.
 */
public class Server {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final String DT = "yyyy-MM-dd HH:mm:ss";

    public final JsonObject db = new JsonObject();
    final String seed;
    final HttpServer http;
    final ServerSocket front;
    final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "opo-server"); t.setDaemon(true); return t; });
    final String base;
    final Path files;
    final Map<String, Sess> sessions = new ConcurrentHashMap<>();
    final Map<String, String> sms = new ConcurrentHashMap<>();
    /** Tokens ended by a login of the same user on another device (registrationId). */
    final Set<String> displaced = ConcurrentHashMap.newKeySet();
    final Map<String, H> routes = new HashMap<>();
    final List<String> keys = new ArrayList<>();
    boolean log;

    interface H { JsonObject go(Req r) throws Exception; }

    static class Sess { JsonObject user, org; String device = ""; }

    static class Fail extends RuntimeException {
        final JsonObject body;
        Fail(int status, String msg) { super(msg, null, false, false); body = err(status, msg); }
    }

    static class Req {
        String path, method;
        Map<String, String> p = new HashMap<>();
        JsonObject json = new JsonObject();
        byte[] body;
        String ctype = "", token;
        Sess s;
        String get(String k) { String v = p.get(k); return v == null ? "" : v; }
        int i(String k, int d) { return num(get(k), d); }
        String any(String... ks) { for (String k : ks) if (!get(k).isEmpty()) return get(k); return ""; }
    }

    // ---- start / stop

    public static Server start(int port) throws Exception {
        Path seed = Paths.get(System.getProperty("opo.seed", "stubs/server/seed.json"));
        return new Server(port, new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
    }

    public static void main(String[] a) throws Exception {
        int port = Integer.parseInt(a.length > 0 ? a[0] : System.getProperty("opo.port", "8090"));
        Server s = start(port);
        s.log = true;
        System.out.println("后端替身已启动: " + s.baseUrl() + "  (用户 13900000001..5 / 123456)");
        Thread.currentThread().join();
    }

    Server(int port, String seed) throws Exception {
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + front.getLocalPort() + "/";
        files = Files.createTempDirectory("opo-files");
        this.seed = seed;
        reset();
        routes();
        keys.addAll(routes.keySet());
        keys.sort((x, y) -> y.length() - x.length());
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        pool.execute(this::accept);
    }

    public String baseUrl() { return base; }

    /** Back to the seed: no sessions, no codes sent, nothing saved. */
    public synchronized void reset() {
        new ArrayList<>(db.keySet()).forEach(db::remove);
        ((JsonObject) fill(JsonParser.parseString(seed))).entrySet().forEach(e -> db.add(e.getKey(), e.getValue()));
        sessions.clear();
        displaced.clear();
        sms.clear();
        for (JsonObject t : list("tasks")) if (n(t, "is_draft") == 2) assign(t, false);
    }

    public void stop() {
        try { front.close(); } catch (Exception ignored) { }
        http.stop(0);
    }

    /**
     * Some of the app's query strings go out unencoded (spaces, Chinese), which the JDK server rejects or cuts:
     * each connection's request line is percent-encoded here, then handed to it with "Connection: close".
     */
    void accept() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept(), b = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort());
                pool.execute(() -> pipe(b, c));
                pool.execute(() -> {
                    try {
                        InputStream in = c.getInputStream();
                        ByteArrayOutputStream line = new ByteArrayOutputStream();
                        for (int ch; (ch = in.read()) != -1 && ch != '\n'; ) line.write(ch);
                        String l = new String(line.toByteArray(), StandardCharsets.ISO_8859_1).trim();
                        int a = l.indexOf(' '), z = l.lastIndexOf(' ');
                        StringBuilder t = new StringBuilder(l.substring(0, a + 1));
                        for (char ch : l.substring(a + 1, Math.max(a + 1, z)).toCharArray())
                            t.append(ch > 32 && ch < 127 && "\"<>\\^`{|}".indexOf(ch) < 0 ? "" + ch : String.format("%%%02X", (int) ch));
                        b.getOutputStream().write((t + l.substring(Math.max(a + 1, z)) + "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        pipe(c, b);
                    } catch (Exception e) {
                        pipe(null, c);
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }

    static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            to.shutdownOutput();
        } catch (Exception e) {
            try { to.close(); } catch (Exception ignored) { }
        }
    }

    /** Last SMS code sent to a phone (also printed to the log). */
    public String smsCode(String phone) { return sms.get(phone); }

    /** Seed markers: "@/" = base URL, "@t±N[dh]" = epoch seconds, "@d±N[dh]" = date-time text. */
    JsonElement fill(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(fill(x.getValue()));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, fill(e.getAsJsonArray().get(i)));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("@/")) return new JsonPrimitive(base + v.substring(2));
            if (v.matches("@[td][+-]\\d+[dh]")) {
                long t = now() + Long.parseLong(v.substring(2, v.length() - 1)) * (v.endsWith("d") ? 86400 : 3600);
                return v.charAt(1) == 't' ? new JsonPrimitive(t) : new JsonPrimitive(fmt(t));
            }
        }
        return e;
    }

    // ---- HTTP

    void handle(HttpExchange x) {
        byte[] out;
        String ct = "application/json;charset=UTF-8";
        Req r = new Req();
        try {
            r.method = x.getRequestMethod();
            String q = x.getRequestURI().getRawQuery();
            r.path = dec(x.getRequestURI().getRawPath()).replaceFirst("^/+", "");
            params(r.p, q);
            r.ctype = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            r.body = readAll(x.getRequestBody());
            String text = new String(r.body, StandardCharsets.UTF_8).trim();
            if (r.ctype.contains("multipart")) {
            } else if (r.ctype.contains("json") || text.startsWith("{")) {
                r.json = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : r.json.entrySet())
                    r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().isJsonNull() ? "" : e.getValue().toString());
            } else params(r.p, text);
            r.token = x.getRequestHeaders().getFirst("token");
            r.s = r.token == null ? null : sessions.get(r.token);
            String path = r.path;
            if (path.matches(".*/api/store/\\d+")) { r.p.put("id", path.substring(path.lastIndexOf('/') + 1)); path = path.replaceAll("/\\d+$", ""); }
            H h = null;
            for (String k : keys) if (path.equals(k) || path.endsWith("/" + k)) { h = routes.get(k); break; }
            if (h == null && r.method.equals("GET")) {
                if (path.startsWith("files/")) {
                    Path f = files.resolve(path.substring(6).replace("/", ""));
                    out = Files.exists(f) ? Files.readAllBytes(f) : null;
                    ct = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
                    if (out == null) { x.sendResponseHeaders(404, -1); x.close(); return; }
                } else if (path.startsWith("static/")) {
                    out = png(path.substring(7));
                    ct = "image/png";
                } else {
                    String name = r.get("url").isEmpty() ? path + (q == null ? "" : "?" + dec(q)) : r.get("url");
                    out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(name) + "</title></head><body><h3>"
                            + esc(name) + "</h3><p>此页面由网页端提供</p></body></html>").getBytes(StandardCharsets.UTF_8);
                    ct = "text/html;charset=UTF-8";
                }
            } else {
                JsonObject res;
                try {
                    if (h == null) throw new Fail(404, "接口不存在: " + path);
                    synchronized (this) { res = h.go(r); }
                } catch (Fail f) {
                    res = f.body;
                }
                out = G.toJson(res).getBytes(StandardCharsets.UTF_8);
                if (log) System.out.println(r.method + " /" + r.path + " " + r.p + " -> " + res.get("status") + " " + res.get("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = G.toJson(err(500, "服务异常: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        try {
            x.getResponseHeaders().set("Content-Type", ct);
            x.sendResponseHeaders(200, out.length);
            x.getResponseBody().write(out);
        } catch (Exception ignored) {
        }
        x.close();
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    static void params(Map<String, String> m, String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;"); }

    /** A small picture for every seeded image address, labelled with its name. */
    static byte[] png(String name) throws Exception {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x1E88E5 + (name.hashCode() & 0x3F3F3F)));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.WHITE);
        g.drawString(name.replaceAll("\\.\\w+$", ""), 8, 64);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    // ---- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return j;
    }

    static JsonObject ok(Object data) { return o("status", 1, "msg", "成功", "data", data); }

    static JsonObject done(String msg) { return o("status", 1, "msg", msg); }

    static JsonObject err(int status, String msg) { return o("status", status, "msg", msg); }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long n(JsonObject o, String k) {
        try { return (long) Double.parseDouble(s(o, k)); } catch (Exception e) { return 0; }
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!(o.get(k) instanceof JsonArray)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static JsonArray ja(Collection<? extends JsonElement> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }

    static JsonArray parseArr(String t) {
        try { return JsonParser.parseString(t).getAsJsonArray(); } catch (Exception e) { return new JsonArray(); }
    }

    List<JsonObject> list(String coll) {
        return arr(db, coll).asList().stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    JsonObject find(String coll, String k, Object v) {
        return list(coll).stream().filter(x -> s(x, k).equals(String.valueOf(v)) && !String.valueOf(v).isEmpty()).findFirst().orElse(null);
    }

    long nextId(String coll) { return list(coll).stream().mapToLong(x -> n(x, "id")).max().orElse(0) + 1; }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String fmt(long t) { return new SimpleDateFormat(DT).format(new Date(t * 1000)); }

    static long parse(String d) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss".substring(0, Math.min(19, d.length()))).parse(d).getTime() / 1000; } catch (Exception e) { return 0; }
    }

    static String md5(String t) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(t.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    static JsonArray page(Req r, List<? extends JsonElement> l) {
        int p = Math.max(1, num(r.any("page", "pageNum", "pageNo"), 1)), size = Math.max(1, num(r.any("per_page", "page_size", "pageSize"), 10));
        return ja(l.subList(Math.min(l.size(), (p - 1) * size), (int) Math.min(l.size(), (long) p * size)));
    }

    static int num(String v, int d) {
        try { return (int) Double.parseDouble(v.trim()); } catch (Exception e) { return d; }
    }

    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String d : drop) c.remove(d);
        return c;
    }

    // ---- session, users and orgs

    JsonObject user(Req r) {
        if (r.s == null) throw displaced.contains(String.valueOf(r.token)) ? new Fail(302, "您的账号已在其他设备登录") : new Fail(303, "登录已失效，请重新登录");
        return r.s.user;
    }

    JsonObject org(Req r) {
        user(r);
        if (r.s.org == null) throw new Fail(301, "请先选择身份");
        return r.s.org;
    }

    JsonObject staff(JsonObject u) { return find("staff", "id", s(u, "staffId")); }

    JsonObject userByPhone(String phone) {
        JsonObject st = find("staff", "mobile", phone.trim());
        return st == null ? null : find("users", "staffId", s(st, "id"));
    }

    JsonObject orgById(Object id) { return find("orgs", "id", id); }

    JsonObject nature(JsonObject org) { return find("natures", "id", s(org, "natureId")); }

    String natureCode(JsonObject org) { return s(nature(org), "code"); }

    boolean under(JsonObject o, JsonObject anc) {
        for (JsonObject x = o; x != null; x = orgById(s(x, "parentId"))) if (s(x, "id").equals(s(anc, "id"))) return true;
        return false;
    }

    List<JsonObject> below(JsonObject anc, String nature) {
        return list("orgs").stream().filter(x -> (nature == null || s(x, "natureId").equals(nature)) && under(x, anc) && x != anc && !s(x, "id").equals(s(anc, "id"))).collect(Collectors.toList());
    }

    JsonObject orgRow(JsonObject g) {
        JsonObject p = orgById(s(g, "parentId")) == null ? g : orgById(s(g, "parentId")), nt = nature(g);
        return o("id", n(g, "id"), "orgId", n(g, "id"), "name", s(g, "name"), "shortName", s(g, "shortName"), "code", s(g, "code"), "organizationCode", s(g, "code"),
                "natureId", s(g, "natureId"), "natureCode", s(nt, "code"), "natureName", s(nt, "name"), "address", s(g, "address"), "coverUrl", s(g, "coverUrl"),
                "isEShop", n(g, "isEShop"), "mainOrgId", s(p, "id"), "mainOrgCode", s(p, "code"), "mainOrgName", s(p, "name"));
    }

    /** The user's view of one of their orgs (OrgVO). */
    JsonObject orgVO(JsonObject u, JsonObject g) {
        JsonObject st = staff(u), row = orgRow(g);
        JsonArray jobs = new JsonArray();
        for (JsonElement pst : arr(u, "posts"))
            if (pst.getAsJsonArray().get(0).getAsString().equals(s(g, "id"))) {
                JsonObject j = find("jobposts", "id", pst.getAsJsonArray().get(1).getAsString());
                jobs.add(o("id", n(j, "id"), "jobpostName", s(j, "jobName"), "jobpostCode", s(j, "jobpostCode")));
            }
        row.add("orgs", ja(Collections.singletonList(o("orgName", s(g, "name"), "natureCode", row.get("natureCode"), "mainOrgCode", row.get("mainOrgCode"), "mainOrgName", row.get("mainOrgName"), "jobposts", jobs))));
        row.addProperty("jobName", jobs.size() > 0 ? s(jobs.get(0).getAsJsonObject(), "jobpostName") : "");
        row.addProperty("staffName", s(st, "name"));
        row.addProperty("userImage", s(st, "userImage"));
        return row;
    }

    List<JsonObject> userOrgs(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement pst : arr(u, "posts")) {
            JsonObject g = orgById(pst.getAsJsonArray().get(0).getAsString());
            if (g != null && !l.contains(g)) l.add(g);
        }
        return l;
    }

    /** UserVO: the user, their orgs and the session key. */
    JsonObject userVO(JsonObject u, String token, JsonObject org) {
        JsonObject st = staff(u);
        return o("id", n(u, "id"), "staffId", n(st, "id"), "username", s(u, "username"), "name", s(st, "name"), "phoneNumber", s(st, "mobile"),
                "sessionKey", token, "isAudioBroadcast", n(u, "isAudioBroadcast"), "_staff", staffVO(st),
                "_org", ja(userOrgs(u).stream().map(g -> orgVO(u, g)).collect(Collectors.toList())), "_ssoOrg", org == null ? null : o("orgId", n(org, "id")));
    }

    JsonObject signIn(JsonObject u, Sess old) {
        JsonObject st = staff(u);
        if (u.has("appealing")) return err(304, "您的账号正在申诉中，请耐心等待审核结果");
        if (u.has("frozen") && u.get("frozen").getAsBoolean())
            return o("status", 300, "msg", "您的账号已被冻结", "data", o("staffId", n(st, "id")));
        Sess s = old != null ? old : new Sess();
        s.user = u;
        if (s.org == null) s.org = userOrgs(u).contains(orgById(s(u, "ssoOrgId"))) ? orgById(s(u, "ssoOrgId")) : null;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s);
        return ok(userVO(u, token, s.org));
    }

    JsonObject staffVO(JsonObject st) {
        JsonObject v = copy(st);
        String edu = s(st, "education"), cert = s(st, "certificateNum");
        boolean idOk = !"1".equals(s(st, "certificateType")) || idCard(cert);
        v.addProperty("isComplete", Arrays.asList("name", "userImage", "certificateType", "certificateNum", "mobile", "education").stream().allMatch(k -> !s(st, k).isEmpty()) && idOk ? 1 : 0);
        v.addProperty("isCheckCardId", idOk ? 1 : 9);
        v.addProperty("isCheckEducated", edu.isEmpty() ? 9 : 1);
        return v;
    }

    static boolean idCard(String c) {
        if (!c.matches("\\d{17}[\\dXx]")) return c.matches("\\d{15}");
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (c.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(c.charAt(17));
    }

    String checkSms(String phone, String code) {
        if (code.trim().isEmpty() || !code.trim().equals(sms.get(phone.trim()))) throw new Fail(0, "验证码错误或已失效");
        return phone.trim();
    }

    // ---- stores and figures

    /** Stores the request is about: codes, else role code / shop number, else the session's org. */
    List<JsonObject> scope(Req r) {
        String roots = r.any("codes", "roleCode", "role_code", "shopNo", "shopno");
        return stores(roots.isEmpty() && r.s != null && r.s.org != null ? s(r.s.org, "code") : roots);
    }

    List<JsonObject> stores(String roots) {
        List<JsonObject> l = new ArrayList<>();
        for (String c : roots.split(",")) {
            JsonObject g = find("orgs", "code", c.trim());
            if (g == null) continue;
            if (s(g, "natureId").equals("4") && !l.contains(g)) l.add(g);
            for (JsonObject x : below(g, "4")) if (!l.contains(x)) l.add(x);
        }
        return l;
    }

    /** Days the figures cover: the date range sent, else the month so far (dayType 1), else today. */
    static double days(Req r) {
        String a = r.any("startDate", "beginDate", "start_date"), b = r.any("endDate", "end_date");
        if (!a.isEmpty()) return Math.max(1, ((b.isEmpty() ? now() : parse(b)) - parse(a)) / 86400 + 1);
        return "1".equals(r.get("dayType")) ? Calendar.getInstance().get(Calendar.DAY_OF_MONTH) : 1;
    }

    double sum(List<JsonObject> stores, String metrics, double days) {
        double v = 0;
        for (JsonObject st : stores)
            for (String m : metrics.split("\\+")) v += n0(db.getAsJsonObject("rates"), m) * (st.has("scale") ? st.get("scale").getAsDouble() : 1) * (m.startsWith("stock") ? 1 : days);
        return v;
    }

    static double n0(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsDouble() : 0; }

    /**
     * Figures from the stores' daily rates. spec: "status" / "result" (set to 1) or "a.b=Kexpr" where
     * expr is m1+m2[/d1+d2] and K: # count, $ money "1,234.00" (with /: an average), % rate "12.50", &amp; rate "12.50%", ! whole rate.
     */
    JsonObject figures(List<JsonObject> stores, double days, String spec) {
        JsonObject root = new JsonObject();
        for (String it : spec.split(" ")) {
            int eq = it.indexOf('=');
            if (eq < 0) { root.addProperty(it, 1); continue; }
            char k = it.charAt(eq + 1);
            String[] q = it.substring(eq + 2).split("/");
            double v = sum(stores, q[0], days);
            if (q.length > 1) v = v * (k == '$' ? 1 : 100) / Math.max(1, sum(stores, q[1], days));
            JsonPrimitive p = k == '#' ? new JsonPrimitive(Math.round(v)) : new JsonPrimitive(k == '$' ? String.format("%,.2f", v)
                    : k == '!' ? "" + Math.round(v) : String.format("%.2f", v) + (k == '&' ? "%" : ""));
            JsonObject at = root;
            String[] path = it.substring(0, eq).split("\\.");
            for (int i = 0; i < path.length - 1; i++) {
                if (!at.has(path[i])) at.add(path[i], new JsonObject());
                at = at.getAsJsonObject(path[i]);
            }
            at.add(path[path.length - 1], p);
        }
        if (!root.has("msg")) root.addProperty("msg", "成功");
        return root;
    }

    H stat(String spec) {
        return r -> {
            user(r);
            double d = days(r);
            if ("1".equals(r.get("is_employee"))) d /= Math.max(1, list("users").stream().filter(u -> userOrgs(u).contains(r.s.org)).count());
            return figures(scope(r), d, spec);
        };
    }

    // ---- tasks

    List<JsonObject> targets(JsonObject t) {
        JsonObject from = orgById(s(t, "orgId"));
        if (n(t, "all_select") == 1) return below(from, null);
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement nat : arr(t, "select_object"))
            for (JsonElement j : arr(nat.getAsJsonObject(), "data")) {
                JsonObject job = j.getAsJsonObject();
                List<String> codes = Arrays.asList(s(job, "node_codes").split(","));
                for (JsonObject g : below(from, s(job, "nature_id")))
                    if ((n(job, "is_all") == 1 || codes.contains(s(g, "code"))) && !l.contains(g)) l.add(g);
            }
        return l;
    }

    /** Adds a record for every target org that lacks one, and tells its users. */
    void assign(JsonObject t, boolean tell) {
        JsonArray recs = arr(t, "records");
        for (JsonObject g : targets(t)) {
            if (recs.asList().stream().anyMatch(x -> s(x.getAsJsonObject(), "code").equals(s(g, "code")))) continue;
            recs.add(o("code", s(g, "code"), "log_id", n(t, "id") * 1000 + n(g, "id"), "log_status", 0, "check_status", 0, "deal_time", "0", "check_logs", new JsonArray()));
            for (JsonObject u : list("users"))
                if (tell && userOrgs(u).contains(g))
                    arr(db, "notifies").add(o("id", nextId("notifies"), "userId", n(u, "id"), "notifyType", "system", "title", "任务提醒", "content", "您有新的任务待处理：" + s(t, "title"),
                            "createTime", fmt(now()), "isRead", 0, "type", "APP", "redirect", "", "attach", "reactCode=TASK_DETAIL&id=" + s(t, "id"), "orgCode", s(g, "code"), "natureId", n(g, "natureId"), "source", "TASK"));
        }
    }

    JsonObject record(JsonObject t, String code) {
        return arr(t, "records").asList().stream().map(JsonElement::getAsJsonObject).filter(x -> s(x, "code").equals(code)).findFirst().orElse(null);
    }

    /** Assignee tab: 1 未处理, 5 待审核, 3 已完成, 2 无法完成, 4 已过期. */
    static int tab(JsonObject t, JsonObject rec) {
        long ls = n(rec, "log_status"), cs = n(rec, "check_status");
        if (ls != 0 && cs == 1) return 5;
        if (ls == 3) return 3;
        if (ls == 2) return 2;
        return n(t, "end_time") < now() ? 4 : 1;
    }

    long count(JsonObject t, int tab) { return arr(t, "records").asList().stream().filter(x -> tab(t, x.getAsJsonObject()) == tab).count(); }

    boolean sent(JsonObject t) { return n(t, "is_draft") == 2 && (n(t, "is_send_now") != 2 || n(t, "send_time") <= now()); }

    /** TaskInfoVO with the counts and the publisher. */
    JsonObject taskVO(JsonObject t) {
        JsonObject v = copy(t, "records", "orgId", "userId"), from = orgById(s(t, "orgId"));
        v.addProperty("attachment", G.toJson(arr(t, "attachment")));
        v.addProperty("task_id", s(t, "id"));
        v.addProperty("auth_name", s(from, "name"));
        v.addProperty("user_id", s(t, "userId"));
        v.addProperty("user_node_code", s(from, "code"));
        v.addProperty("user_nature_id", s(from, "natureId"));
        long total = arr(t, "records").size(), done = count(t, 3), check = count(t, 5), cannot = count(t, 2);
        v.addProperty("total_user", "" + total);
        v.addProperty("finish_user", "" + done);
        v.addProperty("not_check_user", "" + check);
        v.addProperty("not_finish_user", "" + cannot);
        v.addProperty("not_finish", total - done - check - cannot);
        v.addProperty("status", n(t, "is_draft") == 1 ? 1 : n(t, "start_time") > now() ? 2 : n(t, "end_time") < now() ? 5 : 3);
        return v;
    }

    JsonObject task(Req r, String k) {
        JsonObject t = find("tasks", "id", r.get(k));
        if (t == null) throw new Fail(0, "任务不存在");
        return t;
    }

    // ---- notices

    JsonObject noticeVO(JsonObject nt, JsonObject u) {
        JsonObject v = copy(nt, "readers", "visits", "orgId", "userId"), from = orgById(s(nt, "orgId")), tag = find("noticeTags", "id", s(nt, "cate_id"));
        v.addProperty("catename", s(tag, "name"));
        v.addProperty("visit_num", "" + arr(nt, "visits").size());
        v.addProperty("read_num", arr(nt, "readers").contains(new JsonPrimitive(n(u, "id"))) ? 1 : 0);
        v.addProperty("user_node_name", s(from, "name"));
        v.addProperty("roleCode", natureCode(from));
        v.addProperty("send_date", s(nt, "send_time"));
        return v;
    }

    List<JsonObject> notices(Req r, boolean mine) {
        String kw = r.any("keywords", "keyword");
        return list("notices").stream().filter(x -> n(x, "status") == 2 && s(x, "title").contains(kw) && (r.get("cate_id").isEmpty() || s(x, "cate_id").equals(r.get("cate_id")))
                        && (mine ? s(x, "orgId").equals(s(org(r), "id")) : parse(s(x, "send_time")) <= now()))
                .sorted(Comparator.comparing((JsonObject x) -> -n(x, "is_top")).thenComparing(x -> -parse(s(x, "send_time"))))
                .map(x -> noticeVO(x, user(r))).collect(Collectors.toList());
    }

    void read(JsonObject nt, JsonObject u) {
        JsonPrimitive id = new JsonPrimitive(n(u, "id"));
        if (!arr(nt, "readers").contains(id)) arr(nt, "readers").add(id);
    }

    List<JsonObject> notifies(Req r, String type) {
        long uid = n(user(r), "id");
        return list("notifies").stream().filter(x -> n(x, "userId") == uid && (type.isEmpty() || s(x, "notifyType").equals(type)))
                .sorted(Comparator.comparing(x -> -parse(s(x, "createTime")))).collect(Collectors.toList());
    }

    // ---- routes

    void on(String k, H h) { for (String x : k.split(" ")) routes.put(x, h); }

    void routes() {
        // login and session
        on("app/login", r -> {
            JsonObject u = find("users", "username", r.get("username").trim());
            if (u == null || !md5(r.get("verifyCode").trim()).equals(s(u, "password"))) return err(0, "用户名或密码错误");
            JsonObject res = signIn(u, null);
            if (n(res, "status") != 1) return res;
            sessions.get(s(res.getAsJsonObject("data"), "sessionKey")).device = r.get("registrationId");
            // one device at a time: sessions of this user on another device end (302), and the login says so
            List<String> other = sessions.entrySet().stream().filter(e -> e.getValue().user == u && !e.getValue().device.isEmpty()
                    && !r.get("registrationId").isEmpty() && !e.getValue().device.equals(r.get("registrationId"))).map(Map.Entry::getKey).collect(Collectors.toList());
            other.forEach(t -> { sessions.remove(t); displaced.add(t); });
            if (!other.isEmpty()) { res.addProperty("status", 302); res.addProperty("msg", "登录成功，您的账号已在其他设备下线"); }
            return res;
        });
        on("app/thirdlogin", r -> {
            JsonObject u = find("users", "unionId", r.get("unionid"));
            return u == null ? err(400, "该微信尚未绑定账号") : signIn(u, null);
        });
        on("app/refreshAuth", r -> signIn(user(r), r.s));
        on("app/logout", r -> { if (r.token != null) sessions.remove(r.token); return done("退出成功"); });
        on("app/changeRole", r -> {
            Sess s = sessions.get(r.get("session_key"));
            if (s == null) s = r.s;
            if (s == null) throw new Fail(303, "登录已失效，请重新登录");
            JsonObject g = orgById(r.get("org_id"));
            if (g == null || !userOrgs(s.user).contains(g)) return err(0, "无此身份");
            s.org = g;
            s.user.addProperty("ssoOrgId", n(g, "id"));
            return done("切换成功");
        });
        on("app/user/setAudioBroadcast", r -> { user(r).addProperty("isAudioBroadcast", r.i("isAudioBroadcast", 0)); return done("设置成功"); });
        // SMS, password and WeChat binding
        on("app/sendSms", r -> {
            if (userByPhone(r.get("phone")) == null) return err(0, "该手机号未注册");
            String code = String.format("%06d", new Random().nextInt(1000000));
            sms.put(r.get("phone").trim(), code);
            System.out.println("[短信] " + r.get("phone").trim() + " 验证码: " + code + " (类型 " + r.get("type") + ")");
            return done("发送成功");
        });
        on("app/checkSms", r -> { checkSms(r.get("phone"), r.get("code")); return done("验证成功"); });
        on("app/updatePassword", r -> {
            JsonObject u = userByPhone(checkSms(r.get("phone"), r.get("verifyCode")));
            if (u == null || r.get("newPass").isEmpty()) return err(0, "修改失败");
            u.addProperty("password", r.get("newPass").toLowerCase());
            sms.remove(r.get("phone").trim());
            return done("修改成功");
        });
        on("UserManage/getUserByPhone", r -> {
            JsonObject st = find("staff", "mobile", r.get("phone").trim());
            return st == null ? err(0, "该手机号未注册") : ok(o("userId", s(st, "userId"), "mobile", s(st, "mobile"), "name", s(st, "name")));
        });
        on("app/checkPhoneExists", r -> {
            JsonObject u = userByPhone(r.get("phone"));
            if (u == null) return err(0, "该手机号未注册");
            if (!s(u, "unionId").isEmpty()) return err(11, "该手机号已绑定微信");
            u.addProperty("unionId", r.get("unionId"));
            return ok(o("hadUnionId", 0, "userId", n(u, "id")));
        });
        on("app/bindWechat", r -> {
            if (!"0".equals(r.get("isVerify"))) checkSms(r.get("phone"), r.get("code"));
            JsonObject u = r.get("userId").isEmpty() ? userByPhone(r.get("phone")) : find("users", "id", r.get("userId"));
            if (u == null || r.get("unionId").isEmpty()) return err(0, "绑定失败");
            for (JsonObject x : list("users")) if (s(x, "unionId").equals(r.get("unionId"))) x.addProperty("unionId", "");
            u.addProperty("unionId", r.get("unionId"));
            return done("绑定成功");
        });
        on("app/existsUser", r -> find("users", "unionId", r.get("unionId")) != null ? done("该微信已被使用") : err(0, "该微信未绑定"));
        on("app/saveThirdUser", r -> {
            JsonObject u = find("users", "id", r.get("userid"));
            if (u == null || r.get("unionId").isEmpty() || find("users", "unionId", r.get("unionId")) != null) return err(0, "绑定失败");
            u.addProperty("unionId", r.get("unionId"));
            return done("绑定成功");
        });
        on("thirdUser/selectThirdUserByObject", r -> {
            JsonObject u = find("users", "id", r.get("userId"));
            return o("status", 1, "msg", "成功", "unionId", u == null || s(u, "unionId").isEmpty() ? null : s(u, "unionId"));
        });
        // start-up content
        on("app/apk/getVersion", r -> ok(db.get("apk")));
        on("app/banner/findAll", r -> ok(db.get("guides")));
        on("app/adver/getinfo", r -> {
            JsonObject u = find("users", "id", r.get("userId"));
            List<String> seen = list("adverViews").stream().filter(v -> u != null && s(v, "username").equals(s(u, "username"))).map(v -> s(v, "adverId")).collect(Collectors.toList());
            JsonObject ad = list("adverts").stream().filter(a -> s(a, "adverType").equals(r.get("adverType")) && ("2".equals(r.get("adverType")) || !seen.contains(s(a, "id")))).findFirst().orElse(null);
            return ad == null ? err(0, "暂无广告") : ok(ad);
        });
        on("app/adverView/add", r -> { arr(db, "adverViews").add(copy(r.json)); return done("成功"); });
        on("banner/list_by_nature", r -> {
            String nc = natureCode(org(r));
            return ok(ja(list("banners").stream().filter(b -> !b.has("natures") || arr(b, "natures").contains(new JsonPrimitive(nc))).map(b -> copy(b, "natures")).collect(Collectors.toList())));
        });
        // account appeal, dictionaries, regions
        on("api/AppealRecord/save", r -> {
            JsonObject u = find("users", "staffId", r.get("staff_id"));
            if (u == null || r.get("reason").trim().isEmpty()) return err(0, "提交失败，请填写申诉原因");
            arr(db, "appeals").add(o("staffId", n(u, "staffId"), "reason", r.get("reason").trim(), "createTime", fmt(now())));
            u.addProperty("appealing", true);
            return done("提交成功");
        });
        on("api/BaseDict/selectByParams", r -> ok(db.getAsJsonObject("dicts").has(r.get("code")) ? db.getAsJsonObject("dicts").get(r.get("code")) : new JsonArray()));
        on("api/region/selectByParent", r -> ok(ja(list("regions").stream().filter(x -> s(x, "pid").equals(r.get("pid").isEmpty() ? "0" : r.get("pid"))).collect(Collectors.toList()))));
        // staff profile
        on("api/staff/selectById api/staff/checkInfo", r -> {
            user(r);
            JsonObject st = find("staff", "id", r.get("id"));
            return st == null ? err(0, "员工不存在") : ok(staffVO(st));
        });
        on("api/staff/checkCertNo", r -> {
            String no = r.get("certNo").trim();
            if ("1".equals(r.get("certType")) && !idCard(no)) return err(0, "身份证号码有误");
            for (JsonObject st : list("staff")) if (s(st, "certificateNum").equalsIgnoreCase(no) && !s(st, "id").equals(r.get("staff_id"))) return err(0, "该证件号已被其他员工使用");
            return done("校验通过");
        });
        on("api/staff/checkEducateCertNo", r -> {
            JsonObject d = list("diplomas").stream().filter(x -> s(x, "cerNo").equals(r.get("certificateNo").trim()) && s(x, "certNo").equalsIgnoreCase(r.get("certNo").trim()) && s(x, "name").equals(r.get("name").trim())).findFirst().orElse(null);
            return ok(d == null ? o("status", false) : o("status", true, "data", d));
        });
        on("api/staff/update", r -> {
            JsonObject st = find("staff", "id", r.get("id"));
            if (user(r) == null || st == null) return err(0, "员工不存在");
            String edu = s(st, "education");
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                String k = e.getKey(), v = e.getValue();
                if (k.equals("id") || k.equals("staff_experience") || k.startsWith("is")) continue;
                StringBuilder c = new StringBuilder();
                for (String w : k.split("_")) c.append(c.length() == 0 ? w : w.isEmpty() ? "" : Character.toUpperCase(w.charAt(0)) + w.substring(1));
                st.add(c.toString(), v.startsWith("[") ? parseArr(v) : new JsonPrimitive(v));
            }
            if (!edu.equals(s(st, "education"))) st.addProperty("lastTimeUpdateEducate", fmt(now()));
            if (r.p.containsKey("staff_experience")) {
                arr(db, "experience").asList().removeIf(x -> s(x.getAsJsonObject(), "staff_id").equals(r.get("id")));
                for (JsonElement e : parseArr(r.get("staff_experience"))) {
                    JsonObject x = e.getAsJsonObject(), w = o("id", x.has("id") ? n(x, "id") : nextId("experience"), "staff_id", n(st, "id"));
                    for (String k : new String[]{"company", "department", "jobpost", "remark"}) w.addProperty(k, s(x, k));
                    w.addProperty("startDate", s(x, "start_date"));
                    w.addProperty("endDate", s(x, "end_date"));
                    arr(db, "experience").add(w);
                }
            }
            return done("保存成功");
        });
        on("api/staffExperience/selectByParams", r -> { user(r); return ok(ja(list("experience").stream().filter(x -> s(x, "staff_id").equals(r.get("staff_id"))).collect(Collectors.toList()))); });
        // organisation
        on("api/organizationNature/selectAllByParams", r -> {
            user(r);
            JsonObject own = find("natures", "code", r.get("code"));
            return ok(ja(list("natures").stream().filter(x -> own == null || n(x, "id") >= n(own, "id")).collect(Collectors.toList())));
        });
        on("api/jobpost/selectByParamsByNatureId", r -> {
            user(r);
            return ok(ja(list("jobposts").stream().filter(x -> s(x, "natureId").equals(r.get("nature_id")) && s(x, "jobName").contains(r.get("name"))).collect(Collectors.toList())));
        });
        on("api/organization/selectByParams api/organization/selectPageByParams api/organization/selectChildDepartById", r -> {
            org(r);
            JsonObject role = find("orgs", "code", r.get("roleCode")), parent = orgById(r.any("parent_id", "id"));
            String nat = r.any("nature_id", "natureId"), kw = r.any("name", "keyword");
            List<String> codes = Arrays.asList(r.get("codes").split(",")), cyc = Arrays.asList(r.get("cycnos").split(","));
            List<JsonObject> l = list("orgs").stream().filter(g -> (nat.isEmpty() || s(g, "natureId").equals(nat)) && s(g, "name").contains(kw)
                    && (parent == null || s(g, "parentId").equals(s(parent, "id")) || r.path.endsWith("Id") && under(g, parent))
                    && (role == null || under(g, role)) && (r.get("codes").isEmpty() || codes.contains(s(g, "code")))
                    && (r.get("cycnos").isEmpty() || cyc.contains(s(g, "code")) || cyc.contains(s(orgById(s(g, "parentId")), "code")))).map(this::orgRow).collect(Collectors.toList());
            if (r.path.endsWith("selectChildDepartById")) return ok(o("childs", ja(l)));
            return ok(r.path.endsWith("selectPageByParams") ? page(r, l) : ja(l));
        });
        on("api/store", r -> {
            user(r);
            JsonObject g = orgById(r.get("id"));
            return g == null ? err(0, "门店不存在") : ok(o("id", n(g, "id"), "name", s(g, "name"), "code", s(g, "code"), "address", s(g, "address"), "promissionResult", s(g, "promissionResult")));
        });
        on("access/group_node_code", r -> {
            JsonObject own = org(r);
            List<JsonObject> l = r.get("select_nature_id").isEmpty() ? Collections.singletonList(own) : below(own, r.get("select_nature_id"));
            return ok(ja(l.stream().map(g -> new JsonPrimitive(s(g, "code"))).collect(Collectors.toList())));
        });
        on("access/user_access", r -> {
            JsonObject g = org(r);
            return ok(g.has("auths") ? g.get("auths") : db.getAsJsonObject("natureAuths").get(natureCode(g)));
        });
        on("access/index_to_do_num", r -> {
            JsonObject g = org(r), res = figures(scope(r), 1, "status data.shop_num=#shopOrder data.maintain_num=#maintainOrder data.total_orders_num=#thirdOrder data.third_shop_count=#thirdOrder data.care_num=#care");
            if (!natureCode(g).equals("store")) for (String k : new String[]{"shop_num", "maintain_num", "care_num"}) res.getAsJsonObject("data").addProperty(k, 0);
            long mine = 0, review = 0, area = 0;
            for (JsonObject t : list("tasks")) {
                if (!sent(t)) continue;
                JsonObject rec = record(t, s(g, "code"));
                if (rec != null && tab(t, rec) == 1) mine++;
                if (s(t, "orgId").equals(s(g, "id"))) { review += count(t, 5); if (n(t, "end_time") >= now()) area += count(t, 1); }
            }
            res.getAsJsonObject("data").addProperty("task_num", mine);
            res.getAsJsonObject("data").addProperty("to_do_num", review);
            res.getAsJsonObject("data").addProperty("next_count", area);
            return res;
        });
        // work bench
        on("workbench/workbench_data workbench/common_application", r -> {
            JsonObject g = org(r), u = user(r);
            String nc = natureCode(g);
            List<JsonObject> apps = list("apps").stream().filter(a -> !a.has("natures") || arr(a, "natures").contains(new JsonPrimitive(nc))).map(a -> copy(a, "natures")).collect(Collectors.toList());
            JsonArray codes = u.has("common") ? u.getAsJsonArray("common") : db.getAsJsonObject("commonApps").getAsJsonArray(nc);
            List<JsonObject> common = new ArrayList<>();
            for (JsonElement c : codes) apps.stream().filter(a -> s(a, "code").equals(c.getAsString())).findFirst().ifPresent(common::add);
            return ok(r.path.endsWith("common_application") ? ja(common) : o("common_application", ja(common), "workbench_data", ja(apps)));
        });
        on("workbench/save_common_application", r -> {
            JsonArray codes = parseArr(r.get("sys_code"));
            if (codes.size() > 7) return err(0, "常用应用最多7个");
            user(r).add("common", codes);
            return done("保存成功");
        });
        on("clickFill/save", r -> { arr(db, "clicks").add(o("modelId", r.get("modelId"), "natureCode", r.get("natureCode"), "code", r.get("code"), "staffId", r.get("staffId"), "time", fmt(now()))); return done("成功"); });
        // messages
        on("app/notify/findPage", r -> ok(page(r, notifies(r, r.get("notifyType")))));
        on("app/notify/readAll", r -> { notifies(r, r.get("notifyType")).forEach(x -> x.addProperty("isRead", 1)); return done("全部已读"); });
        on("app/notify/read", r -> {
            JsonObject x = notifies(r, "").stream().filter(v -> s(v, "id").equals(r.get("id"))).findFirst().orElse(null);
            if (x == null) return err(0, "消息不存在");
            x.addProperty("isRead", 1);
            return done("成功");
        });
        on("app/notify/getUnreadCountGroupByNotifyType", r -> {
            Map<String, Long> m = new TreeMap<>();
            for (JsonObject x : notifies(r, "")) m.merge(s(x, "notifyType"), n(x, "isRead") == 0 ? 1L : 0L, Long::sum);
            return ok(ja(m.entrySet().stream().map(e -> o("notifyType", e.getKey(), "count", e.getValue())).collect(Collectors.toList())));
        });
        on("app/notify/getLastestDataGroupByNotifyType", r -> {
            Map<String, JsonObject> m = new LinkedHashMap<>();
            for (JsonObject x : notifies(r, "")) m.putIfAbsent(s(x, "notifyType"), x);
            return ok(ja(m.values()));
        });
        // notices and tags
        on("freeze/notice_cate_list", r -> { user(r); return ok(page(r, list("noticeTags").stream().filter(x -> n(x, "status") == 2).sorted(Comparator.comparing(x -> n(x, "orders"))).collect(Collectors.toList()))); });
        on("freeze/notice_cate_info", r -> { user(r); JsonObject t = find("noticeTags", "id", r.get("id")); return t == null ? err(0, "标签不存在") : ok(t); });
        on("freeze/save_notice_cata", r -> {
            user(r);
            JsonObject t = find("noticeTags", "id", r.get("id"));
            if (t == null) {
                if (r.get("name").trim().isEmpty()) return err(0, "请输入标签名称");
                arr(db, "noticeTags").add(t = o("id", nextId("noticeTags"), "create_date", fmt(now())));
            }
            t.addProperty("status", r.i("status", 2));
            if (!r.get("name").trim().isEmpty()) t.addProperty("name", r.get("name").trim());
            t.addProperty("orders", r.i("orders", 1));
            return done(n(t, "status") == 0 ? "删除成功" : "保存成功");
        });
        on("freeze/manage_notice_list", r -> ok(page(r, notices(r, true))));
        on("freeze/notice_list", r -> ok(page(r, notices(r, false))));
        on("freeze/notice_count", r -> ok(notices(r, false).stream().filter(x -> n(x, "read_num") == 0).count()));
        on("freeze/notice_info", r -> {
            JsonObject nt = find("notices", "id", r.get("id"));
            return nt == null || n(nt, "status") != 2 ? err(0, "公告不存在") : ok(noticeVO(nt, user(r)));
        });
        on("freeze/read_notice", r -> {
            JsonObject u = user(r);
            if ("1".equals(r.get("type"))) { for (JsonObject nt : list("notices")) read(nt, u); return done("全部已读"); }
            JsonObject nt = find("notices", "id", r.get("id"));
            if (nt == null) return err(0, "公告不存在");
            read(nt, u);
            arr(nt, "visits").add(n(u, "id"));
            return done("成功");
        });
        on("freeze/notice_read_user", r -> {
            JsonObject nt = find("notices", "id", r.get("notice_id"));
            if (nt == null) return err(0, "公告不存在");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : arr(nt, "readers")) {
                JsonObject u = find("users", "id", id.getAsString()), st = staff(u);
                if (st != null && s(st, "name").contains(r.get("keywords")))
                    l.add(o("userImage", s(st, "userImage"), "staff_name", s(st, "name"), "gender", s(st, "gender"), "org", ja(userOrgs(u).stream().map(this::orgRow).collect(Collectors.toList()))));
            }
            JsonObject res = ok(page(r, l));
            res.addProperty("total_num", l.size());
            return res;
        });
        on("freeze/save_notice", r -> {
            JsonObject u = user(r), g = org(r), nt = find("notices", "id", r.get("id"));
            if (nt == null) {
                if (r.get("title").trim().isEmpty()) return err(0, "请输入公告标题");
                arr(db, "notices").add(nt = o("id", nextId("notices"), "orgId", n(g, "id"), "userId", n(u, "id"), "is_top", "0", "content", "", "video", "", "readers", new JsonArray(), "visits", new JsonArray()));
            }
            for (String k : new String[]{"title", "imgs", "cate_id", "is_top", "type", "content", "video"}) if (r.p.containsKey(k)) nt.addProperty(k, r.get(k));
            if (!r.get("send_time").isEmpty()) nt.addProperty("send_time", fmt(r.i("send_time", 0)));
            if (!nt.has("send_time")) nt.addProperty("send_time", fmt(now()));
            nt.addProperty("status", r.i("status", 2));
            return done(n(nt, "status") == 0 ? "删除成功" : "发布成功");
        });
        // tasks
        on("task/task_lists", r -> {
            JsonObject g = org(r);
            int tab = r.i("tab", 1);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : list("tasks")) {
                if (!sent(t) || !s(t, "title").contains(r.get("keyword"))) continue;
                if (r.i("type", 1) == 1) {
                    JsonObject rec = record(t, s(g, "code"));
                    if (rec != null && tab(t, rec) == tab) l.add(taskVO(t));
                } else if (s(t, "orgId").equals(s(g, "id"))) {
                    int st = n(t, "start_time") > now() ? 3 : n(t, "end_time") < now() ? 2 : 1;
                    if (st == tab) l.add(taskVO(t));
                }
            }
            l.sort(Comparator.comparing(x -> -n(x, "start_time")));
            return ok(page(r, l));
        });
        on("task/task_detail_ajax", r -> {
            org(r);
            JsonObject t = task(r, "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : arr(t, "records")) {
                JsonObject rec = e.getAsJsonObject(), g = find("orgs", "code", s(rec, "code"));
                int tb = tab(t, rec) == 4 ? 1 : tab(t, rec);
                if (tb == r.i("tab", 1))
                    l.add(o("task_id", s(t, "id"), "id", s(t, "id"), "to_name", s(g, "name"), "send_node_code", s(g, "code"), "send_nature_id", s(g, "natureId"), "deal_time", s(rec, "deal_time"), "log_status", n(rec, "log_status"), "check_status", n(rec, "check_status")));
            }
            return ok(page(r, l));
        });
        on("task/task_detail", r -> { org(r); return ok(taskVO(task(r, "id"))); });
        on("task/task_edit", r -> {
            org(r);
            JsonObject info = null;
            if (!r.get("id").isEmpty()) {
                info = taskVO(task(r, "id"));
                for (JsonElement nat : arr(info, "select_object")) {
                    nat.getAsJsonObject().addProperty("nature_name", s(find("natures", "id", s(nat.getAsJsonObject(), "nature_id")), "name"));
                    for (JsonElement j : arr(nat.getAsJsonObject(), "data")) j.getAsJsonObject().addProperty("job_name", s(find("jobposts", "id", s(j.getAsJsonObject(), "job_id")), "jobName"));
                }
            }
            return ok(o("cate_list", db.get("taskCates"), "info", info));
        });
        on("task/task_save", r -> {
            JsonObject g = org(r), u = user(r), t = r.get("id").isEmpty() ? null : task(r, "id");
            if (r.get("title").trim().isEmpty()) return err(0, "请输入任务标题");
            if (t == null) arr(db, "tasks").add(t = o("id", nextId("tasks"), "orgId", n(g, "id"), "userId", n(u, "id"), "create_time", fmt(now())));
            else if (!s(t, "orgId").equals(s(g, "id"))) return err(0, "无权编辑该任务");
            for (String k : new String[]{"title", "cate_id", "content"}) if (r.p.containsKey(k)) t.addProperty(k, r.get(k).trim());
            for (String k : new String[]{"is_draft", "start_time", "end_time", "is_check", "is_watermark", "is_send_now", "send_time", "all_select"}) if (r.p.containsKey(k)) t.addProperty(k, r.i(k, 0));
            t.add("attachment", parseArr(r.get("attachment")));
            t.add("select_object", parseArr(r.get("select_object")));
            if (n(t, "is_draft") == 2) {
                if (n(t, "end_time") <= n(t, "start_time")) return err(0, "结束时间须晚于开始时间");
                t.addProperty("create_time", fmt(now()));
                assign(t, true);
                if (arr(t, "records").size() == 0) { t.addProperty("is_draft", 1); return err(0, "所选对象下没有可接收任务的组织"); }
            }
            return done(n(t, "is_draft") == 2 ? "发布成功" : "保存成功");
        });
        on("task/draft_list", r -> {
            JsonObject g = org(r);
            return ok(page(r, list("tasks").stream().filter(t -> n(t, "is_draft") == 1 && s(t, "orgId").equals(s(g, "id"))).sorted(Comparator.comparing(t -> -parse(s(t, "create_time")))).map(this::taskVO).collect(Collectors.toList())));
        });
        on("task/task_del", r -> {
            JsonObject g = org(r), t = task(r, "task_id");
            if (!s(t, "orgId").equals(s(g, "id"))) return err(0, "只能删除本组织发布的任务");
            arr(db, "tasks").remove(t);
            return done("删除成功");
        });
        on("task/finish", r -> {
            JsonObject g = org(r), t = task(r, "id"), rec = record(t, s(g, "code"));
            if (rec == null) return err(0, "该任务未分配给当前组织");
            if (n(t, "start_time") > now() || n(t, "end_time") < now()) return err(0, "不在任务处理时间内");
            int st = r.i("status", 3), check = n(t, "is_check") == 1 ? 1 : 0;
            rec.addProperty("log_status", st);
            rec.addProperty("check_status", check);
            rec.addProperty("deal_time", "" + now());
            JsonObject log = o("id", "" + (n(rec, "log_id") * 100 + arr(rec, "check_logs").size() + 1), "check_log_id", "0", "create_time", fmt(now()), "log_status", st, "check_status", check, "log_content", r.get("content"), "pic", parseArr(r.get("pic")), "file_title", parseArr(r.get("file_title")));
            arr(rec, "check_logs").add(log);
            return done("提交成功");
        });
        on("task/do_check_task", r -> {
            JsonObject g = org(r), t = task(r, "id");
            if (!s(t, "orgId").equals(s(g, "id"))) return err(0, "只有任务发布者可以审核");
            JsonObject rec = arr(t, "records").asList().stream().map(JsonElement::getAsJsonObject).filter(x -> s(x, "log_id").equals(r.get("log_id"))).findFirst().orElse(null);
            if (rec == null || n(rec, "check_status") != 1) return err(0, "该记录无需审核");
            int st = r.i("status", 3);
            for (JsonElement e : arr(rec, "check_logs")) if (s(e.getAsJsonObject(), "id").equals(r.get("now_check_log_id"))) e.getAsJsonObject().addProperty("check_status", st);
            arr(rec, "check_logs").add(o("id", "" + (n(rec, "log_id") * 100 + arr(rec, "check_logs").size() + 1), "check_log_id", r.get("now_check_log_id"), "create_time", fmt(now()), "log_status", n(rec, "log_status"), "check_status", st, "check_content", r.get("content")));
            rec.addProperty("check_status", st);
            if (st == 2) rec.addProperty("log_status", 0);
            return done(st == 2 ? "驳回成功" : "审核通过");
        });
        on("task/task_finish_info", r -> {
            org(r);
            JsonObject t = task(r, "id"), rec = record(t, r.get("send_node_code"));
            JsonObject list = null;
            if (rec != null) {
                list = copy(rec);
                List<JsonElement> logs = new ArrayList<>(arr(rec, "check_logs").asList());
                Collections.reverse(logs);
                list.add("check_logs", ja(logs));
            }
            return ok(o("task_info", taskVO(t), "list", list));
        });
        on("task/task_list_excel", r -> {
            org(r);
            StringBuilder b = new StringBuilder("\uFEFF任务ID,标题,开始时间,结束时间,分配数,已完成,待审核,无法完成,未完成\n");
            for (String id : r.get("task_ids").split(",")) {
                JsonObject t = find("tasks", "id", id.trim());
                if (t == null) continue;
                JsonObject v = taskVO(t);
                b.append(String.join(",", s(v, "id"), s(v, "title"), fmt(n(v, "start_time")), fmt(n(v, "end_time")), s(v, "total_user"), s(v, "finish_user"), s(v, "not_check_user"), s(v, "not_finish_user"), s(v, "not_finish"))).append('\n');
            }
            String name = "tasks-" + System.currentTimeMillis() + ".csv";
            Files.write(files.resolve(name), b.toString().getBytes(StandardCharsets.UTF_8));
            return o("status", 1, "msg", "导出成功", "data", base + "files/" + name);
        });
        on("watermark/index", r -> {
            JsonObject g = org(r);
            String url = r.get("file_url");
            if (url.isEmpty()) return err(0, "文件地址为空");
            int cut = url.lastIndexOf('/') + 1; // the app picks the viewer by the url's extension, so the name ends the url
            String marked = "wm-" + s(g, "code") + "-" + r.get("staff_id") + ("1".equals(r.get("is_file_encrypt")) ? "-e-" : "-") + url.substring(cut);
            Path stored = files.resolve(url.substring(cut)); // marks nothing: the copy is the stored file
            if (url.startsWith(base + "files/") && Files.exists(stored)) Files.copy(stored, files.resolve(marked), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return done(url.substring(0, cut) + marked);
        });
        on("upload/index", r -> {
            user(r);
            String b = new String(r.body, StandardCharsets.ISO_8859_1), name = r.get("name").isEmpty() ? "file.bin" : r.get("name");
            int st = 0, en = b.length(), f = b.indexOf("filename=\"");
            if (r.ctype.contains("multipart") && f >= 0) {
                name = new String(b.substring(f + 10, b.indexOf('"', f + 10)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                st = b.indexOf("\r\n\r\n", f) + 4;
                int e = b.indexOf("\r\n--" + r.ctype.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), st);
                en = e < 0 ? b.length() : e;
            }
            if (en <= st) return err(0, "上传文件为空");
            String stored = UUID.randomUUID().toString().substring(0, 8) + name.replaceAll(".*?(\\.\\w+)?$", "$1");
            Files.write(files.resolve(stored), Arrays.copyOfRange(r.body, st, en));
            return ok(o("preview_url", base + "files/" + stored, "url", base + "files/" + stored, "name", name));
        });
        // store tours
        on("shop_visit/submit_shop_visit", r -> {
            JsonObject g = org(r), u = user(r), d = JsonParser.parseString(r.get("data").isEmpty() ? "{}" : r.get("data")).getAsJsonObject();
            JsonObject t = n(d, "id") == 0 ? null : find("tours", "id", n(d, "id"));
            if (t == null) { d.addProperty("id", nextId("tours")); arr(db, "tours").add(t = d); }
            else for (Map.Entry<String, JsonElement> e : d.entrySet()) t.add(e.getKey(), e.getValue());
            t.addProperty("orgId", n(g, "id"));
            t.addProperty("userId", n(u, "id"));
            t.addProperty("update_time", fmt(now()));
            return o("status", 1, "msg", n(t, "status") == 2 ? "提交成功" : "保存成功", "data", o("id", n(t, "id")));
        });
        on("shop_visit/shop_visit_detail", r -> {
            org(r);
            JsonObject t = find("tours", "id", r.get("id"));
            if (t == null) return err(0, "巡店记录不存在");
            return ok(o("condition", copy(t, "shop_imgs", "shop_criticism"), "imgs", arr(t, "shop_imgs"), "criticism", arr(t, "shop_criticism")));
        });
        // QR codes and products
        on("qr/getMasterQrOpo", r -> ok(o("qr_code", base + "static/qr-" + s(org(r), "code") + ".png")));
        on("qrlogin/dosave_qrcode_token", r -> {
            JsonObject u = user(r);
            if (!r.get("qrcode_no").startsWith("qrlogin") || !r.get("qrcode_no").contains("&&")) return err(0, "二维码无效");
            JsonObject q = find("qrLogins", "qrcode_no", r.get("qrcode_no"));
            if (q == null) arr(db, "qrLogins").add(q = o("qrcode_no", r.get("qrcode_no")));
            if (n(q, "status") == 3) return err(0, "二维码已使用");
            q.addProperty("status", r.i("status", 2));
            q.addProperty("userId", n(u, "id"));
            return done(r.i("status", 2) == 3 ? "登录成功" : r.i("status", 2) == 9 ? "已取消登录" : "已扫码");
        });
        on("baseQRcode/selectByQRcode", r -> {
            user(r);
            JsonObject pr = find("products", "qrcode", r.get("qrcode"));
            if (pr == null) pr = find("products", "vin", r.get("qrcode"));
            if (pr == null) return err(0, "未查询到车辆");
            JsonObject res = copy(pr);
            res.addProperty("status", 1);
            return res;
        });
        on("activate/product/info", r -> {
            JsonObject g = org(r);
            String[] field = {"", "sku", "vin", "cadexSn"};
            int type = r.i("typeId", 0);
            String v = type > 0 && type < 4 ? r.get("typeContent").trim() : r.get("scanContent").trim();
            JsonObject pr = null;
            for (JsonObject x : list("products"))
                if (!v.isEmpty() && (type > 0 && type < 4 ? s(x, field[type]).equalsIgnoreCase(v) : v.endsWith(s(x, "qrcode")) && !s(x, "qrcode").isEmpty() || v.equals(s(x, "sku")))) pr = x;
            if (pr == null) return err(0, "未查询到产品信息");
            if (!s(pr, "cadexSn").isEmpty() && !r.get("authStr").contains("cadex")) return err(0, "当前门店无CADEX产品销售权限");
            return o("status", 1, "msg", "成功", "data", pr, "shopNo", s(g, "code"));
        });
        // figures
        on("VIPQRcode/getOPOAPPSaleReachByParam", stat("status data.bikeAmount=#bikeSale data.bikeSale=$bikeSaleMoney data.saleReach=%bikeSale/bikeTarget data.good=$goodSaleMoney data.totalSale=$bikeSaleMoney+goodSaleMoney"));
        on("VIPQRcode/getBikeInfoByParam", stat("status data.bike=#bikeSale data.elec=#elecSale"));
        on("baseQRcode/selectQRcodeMonthReach", stat("result totalCount=#qrBind reach=%qrBind/bikeSale"));
        on("AppTarget/getAPPMonthReach", stat("result totalCount=#appUser reach=%appUser/appTarget"));
        on("api/baseStock/selectByParams", stat("status data.bike.amount=#stockBike data.bike.suggestPrice=$stockBikeMoney data.elec.amount=#stockElec data.good.suggestPrice=$stockGoodMoney"));
        on("api/BaseSaleShipMent/selectSaleByParams", stat("status data.bike.saleAmount=#bikeSale data.bike.salePrice=$bikeSaleMoney data.bike.totalReach=%bikeSale/bikeTarget data.elec.saleAmount=#elecSale data.good.salePrice=$goodSaleMoney data.totalPrice=$bikeSaleMoney+goodSaleMoney"));
        on("api/basePurchase/getBasePurchaseStoreByParams", stat("status data.totalAmount=#bikeIn+elecIn data.bikeAmount=#bikeIn data.elecAmount=#elecIn data.reachPrice=$bikeInMoney+elecInMoney/bikeIn+elecIn data.totalPrice=$bikeInMoney+elecInMoney+partInMoney data.partPrice=$partInMoney"));
        on("api/baseStock/getBaseStockStoreByParams", stat("status data.totalAmount=#stockBike+stockElec data.bikeAmount=#stockBike data.elecAmount=#stockElec data.reachPrice=$stockBikeMoney/stockBike data.totalPrice=$stockBikeMoney+stockGoodMoney data.partPrice=$stockGoodMoney"));
        on("api/tCustomerStatistics/queryAcquisitionOverview", stat("status data.totalCount=#custNew+custRegister+custSelf data.netNewAcquisition.repeatNum=#custRepeat data.netNewAcquisition.count=#custNew data.netNewAcquisition.endNum=#custLost data.netNewAcquisition.delRate=&custLost/custNew data.netNewAcquisition.taskCount=#custTask"
                + " data.storeRegister.count=#custRegister data.storeRegister.assignedCount=#custAssigned data.storeRegister.assignedRate=&custAssigned/custRegister data.storeRegister.taskCount=#custTask"
                + " data.assignedUsers.count=#custAssignTo data.assignedUsers.assignCustomerNum=#custReceive data.assignedUsers.receiveRate=&custReceive/custAssignTo data.selfBuilt.count=#custSelf data.selfBuilt.selfAllCount=#custSelfAll data.selfBuilt.deleteCount=#custDelete"));
        on("api/staff/selectActCodeByUserId", r -> {
            JsonObject u = find("users", "id", r.get("userId"));
            if (u == null) return err(0, "用户不存在");
            if (!u.has("actCode")) u.addProperty("actCode", String.format("%06d", new Random().nextInt(1000000)));
            return ok(o("activationCode", s(u, "actCode"), "shopNo", r.get("shopNo")));
        });
        on("front/getNewIdent", r -> {
            JsonObject u = find("users", "id", r.get("userId"));
            if (u == null || !s(u, "actCode").equals(r.get("actCode"))) return err(0, "激活码错误");
            return ok("验证码：" + String.format("%04d", new Random().nextInt(10000)) + "（二维码 " + r.get("qrid") + "）");
        });
        on("Order/todo_count", stat("status data.order_count=#usedOrder data.recycle_count=#usedRecycle data.all_count=#usedOrder+usedRecycle"));
        on("AppTarget/getOPOAPPReach", stat("result reach=!appUser/appTarget AppCount=#appUser"));
        on("baseQRcode/selectOPOAPPQRcodeReach", stat("result reach=!qrBind/bikeSale QRcodeCount=#qrBind"));
        on("ordergoods/record/orderStatistic", stat("status data.bikeSkuCount=#b2bSku data.orderCount=#b2bOrder data.bikeOrderAmount=$b2bBikeMoney data.goodsOrderAmount=$b2bGoodsMoney"));
        on("o.vendor.example/api/index.php/Api_statistics/opo_app_count_by_type", stat("status data.jd_order_count=#jdOrder data.jd_amount_count=$jdMoney data.tb_order_count=#tbOrder data.tb_amount_count=$tbMoney"));
        on("map.vendor.example/index.php/Api_statistics/opo_app_count_by_type", stat("status data.route_num=#mapRoute data.view_num=#mapView"));
        on("Dy/count_by_type", stat("status data.order_count=#dyOrder data.amount_count=$dyMoney"));
        on("club.vendor.example/index.php/Api_statistics/opo_app_count_by_type", stat("status data.count_activity=#clubActivity data.count_bm=#clubSignup data.count_bq=#clubSign data.count_tz=#clubPost data.count_xs=#clubSale"));
        on("wps/index.php/api/get_opo_report_count", stat("status bike_count=#wpsBike goods_count=#wpsGoods"));
        on("e-gw.vendor.example/index.php/Api_statistics/opo_app_count_by_type", stat("status data.order_count=#gwOrder data.bike_count=#gwBike data.bike_amount_count=$gwBikeMoney data.goods_amount_count=$gwGoodsMoney data.point_count=#gwPoint"));
        on("gra-gw.vendor.example/api.php/Api_statistics/opo_app_count_by_type", stat("status data.course_num=#graCourse data.train_num=#graTrain data.login_num=#graLogin data.certificate_num=#graCert"));
        on("saleMonthReport/selectStoreMonthReport", r -> {
            user(r);
            List<JsonObject> stores = scope(r), rows = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            for (int i = 0; i < 12; i++, c.add(Calendar.MONTH, -1)) {
                JsonObject row = figures(stores, i == 0 ? c.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH), "saleAmount=#bikeSale+elecSale salePrice=$bikeSaleMoney+goodSaleMoney");
                row.addProperty("month", new SimpleDateFormat("yyyy-MM").format(c.getTime()));
                row.remove("msg");
                rows.add(row);
            }
            return ok(page(r, rows));
        });
    }
}
