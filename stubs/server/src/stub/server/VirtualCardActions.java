// Stand-in for the campus server (test side): the virtual-card answers (Supwisdom and CAPEC cards, pay codes, pay results).
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

/**
 * The /hce/ form requests of HceCoreUtil and the HCE tasks, each answered with the JSON its result
 * bean reads: resultCode/resultMessage (S0xxxx, tokens), retcode/retmsg (Supwisdom), RESULT/MSG
 * (the HCE service's key, finger info and log), code/data (pay result). The user is the one logged
 * in on the campus session the request names.
 */
final class VirtualCardActions {

    /** The version of the Supwisdom virtual card system the stand-in runs. */
    static final String SUPWISDOM_VERSION = "1.0";

    private VirtualCardActions() {
    }

    static void register(CampusServer server) {
        server.action("hce/SupwisdomHCEVersion", CampusServer.Wire.PLAIN_FORM, VirtualCardActions::version);
        server.action("hce/SupwisdomQueryStatus", CampusServer.Wire.PLAIN_FORM, VirtualCardActions::queryStatus);
        server.action("hce/SupwisdomActivate", CampusServer.Wire.PLAIN_FORM, VirtualCardActions::activate);
        server.action("hce/SupwisdomToken", CampusServer.Wire.PLAIN_FORM, VirtualCardActions::payCode);
        server.action("hce/CapecToken", CampusServer.Wire.PLAIN_FORM, VirtualCardActions::payCode);
        server.action("hce/SupwisdomPayResult", CampusServer.Wire.PLAIN_FORM, VirtualCardActions::payResult);
        server.action("hce/SupwisdomPayRecord", CampusServer.Wire.PLAIN_FORM, VirtualCardActions::payRecords);
        server.page(ServerStore.PAY_RESULT_PAGE, VirtualCardActions::payResultPage);
        server.action("hce/SupwisdomQrscan", CampusServer.Wire.PLAIN_FORM, VirtualCardActions::scan);
        server.action("hce/SupwisdomQrPay", CampusServer.Wire.PLAIN_FORM, VirtualCardActions::payOrder);
        server.action("hce/S06001", CampusServer.Wire.PLAIN_FORM, VirtualCardActions::status);
        server.action("hce/S01006", CampusServer.Wire.PLAIN_FORM, VirtualCardActions::checkPin);
        server.action("hce/S06002", CampusServer.Wire.PLAIN_FORM, VirtualCardActions::open);
        server.action("hce/GetHceKey", CampusServer.Wire.PLAIN_FORM, VirtualCardActions::hceKey);
        server.action("hce/GetFingerInfo", CampusServer.Wire.PLAIN_FORM, VirtualCardActions::fingerInfo);
        server.action("hce/LogUpload", CampusServer.Wire.PLAIN_FORM, VirtualCardActions::log);
    }

