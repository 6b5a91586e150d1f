// Stand-in for the app's own server (not served here): a small HTTP server on loopback that answers
// every UserService call the app makes, with its state in memory: accounts with salted password
// hashes, tokens and refresh tokens, members, measurements, heights, girths, devices and bindings,
// units, uploads, feedback, Fitbit link state, configs and translation files, plus the scale's
// Wi-Fi setup call (configWifi). Answers are {"code":"0","msg":"…","data":{…}}; the error codes are
// the ones ResponseErrorListenerImpl maps. Verification-code mails, feedback and uploads go to the
// folder named by -Dappserver.dir (default target/appserver): mail.log, feedback.log, uploads/.
// The token travels in the request header "token" (or in the body's "token").
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Every request is served on a daemon thread pool, but each POST runs `call` inside `synchronized
 * (this)`, so only one call at a time touches the in-memory maps. GET answers only the built
 * translation zip and files under uploads/. POST paths that need no login are handled in `call`;
 * every other path resolves the token through `auth` before `authed` dispatches it. A `Fail` still
 * goes out as HTTP 200 carrying its code and message, while a RuntimeException or IOException
 * gives a plain-text 500. Most record and binding deletes only set is_deleted to 1;
 * `deleteAccount` instead removes the account's rows from every table.
 */
public final class AppServer {
    private static AppServer running;

    private final HttpServer http;
    private final File dir;
    private final SecureRandom random = new SecureRandom();
    private final JsonObject config;
    private final byte[] langZip;
    private final int langVer;

    private final Map<Long, Account> accounts = new HashMap<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final Map<String, Verify> verifies = new HashMap<>();
    /** table name → key → row; rows carry the owner's "uid" */
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    private long nextUid = 1000;
    private long nextSuid = 1;
    private long nextDevice = 1;

    private static final class Account {
        JsonObject info;
        String salt;
        String hash;
        boolean fitbit;
    }

    private static final class Session {
        long uid;
        long expires;
        String token;
        String refresh;
    }

    private static final class Verify {
        long uid;
        String code;
        long expires;
        boolean checked;
    }

