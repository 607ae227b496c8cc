// Stand-in for the campus server (test side): the login-area actions (logins by password, code, third-party account and CAS ticket; codes; registration by phone and school; binding a phone; checkVersion).
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.regex.Pattern;

/**
 * Answers written from the client's LoginManager, LoginAndRegistActivity.onLoginError,
 * BaseNetClient.autoLogin, VerifyCodeCallback and UpdateManager: code_ "0" is success, "1" a
 * third-party account with no phone yet, "2" a phone linked to another such account, "4" an
 * unregistered phone, "5" a wrong password, "6" a wrong phone or code, "80010068" a token that no
 * longer logs in.
 */
final class LoginActions {

    static final int CODE_BAD_REQUEST = Reply.CODE_BAD_REQUEST;
    static final int CODE_THIRD_NEEDS_PHONE = 1;
    static final int CODE_PHONE_LINKED = 2;
    static final int CODE_NOT_REGISTERED = 4;
    static final int CODE_WRONG_PASSWORD = 5;
    static final int CODE_WRONG_CODE = 6;
    static final int CODE_RELOGIN = 80010068;

    /** What LoginAndRegistActivity accepts once the spaces are gone: 11 digits starting with 1. */
    static final Pattern PHONE = Pattern.compile("1\\d{10}");
    static final String ACTION_REGIST_AND_LOGIN = "registAndLogin";
    static final String ACTION_LOGIN = "login";
    static final String ACTION_REGIST = "regist";
    static final String ACTION_BIND_MOBILE = "bindMobile";
    static final String CAS_PAGE = "cas/login";

    private LoginActions() {
    }

    static void register(CampusServer server) {
        server.action("cam_iface46/loginnew.action", CampusServer.Wire.DATA_FIELD, LoginActions::login);
        server.action("cam_iface46/gainMatrixCaptcha.action", CampusServer.Wire.DATA_FIELD, LoginActions::sendCaptcha);
        server.action("cam_iface46/registerUsersByTelAndLoginNew.action", CampusServer.Wire.DATA_FIELD, LoginActions::registerByPhone);
        server.action("cam_iface46/checkVersion.action", CampusServer.Wire.DATA_FIELD, LoginActions::checkVersion);
        server.action("cam_iface40/sendCaptchaFromLogin.action", CampusServer.Wire.DATA_FIELD, call -> sendCode(call, "sms", ACTION_LOGIN));
        server.action("cam_iface40/sendCaptchaFromLoginToVoice.action", CampusServer.Wire.DATA_FIELD, call -> sendCode(call, "voice", ACTION_LOGIN));
        server.action("cam_iface40/sendCaptchaFromRegister.action", CampusServer.Wire.DATA_FIELD, call -> sendCode(call, "sms", ACTION_REGIST));
        server.action("cam_iface40/sendCaptchaFromRegisterToVoice.action", CampusServer.Wire.DATA_FIELD, call -> sendCode(call, "voice", ACTION_REGIST));
        server.action("cam_iface40/sendBindMobile.action", CampusServer.Wire.DATA_FIELD, call -> sendCode(call, "sms", ACTION_BIND_MOBILE));
        server.action("cam_iface40/sendBindMobileToVoice.action", CampusServer.Wire.DATA_FIELD, call -> sendCode(call, "voice", ACTION_BIND_MOBILE));
        server.action("cam_iface40/registerUsersByTelAndLogin.action", CampusServer.Wire.DATA_FIELD, LoginActions::registerWithSchool);
        server.action("cam_iface46/getSchoolListByPosition.action", CampusServer.Wire.DATA_FIELD, LoginActions::schoolsByPosition);
        server.action("cam_iface46/getRiseSchoolList.action", CampusServer.Wire.DATA_FIELD, LoginActions::allSchools);
        server.service("GRZL012", LoginActions::bindMobile);
        server.action("cam_iface46/gainZfbAuth.action", CampusServer.Wire.DATA_FIELD, LoginActions::alipayAuth);
        server.action("cam_iface46/registerUsersByThirdNew.action", CampusServer.Wire.DATA_FIELD, LoginActions::thirdLogin);
        server.action("cam_iface46/thirdInputMobileAndSms.action", CampusServer.Wire.DATA_FIELD, LoginActions::thirdWithPhone);
        server.action("cam_iface46/thirdChooseSchool.action", CampusServer.Wire.DATA_FIELD, LoginActions::thirdWithPhone);
        server.action("cam_iface46/thirdCancelMobile.action", CampusServer.Wire.DATA_FIELD, LoginActions::thirdWithPhone);
        server.page(CAS_PAGE, form -> casPage(server.store, form));
        server.action("cam_iface46/loginByCAS.action", CampusServer.Wire.DATA_FIELD, LoginActions::casLogin);
    }

