// Stand-in for the campus server (test side): the mine-tab and settings answers (my page, profile, account security, passwords).
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Answers written from the callbacks that read them: a DefaultResResult-style answer carries
 * {code_, message_, result_} in its data; a refusal is {@link Reply#deny}, which the client
 * fails with the message.
 */
final class MineActions {

    /** Points a daily sign-in adds to the score. */
    static final int SIGN_SCORE = 5;
    /** The settings' binding types "1".."5" (WeChat, Weibo, QQ, Xiaomi, Alipay): their fields and the login area's types. */
    static final String[] BIND_FIELDS = {"", "bindweixin", "bindweibo", "bindqq", "bindxiaomi", "bindalipay"};
    static final String[] LOGIN_TYPES = {"", "5", "6", "7", "13", "17"};

    private MineActions() {
    }

    static void register(CampusServer server) {
        server.service("WD_MY002", MineActions::myInfo);
        server.service("WD_QD001", MineActions::sign);
        server.service("WD_CDLB", call -> list(call, "menu", "menus"));
        server.service("WD_SY006", call -> list(call, "square", "fourSquare"));
        server.service("WD_SZ_ZA005", MineActions::loginDevices);
        server.service("WD_SZ_ZA001", MineActions::bindings);
        server.service("WD_SZ_ZA002", MineActions::bind);
        server.service("WD_SZ_PW004", MineActions::checkPassword);
        server.service("WD_SZ_PW003", MineActions::checkPasswordCode);
        server.service("WD_SZ_PW001", MineActions::resetPassword);
        server.service("WD_SZ_PW002", MineActions::changePassword);
        server.service("GRZL010", MineActions::checkOldPhone);
        server.service("GRZL011", MineActions::changePhone);
        server.service("WD_SZ008", MineActions::cancelAccount);
        server.service("WD_SZ007", MineActions::logout);
        server.service("WD_SZ_YJ001", MineActions::payGateways);
        server.service("WD_SZ_YJ002", MineActions::saveOneKeyRecharge);
        server.service("GET_SHIELD_USER", MineActions::shieldedUsers);
        server.service("DEL_SHIELD_USER", MineActions::unshield);
        server.service("GRZL001", MineActions::nickname);
        server.service("GRZL002", MineActions::sex);
        server.service("GRZL003", MineActions::school);
        server.service("WD_SZ_FK001", MineActions::suggest);
        server.service("WD_ZFBQYZT", MineActions::contractState);
    }

    /** Success as DefaultResResult reads it; extra fields (may be null) go beside code_. */
    static Reply done(String message, JSONObject extra) {
        JSONObject data = new JSONObject(true);
        data.put("code_", Reply.CODE_OK);
        data.put("message_", message);
        data.put("result_", true);
        if (extra != null) {
            data.putAll(extra);
        }
        return Reply.ok(message, data);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** WD_MY002: score, the likes the user's circle posts got and their number, and whether the user signed in today. */
    static Reply myInfo(Call call) {
        ServerStore.MineState mine = call.store.mine(call.user());
        int posts = 0;
        int likes = 0;
        for (ServerStore.Post post : call.store.posts()) {
            if (post.userId == call.user().id) {
                posts++;
                likes += post.likes.size();
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("score", String.valueOf(mine.score));
        data.put("likeCount", String.valueOf(likes));
        data.put("shareCount", String.valueOf(posts));
        data.put("signedToday", today().equals(mine.signedOn));
        return Reply.ok("", data);
    }

    /** WD_QD001: once a day, adds SIGN_SCORE and answers the new score. */
    static Reply sign(Call call) {
        ServerStore.MineState mine = call.store.mine(call.user());
        synchronized (mine) {
            if (today().equals(mine.signedOn)) {
                return Reply.deny(Reply.CODE_BAD_REQUEST, "今天已经签到过了");
            }
            mine.signedOn = today();
            mine.score += SIGN_SCORE;
        }
        JSONObject data = new JSONObject(true);
        data.put("nowScore", String.valueOf(mine.score));
        return Reply.ok("签到成功", data);
    }

    /** WD_CDLB / WD_SY006: the entries the user's school has of that kind. */
    static Reply list(Call call, String kind, String field) {
        JSONObject data = new JSONObject(true);
        data.put(field, new JSONArray(new ArrayList<Object>(call.store.schoolList(kind, call.user().customId))));
        return done("", data);
    }

    /**
     * WD_SZ_ZA005: the school setting loginDeviceSwitch, and a page listing the sessions the user
     * is logged in on (this one marked), kept as a file the stand-in serves.
     */
    static Reply loginDevices(Call call) {
        ServerStore.User user = call.user();
        StringBuilder page = new StringBuilder("<html><body><h3>登录设备</h3>");
        for (ServerStore.Session session : call.store.sessions()) {
            if (Long.valueOf(user.id).equals(session.userId)) {
                page.append("<p>").append(session.id, 0, 8).append(session == call.session ? "（本机）" : "").append("</p>");
            }
        }
        String path = call.store.putFile("devices.html", page.append("</body></html>").toString().getBytes(ServerCrypto.UTF8)).path;
        JSONObject devices = new JSONObject(true);
        devices.put("loginDeviceSwitch", call.store.school(user.customId).settings.getBooleanValue("loginDeviceSwitch"));
        devices.put("h5Url", call.server.url(path));
        JSONObject data = new JSONObject(true);
        data.put("data", devices);
        return done("", data);
    }

    /** WD_SZ_ZA001: each platform's bound account, by its nickname (its id when signed in with it before any binding). */
    static Reply bindings(Call call) {
        ServerStore.MineState mine = call.store.mine(call.user());
        JSONObject bound = new JSONObject(true);
        for (int type = 1; type < BIND_FIELDS.length; type++) {
            String unionid = call.store.thirdAccountOf(call.user(), LOGIN_TYPES[type]);
            String name = mine.bindingNames.get(LOGIN_TYPES[type]);
            bound.put(BIND_FIELDS[type], unionid == null ? "" : name != null ? name : unionid);
        }
        JSONObject data = new JSONObject(true);
        data.put("data", bound);
        return done("", data);
    }

    /**
     * WD_SZ_ZA002: action "1" binds the account (unionid, nickname) of type, refused with code 4
     * when it is another user's; "0" unbinds it, refused with -99 for Alipay while a contract holds.
     */
    static Reply bind(Call call) {
        JSONObject req = call.data();
        int type;
        try {
            type = Integer.parseInt(req.getString("type"));
        } catch (NumberFormatException e) {
            type = 0;
        }
        if (type < 1 || type >= BIND_FIELDS.length) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "不支持的帐号类型");
        }
        ServerStore.User user = call.user();
        ServerStore.MineState mine = call.store.mine(user);
        String loginType = LOGIN_TYPES[type];
        JSONObject data = new JSONObject(true);
        if ("1".equals(req.getString("action"))) {
            String unionid = req.getString("unionid");
            ServerStore.User owner = unionid == null ? null : call.store.thirdAccountUser(loginType, unionid);
            if (unionid == null || (owner != null && owner != user)) {
                data.put("code_", 4);
                data.put("message_", "该帐号已关联其他用户");
                return Reply.ok("该帐号已关联其他用户", data);
            }
            call.store.linkThirdAccount(loginType, unionid, user);
            mine.bindingNames.put(loginType, req.getString("nickname"));
            data.put("nickname", req.getString("nickname"));
            return done("关联成功", data);
        }
        if (type == 5 && mine.alipayCancelAddress != null) {
            return contractInForce(mine.alipayCancelAddress);
        }
        call.store.unlinkThirdAccount(loginType, user);
        mine.bindingNames.remove(loginType);
        return done("解绑成功", null);
    }

    static boolean passwordIs(Call call, JSONArray sent) {
        String password = LoginActions.password(call, sent);
        return password != null && password.equals(call.user().password);
    }

    /** A new password as the client sends it, or null when it can't be read or is empty. */
    static String newPassword(Call call, JSONArray sent) {
        String password = LoginActions.password(call, sent);
        return password == null || password.isEmpty() ? null : password;
    }

    /** True when code is the last one sent to mobile for action; used up when use is set. */
    static boolean codeFor(Call call, String mobile, String action, String code, boolean use) {
        ServerStore.Captcha captcha = call.store.captcha(mobile);
        if (captcha == null || !action.equals(captcha.action) || code == null || !code.equals(captcha.code)) {
            return false;
        }
        return !use || call.store.useCaptcha(mobile, code);
    }

    /** WD_SZ_PW004: checks the current password. */
    static Reply checkPassword(Call call) {
        if (!passwordIs(call, call.data().getJSONArray("oldPassword"))) {
            return Reply.deny(LoginActions.CODE_WRONG_PASSWORD, "登录密码不正确");
        }
        return done("验证成功", null);
    }

    /** WD_SZ_PW003: checks the updateDefaultPwd code; WD_SZ_PW001 uses it up. */
    static Reply checkPasswordCode(Call call) {
        if (!codeFor(call, call.user().mobile, "updateDefaultPwd", call.data().getString("authcode"), false)) {
            return Reply.deny(LoginActions.CODE_WRONG_CODE, "验证码不正确");
        }
        return done("验证成功", null);
    }

    /** WD_SZ_PW001: a new password with the updateDefaultPwd code. */
    static Reply resetPassword(Call call) {
        String password = newPassword(call, call.data().getJSONArray("newpwd"));
        if (password == null) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "请输入新密码");
        }
        if (!codeFor(call, call.user().mobile, "updateDefaultPwd", call.data().getString("authcode"), true)) {
            return Reply.deny(LoginActions.CODE_WRONG_CODE, "验证码不正确");
        }
        call.user().password = password;
        return done("密码设置成功", null);
    }

    /** WD_SZ_PW002: the current and a new password. */
    static Reply changePassword(Call call) {
        String password = newPassword(call, call.data().getJSONArray("newPassword"));
        if (password == null) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "请输入新密码");
        }
        if (!passwordIs(call, call.data().getJSONArray("oldPassword"))) {
            return Reply.deny(LoginActions.CODE_WRONG_PASSWORD, "登录密码不正确");
        }
        call.user().password = password;
        return done("密码修改成功", null);
    }

    /** GRZL010: the change_phone_old code sent to the current phone. */
    static Reply checkOldPhone(Call call) {
        if (!codeFor(call, call.user().mobile, "change_phone_old", call.data().getString("captcha"), true)) {
            return Reply.deny(LoginActions.CODE_WRONG_CODE, "验证码不正确");
        }
        return done("验证成功", null);
    }

    /** GRZL011: moves the user to the new phone with the change_phone_new code sent to it. */
    static Reply changePhone(Call call) {
        String mobile = call.data().getString("mobile");
        if (mobile == null || !LoginActions.PHONE.matcher(mobile).matches()) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "请输入正确的手机号");
        }
        if (call.store.userByMobile(mobile) != null) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "该手机号已注册");
        }
        if (!codeFor(call, mobile, "change_phone_new", call.data().getString("captcha"), true)) {
            return Reply.deny(LoginActions.CODE_WRONG_CODE, "验证码不正确");
        }
        call.user().mobile = mobile;
        return done("手机号修改成功", null);
    }

    /** The data of a -99 answer: an Alipay contract still in force. */
    static Reply contractInForce(String cancelAddress) {
        JSONObject address = new JSONObject(true);
        address.put("alipayCancelAddress", cancelAddress);
        JSONObject data = new JSONObject(true);
        data.put("code_", -99);
        data.put("result_", true);
        data.put("message_", "支付宝签约未解除");
        data.put("data", address);
        return Reply.ok("支付宝签约未解除", data);
    }

    /** WD_SZ008: drops the user, unless an Alipay contract is still in force. */
    static Reply cancelAccount(Call call) {
        ServerStore.User user = call.user();
        String contract = call.store.mine(user).alipayCancelAddress;
        if (contract != null) {
            return contractInForce(contract);
        }
        call.store.removeUser(user);
        return done("帐号已注销", null);
    }

    /** WD_SZ007: the user's sessions are logged out and the auto-login token stops working. */
    static Reply logout(Call call) {
        call.store.logOut(call.user());
        return done("已退出登录", null);
    }

    /** WD_ZFBQYZT: state 1 and the cancel address while an Alipay contract is in force. */
    static Reply contractState(Call call) {
        String contract = call.store.mine(call.user()).alipayCancelAddress;
        JSONObject state = new JSONObject(true);
        state.put("state", contract == null ? 0 : 1);
        state.put("cancelAddress", contract);
        JSONObject data = new JSONObject(true);
        data.put("data", state);
        return done("", data);
    }

    /** WD_SZ_YJ001: the school's pay gateways (the card area's), those of the type asked for ("4" cash desk) when one is. */
    static Reply payGateways(Call call) {
        JSONObject list = new JSONObject(true);
        list.put("gateways", CardActions.gateways(call, call.data().getString("type")));
        JSONObject data = new JSONObject(true);
        data.put("data", list);
        return done("", data);
    }

    /**
     * WD_SZ_YJ002: keeps the one-key setting on the user's card side (which the login reply
     * carries) when the gateway is the school's and an amount given with the switch on is 0 < x <= 500.
     */
    static Reply saveOneKeyRecharge(Call call) {
        JSONObject req = call.data();
        String[] chosen = null;
        for (String[] gateway : call.store.gateways(call.user().customId)) {
            chosen = gateway[0].equals(req.getString("gateway_id")) ? gateway : chosen;
        }
        if (chosen == null) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "支付方式不可用");
        }
        boolean on = req.getBooleanValue("switchValue");
        String opfare = req.getString("opfare");
        if (on && opfare != null && !opfare.isEmpty()) {
            double amount;
            try {
                amount = Double.parseDouble(opfare);
            } catch (RuntimeException e) {
                amount = 0;
            }
            if (amount <= 0 || amount > 500) {
                return Reply.deny(Reply.CODE_BAD_REQUEST, "请输入1-500的金额");
            }
        }
        ServerStore.CardHolder holder = call.store.holder(call.user());
        holder.oneKeyPay = on;
        holder.opfare = opfare;
        holder.gateway = chosen;
        return done("设置成功", null);
    }

    /** GET_SHIELD_USER: the users this user blocked, a page of pageSize after the row lastId (0: from the start). */
    static Reply shieldedUsers(Call call) {
        long lastId = call.data().getLongValue("lastId");
        int pageSize = Math.max(1, call.data().getIntValue("pageSize"));
        List<Long> ids = new ArrayList<Long>(call.user().shieldedUsers);
        int start = lastId == 0 ? 0 : ids.indexOf(lastId) + 1;
        JSONArray rows = new JSONArray();
        for (int i = start; i < ids.size() && rows.size() < pageSize; i++) {
            ServerStore.User blocked = call.store.user(ids.get(i));
            if (blocked != null) {
                JSONObject row = new JSONObject(true);
                row.put("icon", blocked.customPicPath);
                row.put("name", blocked.nickname);
                ServerStore.School school = call.store.school(blocked.customId);
                row.put("schoolName", school == null ? "" : school.name);
                row.put("sex", blocked.sex == null ? "" : blocked.sex);
                row.put("userId", blocked.id);
                rows.add(row);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("rows", rows);
        return done("", data);
    }

    /** DEL_SHIELD_USER: unblocks the ids. */
    static Reply unshield(Call call) {
        JSONArray ids = call.data().getJSONArray("ids");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            call.user().shieldedUsers.remove(ids.getLong(i));
        }
        return done("已取消屏蔽", null);
    }

    /** GRZL001: a new nickname. */
    static Reply nickname(Call call) {
        String nickname = call.data().getString("nickname");
        if (nickname == null || nickname.trim().isEmpty()) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "昵称不能为空");
        }
        call.user().nickname = nickname.trim();
        return done("昵称修改成功", null);
    }

    /** GRZL002: the sex as the profile sends it. */
    static Reply sex(Call call) {
        call.user().sex = call.data().getString("sex");
        return done("修改成功", null);
    }

    /** GRZL003: moves the user to another school of the stand-in. */
    static Reply school(Call call) {
        long customId = call.data().getLongValue("schoolId");
        if (call.store.school(customId) == null) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "学校不存在");
        }
        call.user().customId = customId;
        return done("修改学校成功", null);
    }

    /** WD_SZ_FK001: keeps the feedback. */
    static Reply suggest(Call call) {
        String content = call.data().getString("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "请输入反馈内容");
        }
        JSONObject suggestion = new JSONObject(true);
        suggestion.put("userId", call.user().id);
        suggestion.put("content", content);
        call.store.suggestions.add(suggestion);
        return done("感谢你的反馈", null);
    }
}
