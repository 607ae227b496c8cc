// Stand-in for the campus server (test side): the push, deep link, widget, behaviour-log and wearable answers.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * USER_LABEL (PushUtils.fetchUserTags: the push tags of the user, read as data.tags), the
 * behaviour-log batch of LogService (ServiceUrls.UPLOAD_BATCH_CLICK_LOG) and the Sharkey wearable
 * server API (plain JSON, data.respCode: "0000" done, "1001" the device is bound to another mobile,
 * "1002" it is not bound to this mobile, "9999" a field is missing).
 */
final class PushActions {

    private PushActions() {
    }

    static void register(CampusServer server) {
        server.service("USER_LABEL", PushActions::userLabel);
        server.loggedInAction("-logserver/logServer/uploadBatchClickLog.action", CampusServer.Wire.WHOLE_BODY, PushActions::uploadLogs);
        server.action("sharkey/bindDevice", CampusServer.Wire.PLAIN_JSON, PushActions::bindDevice);
        server.action("sharkey/checkDevice", CampusServer.Wire.PLAIN_JSON, PushActions::checkDevice);
        server.action("sharkey/unbindDevice", CampusServer.Wire.PLAIN_JSON, PushActions::unbindDevice);
        server.action("sharkey/deviceInfoUpload", CampusServer.Wire.PLAIN_JSON, PushActions::deviceInfoUpload);
    }

    /** The user's tags: the name of the user's school, and the sex once the profile has set it. */
    static Reply userLabel(Call call) {
        ServerStore.User user = call.user();
        JSONArray tags = new JSONArray();
        ServerStore.School school = call.store.school(user.customId);
        if (school != null) {
            tags.add(school.name);
        }
        if (user.sex != null && !user.sex.isEmpty()) {
            tags.add("sex_" + user.sex);
        }
        JSONObject label = new JSONObject(true);
        label.put("tags", tags);
        JSONObject data = new JSONObject(true);
        data.put("data", label);
        return Reply.ok("获取成功", data);
    }

    /** {"logs":[record, ...]}: keeps the batch under the user; answers how many records it kept. */
    static Reply uploadLogs(Call call) {
        JSONArray logs = call.request.getJSONArray("logs");
        if (logs == null || logs.isEmpty()) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "没有日志");
        }
        JSONObject data = new JSONObject(true);
        data.put("count", call.store.addBehaviorLogs(call.user().id, logs));
        return Reply.ok("上传成功", data);
    }

    /** deviceType, deviceSn, mobile, deviceInfo: binds a free device (or one already this mobile's). */
    static Reply bindDevice(Call call) {
        JSONObject req = call.request;
        if (missing(req, "deviceType", "deviceSn", "mobile")) {
            return sharkey("9999", "参数不完整");
        }
        ServerStore.Wearable device = call.store.wearable(req.getString("deviceSn"));
        if (device != null && !device.mobile.equals(req.getString("mobile"))) {
            return sharkey("1001", "设备已被其他用户绑定");
        }
        call.store.bindWearable(req.getString("deviceSn"), req.getString("deviceType"), req.getString("mobile"), req.getString("deviceInfo"));
        return sharkey("0000", "绑定成功");
    }

    /** deviceType, deviceSn, mobile: whether the device is bound to this mobile. */
    static Reply checkDevice(Call call) {
        String code = boundCode(call);
        return sharkey(code, "0000".equals(code) ? "设备已绑定" : "设备不可用");
    }

    static Reply unbindDevice(Call call) {
        String code = boundCode(call);
        if ("0000".equals(code)) {
            call.store.unbindWearable(call.request.getString("deviceSn"));
        }
        return sharkey(code, "0000".equals(code) ? "解绑成功" : "设备未绑定该手机号");
    }

    /** deviceType, deviceSn, mobile, dataType, infos: kept with the device bound to this mobile. */
    static Reply deviceInfoUpload(Call call) {
        String code = missing(call.request, "dataType") ? "9999" : boundCode(call);
        if ("0000".equals(code)) {
            JSONObject data = new JSONObject(true);
            data.put("dataType", call.request.getString("dataType"));
            data.put("infos", call.request.getString("infos"));
            call.store.wearable(call.request.getString("deviceSn")).data.add(data);
        }
        return sharkey(code, "0000".equals(code) ? "上传成功" : "上传失败");
    }

    private static String boundCode(Call call) {
        JSONObject req = call.request;
        if (missing(req, "deviceType", "deviceSn", "mobile")) {
            return "9999";
        }
        ServerStore.Wearable device = call.store.wearable(req.getString("deviceSn"));
        if (device == null) {
            return "1002";
        }
        return device.mobile.equals(req.getString("mobile")) ? "0000" : "1001";
    }

    private static boolean missing(JSONObject req, String... fields) {
        for (String field : fields) {
            String value = req.getString(field);
            if (value == null || value.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static Reply sharkey(String respCode, String respMsg) {
        JSONObject data = new JSONObject(true);
        data.put("respCode", respCode);
        data.put("respMsg", respMsg);
        return Reply.ok(respMsg, data);
    }
}