    /**
     * The CAS login page (BeiYouLoginActivity's URL): a form for the account (a user's mobile) and
     * password; a right pair answers a page that hands a new ticket and the account to the app's
     * Android.getLoginInfor.
     */
    static String casPage(ServerStore store, java.util.Map<String, String> form) {
        String account = form.get("username");
        ServerStore.User user = account == null ? null : store.userByMobile(account);
        if (user != null && user.password != null && user.password.equals(form.get("password"))) {
            return "<html><body><script>Android.getLoginInfor('" + store.issueCasTicket(account) + "','" + account
                    + "');</script></body></html>";
        }
        return "<html><body><form method=\"post\"><p>" + (account == null ? "统一身份认证" : "用户名或密码错误")
                + "</p><input name=\"username\"/><input name=\"password\" type=\"password\"/><button>登录</button></form></body></html>";
    }

    /** CasLoginReqData: uuid (the CAS ticket), flag (the account it was issued to). */
    static Reply casLogin(Call call) {
        String account = call.store.useCasTicket(call.request.getString("uuid"));
        ServerStore.User user = account == null ? null : call.store.userByMobile(account);
        if (user == null || !account.equals(call.request.getString("flag"))) {
            return Reply.fail(CODE_BAD_REQUEST, "统一身份认证失败，请使用帐号密码登录");
        }
        return loggedIn(call, user, true);
    }

    /** AliLoginReqData: the sign Alipay's authorization is started with, new for each request. */
    static Reply alipayAuth(Call call) {
        String sign = "apiname=com.alipay.account.auth&target_id=" + call.store.randomString(16)
                + "&device=" + call.request.getString("deviceId");
        return Reply.ok("成功", new JSONObject().fluentPut("sign", sign));
    }

    /**
     * ThirdLoginNoPhoneNoSchoolReqData: unionid, nickname, thirdImgUrl, type. A linked account
     * logs its user in; an unknown one is asked for a phone (code_ 1).
     */
    static Reply thirdLogin(Call call) {
        String unionid = call.request.getString("unionid");
        if (unionid == null || unionid.isEmpty()) {
            return Reply.refuse(CODE_BAD_REQUEST, "授权信息不完整");
        }
        ServerStore.User user = call.store.thirdAccountUser(call.request.getString("type"), unionid);
        if (user == null) {
            return Reply.refuse(CODE_THIRD_NEEDS_PHONE, "请关联手机号");
        }
        return loggedIn(call, user, true);
    }

    /**
     * The third-party requests with a phone (thirdInputMobileAndSms, thirdChooseSchool with
     * schoolId, thirdCancelMobile): the code sent to the phone links the account to the phone's
     * user, registering the phone (at schoolId, else the home school) when it is new. A phone
     * linked to another account of the platform is refused (code_ 2, the code is kept) unless the
     * request cancels that link.
     */
    static Reply thirdWithPhone(Call call) {
        JSONObject req = call.request;
        String type = req.getString("type");
        String unionid = req.getString("unionid");
        String mobile = req.getString("mobile");
        if (unionid == null || !MineActions.codeFor(call, mobile, ACTION_REGIST_AND_LOGIN, req.getString("sms"), false)) {
            return Reply.refuse(CODE_WRONG_CODE, "手机号或验证码不正确");
        }
        ServerStore.User user = call.store.userByMobile(mobile);
        String linked = user == null ? null : call.store.thirdAccountOf(user, type);
        if (linked != null && !linked.equals(unionid) && !call.path.endsWith("thirdCancelMobile.action")) {
            return Reply.refuse(CODE_PHONE_LINKED, "该手机号已关联其他帐号，是否注销原关联并关联当前帐号？");
        }
        ServerStore.School school = user != null ? null : schoolNamed(call, req.getString("schoolId"));
        if (user == null && school == null) {
            return Reply.refuse(CODE_BAD_REQUEST, "学校不存在");
        }
        call.store.useCaptcha(mobile, req.getString("sms"));
        if (user == null) {
            user = call.store.addUser(mobile, null, school.customId);
        }
        call.store.linkThirdAccount(type, unionid, user);
        return loggedIn(call, user, true);
    }

