// This is a stand-in for the app's backend, which can't be had: it serves only the paths the app
// calls, doing the work on in-memory data seeded from stubs/server/seed.json (or the file named by
// the system property backend.seed), on this machine's loopback address, plus the push port.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer {
    public final JSONObject db;
    public final JSONArray lawyers, clients, cats, provinces, cons, cases, notices, msgs;
    public final JSONObject profs;
    public final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, PrintWriter> bound = new ConcurrentHashMap<>();
    final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    HttpServer http;
    ServerSocket push;
    int seq = 5000;

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    BackendServer(JSONObject db) throws IOException {
        this.db = db;
        lawyers = db.getJSONArray("lawyers"); clients = db.getJSONArray("clients"); cats = db.getJSONArray("categories");
        provinces = db.getJSONArray("provinces"); cons = db.getJSONArray("consultations"); cases = db.getJSONArray("cases");
        notices = db.getJSONArray("notices"); msgs = db.getJSONArray("messages"); profs = db.getJSONObject("professions");
        ago(db, System.currentTimeMillis());
        int c = 0;
        for (Object n : db.getJSONArray("banners")) {
            BufferedImage img = new BufferedImage(360, 150, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(Color.HSBtoRGB(c++ * 0.3f, 0.5f, 0.9f)));
            g.fillRect(0, 0, 360, 150);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            files.put((String) n, o.toByteArray());
        }
    }

    public static BackendServer start(int httpPort, int pushPort) throws IOException {
        String seed = System.getProperty("backend.seed", "stubs/server/seed.json");
        BackendServer s = new BackendServer(JSON.parseObject(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)));
        InetAddress lo = InetAddress.getLoopbackAddress();
        s.http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        s.http.start();
        s.push = new ServerSocket(pushPort, 50, lo);
        new Thread(s::accept, "push").start();
        return s;
    }

    public int httpPort() { return http.getAddress().getPort(); }

    public int pushPort() { return push.getLocalPort(); }

    public void stop() {
        http.stop(0);
        try { push.close(); } catch (IOException ignored) { }
        for (Socket k : sockets) try { k.close(); } catch (IOException ignored) { }
    }

    public static void main(String[] a) throws IOException {
        BackendServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080, a.length > 1 ? Integer.parseInt(a[1]) : 23456);
        System.out.println("http port " + s.httpPort() + ", push port " + s.pushPort());
    }

    // Push: one JSON object a line; a client binds its account, then gets the messages sent to it.
    void accept() {
        while (!push.isClosed()) {
            try {
                Socket k = push.accept();
                sockets.add(k);
                new Thread(() -> serve(k)).start();
            } catch (IOException e) { return; }
        }
    }

    void serve(Socket k) {
        PrintWriter w = null;
        try (k) {
            BufferedReader r = new BufferedReader(new InputStreamReader(k.getInputStream(), StandardCharsets.UTF_8));
            w = new PrintWriter(new OutputStreamWriter(k.getOutputStream(), StandardCharsets.UTF_8), true);
            for (String line; (line = r.readLine()) != null; ) {
                JSONObject o = JSON.parseObject(line);
                if (o != null && "client_bind".equals(o.getString("key"))) {
                    bound.put(o.getString("account"), w);
                    synchronized (w) { w.println("{\"type\":\"reply\",\"key\":\"client_bind\",\"code\":\"200\"}"); }
                }
            }
        } catch (IOException ignored) {
        } finally {
            sockets.remove(k);
            if (w != null) bound.values().remove(w);
        }
    }

    void pushTo(String account, JSONObject m) {
        PrintWriter w = bound.get(account);
        if (w != null) synchronized (w) { w.println(m.toJSONString()); }
    }

    // HTTP
    void handle(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        if (p.startsWith("/files/")) {
            out = files.get(p.substring(7));
            type = URLConnection.guessContentTypeFromName(p);
            if (out == null) { out = new byte[0]; status = 404; }
            if (type == null) type = "application/octet-stream";
        } else {
            JSONObject env = new JSONObject();
            try {
                Map<String, String> q = new HashMap<>();
                String raw = ex.getRequestURI().getRawQuery();
                if (raw != null) for (String kv : raw.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
                byte[] body = ex.getRequestBody().readAllBytes();
                String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String tok = auth != null ? auth.replaceFirst("^Bearer ", "") : ex.getRequestHeaders().getFirst("token");
                String base = "http://" + ex.getRequestHeaders().getFirst("Host");
                Object data;
                synchronized (this) { data = route(p, q, body, ct, tok, base); }
                env.put("code", 200);
                env.put("msg", "success");
                env.put("data", data);
            } catch (Fail f) {
                env.put("code", f.code);
                env.put("msg", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                env.put("code", 500);
                env.put("msg", "服务器错误：" + e);
            }
            out = env.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    Object route(String p, Map<String, String> q, byte[] raw, String ct, String tok, String base) throws Exception {
        JSONObject b = ct.startsWith("multipart/") || raw.length == 0 ? new JSONObject() : JSON.parseObject(new String(raw, StandardCharsets.UTF_8));
        switch (p) {
            case "/law-client/common/sms/send": {
                String tel = q.get("tel");
                if (tel == null || !tel.matches("\\d{11}")) throw new Fail(500, "请输入正确的手机号");
                String code = String.format("%06d", new Random().nextInt(1000000));
                codes.put(tel, code);
                System.out.println("SMS code for " + tel + ": " + code);
                return null;
            }
            case "/law-client/lawyer/oauth/token": {
                String tel = q.get("username"), pw = q.get("password"), code = codes.get(tel);
                JSONObject l = find(lawyers, "tel", tel);
                if (l == null) throw new Fail(500, "账号不存在");
                boolean ok = "authorization_code".equals(q.get("grantType")) ? code != null && code.equals(pw)
                        : pw != null && (pw.equals(l.getString("password")) || code != null && pw.equals(md5(code)));
                if (!ok) throw new Fail(500, "authorization_code".equals(q.get("grantType")) ? "验证码错误" : "账号或密码错误");
                return login(l);
            }
            case "/law-client/lawyer/registered": {
                String tel = b.getString("tel");
                if (tel == null || !tel.matches("\\d{11}")) throw new Fail(500, "请输入正确的手机号");
                if (!Objects.equals(codes.get(tel), b.getString("smsCode"))) throw new Fail(500, "验证码错误");
                if (find(lawyers, "tel", tel) != null) throw new Fail(500, "该手机号已注册");
                int id = ++seq;
                JSONObject l = new JSONObject();
                l.put("id", "" + id); l.put("uid", "L" + id); l.put("tel", tel); l.put("password", b.getString("password"));
                l.put("realName", ""); l.put("nickName", "律师" + tel.substring(7)); l.put("headPic", ""); l.put("auditStatus", 0);
                for (String k : new String[]{"isOrder", "quickConsult", "telConsult", "onlineConsult"}) l.put(k, 0);
                lawyers.add(l);
                return login(l);
            }
            case "/law-client/common/lawyer/banner/list":
                return db.getJSONArray("banners").stream().map(n -> base + "/files/" + n).collect(Collectors.toList());
            case "/law-client/common/category":
            case "/law-client/common/secondary/categoryList": {
                String parent = q.getOrDefault("parentId", "0");
                JSONArray src = cats;
                if (!"0".equals(parent)) { JSONObject c = find(cats, "id", parent); src = c == null ? new JSONArray() : c.getJSONArray("children"); }
                if (p.endsWith("secondary/categoryList")) return src;
                return src.stream().map(o -> pick((JSONObject) o, "id", "name")).collect(Collectors.toList());
            }
            case "/law-client/common/secondary/cityList":
                return provinces;
            case "/law-client/common/city/firstPin": {
                TreeMap<String, JSONArray> by = new TreeMap<>();
                for (JSONObject c : cities()) if (c.containsKey("pin")) by.computeIfAbsent(c.getString("pin"), k -> new JSONArray()).add(pick(c, "name"));
                JSONArray r = new JSONArray();
                by.forEach((k, v) -> { JSONObject o = new JSONObject(); o.put("key", k); o.put("cityList", v); r.add(o); });
                return r;
            }
            case "/law-client/common/city/hot":
                return cities().stream().filter(c -> c.getBooleanValue("hot")).map(c -> pick(c, "name")).collect(Collectors.toList());
            case "/law-client/common/city/search": {
                String n = q.getOrDefault("name", "");
                return cities().stream().filter(c -> c.containsKey("pin") && !n.isEmpty() && (c.getString("name").contains(n) || c.getString("extName").contains(n)))
                        .map(c -> pick(c, "name")).collect(Collectors.toList());
            }
            case "/law-client/common/file/upload/batch":
            case "/law-client/common/file/message": {
                List<JSONObject> up = new ArrayList<>();
                for (Object[] part : multipart(raw, ct)) {
                    String name = (String) part[0], key = "u" + (++seq) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
                    byte[] bytes = (byte[]) part[1];
                    files.put(key, bytes);
                    String url = base + "/files/" + key, mime = URLConnection.guessContentTypeFromName(name);
                    JSONObject f = new JSONObject();
                    f.put("url", url); f.put("name", name); f.put("icon", mime != null && mime.startsWith("image/") ? url : "");
                    f.put("size", bytes.length < 1024 ? bytes.length + "B" : bytes.length < 1 << 20 ? String.format("%.1fKB", bytes.length / 1024.0) : String.format("%.1fMB", bytes.length / 1048576.0));
                    up.add(f);
                }
                if (up.isEmpty()) throw new Fail(500, "没有收到文件");
                return p.endsWith("message") ? up.get(0) : up.stream().map(f -> f.getString("url")).collect(Collectors.toList());
            }
        }
        JSONObject me = tok == null ? null : find(lawyers, "uid", tokens.get(tok));
        if (me == null) throw new Fail(401, "登录已失效，请重新登录");
        String uid = me.getString("uid");
        switch (p) {
            case "/law-client/lawyer/info": {
                JSONObject r = me.clone();
                r.remove("password");
                return r;
            }
            case "/law-client/lawyer/password":
                if (b.getString("password") == null || !b.getString("password").equals(b.getString("phone"))) throw new Fail(500, "两次输入的密码不一致");
                me.put("password", b.getString("password"));
                return null;
            case "/law-client/lawyer/change/password":
                if (me.getString("password") != null && !me.getString("password").equals(b.getString("oldPassword"))) throw new Fail(500, "原密码错误");
                me.put("password", b.getString("password"));
                return null;
            case "/law-client/lawyer/change/tel": {
                String nt = b.getString("newTel");
                if (!me.getString("tel").equals(b.getString("tel")) || !Objects.equals(me.getString("password"), b.getString("password"))) throw new Fail(500, "手机号或密码错误");
                if (nt == null || !Objects.equals(codes.get(nt), b.getString("smsCode"))) throw new Fail(500, "验证码错误");
                if (find(lawyers, "tel", nt) != null) throw new Fail(500, "该手机号已注册");
                me.put("tel", nt);
                return null;
            }
            case "/law-client/lawyer/save":
                for (String k : new String[]{"nickName", "headPic", "isOrder", "onlineConsult", "telConsult", "quickConsult"})
                    if (b.containsKey(k)) me.put(k, b.get(k));
                return null;
            case "/law-client/lawyer/deleted":
                lawyers.remove(me);
                tokens.values().removeIf(uid::equals);
                return null;
            case "/law-client/user/about":
                return db.getString("about");
            case "/law-client/lawyer/statistics": {
                JSONObject order = new JSONObject(), collect = new JSONObject(), r = new JSONObject();
                order.put("quick", "" + mine(uid).filter(c -> c.getIntValue("type") == 2 && status(c) == 3).count());
                order.put("online", "" + mine(uid).filter(c -> c.getIntValue("type") < 4 && status(c) == 3).count());
                order.put("service", "" + mine(uid).filter(c -> c.getIntValue("type") < 4 && status(c) == 4).count());
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                collect.put("ask", "" + all(cons).filter(c -> c.getIntValue("type") == 1 && c.getString("createTime").startsWith(today)).count());
                collect.put("answerCount", "" + all(cons).filter(c -> answered(c, uid)).count());
                r.put("order", order);
                r.put("collect", collect);
                return r;
            }
            case "/law-client/lawyer-consulting/list": {
                List<String> types = Arrays.asList(q.getOrDefault("type", "").split(","));
                String st = q.getOrDefault("status", ""), cat = q.getOrDefault("categoryId", "");
                return page(all(cons).filter(c -> types.contains(c.getString("type"))).filter(c -> c.getIntValue("type") == 1
                                ? (cat.isEmpty() || inCat(c, cat)) && (st.isEmpty() || (st.equals("3") ? answers(c).size() > 0 : st.equals("" + status(c))))
                                : uid.equals(c.getString("lawyerUid")) && (st.isEmpty() || st.equals("" + status(c))))
                        .sorted(NEWEST).map(c -> qm(c, uid, false)), q);
            }
            case "/law-client/lawyer-consulting/wait/list":
                return page(mine(uid).filter(c -> c.getIntValue("type") == 2 && status(c) == 3).sorted(NEWEST).map(c -> qm(c, uid, false)), q);
            case "/law-client/lawyer-consulting/start": {
                JSONObject c = find(cons, "id", b.getString("id"));
                if (c == null || !uid.equals(c.getString("lawyerUid"))) throw new Fail(500, "咨询不存在");
                if (status(c) != 3) throw new Fail(500, "该咨询不在待接单状态");
                c.put("status", 4);
                int t = c.getIntValue("type");
                if (t < 4) c.put("serviceEnd", System.currentTimeMillis() + (t == 2 ? 30 : 24 * 60) * 60000L);
                return null;
            }
            case "/law-client/lawyer-consulting/info": {
                JSONObject c = find(cons, "id", q.get("consultingId"));
                if (c == null) throw new Fail(500, "咨询不存在");
                return qm(c, uid, true);
            }
            case "/law-client/lawyer-consulting/reply": {
                JSONObject c = find(cons, "id", b.getString("consultingId"));
                if (c == null) throw new Fail(500, "咨询不存在");
                if (b.getString("content") == null || b.getString("content").trim().isEmpty()) throw new Fail(500, "请输入回复内容");
                JSONObject n = new JSONObject();
                n.put("id", ++seq); n.put("uid", uid); n.put("content", b.getString("content")); n.put("createTime", fmt(System.currentTimeMillis()));
                if (b.containsKey("contentId")) {
                    JSONObject a = find(answers(c), "id", b.getString("contentId"));
                    if (a == null) throw new Fail(500, "回答不存在");
                    n.put("type", 2);
                    children(a).add(n);
                } else {
                    n.put("children", new JSONArray());
                    answers(c).add(n);
                    if (c.getIntValue("type") == 1 && status(c) == 3) c.put("status", 4);
                }
                return null;
            }
            case "/law-client/lawyer-consulting/answer/list/app":
                return page(all(cons).filter(c -> answered(c, uid)).sorted(NEWEST).map(c -> qm(c, uid, false)), q);
            case "/law-client/lawyer-consulting/service/info": {
                String cid = q.get("consultingId"), user = q.get("userUid"), law = q.getOrDefault("lawyerUid", uid);
                JSONObject c = cid != null ? find(cons, "id", cid) : latest(law, user);
                JSONObject r = new JSONObject();
                r.put("countDown", c == null ? 0 : countDown(c));
                r.put("type", c == null ? 0 : c.getIntValue("type"));
                return r;
            }
            case "/law-client/lawyer-case-entrust/list": {
                String st = q.getOrDefault("status", "1"), city = q.getOrDefault("cityCode", ""), cat = q.getOrDefault("categoryId", "");
                return page(all(cases).filter(c -> st.equals("2") ? uid.equals(c.getString("lawyerUid"))
                                : c.getIntValue("status") == 1 && (city.isEmpty() || inCity(c, city)) && (cat.isEmpty() || inCat(c, cat)))
                        .sorted(NEWEST).map(c -> cm(c, uid)), q);
            }
            case "/law-client/lawyer-case-entrust/accept": {
                JSONObject c = find(cases, "id", b.getString("id"));
                if (c == null) throw new Fail(500, "案件不存在");
                if (c.getIntValue("status") != 1) throw new Fail(500, "该案件已被接受");
                c.put("status", 2);
                c.put("lawyerUid", uid);
                return null;
            }
            case "/law-client/lawyer-case-entrust/info": {
                JSONObject c = find(cases, "id", q.get("id"));
                if (c == null) throw new Fail(500, "案件不存在");
                return cm(c, uid);
            }
            case "/law-client/lawyer/notice": {
                JSONObject r = new JSONObject();
                r.put("noticeCount", all(notices).filter(n -> uid.equals(n.getString("lawyerUid")) && !n.getBooleanValue("read")).count());
                r.put("createTime", all(notices).filter(n -> uid.equals(n.getString("lawyerUid"))).map(n -> n.getString("createTime")).max(String::compareTo).orElse(""));
                return r;
            }
            case "/law-client/lawyer/notice/read":
                all(notices).filter(n -> uid.equals(n.getString("lawyerUid"))).forEach(n -> n.put("read", true));
                return null;
            case "/law-client/lawyer/notice/detail":
                return page(all(notices).filter(n -> uid.equals(n.getString("lawyerUid"))).sorted(NEWEST)
                        .map(n -> find(cons, "id", n.getString("consultingId"))).filter(Objects::nonNull).map(c -> qm(c, uid, false)), q);
            case "/law-client/lawyer-profession-info/info":
                return profs.get(uid);
            case "/law-client/lawyer-profession-info/save": {
                JSONObject pr = profs.getJSONObject(uid);
                int id = pr != null ? pr.getIntValue("id") : ++seq;
                pr = new JSONObject(b);
                pr.put("id", id);
                pr.put("lawyerId", me.getString("id"));
                profs.put(uid, pr);
                me.put("auditStatus", 1);
                me.put("realName", b.getString("realName"));
                me.put("cardNo", b.getString("cardNo"));
                return null;
            }
            case "/law-client/api/message/session/list": {
                String s = q.getOrDefault("sender", uid);
                Map<String, JSONObject> last = new LinkedHashMap<>();
                all(msgs).filter(m -> s.equals(m.getString("sender")) || s.equals(m.getString("receiver"))).sorted(Comparator.comparing(m -> m.getLongValue("timestamp")))
                        .forEach(m -> last.put(s.equals(m.getString("sender")) ? m.getString("receiver") : m.getString("sender"), m));
                return page(last.entrySet().stream().sorted(Comparator.comparing(e -> -e.getValue().getLongValue("timestamp"))).map(e -> {
                    JSONObject m = e.getValue(), r = pick(m, "action", "content", "format", "timestamp", "consultingId");
                    r.put("sender", s); r.put("receiver", e.getKey()); r.put("receiverName", name(e.getKey())); r.put("headPic", pic(e.getKey()));
                    return r;
                }), q);
            }
            case "/law-client/api/message/session/message/list": {
                String s = q.getOrDefault("sender", uid), r = q.get("receiver");
                return page(all(msgs).filter(m -> s.equals(m.getString("sender")) && Objects.equals(r, m.getString("receiver")) || s.equals(m.getString("receiver")) && Objects.equals(r, m.getString("sender")))
                        .sorted(Comparator.comparing(m -> m.getLongValue("timestamp"))).map(m -> {
                            JSONObject o = pick(m, "action", "sender", "receiver", "content", "format", "timestamp", "consultingId", "fileInfo");
                            o.put("receiverName", name(m.getString("sender"))); o.put("headPic", pic(m.getString("sender")));
                            return o;
                        }), q);
            }
            case "/law-client/api/message/send": {
                String s = b.getString("sender"), r = b.getString("receiver");
                if (s == null || r == null || b.getString("content") == null) throw new Fail(500, "消息不完整");
                JSONObject c = find(lawyers, "uid", s) != null ? latest(s, r) : latest(r, s);
                JSONObject m = pick(b, "action", "sender", "receiver", "content", "format", "fileInfo");
                m.put("format", b.getString("format"));
                m.put("action", b.getString("action"));
                m.put("timestamp", System.currentTimeMillis());
                m.put("consultingId", c == null ? 0 : c.getIntValue("id"));
                msgs.add(m);
                JSONObject cm = pick(m, "action", "sender", "receiver", "content", "format", "timestamp");
                cm.put("type", "message");
                cm.put("title", name(s));
                cm.put("extra", c == null ? "" : c.getString("id"));
                pushTo(r, cm);
                return null;
            }
        }
        throw new Fail(404, "没有这个接口：" + p);
    }

    // Helpers over the stored data
    static final Comparator<JSONObject> NEWEST = Comparator.comparing((JSONObject j) -> j.getString("createTime")).reversed();

    JSONObject login(JSONObject l) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, l.getString("uid"));
        JSONObject r = new JSONObject();
        r.put("token", t);
        r.put("setPassword", l.getString("password") == null ? 1 : 0);
        return r;
    }

    // The consultation a chat between them is about: one in service first, else the newest.
    JSONObject latest(String lawyer, String user) {
        return all(cons).filter(x -> Objects.equals(user, x.getString("userUid")) && Objects.equals(lawyer, x.getString("lawyerUid")))
                .max(Comparator.comparing((JSONObject x) -> status(x) == 4).thenComparing(x -> x.getString("createTime"))).orElse(null);
    }

    static java.util.stream.Stream<JSONObject> all(JSONArray a) { return a.stream().map(o -> (JSONObject) o); }

    static JSONObject find(JSONArray a, String k, String v) {
        return v == null ? null : all(a).filter(o -> v.equals(o.getString(k))).findFirst().orElse(null);
    }

    static JSONObject pick(JSONObject o, String... keys) {
        JSONObject r = new JSONObject();
        for (String k : keys) if (o.containsKey(k)) r.put(k, o.get(k));
        return r;
    }

    java.util.stream.Stream<JSONObject> mine(String uid) { return all(cons).filter(c -> uid.equals(c.getString("lawyerUid"))); }

    List<JSONObject> cities() { return all(provinces).flatMap(p -> all(p.getJSONArray("cityList"))).collect(Collectors.toList()); }

    static JSONArray answers(JSONObject c) {
        if (c.getJSONArray("answers") == null) c.put("answers", new JSONArray());
        return c.getJSONArray("answers");
    }

    static JSONArray children(JSONObject a) {
        if (a.getJSONArray("children") == null) a.put("children", new JSONArray());
        return a.getJSONArray("children");
    }

    static boolean answered(JSONObject c, String uid) { return find(answers(c), "uid", uid) != null; }

    // An in-service quick or online consultation whose window has run out is done.
    static int status(JSONObject c) {
        if (c.getIntValue("status") == 4 && c.containsKey("serviceEnd") && c.getLongValue("serviceEnd") <= System.currentTimeMillis()) c.put("status", 5);
        return c.getIntValue("status");
    }

    static long countDown(JSONObject c) {
        return status(c) == 4 && c.containsKey("serviceEnd") ? Math.max(0, (c.getLongValue("serviceEnd") - System.currentTimeMillis()) / 1000) : 0;
    }

    JSONObject category(String id) {
        for (Object o : cats) {
            JSONObject c = (JSONObject) o;
            if (id.equals(c.getString("id"))) return c;
            JSONObject ch = find(c.getJSONArray("children"), "id", id);
            if (ch != null) { ch = ch.clone(); ch.put("parentId", c.getString("id")); return ch; }
        }
        return null;
    }

    boolean inCat(JSONObject x, String cat) {
        JSONObject c = category(x.getString("categoryId"));
        // A parent's first child ("全部") stands for the whole parent.
        JSONObject parent = c == null || c.getString("parentId") == null ? null : find(cats, "id", c.getString("parentId"));
        return c != null && (cat.equals(c.getString("id")) || cat.equals(c.getString("parentId"))
                || parent != null && cat.equals(parent.getJSONArray("children").getJSONObject(0).getString("id")));
    }

    boolean inCity(JSONObject x, String city) {
        String id = x.getString("cityId");
        if (city.equals(id)) return true;
        JSONObject p = find(provinces, "id", city);
        // A province's first entry ("全部") stands for the whole province.
        if (p == null) p = all(provinces).filter(v -> city.equals(v.getJSONArray("cityList").getJSONObject(0).getString("id"))).findFirst().orElse(null);
        return p != null && find(p.getJSONArray("cityList"), "id", id) != null;
    }

    String name(String uid) {
        JSONObject l = find(lawyers, "uid", uid), c = find(clients, "uid", uid);
        return l != null ? (l.getString("realName") == null || l.getString("realName").isEmpty() ? l.getString("nickName") : l.getString("realName")) : c != null ? c.getString("name") : "";
    }

    String pic(String uid) {
        JSONObject l = find(lawyers, "uid", uid), c = find(clients, "uid", uid);
        return l != null ? l.getString("headPic") : c != null ? c.getString("pic") : "";
    }

    void lawyerOf(JSONObject r, String luid) {
        JSONObject l = find(lawyers, "uid", luid);
        if (l == null) return;
        JSONObject pr = profs.getJSONObject(luid);
        r.put("lawyerId", l.getString("id"));
        r.put("lawyerName", name(luid));
        r.put("lawyerPic", l.getString("headPic"));
        r.put("lawyerWorkArea", pr == null ? "" : pr.getString("workArea"));
    }

    JSONObject qm(JSONObject c, String uid, boolean detail) {
        JSONArray ans = answers(c);
        JSONObject r = pick(c, "id", "type", "content", "createTime", "outTradeNo", "userUid", "isEvaluate");
        r.put("status", status(c));
        r.put("consultingId", c.getIntValue("id"));
        r.put("countDown", countDown(c));
        r.put("answerCount", ans.size());
        r.put("isAnswer", answered(c, uid) ? 1 : 0);
        r.put("isAdopt", all(ans).anyMatch(a -> a.getIntValue("isAdopt") == 1) ? 1 : 0);
        r.put("userName", name(c.getString("userUid")));
        r.put("userPic", pic(c.getString("userUid")));
        JSONObject cat = c.getString("categoryId") == null ? null : category(c.getString("categoryId"));
        r.put("categoryName", cat == null ? "" : cat.getString("name"));
        lawyerOf(r, c.getString("lawyerUid") != null ? c.getString("lawyerUid") : ans.isEmpty() ? null : ans.getJSONObject(0).getString("uid"));
        if (detail) r.put("contentList", all(ans).map(a -> {
            JSONObject o = pick(a, "id", "content", "createTime", "isAdopt");
            lawyerOf(o, a.getString("uid"));
            o.put("childDTO", all(children(a)).map(ch -> {
                JSONObject x = pick(ch, "id", "type", "content", "createTime");
                x.put(ch.getIntValue("type") == 1 ? "userName" : "lawyerName", name(ch.getString("uid")));
                return x;
            }).collect(Collectors.toList()));
            return o;
        }).collect(Collectors.toList()));
        return r;
    }

    JSONObject cm(JSONObject c, String uid) {
        JSONObject r = pick(c, "id", "entrustRank", "status", "problem", "createTime", "remark", "caseAmount", "entrustFee");
        if (uid.equals(c.getString("lawyerUid"))) { r.put("contact", c.get("contact")); r.put("contactTel", c.get("contactTel")); }
        JSONObject city = cities().stream().filter(x -> x.getString("id").equals(c.getString("cityId"))).findFirst().orElse(null);
        r.put("cityName", city == null ? "" : city.getString("name"));
        JSONObject cat = category(c.getString("categoryId"));
        r.put("categoryName", cat == null ? "" : cat.getString("name"));
        return r;
    }

    static JSONObject page(java.util.stream.Stream<JSONObject> s, Map<String, String> q) {
        List<JSONObject> l = s.collect(Collectors.toList());
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1"))), limit = Integer.parseInt(q.getOrDefault("limit", "10"));
        JSONObject r = new JSONObject();
        r.put("records", l.subList(Math.min(l.size(), (page - 1) * limit), Math.min(l.size(), page * limit)));
        r.put("total", l.size());
        return r;
    }

    static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // Seed times are given as minutes before the start ("ago"), in-service windows as "serviceMinutes" left.
    static void ago(Object o, long now) {
        if (o instanceof JSONObject j) {
            if (j.containsKey("ago")) { long t = now - j.getLongValue("ago") * 60000; j.put("createTime", fmt(t)); j.put("timestamp", t); }
            if (j.containsKey("serviceMinutes")) j.put("serviceEnd", now + j.getLongValue("serviceMinutes") * 60000);
            j.values().forEach(v -> ago(v, now));
        } else if (o instanceof JSONArray a) a.forEach(v -> ago(v, now));
    }

    // The file parts of a multipart/form-data body: {file name, bytes}.
    static List<Object[]> multipart(byte[] b, String ct) {
        List<Object[]> out = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!bm.find()) return out;
        byte[] d = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(b, d, 0); i >= 0; ) {
            int h = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), i), n = indexOf(b, d, h + 4);
            if (h < 0 || n < 0) break;
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(b, i, h - i, StandardCharsets.UTF_8));
            if (m.find()) out.add(new Object[]{m.group(1), Arrays.copyOfRange(b, h + 4, n - 2)});
            i = n;
        }
        return out;
    }

    static int indexOf(byte[] b, byte[] d, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }
}
