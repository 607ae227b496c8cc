// Stand-in for the campus server (test side): the campus-card answers (bind, balance, recharge, pay ways, orders).
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Answers written from the client's ecard callbacks: plain data (AbstractResponseData), the
 * card-system envelope {code_, body: {_result, _message, data}} (AbstractEcardResponseData) for
 * the card lookups and the bank top-up, and the pay envelope {result_, code_, message_, data} as
 * text (DefaultPayResponseData) for the third-party pay ways and orders.
 */
final class CardActions {

    /** BindEcardCallback and VerificationPhoneActivity: the bind needs the code sent to the card's phone. */
    static final int CODE_VERIFY_PHONE = 80010063;

    private CardActions() {
    }

    static void register(CampusServer server) {
        server.service("LOGIN_ECARD_INFO", CardActions::balance);
        server.service("WD_MY001", call -> Reply.ok("", json("user", LoginActions.userJson(call.store, call.user()).toJSONString())));
        server.service("BIND_ECARD", CardActions::bind);
        server.service("DEFAULT_ECARD", CardActions::cardByNumber);
        server.service("BIND_STUDENT", CardActions::bindStudent);
        server.service("UNBIND_BY_YZM_ECARD", CardActions::unbind);
        server.service("GET_MY_AND_OTHER_CARD", CardActions::cards);
        server.service("ECARD_SERVICE_CHECK", CardActions::serviceCheck);
        server.service("GET_SCHOOL_LIST", CardActions::schools);
        server.service("ADD_OTHER_CARD", CardActions::addOtherCard);
        server.service("DELETE_OTHER_CARD", CardActions::deleteOtherCard);
        server.service("ECARD", CardActions::bank);
        server.service("THIRD_GET_WAYS", CardActions::payWays);
        server.service("THIRD_CHARGE", CardActions::placeOrder);
        server.service("THIRD_GET_STATUS", call -> orderStatus(call, call.data().getString("thirdlyno"), json("payStatus", "2"), json("payStatus", "0")));
        server.service("THIRD_ORDER_STATUS", call -> orderStatus(call, call.data().getString("order_no"), "success", "unpaid"));
        server.service("DEVICE_ACCOUNT_SECURITY_QUERY", CardActions::bankPhoneStatus);
        server.service("DEVICE_ACCOUNT_SECURITY_AUTH_CODE", CardActions::bankPhoneCode);
        server.service("DEVICE_ACCOUNT_SECURITY_VALIDATE_SMS", CardActions::bankPhoneCheck);
        server.service("CHARGE_SUCESS_BANNER", call -> promo(call, "imagePath"));
        server.service("CHARGE_SUCCESS_DIALOG", call -> promo(call, "picture"));
        server.service("NFC_LK", CardActions::pickUp);
        server.page(ServerStore.CARD_RECORDS_PAGE, form -> recordsPage(server.store, form));
        server.action("fileupload_iface46/faceRec.action", CampusServer.Wire.PLAIN_JSON, call -> Reply.ok("", json("same", call.request.getString("image") != null && !call.request.getString("image").trim().isEmpty())));
    }

    /** The card fields of the login reply (LoginUserResult), from the user's bound card, student identity and one-key setting. */
    static void putCardFields(ServerStore store, ServerStore.User user, JSONObject json) {
        ServerStore.CardHolder holder = store.holder(user);
        ServerStore.Card card = holder.card;
        json.put("bindCard", card != null);
        json.put("isBindEcard", card != null);
        json.put("bindStu", holder.studentNo != null);
        json.put("oneKeyPay", holder.oneKeyPay);
        json.put("opfare", holder.opfare);
        if (holder.gateway != null) {
            json.put("gateway_id", holder.gateway[0]);
            json.put("gateway_name", holder.gateway[1]);
            json.put("gateway_type", holder.gateway[2]);
        }
        if (card != null) {
            json.put("defaultEcardOutId", card.outid);
            // the holder's name on the bound card is the user's real name
            json.put("name", card.name);
            // once opened on a phone (S06002), the virtual card's number stands for the card
            ServerStore.VirtualCard virtual = store.virtualCard(user);
            json.put("defaultEcardAsn", virtual.asn != 0 ? String.valueOf(virtual.asn) : card.asn);
            json.put("ecardCustomerid", String.valueOf(card.id));
            // the school's card page (its ecardH5Url) shows this card's records
            if (json.containsKey("ecardH5Url")) {
                json.put("ecardH5Url", json.getString("ecardH5Url") + "?customId=" + card.customId + "&outid=" + card.outid);
            }
            json.put("dpcode", String.valueOf(card.customId));
            JSONObject param = json("outid", card.outid);
            param.put("asn", card.asn);
            JSONObject bound = json("defaultCard", true);
            bound.put("param", param);
            json.put("bindEcardInfoObj", new JSONArray().fluentAdd(bound));
        }
    }