    /**
     * The code screens' requests (mobile): a login code goes only to a registered phone, a
     * registration or binding code only to a phone not yet registered.
     */
    static Reply sendCode(Call call, String channel, String action) {
        String mobile = call.request.getString("mobile");
        if (mobile == null || !PHONE.matcher(mobile).matches()) {
            return Reply.fail(CODE_BAD_REQUEST, "请输入正确的手机号");
        }
        boolean registered = call.store.userByMobile(mobile) != null;
        if (ACTION_LOGIN.equals(action) && !registered) {
            return Reply.fail(CODE_NOT_REGISTERED, "该手机号还没注册掌上校园");
        }
        if (!ACTION_LOGIN.equals(action) && registered) {
            return Reply.fail(CODE_BAD_REQUEST, "该手机号已注册");
        }
        call.store.newCaptcha(mobile, channel, action);
        return Reply.ok("sms".equals(channel) ? "短信验证码已发送" : "语音验证码已发送，请注意接听", null);
    }

    /** RegistUserReqData: mobile, customId (the chosen school), sms. Registers the phone and logs it in. */
    static Reply registerWithSchool(Call call) {
        JSONObject req = call.request;
        String mobile = req.getString("mobile");
        if (call.store.userByMobile(mobile) != null) {
            return Reply.fail(CODE_BAD_REQUEST, "该手机号已注册");
        }
        ServerStore.School school = null;
        try {
            school = call.store.school(Long.parseLong(req.getString("customId")));
        } catch (NumberFormatException e) {
            // no such school
        }
        if (school == null) {
            return Reply.fail(CODE_BAD_REQUEST, "学校不存在");
        }
        if (!MineActions.codeFor(call, mobile, ACTION_REGIST, req.getString("sms"), true)) {
            return Reply.fail(CODE_WRONG_CODE, "验证码不正确");
        }
        return loggedIn(call, call.store.addUser(mobile, null, school.customId), true);
    }

    /** RegistGetSchoolListByPositionReqData: lat, lng. The schools within 50 km, nearest first. */
    static Reply schoolsByPosition(Call call) {
        JSONArray list = new JSONArray();
        try {
            double lat = Double.parseDouble(call.request.getString("lat"));
            double lng = Double.parseDouble(call.request.getString("lng"));
            for (java.util.Map.Entry<ServerStore.School, Long> near : call.store.schoolsNear(lat, lng, 50000)) {
                list.add(school(near.getKey()).fluentPut("distance", near.getValue()));
            }
        } catch (NullPointerException | NumberFormatException e) {
            return Reply.fail(CODE_BAD_REQUEST, "定位信息不正确");
        }
        return Reply.ok("成功", new JSONObject().fluentPut("schoolList", list));
    }

    /** SchoolReqData: every school, for the school search. */
    static Reply allSchools(Call call) {
        JSONArray list = new JSONArray();
        for (ServerStore.School school : call.store.schools()) {
            list.add(school(school));
        }
        return Reply.ok("成功", new JSONObject().fluentPut("schoolList", list));
    }

    /** A SchoolResult. */
    static JSONObject school(ServerStore.School school) {
        return new JSONObject(true).fluentPut("customId", String.valueOf(school.customId)).fluentPut("name", school.name);
    }