    static JSONObject json(Object... pairs) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            json.put((String) pairs[i], pairs[i + 1]);
        }
        return json;
    }

    static Reply answer(Object... pairs) {
        return Reply.ok(null, json(pairs));
    }

    static ServerStore.VirtualCard card(Call call) {
        return call.store.virtualCard(call.user());
    }

    static Reply version(Call call) {
        if (call.user() == null) {
            return answer("resultCode", 1, "resultMessage", "登录已失效，请重新登录");
        }
        return answer("resultCode", 0, "resultMessage", "成功", "version", SUPWISDOM_VERSION);
    }

    static Reply queryStatus(Call call) {
        ServerStore.VirtualCard card = card(call);
        if (card == null) {
            return answer("retcode", 1, "retmsg", "请先绑定校园卡");
        }
        if (!card.activated) {
            return answer("retcode", -11112, "retmsg", "虚拟校园卡未激活", "status", "disable");
        }
        return answer("retcode", 0, "retmsg", "成功", "status", "normal", "b", true);
    }

    /**
     * Checks the PIN (the campus card's query password) and activates the card; the keys the phone makes its pay codes with come
     * sealed with the public key it sent (hex of RSA/PKCS1 blocks).
     */
    static Reply activate(Call call) throws Exception {
        ServerStore.VirtualCard card = card(call);
        if (card == null) {
            return answer("retcode", 1, "retmsg", "请先绑定校园卡");
        }
        if (!card.card.password.equals(call.request.getString("pin"))) {
            return answer("retcode", 2, "retmsg", "密码错误，请重新输入");
        }
        card.activated = true;
        java.security.PublicKey phone = ServerCrypto.publicKey(call.request.getString("clientpubkey"));
        KeyPair server = keyPair();
        return answer("retcode", 0, "retmsg", "激活成功", "b", true,
                "pkey", seal(phone, call.store.randomString(32)), "rkey", seal(phone, call.store.randomString(32)),
                "dkey", seal(phone, call.store.randomString(32)), "seed32", call.store.randomString(32),
                "pseed", call.store.randomString(16), "gid", String.valueOf(card.user.customId), "feetype", "1", "balance", card.card.balance,
                "serverpubkey", Base64.getEncoder().encodeToString(server.getPublic().getEncoded()));
    }

    static String seal(java.security.PublicKey key, String plain) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : Base64.getDecoder().decode(ServerCrypto.rsaEncrypt(key, plain))) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    static KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    /** A new pay code for an activated (Supwisdom) or opened (CAPEC) card. */
    static Reply payCode(Call call) {
        ServerStore.VirtualCard card = card(call);
        if (card == null || !(call.path.endsWith("CapecToken") ? card.asn != 0 : card.activated)) {
            return answer("resultCode", 1, "resultMessage", "虚拟校园卡未开通");
        }
        return answer("resultCode", 0, "resultMessage", "成功", "key", call.store.issuePayCode(card));
    }

    /** The card's latest payment as data (JSON text), code 1 while there is none. */
    static Reply payResult(Call call) {
        ServerStore.VirtualCard card = card(call);
        synchronized (call.store) {
            if (card == null || card.payments.isEmpty()) {
                return answer("code", 1);
            }
            return answer("code", 0, "data", card.payments.get(card.payments.size() - 1).toJSONString());
        }
    }

    /** The pay result page: the payment (as SupwisdomPayResult hands it out) given in data. */
    static String payResultPage(java.util.Map<String, String> form) {
        JSONObject payment = form.get("data") == null ? null : com.alibaba.fastjson.JSON.parseObject(form.get("data"));
        return "<html><head><title>支付结果</title></head><body>" + (payment == null ? "<p>没有支付记录</p>"
                : "<h1>支付成功</h1><p>" + payment.getString("merchant") + "</p><p>" + ServerStore.yuan(payment.getLongValue("amount")) + "元</p>")
                + "</body></html>";
    }

    /** The payments of the card of the student number, oldest first. */
    static Reply payRecords(Call call) {
        ServerStore.VirtualCard card = call.store.virtualCardByOutId(call.request.getString("outId"));
        if (card == null) {
            return answer("retcode", 1, "retmsg", "暂无付款记录");
        }
        synchronized (call.store) {
            return answer("retcode", 0, "retmsg", "成功", "records", new com.alibaba.fastjson.JSONArray(new java.util.ArrayList<Object>(card.payments)));
        }
    }

    /** A scanned till code: -11112 for a card to activate first, -11113 for no such order. */
    static Reply scan(Call call) {
        ServerStore.VirtualCard card = card(call);
        if (card == null || (call.request.getBooleanValue("checkActivate") && !card.activated)) {
            return answer("retcode", -11112, "retmsg", "请先激活虚拟校园卡");
        }
        String code = call.request.getString("qrDatas");
        JSONObject order = call.store.tillOrder(code, false);
        if (order == null) {
            return answer("retcode", -11113, "retmsg", "不支持此二维码");
        }
        return answer("retcode", 0, "retmsg", String.format("向%s付款%.2f元", order.getString("merchant"), order.getIntValue("amount") / 100.0), "orderId", code);
    }

    /** Pays a scanned till order with the card's PIN. */
    static Reply payOrder(Call call) {
        ServerStore.VirtualCard card = card(call);
        if (card == null || !card.activated) {
            return answer("retcode", -11112, "retmsg", "请先激活虚拟校园卡");
        }
        if (!card.card.password.equals(call.request.getString("pin"))) {
            return answer("retcode", 2, "retmsg", "密码错误，请重新输入");
        }
        synchronized (call.store) {
            JSONObject order = call.store.tillOrder(call.request.getString("orderId"), false);
            if (order == null) {
                return answer("retcode", -11113, "retmsg", "订单不存在或已支付");
            }
            if (order.getIntValue("amount") > card.card.balance) {
                return answer("retcode", 3, "retmsg", "校园卡余额不足");
            }
            call.store.tillOrder(call.request.getString("orderId"), true);
            call.store.recordPayment(card, order.getIntValue("amount"), order.getString("merchant"));
        }
        return answer("retcode", 0, "retmsg", "付款成功");
    }

    /** S06001: the card's state, virtualcardstatus -200 until opened. */
    static Reply status(Call call) {
        ServerStore.VirtualCard card = card(call);
        if (card == null) {
            return answer("resultCode", -300, "resultMessage", "该校园卡不存在或已注销");
        }
        return answer("resultCode", 0, "resultMessage", "成功", "virtualcardstatus", card.asn == 0 ? -200 : 1);
    }

    /** S01006: checks the PIN. */
    static Reply checkPin(Call call) {
        ServerStore.VirtualCard card = card(call);
        if (card == null) {
            return answer("resultCode", -300, "resultMessage", "该校园卡不存在或已注销");
        }
        if (!card.card.password.equals(call.request.getString("pin"))) {
            return answer("resultCode", 1, "resultMessage", "支付密码错误，请重新输入");
        }
        return answer("resultCode", 0, "resultMessage", "成功");
    }

    /** S06002: opens the card (card number, serial, HCE key); 101 hands the phone a card number it didn't send. */
    static Reply open(Call call) throws Exception {
        ServerStore.VirtualCard card = card(call);
        if (card == null) {
            return answer("resultCode", -300, "resultMessage", "该校园卡不存在或已注销");
        }
        synchronized (call.store) {
            if (card.asn == 0) {
                card.asn = 1000000000L + card.user.id;
                card.cardSnr = String.format("%016X", card.asn);
                card.hceKey = keyPair();
            }
        }
        if (String.valueOf(card.asn).equals(call.request.getString("asn"))) {
            return answer("resultCode", 0, "resultMessage", "开通成功");
        }
        return answer("resultCode", 101, "resultMessage", "开通成功", "asn", String.valueOf(card.asn));
    }

    /** The HCE key of an opened card: D the PKCS#8 signing key, E its number, valid T2 hours, signed answers T3 seconds. */
    static Reply hceKey(Call call) {
        ServerStore.VirtualCard card = card(call);
        if (card == null || card.asn == 0 || !String.valueOf(card.asn).equals(call.request.getString("asn"))) {
            return answer("RESULT", 200, "MSG", "虚拟校园卡未开通");
        }
        return answer("RESULT", 100, "MSG", "成功", "D", Base64.getEncoder().encodeToString(card.hceKey.getPrivate().getEncoded()),
                "E", "1", "T2", 24, "T3", 60, "Time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
    }

    static Reply fingerInfo(Call call) {
        ServerStore.VirtualCard card = card(call);
        if (card == null || card.asn == 0) {
            return answer("RESULT", 200, "MSG", "虚拟校园卡未开通");
        }
        return answer("RESULT", 100, "MSG", "成功", "SCARDSNR", card.cardSnr, "OUTID", card.card.outid,
                "FINGERCOUNT", 0, "FIRSTFINGER", "", "SECONDFINGER", "");
    }

    static Reply log(Call call) {
        ServerStore.VirtualCard card = card(call);
        if (card == null) {
            return answer("RESULT", 200, "MSG", "请先绑定校园卡");
        }
        synchronized (call.store) {
            card.logs.add(call.request.getString("tag") + ": " + call.request.getString("content"));
        }
        return answer("RESULT", 100, "MSG", "成功");
    }
}