    /** The card records page: the card's paid top-ups and the payments made with its virtual card. */
    static String recordsPage(ServerStore store, java.util.Map<String, String> form) {
        String customId = form.get("customId");
        ServerStore.Card card = customId == null ? null : store.card(Long.parseLong(customId), form.get("outid"), false);
        if (card == null) {
            return "<html><body><p>校园卡不存在</p></body></html>";
        }
        StringBuilder page = new StringBuilder("<html><head><title>校园卡记录</title></head><body><h1>").append(card.name).append(' ')
                .append(card.outid).append("</h1><p>余额 ").append(ServerStore.yuan(card.balance)).append("元</p><ul>");
        for (ServerStore.Order order : store.orders()) {
            if (order.card == card && order.paid) {
                page.append("<li>充值 +").append(ServerStore.yuan(order.amount)).append("元</li>");
            }
        }
        ServerStore.VirtualCard virtual = store.virtualCardByOutId(card.outid);
        for (JSONObject payment : virtual == null ? new java.util.ArrayList<JSONObject>() : virtual.payments) {
            page.append("<li>").append(payment.getString("merchant")).append(" -").append(ServerStore.yuan(payment.getLongValue("amount"))).append("元</li>");
        }
        return page.append("</ul></body></html>").toString();
    }

    static JSONObject json(String key, Object value) {
        JSONObject json = new JSONObject(true);
        json.put(key, value);
        return json;
    }

    /** DefaultPayResponseData: the result sits inside data, its own data as text. */
    static Reply pay(Object data) {
        JSONObject reply = json("result_", true);
        reply.put("code_", Reply.CODE_OK);
        reply.put("data", String.valueOf(data));
        return Reply.ok("", reply);
    }

    /** AbstractEcardResponseData: the card system's answer travels as body text. */
    static Reply ecard(boolean result, String message, Object data) {
        JSONObject body = json("_result", result);
        body.put("_code", result ? 0 : -1);
        body.put("_message", message);
        body.put("data", data);
        JSONObject reply = json("code_", Reply.CODE_OK);
        reply.put("body", body.toJSONString());
        return Reply.ok(message, reply);
    }

    static ServerStore.Card card(Call call) {
        return call.store.holder(call.user()).card;
    }