    /** GRZL012: captcha, mobile (password unused). Binds the phone the code was sent to to the logged-in user. */
    static Reply bindMobile(Call call) {
        JSONObject data = call.data();
        String mobile = data.getString("mobile");
        if (call.store.userByMobile(mobile) != null) {
            return Reply.fail(CODE_BAD_REQUEST, "该手机号已注册");
        }
        if (!MineActions.codeFor(call, mobile, ACTION_BIND_MOBILE, data.getString("captcha"), true)) {
            return Reply.fail(CODE_WRONG_CODE, "验证码不正确");
        }
        call.user().mobile = mobile;
        return Reply.ok("绑定成功", null);
    }

    /** LoginReqData: type 1 userName + password list, 2 userName + sms, 3 userId + userName + token. */
    static Reply login(Call call) throws Exception {
        JSONObject req = call.request;
        String type = req.getString("type");
        String userName = req.getString("userName");
        if ("1".equals(type)) {
            ServerStore.User user = userName == null ? null : call.store.userByMobile(userName);
            if (user == null) {
                return Reply.refuse(CODE_NOT_REGISTERED, "该手机号还没注册掌上校园");
            }
            String password = password(call, req.getJSONArray("password"));
            if (user.password == null || !user.password.equals(password)) {
                return Reply.refuse(CODE_WRONG_PASSWORD, "手机号或密码错误");
            }
            return loggedIn(call, user, true);
        }
        if ("2".equals(type)) {
            ServerStore.User user = userName == null ? null : call.store.userByMobile(userName);
            if (user == null) {
                return Reply.refuse(CODE_NOT_REGISTERED, "该手机号还没注册掌上校园");
            }
            if (!call.store.useCaptcha(userName, req.getString("sms"))) {
                // Denied in its data: MessageLoginAndRegistActivity's LoginCallback reads result_, LoginManager code_.
                return Reply.deny(CODE_WRONG_CODE, "手机号或验证码不正确");
            }
            return loggedIn(call, user, true);
        }
        if ("3".equals(type)) {
            ServerStore.User user = null;
            try {
                user = call.store.user(Long.parseLong(req.getString("userId")));
            } catch (NumberFormatException e) {
                // no such user
            }
            String token = req.getString("token");
            if (user == null || user.token == null || !user.token.equals(token)
                    || (userName != null && !userName.isEmpty() && !userName.equals(user.mobile))) {
                return Reply.deny(CODE_RELOGIN, "登录已失效，请重新登录");
            }
            return loggedIn(call, user, false);
        }
        return Reply.refuse(CODE_BAD_REQUEST, "不支持的登录方式");
    }

