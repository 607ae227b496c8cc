// Stand-in for the campus server (which can't be had): a small HTTP server on a free loopback port speaking the app's protocol from in-memory state.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Start with {@link #start()} (returns the port), point ApplicationPreference's remote settings at
 * 127.0.0.1:port with any service name, stop with {@link #stop()}. Seed and read its state with the
 * public methods below.
 * <p>
 * Wire (the client's BaseNetClient, SignedRequest, SessionNetClient, AesUtils and CipherUtils):
 * exchangeSecretkey.action is RSA-wrapped (request under the app's
 * assets/public_key.pem, opened with stubs/server/keys/private_key.pem; reply under the client's
 * public key) and answers a fresh session and 3DES key; every other request is the envelope
 * {"session","data":Base64(3DES(json))} (for uploads split into multipart parts) with header
 * campusSign; every reply carries campusSign over its body and is either
 * {"result_","code_","message_","data":Base64(3DES(json))} (DATA_FIELD routes: the cam_iface46
 * actions and servicenew.action) or, for WHOLE_BODY routes and uploads, the 3DES bytes of that
 * envelope with data in plain text. fileUpload.action (FileUploader) is plain multipart signed
 * over session + type + deviceId and answers plain signed JSON; uploaded files are served back at
 * {@link #url}.
 * <p>
 * Areas add their answers in the constructor: an action path with {@link #action} /
 * {@link #loggedInAction}, a servicenew.action service code with {@link #service}, one line each.
 */
public class CampusServer {

    /** The school the stand-in's users belong to: the client only lets customId 799 in. */
    public static final long HOME_CUSTOM_ID = 799;
    public static final String SERVICE_ACTION = "service_iface46/servicenew.action";
    public static final String FILE_UPLOAD_ACTION = "fileupload_iface46/fileUpload.action";
    public static final String SIGN_HEADER = "campusSign";

    /** How a route's request and reply travel. */
    public enum Wire {
        /** The RSA key exchange. */
        KEY_EXCHANGE,
        /** 3DES request; reply envelope with a Base64 3DES "data" field. */
        DATA_FIELD,
        /** 3DES request; reply is the whole envelope 3DES encrypted (SessionNetClient, non-servicenew urls). */
        WHOLE_BODY,
        /** Plain multipart request signed over session + type + deviceId; plain signed JSON reply (FileUploader). */
        PLAIN_UPLOAD,
        /** Plain JSON request whose campusSign hides the app version (CampusSignRequest); plain signed envelope reply. */
        PLAIN_JSON,
        /** Plain form POST naming its session in sessionId; the reply's data as plain JSON (the virtual card's /hce/ requests). */
        PLAIN_FORM
    }

    static class Route {
        final Wire wire;
        final Action action;
        /** servicenew.action codes and routes so marked need a logged-in session. */
        final boolean needsLogin;

        Route(Wire wire, Action action, boolean needsLogin) {
            this.wire = wire;
            this.action = action;
            this.needsLogin = needsLogin;
        }
    }

    final ServerStore store = new ServerStore();
    private final Map<String, Route> routes = new LinkedHashMap<String, Route>();
    private final Map<String, Action> services = new LinkedHashMap<String, Action>();
    private final Map<String, Page> pages = new LinkedHashMap<String, Page>();
    private LoopbackHttp http;
    private PrivateKey privateKey;

    public CampusServer() {
        store.addSchool(HOME_CUSTOM_ID, "掌上校园");
        routes.put("cam_iface46/exchangeSecretkey.action", new Route(Wire.KEY_EXCHANGE, null, false));
        routes.put(SERVICE_ACTION, new Route(Wire.DATA_FIELD, new Action() {
            @Override
            public Reply handle(Call call) throws Exception {
                return dispatchService(call);
            }
        }, true));
        routes.put(FILE_UPLOAD_ACTION, new Route(Wire.PLAIN_UPLOAD, null, true));
        // one register call per area; each adds its paths and service codes, one line each
        LoginActions.register(this);
        HomeActions.register(this);
        BbsActions.register(this);
        InterestActions.register(this);
        MessageActions.register(this);
        MineActions.register(this);
        CardActions.register(this);
        VirtualCardActions.register(this);
        WebActions.register(this);
        PushActions.register(this);
    }

    /** Adds an action path (relative to the service root, e.g. "cam_iface46/loginnew.action"). */
    public void action(String path, Wire wire, Action action) {
        routes.put(path, new Route(wire, action, false));
    }

    /** Like {@link #action} for a path that needs a logged-in session. */
    public void loggedInAction(String path, Wire wire, Action action) {
        routes.put(path, new Route(wire, action, true));
    }

    /** A plain page computed from the fields of the form posted to it and of its query. */
    public interface Page {
        String answer(Map<String, String> form) throws Exception;
    }

    /** Adds a plain page at path (relative to the service root, e.g. "cas/login"). */
    public void page(String path, Page page) {
        pages.put(path, page);
    }

    /** Adds a servicenew.action service code (the request's "service" field). */
    public void service(String code, Action action) {
        services.put(code, action);
    }

    // ---- life cycle

    public synchronized int start() throws IOException {
        if (http == null) {
            http = new LoopbackHttp(new LoopbackHttp.Handler() {
                @Override
                public LoopbackHttp.Response handle(LoopbackHttp.Request request) throws Exception {
                    return serve(request);
                }
            });
            http.start();
        }
        return http.port();
    }

    public synchronized int port() {
        return http == null ? -1 : http.port();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop();
            http = null;
        }
    }

    // ---- seeding and reading, for tests and the start command

    /** Adds a school; users of a school other than customId 799 are refused by the client. */
    public ServerStore.School addSchool(long customId, String name) {
        return store.addSchool(customId, name);
    }

    /** Adds a user of the customId 799 school who logs in with phone and password. */
    public ServerStore.User addUser(String phone, String password) {
        return store.addUser(phone, password, HOME_CUSTOM_ID);
    }

    /** Adds a user of another school (added first with {@link #addSchool}). */
    public ServerStore.User addUser(String phone, String password, long customId) {
        return store.addUser(phone, password, customId);
    }

    public ServerStore.User user(String phone) {
        return store.userByMobile(phone);
    }

    public List<ServerStore.User> users() {
        return store.users();
    }

    /** The verification code last "sent" (by SMS or voice) to phone, or null. */
    public String lastCaptcha(String phone) {
        ServerStore.Captcha captcha = store.captcha(phone);
        return captcha == null ? null : captcha.code;
    }

    public ServerStore.Captcha captcha(String phone) {
        return store.captcha(phone);
    }

    /** The sessions handed out by key exchanges, oldest first. */
    public List<ServerStore.Session> sessions() {
        return store.sessions();
    }

    /** Offers a release to checkVersion (appType 0 is the Android app); apk is served at its downUrl. */
    public ServerStore.Release publishVersion(int versionCode, String versionName, String description, boolean mustUpdate, byte[] apk) {
        return store.publish(0, versionCode, versionName, description, mustUpdate, apk);
    }

    public ServerStore getStore() {
        return store;
    }

    /** The home school (customId 799): set its settings with {@link ServerStore.School#set}. */
    public ServerStore.School school() {
        return store.school(HOME_CUSTOM_ID);
    }

    /** The home tab of the home school: sub-apps, banners, choices, splash photos, notice. */
    public ServerStore.Home home() {
        return store.home(HOME_CUSTOM_ID);
    }

    /** The absolute address of a path the stand-in serves (an uploaded file's path, a page). */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + "/" + path;
    }

    // ---- HTTP

    private LoopbackHttp.Response serve(LoopbackHttp.Request request) throws Exception {
        String path = request.path;
        ServerStore.Release release = store.releaseByPath(path);
        if (release != null && release.apk != null) {
            LoopbackHttp.Response response = new LoopbackHttp.Response(200, release.apk);
            response.headers.put("Content-Type", "application/vnd.android.package-archive");
            return response;
        }
        ServerStore.StoredFile file = store.fileByPath(path);
        if (file != null) {
            return new LoopbackHttp.Response(200, file.content);
        }
        for (Map.Entry<String, Page> page : pages.entrySet()) {
            if (path.endsWith("/" + page.getKey())) {
                Map<String, String> form = formFields(request.query.getBytes(ServerCrypto.UTF8));
                form.putAll(formFields(request.body));
                LoopbackHttp.Response response = new LoopbackHttp.Response(200, page.getValue().answer(form).getBytes(ServerCrypto.UTF8));
                response.headers.put("Content-Type", "text/html;charset=UTF-8");
                return response;
            }
        }
        Route route = null;
        String routePath = null;
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            if (path.endsWith("/" + entry.getKey())) {
                route = entry.getValue();
                routePath = entry.getKey();
            }
        }
        if (route == null) {
            return new LoopbackHttp.Response(404, ("no such action: " + path).getBytes(ServerCrypto.UTF8));
        }
        if (route.wire == Wire.KEY_EXCHANGE) {
            return new LoopbackHttp.Response(200, exchangeKey(request.body));
        }
        if (route.wire == Wire.PLAIN_FORM) {
            return new LoopbackHttp.Response(200, form(routePath, route, request));
        }
        byte[] body = route.wire == Wire.PLAIN_UPLOAD ? upload(request) : route.wire == Wire.PLAIN_JSON
                ? plain(route.action.handle(new Call(this, routePath, null, JSON.parseObject(new String(request.body, ServerCrypto.UTF8)),
                        new LinkedHashMap<String, LoopbackHttp.Part>())), true) : answer(routePath, route, request);
        LoopbackHttp.Response response = new LoopbackHttp.Response(200, body);
        response.headers.put("Content-Type", "application/text;charset=UTF-8");
        response.headers.put(SIGN_HEADER, ServerCrypto.sign(new String(body, ServerCrypto.UTF8)));
        return response;
    }

    /**
     * The key exchange: opens the client's public key with the server's private key, answers a new
     * session and 3DES key sealed with the client's public key.
     */
    private byte[] exchangeKey(byte[] body) throws Exception {
        String clientKey = JSON.parseObject(new String(ServerCrypto.rsaDecrypt(privateKey(),
                new String(body, ServerCrypto.UTF8)), ServerCrypto.UTF8)).getString("key");
        ServerStore.Session session = store.newSession(clientKey);
        JSONObject reply = new JSONObject(true);
        reply.put("key", session.key);
        reply.put("session", session.id);
        return ServerCrypto.rsaEncrypt(ServerCrypto.publicKey(clientKey), reply.toJSONString()).getBytes(ServerCrypto.UTF8);
    }

    private synchronized PrivateKey privateKey() throws Exception {
        if (privateKey == null) {
            privateKey = ServerCrypto.privateKey(ServerCrypto.readPem(keyFile()));
        }
        return privateKey;
    }

    /**
     * stubs/server/keys/private_key.pem, the counterpart of the app's assets/public_key.pem: from the
     * system property campus.server.key, else looked for upward from the working directory and from
     * where these classes were loaded.
     */
    static File keyFile() {
        String property = System.getProperty("campus.server.key");
        if (property != null) {
            return new File(property);
        }
        String relative = "stubs/server/keys/private_key.pem";
        List<File> starts = new ArrayList<File>();
        starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        try {
            starts.add(new File(CampusServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception e) {
            // no code source: the working directory only
        }
        for (File dir : starts) {
            for (; dir != null; dir = dir.getParentFile()) {
                File file = new File(dir, relative);
                if (file.isFile()) {
                    return file;
                }
            }
        }
        throw new IllegalStateException(relative + " not found from " + starts + "; set -Dcampus.server.key");
    }

    /**
     * Checks the signature, opens the envelope (the body, or for an upload its "session" and "data"
     * parts, signed as the envelope text they came from), runs the action and seals its reply.
     */
    private byte[] answer(String path, Route route, LoopbackHttp.Request http) throws Exception {
        List<LoopbackHttp.Part> parts = LoopbackHttp.parts(http);
        Map<String, LoopbackHttp.Part> files = new LinkedHashMap<String, LoopbackHttp.Part>();
        List<LoopbackHttp.Part> fileParts = new ArrayList<LoopbackHttp.Part>();
        JSONObject envelope = null;
        String text;
        if (parts == null) {
            text = new String(http.body, ServerCrypto.UTF8);
            try {
                envelope = JSON.parseObject(text);
            } catch (Exception e) {
                envelope = null;
            }
        } else {
            envelope = new JSONObject(true);
            for (LoopbackHttp.Part part : parts) {
                if (part.filename != null) {
                    files.put(part.name, part);
                    fileParts.add(part);
                } else {
                    envelope.put(part.name, new String(part.content, ServerCrypto.UTF8));
                }
            }
            text = ServerCrypto.envelopeText(envelope.getString("session"), envelope.getString("data"));
        }
        String sign = http.headers.get(SIGN_HEADER);
        if (sign == null || !sign.equals(ServerCrypto.sign(text))) {
            return plain(Reply.fail(Reply.CODE_BAD_REQUEST, "签名校验失败"));
        }
        if (envelope == null) {
            return plain(Reply.fail(Reply.CODE_BAD_REQUEST, "请求格式错误"));
        }
        ServerStore.Session session = store.session(envelope.getString("session"));
        if (session == null) {
            return plain(Reply.fail(Reply.CODE_FORCE_LOGOUT, "会话已失效，请重新登录"));
        }
        JSONObject request;
        try {
            request = JSON.parseObject(ServerCrypto.decryptData(session.key, envelope.getString("data")));
        } catch (Exception e) {
            request = null;
        }
        if (request == null) {
            return plain(Reply.fail(Reply.CODE_BAD_REQUEST, "数据解密失败"));
        }
        Call call = new Call(this, path, session, request, files, fileParts);
        Reply reply;
        if (route.needsLogin && call.user() == null) {
            reply = Reply.fail(Reply.CODE_FORCE_LOGOUT, "登录已失效，请重新登录");
        } else {
            reply = route.action.handle(call);
        }
        // upload replies are always the whole envelope, 3DES encrypted
        return seal(session, parts == null ? route.wire : Wire.WHOLE_BODY, reply);
    }

    /**
     * fileUpload.action: parts name, session, type, file, deviceId. Keeps the file; type "userPic"
     * makes it the user's avatar, "userCover" the home-page cover. Answers {code_, customPicPath}.
     */
    private byte[] upload(LoopbackHttp.Request http) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        LoopbackHttp.Part file = null;
        List<LoopbackHttp.Part> parts = LoopbackHttp.parts(http);
        for (LoopbackHttp.Part part : parts == null ? new ArrayList<LoopbackHttp.Part>() : parts) {
            if (part.filename != null) {
                file = part;
            } else {
                fields.put(part.name, new String(part.content, ServerCrypto.UTF8));
            }
        }
        String session = fields.get("session");
        String type = fields.get("type");
        JSONObject reply = new JSONObject(true);
        ServerStore.Session open = store.session(session);
        ServerStore.User user = open == null || open.userId == null ? null : store.user(open.userId);
        String sign = http.headers.get(SIGN_HEADER);
        if (user == null || file == null || sign == null || !sign.equals(ServerCrypto.sign(session + type + fields.get("deviceId")))) {
            reply.put("code_", Reply.CODE_BAD_REQUEST);
        } else {
            String url = url(store.putFile(fields.get("name") != null ? fields.get("name") : file.filename, file.content).path);
            if ("userPic".equals(type)) {
                user.customPicPath = url;
            } else if ("userCover".equals(type)) {
                user.userCoverPic = url;
            }
            reply.put("code_", Reply.CODE_OK);
            reply.put("customPicPath", url);
        }
        return reply.toJSONString().getBytes(ServerCrypto.UTF8);
    }

    /** The fields of a url-encoded form body (none for a GET). */
    private static Map<String, String> formFields(byte[] body) throws Exception {
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : new String(body == null ? new byte[0] : body, ServerCrypto.UTF8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** A plain form POST: its fields are the request, on the session its sessionId names; answers the reply's data. */
    private byte[] form(String path, Route route, LoopbackHttp.Request http) throws Exception {
        JSONObject request = new JSONObject(new LinkedHashMap<String, Object>(formFields(http.body)));
        Call call = new Call(this, path, store.session(request.getString("sessionId")), request, new LinkedHashMap<String, LoopbackHttp.Part>());
        return route.action.handle(call).data.toJSONString().getBytes(ServerCrypto.UTF8);
    }

    private Reply dispatchService(Call call) throws Exception {
        String code = call.request.getString("service");
        Action action = code == null ? null : services.get(code);
        if (action == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "不支持的服务：" + code);
        }
        Long userId = call.request.getLong("userid");
        if (userId != null && userId.longValue() != call.user().id) {
            return Reply.fail(Reply.CODE_FORCE_LOGOUT, "登录已失效，请重新登录");
        }
        return action.handle(call);
    }

    private byte[] seal(ServerStore.Session session, Wire wire, Reply reply) throws Exception {
        String data = reply.data == null ? null : reply.data.toJSONString();
        if (wire == Wire.WHOLE_BODY) {
            return ServerCrypto.tripleDes(javax.crypto.Cipher.ENCRYPT_MODE, session.key,
                    reply.toJson(data).toJSONString().getBytes(ServerCrypto.UTF8));
        }
        return reply.toJson(data == null ? null : ServerCrypto.encryptData(session.key, data))
                .toJSONString().getBytes(ServerCrypto.UTF8);
    }

    /** A reply that can't be encrypted (no session key): envelope without data. */
    private static byte[] plain(Reply reply) {
        return plain(reply, false);
    }

    /** The envelope in plain text, with its data as JSON text when withData. */
    private static byte[] plain(Reply reply, boolean withData) {
        return reply.toJson(withData && reply.data != null ? reply.data.toJSONString() : null).toJSONString().getBytes(ServerCrypto.UTF8);
    }

    /**
     * Runs the stand-in alone: each argument phone:password adds a user of the customId 799 school;
     * prints its port and keeps serving until stopped.
     */
    public static void main(String[] args) throws Exception {
        CampusServer server = new CampusServer();
        for (String arg : args) {
            int colon = arg.indexOf(':');
            server.addUser(colon < 0 ? arg : arg.substring(0, colon), colon < 0 ? null : arg.substring(colon + 1));
        }
        System.out.println("campus stand-in on 127.0.0.1:" + server.start());
        Thread.currentThread().join();
    }
}