    static Reply balance(Call call) {
        ServerStore.Card card = card(call);
        if (card == null) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "未绑定校园卡");
        }
        JSONObject data = json("dpcode", String.valueOf(card.customId));
        data.put("customerid", String.valueOf(card.id));
        data.put("mainFare", ServerStore.yuan(card.balance));
        data.put("subsidyFare", ServerStore.yuan(card.subsidy));
        return Reply.ok("", data);
    }

    /**
     * BindEcardReqData: name, outid, password and, after the phone check, captcha. A card whose
     * phone is not the user's asks for the code sent to that phone (code 80010063) first.
     */
    static Reply bind(Call call) {
        ServerStore.User user = call.user();
        JSONObject req = call.data();
        ServerStore.Card card = call.store.card(user.customId, req.getString("outid"), false);
        if (card == null || !card.name.equals(req.getString("name"))) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "姓名或学工号不正确");
        }
        if (!card.password.equals(req.getString("password"))) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "校园卡查询密码错误");
        }
        ServerStore.User owner = call.store.cardOwner(card);
        if (owner != null && owner != user) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "该校园卡已被其他账号绑定");
        }
        String captcha = req.getString("captcha");
        if (card.mobile != null && !card.mobile.equals(user.mobile)) {
            if (captcha == null || captcha.isEmpty()) {
                JSONObject data = json("code_", CODE_VERIFY_PHONE);
                data.put("message_", "请验证校园卡预留手机号");
                data.put("mobile", card.mobile);
                return Reply.ok("", data);
            }
            if (!call.store.useCaptcha(card.mobile, captcha)) {
                return Reply.deny(LoginActions.CODE_WRONG_CODE, "验证码不正确");
            }
        }
        call.store.holder(user).card = card;
        JSONObject data = json("code_", Reply.CODE_OK);
        data.put("message_", "绑定成功");
        data.put("user", LoginActions.userJson(call.store, user));
        return Reply.ok("绑定成功", data);
    }

    /** DefaultEcardReqData: the serial read from the card's chip (zero-padded) names a card of the user's school. */
    static Reply cardByNumber(Call call) {
        String number = String.valueOf(call.data().getString("cardNo")).replaceFirst("^0+", "");
        ServerStore.Card card = call.store.card(call.user().customId, number, true);
        if (card == null) {
            return ecard(false, "查不到该卡", null);
        }
        JSONObject data = json("name", card.name);
        data.put("outid", card.outid);
        return ecard(true, "", data.toJSONString());
    }

    /** BindStudentReqData: a holder of the school's cards proves the student by name and number. */
    static Reply bindStudent(Call call) {
        JSONObject req = call.data();
        ServerStore.Card card = call.store.card(call.user().customId, req.getString("studentNo"), false);
        if (card == null || !card.name.equals(req.getString("name"))) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "姓名与学号不符");
        }
        call.store.holder(call.user()).studentNo = card.outid;
        return Reply.ok("认证成功", json("user", LoginActions.userJson(call.store, call.user())));
    }

    /** UnbindByYzmEcardReqData: the code last sent to the user's phone unbinds the card (code_ 0). */
    static Reply unbind(Call call) {
        ServerStore.User user = call.user();
        JSONObject data = json("code_", Reply.CODE_OK);
        if (card(call) == null) {
            data.put("code_", Reply.CODE_BAD_REQUEST);
            data.put("message_", "未绑定校园卡");
        } else if (!call.store.useCaptcha(user.mobile, call.data().getString("captcha"))) {
            data.put("code_", LoginActions.CODE_WRONG_CODE);
            data.put("message_", "验证码不正确");
        } else {
            call.store.holder(user).card = null;
            data.put("message_", "解绑成功");
        }
        return Reply.ok("", data);
    }

    static JSONObject cardModel(Call call, ServerStore.Card card, int type) {
        ServerStore.School school = call.store.school(card.customId);
        JSONObject json = json("id", card.id);
        json.put("type", type);
        json.put("name", card.name);
        json.put("cardName", card.name);
        json.put("outid", card.outid);
        json.put("ecardCustomerid", String.valueOf(card.id));
        json.put("schoolCustomerId", String.valueOf(card.customId));
        json.put("schoolName", school.name);
        json.put("cashDesk", school.settings.getBooleanValue("caskDesk"));
        json.put("defalut", type == 0);
        return json;
    }

    /** GET_MY_AND_OTHER_CARD: the bound card (type 0), then the cards added for others (type 1). */
    static Reply cards(Call call) {
        ServerStore.CardHolder holder = call.store.holder(call.user());
        JSONArray list = new JSONArray();
        if (holder.card != null) {
            list.add(cardModel(call, holder.card, 0));
        }
        synchronized (call.store) {
            for (ServerStore.Card card : holder.others.values()) {
                list.add(cardModel(call, card, 1));
            }
        }
        return Reply.ok("", json("data", list));
    }

    /** EcardServiceCheckReqData: status 0 when the school runs its card online, else 1. */
    static Reply serviceCheck(Call call) {
        ServerStore.School school = null;
        try {
            school = call.store.school(Long.parseLong(call.data().getString("schoolCustomerId")));
        } catch (NumberFormatException e) {
            // no such school
        }
        boolean online = school != null && school.settings.getBooleanValue("isLineCard");
        return Reply.ok("", json("data", json("status", online ? 0 : 1)));
    }

    /** GetSchoolListParamateData: every school, as added since lastUpdateTime 0. */
    static Reply schools(Call call) {
        JSONArray add = new JSONArray();
        for (ServerStore.School school : call.store.schools()) {
            JSONObject item = json("customerId", String.valueOf(school.customId));
            item.put("name", school.name);
            add.add(item);
        }
        JSONObject data = json("add", add);
        data.put("update", new JSONArray());
        data.put("maxTime", String.valueOf(System.currentTimeMillis()));
        return Reply.ok("", json("data", data));
    }

    /** AddOtherCardParamateData: school customerId and outid, the holder's name in the request's name. */
    static Reply addOtherCard(Call call) {
        ServerStore.Card card = call.store.card(call.data().getLongValue("customerId"), call.data().getString("outid"), false);
        if (card == null || !card.name.equals(call.request.getString("name"))) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "卡号与姓名不符");
        }
        ServerStore.CardHolder holder = call.store.holder(call.user());
        synchronized (call.store) {
            if (holder.card == card || holder.others.containsKey(card.id)) {
                return Reply.deny(Reply.CODE_BAD_REQUEST, "该卡已添加");
            }
            holder.others.put(card.id, card);
        }
        return Reply.ok("添加成功", new JSONObject());
    }

    static Reply deleteOtherCard(Call call) {
        ServerStore.CardHolder holder = call.store.holder(call.user());
        synchronized (call.store) {
            if (holder.others.remove(call.data().getLongValue("otherId")) == null) {
                return Reply.deny(Reply.CODE_BAD_REQUEST, "该卡不存在");
            }
        }
        return Reply.ok("删除成功", json("code_", Reply.CODE_OK));
    }

    /**
     * EcardReqData (RechargeManager): GetToken answers a token hiding a time t (its first 14
     * digits less the rest); S01034 lists the card's bank and T01007 tops up from it, each
     * signed with key = MD5(dpcode + customerid [+ bankId + money] + t). The bank pays only once a
     * test sets the card's bankPaid.
     */
    static Reply bank(Call call) {
        ServerStore.Card card = card(call);
        if (card == null) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "未绑定校园卡");
        }
        ServerStore.CardHolder holder = call.store.holder(call.user());
        String code = call.data().getString("code");
        JSONObject body = call.data().getJSONObject("body");
        String signed = card.customId + String.valueOf(card.id);
        if ("GetToken".equals(code)) {
            holder.bankTime = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            long hidden = (long) (Math.random() * 1000000);
            return ecard(true, String.valueOf(holder.bankTime + hidden) + hidden, null);
        }
        if ("S01034".equals(code)) {
            if (!ServerCrypto.sign(signed + holder.bankTime).equals(body.getString("key"))) {
                return Reply.deny(Reply.CODE_BAD_REQUEST, "校验失败");
            }
            JSONArray banks = new JSONArray();
            if (card.bank != null) {
                JSONObject bank = json("id", String.valueOf(card.id));
                bank.put("bankName", card.bank);
                bank.put("number", card.bankNumber);
                banks.add(bank);
            }
            return Reply.ok("", json("data", banks));
        }
        if ("T01007".equals(code)) {
            String money = body.getString("money");
            JSONObject refused = json("code_", Reply.CODE_BAD_REQUEST);
            refused.put("result_", false);
            if (!ServerCrypto.sign(signed + body.getString("bankId") + money + holder.bankTime).equals(body.getString("key"))) {
                refused.put("message_", "校验失败");
            } else if (!ServerCrypto.sign(card.password).equals(body.getString("md5password"))) {
                refused.put("message_", "密码错误");
            } else if (!card.bankPaid) {
                refused.put("message_", "银行未扣款，充值未完成");
            } else {
                call.store.payOrder(call.store.newOrder(call.user(), card, ServerStore.cents(money), "bank"));
                return ecard(true, "充值成功", null);
            }
            return Reply.ok("", refused);
        }
        return Reply.deny(Reply.CODE_BAD_REQUEST, "不支持的一卡通业务：" + code);
    }

    /** ThirdGetWaysReqData: the gateways of the user's school. */
    static Reply payWays(Call call) {
        return pay(json("gateways", gateways(call, null)));
    }

    /** The gateways of the user's school, those of type when one is given. */
    static JSONArray gateways(Call call, String type) {
        JSONArray list = new JSONArray();
        for (String[] gateway : call.store.gateways(call.user().customId)) {
            if (type == null || type.equals(gateway[2])) {
                JSONObject item = json("gateway_id", gateway[0]);
                item.put("gateway_name", gateway[1]);
                item.put("gateway_type", gateway[2]);
                list.add(item);
            }
        }
        return list;
    }

    /** ThirdChargeReqData: an unpaid order for the bound card through one of the school's gateways. */
    static Reply placeOrder(Call call) {
        JSONObject req = call.data();
        ServerStore.Card card = card(call);
        if (card == null || req.getIntValue("idType") != 0) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "请选择本人已绑定的校园卡");
        }
        String gatewayId = req.getString("gateway_id");
        boolean offered = false;
        for (String[] gateway : call.store.gateways(call.user().customId)) {
            offered |= gateway[0].equals(gatewayId);
        }
        long amount;
        try {
            amount = ServerStore.cents(req.getString("opfare"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (!offered || amount <= 0) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, offered ? "充值金额不正确" : "不支持的支付方式");
        }
        ServerStore.Order order = call.store.newOrder(call.user(), card, amount, gatewayId);
        JSONObject data = json("order_no", order.orderNo);
        data.put("gateway_id", gatewayId);
        data.put("gateway_type", req.getString("gateway_type"));
        data.put("ver", req.getString("ver"));
        return pay(data);
    }

    /**
     * The user's order, paid or not, as the asking screen reads it: the pay sheet's
     * ThirdGetStatusReqData payStatus 2 or 0, the order detail's ThirdOrderStatusReqData "success".
     */
    static Reply orderStatus(Call call, String orderNo, Object paid, Object unpaid) {
        ServerStore.Order order = call.store.order(orderNo);
        if (order == null || order.userId != call.user().id) {
            return Reply.deny(Reply.CODE_BAD_REQUEST, "订单不存在");
        }
        return pay(order.paid ? paid : unpaid);
    }

    /** The school's top-up promotion, its image under the key the banner or the pop-up reads; {} for none. */
    static Reply promo(Call call, String imageKey) {
        String[] promo = call.store.chargePromo(call.user().customId);
        JSONObject data = new JSONObject(true);
        if (promo != null) {
            data.put("id", promo[0]);
            data.put(imageKey, promo[1]);
        }
        return pay(data);
    }

    static String bankPhone(Call call) {
        ServerStore.Card card = card(call);
        return card != null && card.mobile != null ? card.mobile : call.user().mobile;
    }

    static Reply bankPhoneStatus(Call call) {
        JSONObject data = json("status", call.store.holder(call.user()).bankPhoneChecked ? 1 : 0);
        data.put("mobile", bankPhone(call));
        return Reply.ok("", data);
    }

    static Reply bankPhoneCode(Call call) {
        call.store.newCaptcha(bankPhone(call), "sms", "deviceAccountSecurity");
        return Reply.ok("短信验证码已发送", new JSONObject());
    }

    static Reply bankPhoneCheck(Call call) {
        if (!call.store.useCaptcha(bankPhone(call), call.data().getString("sms"))) {
            return Reply.deny(LoginActions.CODE_WRONG_CODE, "验证码不正确");
        }
        call.store.holder(call.user()).bankPhoneChecked = true;
        return Reply.ok("验证成功", new JSONObject());
    }

    /** NfcLkRequest: subsidies the user confirmed at the card reader. */
    static Reply pickUp(Call call) {
        ServerStore.CardHolder holder = call.store.holder(call.user());
        holder.pickedUp += call.data().getIntValue("count");
        return Reply.ok("", new JSONObject());
    }
}