    /**
     * The password as PasswordStore sends it: one entry per character, each AesUtils output
     * ({"session","data"}) of that character, under the key of the session it names; or, as
     * LoginActivityNew sends it, one plain character per entry.
     */
    static String password(Call call, JSONArray entries) {
        if (entries == null || entries.isEmpty()) {
            return null;
        }
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < entries.size(); i++) {
            String entry = entries.getString(i);
            try {
                ServerStore.Session session = call.session;
                String data = entry;
                if (entry != null && entry.length() == 1) {
                    password.append(entry);
                    continue;
                }
                if (entry != null && entry.trim().startsWith("{")) {
                    JSONObject sealed = JSON.parseObject(entry);
                    ServerStore.Session named = call.store.session(sealed.getString("session"));
                    if (named != null) {
                        session = named;
                    }
                    data = sealed.getString("data");
                }
                password.append(ServerCrypto.decryptData(session.key, data));
            } catch (Exception e) {
                return null;
            }
        }
        return password.toString();
    }

    /** Binds the user to the session and answers {"user": LoginUserResult}. */
    static Reply loggedIn(Call call, ServerStore.User user, boolean newToken) {
        if (newToken || user.token == null) {
            call.store.issueToken(user);
        }
        call.session.userId = user.id;
        JSONObject data = new JSONObject(true);
        data.put("user", userJson(call.store, user));
        return Reply.ok("登录成功", data);
    }

    /**
     * The LoginUserResult fields the stand-in keeps: the user's own, then the settings of the user's
     * school (School.set); the card fields from the user's bound cards (CardActions).
     */
    static JSONObject userJson(ServerStore store, ServerStore.User user) {
        JSONObject json = new JSONObject(true);
        json.put("id", user.id);
        json.put("customId", user.customId);
        json.put("name", user.name);
        json.put("nickname", user.nickname);
        json.put("mobile", user.mobile);
        json.put("token", user.token);
        json.put("customPicPath", user.customPicPath);
        json.put("userCoverPic", user.userCoverPic);
        json.put("sex", user.sex);
        json.put("bindMobile", true);
        json.put("isLineCard", false);
        json.put("virtualCard", false);
        json.put("perfertType", 0);
        ServerStore.School school = store.school(user.customId);
        if (school != null) {
            json.put("customName_", school.name);
            json.putAll(school.settings);
        }
        CardActions.putCardFields(store, user, json);
        return json;
    }

    /** GetVerificationCodeReqData: mobile, type "sms" or "voice", action. Keeps the code it would send. */
    static Reply sendCaptcha(Call call) {
        JSONObject req = call.request;
        String mobile = req.getString("mobile");
        String type = req.getString("type");
        if (mobile == null || !PHONE.matcher(mobile).matches()) {
            return Reply.refuse(CODE_BAD_REQUEST, "请输入正确的手机号");
        }
        if (!"sms".equals(type) && !"voice".equals(type)) {
            return Reply.refuse(CODE_BAD_REQUEST, "不支持的验证码发送方式");
        }
        ServerStore.Captcha captcha = call.store.newCaptcha(mobile, type, req.getString("action"));
        JSONObject data = new JSONObject(true);
        data.put("mobile", mobile);
        data.put("type", captcha.channel);
        return Reply.ok("sms".equals(type) ? "短信验证码已发送" : "语音验证码已发送，请注意接听", data);
    }

    /**
     * PhoneNumLoginAndRegistReqData: mobile, sms (the code last sent for registAndLogin),
     * schoolId (optional). Logs a known phone in, registers an unknown one, then logs it in.
     */
    static Reply registerByPhone(Call call) {
        JSONObject req = call.request;
        String mobile = req.getString("mobile");
        if (mobile == null || !PHONE.matcher(mobile).matches()) {
            return Reply.refuse(CODE_WRONG_CODE, "手机号或验证码不正确");
        }
        if (!MineActions.codeFor(call, mobile, ACTION_REGIST_AND_LOGIN, req.getString("sms"), true)) {
            return Reply.refuse(CODE_WRONG_CODE, "手机号或验证码不正确");
        }
        ServerStore.User user = call.store.userByMobile(mobile);
        if (user == null) {
            ServerStore.School school = schoolNamed(call, req.getString("schoolId"));
            if (school == null) {
                return Reply.refuse(CODE_BAD_REQUEST, "学校不存在");
            }
            user = call.store.addUser(mobile, null, school.customId);
        }
        return loggedIn(call, user, true);
    }

    /** The school a new phone registers at: the one schoolId names, the home school when it names none; null for no such school. */
    static ServerStore.School schoolNamed(Call call, String schoolId) {
        try {
            return call.store.school(schoolId == null || schoolId.isEmpty() ? CampusServer.HOME_CUSTOM_ID : Long.parseLong(schoolId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** UpdaterReqData: appCode, appType, appVersionCode, type, deviceId. */
    static Reply checkVersion(Call call) {
        JSONObject req = call.request;
        int appType = req.getIntValue("appType");
        int current = req.getIntValue("appVersionCode");
        ServerStore.Release release = call.store.release(appType);
        JSONObject data = new JSONObject(true);
        if (release == null || release.versionCode <= current) {
            data.put("update", "false");
            data.put("appVersionCode", String.valueOf(release == null ? current : release.versionCode));
            return Reply.ok("已是最新版本", data);
        }
        data.put("appVersionCode", String.valueOf(release.versionCode));
        data.put("appVersionName", release.versionName);
        data.put("downUrl", release.downloadPath());
        data.put("update", "true");
        data.put("updateDesc", release.description);
        data.put("fileSize", release.apk == null ? 0 : release.apk.length);
        data.put("mustUpdate", String.valueOf(release.mustUpdate));
        return Reply.ok("有新版本", data);
    }
}