    /** A refused call: the code goes to the client as it is. */
    private static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Starts the server on loopback (port 0 picks a free one) and returns the bound port. A second
     * call while it runs returns the same port.
     */
    public static synchronized int start(int port) throws IOException {
        if (running == null) {
            running = new AppServer(port);
        }
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The folder that holds mail.log, feedback.log and uploads/. */
    public static File dataDir() {
        return new File(System.getProperty("appserver.dir", "target/appserver"));
    }

    public static void main(String[] args) throws IOException {
        int port = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("appserver.port", "8686")));
        System.out.println("App server on http://127.0.0.1:" + port + "/  mail log: "
                + new File(dataDir(), "mail.log").getAbsolutePath());
    }

    private AppServer(int port) throws IOException {
        dir = dataDir();
        new File(dir, "uploads").mkdirs();
        config = JsonParser.parseString(new String(read("config.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        CRC32 crc = new CRC32();
        try (ZipOutputStream zos = new ZipOutputStream(zip)) {
            for (JsonElement lang : config.getAsJsonArray("lang_list")) {
                String name = str(lang.getAsJsonObject(), "code") + ".lang";
                byte[] content = read("lang/" + name);
                crc.update(content);
                zos.putNextEntry(new ZipEntry(name));
                zos.write(content);
                zos.closeEntry();
            }
        }
        langZip = zip.toByteArray();
        langVer = (int) (crc.getValue() & 0x7fffffff);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "appserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** A file shipped next to this class: from the class path, else from the source folder. */
    private static byte[] read(String name) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream(name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        return Files.readAllBytes(new File("stubs/appserver", name).toPath());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject data;
            int code = 0;
            String msg = "ok";
            try {
                synchronized (this) {
                    data = call(path, ex, type, body);
                }
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
                data = new JsonObject();
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", String.valueOf(code));
            out.addProperty("msg", msg);
            out.add("data", data);
            send(ex, 200, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.equals("lang/trs.zip")) {
            send(ex, 200, "application/zip", langZip);
            return;
        }
        String name = path.startsWith("uploads/") ? path.substring(8) : "";
        File f = new File(dir, "uploads/" + name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject call(String path, HttpExchange ex, String type, byte[] raw) throws Fail, IOException {
        if (type != null && type.startsWith("multipart/form-data")) {
            Map<String, Part> parts = multipart(type, raw);
            long uid = auth(ex, new JsonObject());
            return upload(ex, uid, parts.get("files"), path);
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        JsonObject b = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        switch (path) {
            case "register":
                return register(b);
            case "login":
                return login(b);
            case "getverifycode":
                return getverifycode(b);
            case "verifycode":
                return verifycode(b);
            case "resetPsw":
                return resetPsw(ex, b);
            case "logout":
                Session s = tokens.remove(bodyOrHeaderToken(ex, b));
                if (s != null) {
                    refreshTokens.remove(s.refresh);
                }
                return new JsonObject();
            case "refreshtoken":
                return refreshtoken(b);
            case "getConfigs":
                return configs(ex);
            case "configWifi":
                if (str(b, "ssid").isEmpty()) {
                    throw new Fail(1, "ssid missing");
                }
                return new JsonObject();
            default:
                return authed(path, auth(ex, b), b, ex);
        }
    }

    private JsonObject authed(String path, long uid, JsonObject b, HttpExchange ex) throws Fail, IOException {
        Account a = accounts.get(uid);
        switch (path) {
            case "deleteAccount":
                return deleteAccount(a, b);
            case "syncFromServer":
                return sync(a, b);
            case "setUnit":
                for (String k : new String[]{"weight_unit", "ruler_unit", "kitchen_unit"}) {
                    if (b.has(k)) {
                        a.info.add(k, b.get(k));
                    }
                }
                return new JsonObject();
            case "updateBfaType":
                a.info.addProperty("bfa_type", num(b, "bfa_type"));
                return new JsonObject();
            case "addsub":
                return addsub(a, b);
            case "modifysub":
                return modifysub(uid, b);
            case "delsub":
                return delsub(a, b);
            case "activeuser":
                member(uid, (long) num(b, "suid"), 11007);
                a.info.addProperty("active_suid", (long) num(b, "suid"));
                return new JsonObject();
            case "uploadweightdata":
                return uploadWeights(uid, b);
            case "updateWeightData":
                return updateWeights(uid, b);
            case "delWeightData":
                delete("weight", uid, str(b, "data_id"), 11015);
                return new JsonObject();
            case "delWeightDatas":
                for (JsonElement e : datas(b)) {
                    JsonObject d = e.getAsJsonObject();
                    delete("weight", uid, str(d, "data_id"), 11015);
                    delete("balance", uid, str(d, "balance_data_id"), 0);
                    delete("impedance", uid, str(d, "imp_data_id"), 0);
                }
                return new JsonObject();
            case "getAberrantData":
                JsonObject r = new JsonObject();
                JsonArray list = new JsonArray();
                for (JsonObject w : rows("weight", uid)) {
                    if (num(w, "suid") == 0 && num(w, "is_deleted") == 0) {
                        list.add(w);
                    }
                }
                r.add("weight_list", list);
                r.add("account", a.info);
                return r;
            case "uploadHeightData":
                return store("height", uid, b);
            case "uploadRulersData":
                store("ruler", uid, b);
                return new JsonObject();
            case "deleteRulersData":
                delete("ruler", uid, str(b, "data_id"), 11015);
                return new JsonObject();
            case "calc2":
                return calc2(b);
            case "bindDevice":
                return bindDevice(uid, b);
            case "getDeviceInfo":
                return deviceInfo(b);
            case "bindv2":
                return bindv2(uid, b);
            case "modifyname":
                bindOf(uid, str(b, "device_id"), 11014).addProperty("remark_name", str(b, "name"));
                return new JsonObject();
            case "delbind":
                bindOf(uid, str(b, "device_id"), 11003).addProperty("is_deleted", 1);
                return new JsonObject();
            case "bindFitbit":
                if (str(b, "code").isEmpty()) {
                    throw new Fail(13000, "authorization code missing");
                }
                a.fitbit = true;
                return new JsonObject();
            case "unbindFit":
                a.fitbit = false;
                return new JsonObject();
            case "logWeight":
                if (!a.fitbit) {
                    throw new Fail(13000, "Fitbit not linked");
                }
                b.remove("token");
                b.addProperty("uid", uid);
                put("fitbit_log", String.valueOf(table("fitbit_log").size()), b);
                return new JsonObject();
            case "feedback":
                if (str(b, "content").isEmpty()) {
                    throw new Fail(11013, "content missing");
                }
                b.addProperty("account", uid);
                b.addProperty("created_at", now());
                Files.write(new File(dir, "feedback.log").toPath(), (b + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                return new JsonObject();
            default:
                throw new Fail(404, "no such call: " + path);
        }
    }

    // ---------------------------------------------------------------- accounts and sessions

    private JsonObject register(JsonObject b) throws Fail {
        String email = str(b, "email").trim().toLowerCase();
        if (!email.contains("@") || str(b, "password").isEmpty()) {
            throw new Fail(11001, "email and password required");
        }
        if (byEmail(email) != null) {
            throw new Fail(11004, "email registered");
        }
        Account a = new Account();
        a.info = new JsonObject();
        long uid = nextUid++;
        a.info.addProperty("uid", uid);
        a.info.addProperty("email", email);
        a.info.addProperty("msuid", 0L);
        a.info.addProperty("active_suid", 0L);
        a.info.addProperty("weight_unit", 0);
        a.info.addProperty("ruler_unit", 0);
        a.info.addProperty("kitchen_unit", 0);
        a.info.addProperty("bfa_type", 0);
        a.info.addProperty("created_at", now());
        setPassword(a, str(b, "password"));
        accounts.put(uid, a);
        JsonObject r = issue(uid);
        r.add("account", a.info);
        r.add("name_maps", config.get("name_maps"));
        return r;
    }

    private JsonObject login(JsonObject b) throws Fail {
        Account a = byEmail(str(b, "email").trim().toLowerCase());
        if (a == null) {
            throw new Fail(11000, "unknown account");
        }
        if (!a.hash.equals(hash(a.salt, str(b, "password")))) {
            throw new Fail(11008, "wrong password");
        }
        long uid = (long) num(a.info, "uid");
        JsonObject r = issue(uid);
        r.add("account", a.info);
        r.add("name_maps", config.get("name_maps"));
        JsonObject fit = new JsonObject();
        fit.addProperty("cls_name", "FitbitSetting");
        fit.addProperty("content", "{\"enable\":" + (a.fitbit ? 1 : 0) + "}");
        JsonArray settings = new JsonArray();
        settings.add(fit);
        r.add("users_setting", settings);
        r.add("users", array(rows("member", uid)));
        JsonArray binds = array(rows("bind", uid));
        JsonArray devices = new JsonArray();
        for (JsonElement bind : binds) {
            JsonObject d = table("device").get(str(bind.getAsJsonObject(), "device_id"));
            if (d != null) {
                devices.add(d);
            }
        }
        r.add("bind_device", binds);
        r.add("devices", devices);
        r.add("products", config.get("products"));
        return r;
    }

    private JsonObject getverifycode(JsonObject b) throws Fail, IOException {
        String email = str(b, "email").trim().toLowerCase();
        Account a = byEmail(email);
        if (a == null) {
            throw new Fail(11010, "unknown account");
        }
        Verify v = new Verify();
        v.uid = (long) num(a.info, "uid");
        v.code = String.format("%06d", random.nextInt(1000000));
        v.expires = System.currentTimeMillis() + 10 * 60 * 1000;
        String verifyToken = token();
        verifies.put(verifyToken, v);
        String mail = "[" + now() + "] To: " + email + "\nSubject: Your verification code\n\nYour code is "
                + v.code + ". It is valid for 10 minutes.\n\n";
        try {
            Files.write(new File(dir, "mail.log").toPath(), mail.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new Fail(11011, "mail not sent");
        }
        JsonObject r = new JsonObject();
        r.addProperty("verify_token", verifyToken);
        return r;
    }

    private JsonObject verifycode(JsonObject b) throws Fail {
        Verify v = verifies.get(str(b, "verify_token"));
        if (v == null || v.expires < System.currentTimeMillis() || !v.code.equals(String.format("%06d", (long) num(b, "code")))) {
            throw new Fail(10002, "wrong verification code");
        }
        v.checked = true;
        return new JsonObject();
    }

    private JsonObject resetPsw(HttpExchange ex, JsonObject b) throws Fail {
        Account a;
        if (num(b, "type") == 1) {
            a = accounts.get(auth(ex, b));
            if (!a.hash.equals(hash(a.salt, str(b, "old_password")))) {
                throw new Fail(11012, "wrong old password");
            }
        } else {
            Verify v = verifies.remove(str(b, "verify_token"));
            if (v == null || !v.checked || v.expires < System.currentTimeMillis()) {
                throw new Fail(11012, "not verified");
            }
            a = accounts.get(v.uid);
        }
        if (a == null || str(b, "password").isEmpty()) {
            throw new Fail(11012, "reset failed");
        }
        setPassword(a, str(b, "password"));
        return new JsonObject();
    }

    private JsonObject deleteAccount(Account a, JsonObject b) throws Fail {
        if (!a.hash.equals(hash(a.salt, str(b, "password")))) {
            throw new Fail(11015, "wrong password");
        }
        long uid = (long) num(a.info, "uid");
        accounts.remove(uid);
        tokens.values().removeIf(s -> s.uid == uid);
        refreshTokens.values().removeIf(s -> s.uid == uid);
        for (Map<String, JsonObject> t : tables.values()) {
            t.values().removeIf(row -> num(row, "uid") == uid);
        }
        return new JsonObject();
    }

    private JsonObject refreshtoken(JsonObject b) throws Fail {
        Session s = refreshTokens.remove(str(b, "refresh_token"));
        if (s == null || s.expires < System.currentTimeMillis() || !accounts.containsKey(s.uid)) {
            throw new Fail(10001, "refresh token invalid");
        }
        tokens.remove(s.token);
        return issue(s.uid);
    }

    /** New token and refresh token; lifetimes in seconds from -Dappserver.tokenTtl / refreshTtl. */
    private JsonObject issue(long uid) {
        Session s = new Session();
        s.uid = uid;
        s.token = token();
        s.refresh = token();
        long now = System.currentTimeMillis();
        s.expires = now + Long.getLong("appserver.tokenTtl", 86400L) * 1000;
        tokens.put(s.token, s);
        Session rs = new Session();
        rs.uid = uid;
        rs.token = s.token;
        rs.refresh = s.refresh;
        rs.expires = now + Long.getLong("appserver.refreshTtl", 30 * 86400L) * 1000;
        refreshTokens.put(s.refresh, rs);
        JsonObject r = new JsonObject();
        r.addProperty("token", s.token);
        r.addProperty("refresh_token", s.refresh);
        return r;
    }

    private String bodyOrHeaderToken(HttpExchange ex, JsonObject b) {
        String t = ex.getRequestHeaders().getFirst("token");
        return t == null || t.isEmpty() ? str(b, "token") : t;
    }

    /** The caller's uid; an unknown or expired token answers 10000. */
    private long auth(HttpExchange ex, JsonObject b) throws Fail {
        Session s = tokens.get(bodyOrHeaderToken(ex, b));
        if (s == null || s.expires <= System.currentTimeMillis() || !accounts.containsKey(s.uid)) {
            throw new Fail(10000, "token invalid");
        }
        return s.uid;
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (str(a.info, "email").equals(email)) {
                return a;
            }
        }
        return null;
    }

    private void setPassword(Account a, String clientHash) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        a.salt = hex(salt);
        a.hash = hash(a.salt, clientHash);
    }

    private static String hash(String salt, String clientHash) {
        try {
            PBEKeySpec spec = new PBEKeySpec(clientHash.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 10000, 256);
            return hex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- config and translations

    private JsonObject configs(HttpExchange ex) {
        JsonObject r = new JsonObject();
        r.add("name_maps", config.get("name_maps"));
        r.add("email_list", config.get("email_list"));
        JsonObject lang = new JsonObject();
        lang.addProperty("url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/lang/trs.zip");
        lang.addProperty("lang_ver", langVer);
        lang.add("lang_list", config.get("lang_list"));
        r.add("lang", lang);
        return r;
    }

    // ---------------------------------------------------------------- members

    private JsonObject addsub(Account a, JsonObject b) throws Fail {
        if (str(b, "nickname").trim().isEmpty()) {
            throw new Fail(11002, "nickname missing");
        }
        long uid = (long) num(a.info, "uid");
        JsonObject m = copyFields(b, new JsonObject());
        long suid = nextSuid++;
        m.addProperty("suid", suid);
        m.addProperty("uid", uid);
        m.addProperty("is_deleted", 0);
        m.addProperty("created_at", now());
        put("member", String.valueOf(suid), m);
        if (num(a.info, "msuid") <= 0) {
            a.info.addProperty("msuid", suid);
            a.info.addProperty("active_suid", suid);
        }
        JsonObject r = new JsonObject();
        r.add("users", m);
        r.addProperty("msuid", (long) num(a.info, "msuid"));
        return r;
    }

    private JsonObject modifysub(long uid, JsonObject b) throws Fail {
        JsonObject m = member(uid, (long) num(b, "suid"), 11005);
        copyFields(b, m);
        JsonObject r = new JsonObject();
        r.add("users", m);
        return r;
    }

    private JsonObject delsub(Account a, JsonObject b) throws Fail {
        long suid = (long) num(b, "suid");
        if (suid == num(a.info, "msuid")) {
            throw new Fail(11003, "the main member cannot be removed");
        }
        member((long) num(a.info, "uid"), suid, 11003).addProperty("is_deleted", 1);
        if (num(a.info, "active_suid") == suid) {
            a.info.add("active_suid", a.info.get("msuid"));
        }
        return new JsonObject();
    }

    private JsonObject member(long uid, long suid, int failCode) throws Fail {
        JsonObject m = table("member").get(String.valueOf(suid));
        if (m == null || num(m, "uid") != uid || num(m, "is_deleted") != 0) {
            throw new Fail(failCode, "no such member");
        }
        return m;
    }

    private static JsonObject copyFields(JsonObject from, JsonObject to) {
        for (String k : new String[]{"nickname", "sex", "birthday", "height", "target_weight", "people_type", "photo"}) {
            if (from.has(k)) {
                to.add(k, from.get(k));
            }
        }
        return to;
    }

    // ---------------------------------------------------------------- measurements

    private JsonObject uploadWeights(long uid, JsonObject b) throws Fail {
        JsonObject last = null;
        for (JsonElement e : datas(b)) {
            JsonObject w = e.getAsJsonObject().deepCopy();
            if (str(w, "data_id").isEmpty()) {
                throw new Fail(11016, "data_id missing");
            }
            JsonElement balance = w.remove("balance");
            JsonElement impedance = w.remove("impedance");
            last = own(w, uid);
            put("weight", uid + "/" + str(w, "data_id"), w);
            if (balance != null && balance.isJsonObject()) {
                w.addProperty("balance_data_id", str(balance.getAsJsonObject(), "data_id"));
            }
            if (impedance != null && impedance.isJsonObject()) {
                w.addProperty("imp_data_id", str(impedance.getAsJsonObject(), "data_id"));
            }
            keepBalance(uid, balance);
            keepImpedance(uid, impedance);
        }
        if (last == null) {
            throw new Fail(11016, "nothing to save");
        }
        return last;
    }

    private JsonObject updateWeights(long uid, JsonObject b) throws Fail {
        for (JsonElement e : datas(b)) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            JsonObject w = table("weight").get(uid + "/" + str(d, "data_id"));
            if (w == null) {
                throw new Fail(11005, "no such record");
            }
            JsonElement impedance = d.remove("impedance");
            JsonElement balance = d.remove("balance");
            for (Map.Entry<String, JsonElement> f : d.entrySet()) {
                w.add(f.getKey(), f.getValue());
            }
            keepBalance(uid, balance);
            keepImpedance(uid, impedance);
        }
        return new JsonObject();
    }

    private void keepBalance(long uid, JsonElement balance) {
        if (balance != null && balance.isJsonObject()) {
            JsonObject bl = own(balance.getAsJsonObject(), uid);
            put("balance", uid + "/" + str(bl, "data_id"), bl);
        }
    }

    private void keepImpedance(long uid, JsonElement impedance) {
        if (impedance != null && impedance.isJsonObject()) {
            JsonObject imp = own(impedance.getAsJsonObject(), uid);
            put("impedance", uid + "/" + str(imp, "data_id"), imp);
        }
    }

    /** Heights and girths: stored by data_id; answers the last stored row. */
    private JsonObject store(String table, long uid, JsonObject b) throws Fail {
        JsonObject last = null;
        for (JsonElement e : datas(b)) {
            JsonObject row = own(e.getAsJsonObject().deepCopy(), uid);
            if (str(row, "data_id").isEmpty()) {
                row.addProperty("data_id", token());
            }
            put(table, uid + "/" + str(row, "data_id"), row);
            last = row;
        }
        if (last == null) {
            throw new Fail(11016, "nothing to save");
        }
        return last;
    }

    private void delete(String table, long uid, String dataId, int failCode) throws Fail {
        JsonObject row = table(table).get(uid + "/" + dataId);
        if (row != null) {
            row.addProperty("is_deleted", 1);
        } else if (failCode != 0) {
            throw new Fail(failCode, "no such record");
        }
    }

    /** The account's records measured between start_time and end_time (seconds). */
    private JsonObject sync(Account a, JsonObject b) {
        long uid = (long) num(a.info, "uid");
        double lo = num(b, "start_time");
        double hi = num(b, "end_time");
        JsonObject r = new JsonObject();
        JsonArray weights = new JsonArray();
        JsonArray balances = new JsonArray();
        JsonArray impedances = new JsonArray();
        for (JsonObject w : rows("weight", uid)) {
            if (num(w, "measured_time") >= lo && num(w, "measured_time") <= hi) {
                weights.add(w);
                JsonObject bl = table("balance").get(uid + "/" + str(w, "balance_data_id"));
                JsonObject imp = table("impedance").get(uid + "/" + str(w, "imp_data_id"));
                if (bl != null) {
                    balances.add(bl);
                }
                if (imp != null) {
                    impedances.add(imp);
                }
            }
        }
        r.add("weight_list", weights);
        r.add("balance_list", balances);
        r.add("impedance_list", impedances);
        for (String[] t : new String[][]{{"height", "height_list"}, {"ruler", "rulers_list"}}) {
            JsonArray list = new JsonArray();
            for (JsonObject row : rows(t[0], uid)) {
                if (num(row, "measured_time") >= lo && num(row, "measured_time") <= hi) {
                    list.add(row);
                }
            }
            r.add(t[1], list);
        }
        r.add("account", a.info);
        return r;
    }

    private JsonObject calc2(JsonObject b) throws Fail {
        double[] imp = {num(b, "imp1"), num(b, "imp2"), num(b, "imp3"), num(b, "imp4"), num(b, "imp5")};
        if (imp[0] <= 0 || num(b, "weight") <= 0 || num(b, "height") <= 0) {
            throw new Fail(500, "impedance, weight and height required");
        }
        return BodyComposition.calc(imp, num(b, "weight"), num(b, "height"), (int) num(b, "age"), (int) num(b, "sex"));
    }

    // ---------------------------------------------------------------- devices

    private JsonObject bindDevice(long uid, JsonObject b) throws Fail {
        String mac = str(b, "mac");
        if (mac.isEmpty()) {
            throw new Fail(11002, "mac missing");
        }
        JsonObject device = null;
        for (JsonObject d : table("device").values()) {
            if (mac.equalsIgnoreCase(str(d, "mac"))) {
                device = d;
            }
        }
        if (device == null) {
            device = newDevice();
            device.addProperty("mac", mac);
            device.addProperty("mac_ble", mac);
            device.addProperty("name", str(b, "name"));
            device.addProperty("device_type", (int) num(b, "device_type"));
            device.addProperty("communication_type", (int) num(b, "communication_type"));
        }
        JsonObject r = new JsonObject();
        r.add("bind_device", bind(uid, device));
        r.add("devices", device);
        return r;
    }

    /** Scales are known by serial number; a well-formed one is registered on its first look-up. */
    private JsonObject deviceInfo(JsonObject b) throws Fail {
        String sn = str(b, "sn").trim().toUpperCase();
        if (!sn.matches("[A-Z0-9]{6,32}")) {
            throw new Fail(404, "unknown serial number");
        }
        JsonObject device = null;
        for (JsonObject d : table("device").values()) {
            if (sn.equals(str(d, "sn"))) {
                device = d;
            }
        }
        if (device == null) {
            JsonObject product = product(config.get("sn_product").getAsString());
            device = newDevice();
            device.addProperty("sn", sn);
            device.addProperty("name", str(product, "name"));
            device.addProperty("product_id", str(product, "id"));
            device.add("device_type", product.get("device_type"));
            device.add("communication_type", product.get("communication_type"));
        }
        JsonObject r = new JsonObject();
        r.add("device_info", device);
        return r;
    }

    private JsonObject bindv2(long uid, JsonObject b) throws Fail {
        JsonObject device = table("device").get(str(b, "device_id"));
        if (device == null) {
            throw new Fail(404, "unknown device");
        }
        JsonObject r = new JsonObject();
        r.add("bind_device", bind(uid, device));
        r.add("device_info", device);
        r.add("product_info", product(str(device, "product_id")));
        return r;
    }

    private JsonObject newDevice() {
        JsonObject d = new JsonObject();
        String id = "D" + (nextDevice++);
        d.addProperty("id", id);
        d.addProperty("device_id", id);
        d.addProperty("created_at", now());
        d.addProperty("updated_at", now());
        put("device", id, d);
        return d;
    }

    /** Binds the device to the account (again); a device bound to another account answers 14000. */
    private JsonObject bind(long uid, JsonObject device) throws Fail {
        String id = str(device, "id");
        for (JsonObject other : table("bind").values()) {
            if (id.equals(str(other, "device_id")) && num(other, "uid") != uid && num(other, "is_deleted") == 0) {
                throw new Fail(14000, "device bound to another account");
            }
        }
        JsonObject bind = table("bind").get(uid + "/" + id);
        if (bind == null) {
            bind = new JsonObject();
            bind.addProperty("device_id", id);
            bind.addProperty("name", str(device, "name"));
            bind.addProperty("remark_name", str(device, "name"));
            put("bind", uid + "/" + id, own(bind, uid));
        }
        bind.addProperty("is_deleted", 0);
        bind.add("mac", device.get("mac"));
        bind.add("type", device.get("device_type"));
        bind.add("communicationType", device.get("communication_type"));
        device.addProperty("uid", uid);
        return bind;
    }

    private JsonObject product(String id) {
        for (JsonElement p : config.getAsJsonArray("products")) {
            if (id.equals(str(p.getAsJsonObject(), "id"))) {
                return p.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private JsonObject bindOf(long uid, String deviceId, int failCode) throws Fail {
        JsonObject bind = table("bind").get(uid + "/" + deviceId);
        if (bind == null || num(bind, "is_deleted") != 0) {
            throw new Fail(failCode, "device not bound");
        }
        return bind;
    }

    // ---------------------------------------------------------------- uploads

    private static final class Part {
        String fileName;
        byte[] data;
    }

    private JsonObject upload(HttpExchange ex, long uid, Part file, String path) throws Fail, IOException {
        if (!path.equals("uploadLog") && !path.equals("uploadMultiFile") || file == null || file.fileName == null) {
            throw new Fail(11016, "no file");
        }
        String name = uid + "_" + token().substring(0, 8) + "_" + file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(new File(dir, "uploads/" + name).toPath(), file.data);
        JsonObject r = new JsonObject();
        r.addProperty("path", "http://" + ex.getRequestHeaders().getFirst("Host") + "/uploads/" + name);
        return r;
    }

    /** Splits a multipart/form-data body into its named parts. */
    private static Map<String, Part> multipart(String type, byte[] body) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] sep = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, boundary.getBytes(StandardCharsets.ISO_8859_1), 0);
        while (pos >= 0) {
            int headStart = pos + boundary.length() + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, sep, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            Part p = new Part();
            p.fileName = param(head, "filename");
            p.data = Arrays.copyOfRange(body, headEnd + 4, next);
            parts.put(param(head, "name"), p);
            pos = next + 2;
        }
        return parts;
    }

    private static String param(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- tables and JSON helpers

    private Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    private void put(String table, String key, JsonObject row) {
        table(table).put(key, row);
    }

    private List<JsonObject> rows(String table, long uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : table(table).values()) {
            if (num(row, "uid") == uid) {
                list.add(row);
            }
        }
        return list;
    }

    /** Marks a row as the account's, not deleted, with suid 0 when the client gave none. */
    private static JsonObject own(JsonObject row, long uid) {
        row.remove("token");
        row.addProperty("uid", uid);
        row.addProperty("is_deleted", 0);
        if (!row.has("suid") || row.get("suid").isJsonNull()) {
            row.addProperty("suid", 0);
        }
        return row;
    }

    private static JsonArray datas(JsonObject b) {
        return b.has("datas") && b.get("datas").isJsonArray() ? b.getAsJsonArray("datas") : new JsonArray();
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
