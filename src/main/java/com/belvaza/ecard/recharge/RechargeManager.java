/*
 * Drives the hot-account recharge flows: loading bank and third-party payment ways, bank recharge,
 * and third-party order placement. Bank flows take two steps. getToken posts GetToken, and
 * TokenCallback hands the token to RechargeCheckCallback, which calls requestBankList, or to
 * TokenPayCallback, which calls submitBankRecharge. Third-party flows post a single request whose
 * callback reads the listener, handler, card and context fields shared with this class. Network
 * failures are posted to the main-looper handler, so they reach listeners on the main thread.
 */
package com.belvaza.ecard.recharge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.common.utils.MD5;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.ecard.model.GetMyCardAndOtherCardInfoResult;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.QuancunResult;
import com.belvaza.rest.entities.ecard.BankPayWay;
import com.belvaza.rest.entities.ecard.EcardReqData;
import com.belvaza.rest.entities.ecard.LoginEcardInfoResult;
import com.belvaza.rest.entities.ecard.ThirdChargeReqData;
import com.belvaza.rest.entities.ecard.ThirdGetWaysReqData;
import com.belvaza.rest.entities.ecard.ThirdPayWay;
import com.belvaza.rest.entities.ecard.ThirdWayOrderInfo;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.utils.LogUtil2;

import java.math.BigInteger;
import java.util.List;

/**
 * 提供热帐户充值方法和流程
 * 包括银行圈存和第三方支付
 *
 */
public class RechargeManager {

    /**
     * Receives the outcome of the GetToken step; onTokenFailed arrives through the main-looper
     * handler.
     */
    public interface TokenListener {
        void onTokenReceived(String token);

        void onTokenFailed(String message);
    }

    /**
     * Outcome of a bank recharge; onPaySuccess may receive the server result or null, as
     * QuancunPayCallback decides.
     */
    public interface PayResultListener {
        void onPaySuccess(QuancunResult result);

        void onPayFailed(String message);
    }

    /**
     * Only order failures are reported here; a successful order goes straight to a payment SDK
     * call in ThirdOrderCallback.
     */
    public interface ThirdChargeListener {
        void onOrderFailed(String message);
    }

    /**
     * 获取充值方式结果通知
     */
    public interface RechargeWaysListener {
        /**
         * description: 获取银行热账户充值列表成功或失败
         * @param bankList 如果不为null，获取成功。否则失败
         */
        void onBankWaysLoaded(List<BankPayWay> bankList);
        /**
         * description: 获取第三方支付方式列表成功或失败
         * @param thirdList 如果不为null，获取成功。否则失败
         */
        void onThirdWaysLoaded(List<ThirdPayWay> thirdList);
    }

    /**
     * Bound to the main looper in the constructor, whatever thread builds the manager; the
     * callback classes post their failure notifications through it.
     */
    Handler handler;

    /**
     * Login user from the bean factory; its flags decide which ways load and whether bank requests
     * carry userappcfg_id.
     */
    private LoginUserResult loginUser;

    /**
     * 校园卡登录信息中的dpcode
     */
    private String dpCode;

    /**
     * 校园卡账户编号
     */
    private String customerId;

    /**
     * userAppCfgId是多校区的时候用
     */
    private String userAppCfgId;

    /**
     * Used by the callbacks for toasts, the score dialog and the payment SDK calls.
     */
    Context context;

    /**
     * 充值方式获取结果的监听器
     */
    RechargeWaysListener listener;
    /**
     * 认证卡信息，没有则为空
     */
    GetMyCardAndOtherCardInfoResult.Card_Modle card;

    /**
     * 认证卡的类型
     */
    private int cardType;
    /**
     * 第三方下单结果
     */
    ThirdWayOrderInfo thirdOrder;

    /**
     * Holds the order parsed from the last successful third-party order response, or null if none
     * has arrived.
     */
    public ThirdWayOrderInfo getThirdOrder() {
        return thirdOrder;
    }

    public RechargeManager(Context context, GetMyCardAndOtherCardInfoResult.Card_Modle card, String userAppCfgId) {
        this.context = context;
        dpCode = "";
        customerId = "";
        handler = new Handler(Looper.getMainLooper());
        loginUser = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
        this.userAppCfgId = userAppCfgId;
        this.card = card;
        // The empty defaults are replaced by the dpcode and customer id of the
        // LoginEcardInfoResult bean when it exists.
        if (BeanFactoryHelper.getBeanFactory().getBean(LoginEcardInfoResult.class) != null) {
            dpCode = BeanFactoryHelper.getBeanFactory().getBean(LoginEcardInfoResult.class).getDpcode();
            customerId = BeanFactoryHelper.getBeanFactory().getBean(LoginEcardInfoResult.class).getCustomerid();
        }
        // A card overrides the bean's customer id and supplies cardType; without a card cardType
        // stays 0 and both load methods report null.
        if (card != null) {
            customerId = card.getEcardCustomerid();
            cardType = card.getType();
        }
    }

    /**
     * description:转热帐户第一步，获取银行接口认证的token
     */
    private void getToken(final TokenListener listener) {
        // GetToken is sent with an empty JSON object as data; TokenCallback takes the token from
        // the response message field and passes it to the given listener.
        JSONObject jsonObject = new JSONObject();
        EcardReqData reqData = new EcardReqData("GetToken", jsonObject);
        // For bank requests userappcfg_id is attached only for multi-card users with a configured
        // id; Long.parseLong throws NumberFormatException if the id is not a decimal long.
        if (loginUser.isMoreCard() && !TextUtils.isEmpty(userAppCfgId)) {
            reqData.setUserappcfg_id(Long.parseLong(userAppCfgId));
        }
        SessionNetClient netClient = new SessionNetClient();
        netClient.postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new TokenCallback(this, listener));
    }


    void requestBankList(String token) {
        // The token must have at least 14 characters, and both parts must parse as integers, or
        // substring or BigInteger throws. For token 10000000000500250, 10000000000500 minus 250
        // gives curTime 10000000000250.
        BigInteger bigInteger1 = new BigInteger(token.substring(0, 14));
        BigInteger bigInteger2 = new BigInteger(token.substring(14, token.length()));
        long curTime = bigInteger1.longValue() - bigInteger2.longValue();
        // The key is MD5.encode of the plain concatenation; for example dpCode D1, customerId 42
        // and curTime 700 give the input D142700.
        String key = dpCode + customerId + curTime;
        key = MD5.encode(key);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("key", key);
        EcardReqData reqData = new EcardReqData("S01034", jsonObject);
        if (loginUser.isMoreCard() && !TextUtils.isEmpty(userAppCfgId)) {
            reqData.setUserappcfg_id(Long.parseLong(userAppCfgId));
        }
        SessionNetClient netClient = new SessionNetClient();
        netClient.postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new BankListCallback(this));
    }

    /**
     * description: 调用银行圈存充值接口
     */
    final void submitBankRecharge(String token, String amount, BankPayWay payWay, String MD5PwD, final PayResultListener payResultListener) {
        BigInteger bigInteger1 = new BigInteger(token.substring(0, 14));
        BigInteger bigInteger2 = new BigInteger(token.substring(14, token.length()));
        long curTime = bigInteger1.longValue() - bigInteger2.longValue();
        // Same token decoding as requestBankList, but the signed string is dpCode, customerId,
        // bank id, amount and curTime, concatenated in that order.
        String key = dpCode + customerId + payWay.getId() + amount + curTime;
        key = MD5.encode(key);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bankId", payWay.getId());
        jsonObject.put("money", amount);
        // The password argument is itself passed through MD5.encode before being sent as
        // md5password.
        jsonObject.put("md5password", MD5.encode(MD5PwD));
        jsonObject.put("key", key);
        EcardReqData reqData = new EcardReqData("T01007", jsonObject);
        if (loginUser.isMoreCard() && !TextUtils.isEmpty(userAppCfgId)) {
            reqData.setUserappcfg_id(Long.parseLong(userAppCfgId));
        }
        LogUtil2.info("----开始圈存支付");
        SessionNetClient netClient = new SessionNetClient();
        netClient.postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new QuancunPayCallback(this, payResultListener));
    }


    /**
     * Read when each result arrives rather than when loading starts; every notification checks it
     * for null.
     */
    public void setListener(RechargeWaysListener listener) {
        this.listener = listener;
    }

    /**
     * description:银行热账户充值接口，第一步：获取token
     *
     * @param amount      充值金额
     * @param payWay      充值所用银行
     * @param MD5Password 支付密码
     */
    public void rechargeByBank(final String amount, final BankPayWay payWay, final String MD5Password,
                               final PayResultListener payResultListener) {
        // The amount, bank and password wait in TokenPayCallback until the token arrives, and then
        // submitBankRecharge posts T01007.
        getToken(new TokenPayCallback(this, amount, payWay, MD5Password, payResultListener));
    }

    /**
     * description: 调用第三方充值接口，给后台发送充值下单请求，同时将返回数据发送给第三方接口
     *
     * @param amount   充值金额
     * @param payWay   支付方式对象
     * @param listener 通知充值下单结果
     */
    public void rechargeByThirdPay(final String amount, final ThirdPayWay payWay, ThirdChargeListener listener) {
        ThirdChargeReqData reqData = new ThirdChargeReqData();
        reqData.setOpfare(amount);
        reqData.setGateway_id(payWay.getGateway_id());
        reqData.setGateway_type(payWay.getGateway_type());
        // Unlike the bank requests, userappcfg_id is attached here whenever it is non-empty,
        // without the multi-card check.
        if (!TextUtils.isEmpty(userAppCfgId)) {
            reqData.setUserappcfg_id(Long.parseLong(userAppCfgId));
        }
        // Cash-desk cards send type 4; in ThirdOrderCallback the same card check selects the
        // alternative payment SDK call.
        if (card != null && card.isCashDesk()) {
            reqData.setType("4");
        }
        reqData.setVer(2);

        reqData.setIdType(cardType);
        LogUtil2.debug("开始调用充值下单接口：" + reqData.toJsonString());
        SessionNetClient netClient = new SessionNetClient();
        netClient.postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new ThirdOrderCallback(this, payWay, listener));
    }

    /**
     * description: 获取第三方支付方式列表，根据用户类型填写userApp，cardType字段
     */
    public void loadThirdPayWays() {
        // Third-party ways load for type 0 cards only when the user has third-party pay, and for
        // any type 1 card. Everything else, including no card, reports null at once on the calling
        // thread.
        if (card != null && ((card.getType() == 0 && loginUser.isHaveThirdPay()) || card.getType() == 1)) {
            ThirdGetWaysReqData reqData = new ThirdGetWaysReqData();
            reqData.setIdType(cardType);
            if (card.isCashDesk()) {
                reqData.setType("4");
            }
            if (!TextUtils.isEmpty(userAppCfgId)) {
                reqData.setUserappcfg_id(Long.parseLong(userAppCfgId));
            }
            reqData.setVer(2);
            SessionNetClient netClient = new SessionNetClient();
            netClient.postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new ThirdWaysCallback(this));
        } else {
            if (listener != null) {
                listener.onThirdWaysLoaded(null);
            }
        }
    }

    /**
     * description: 获取银行可用的热账户列表
     */
    public void loadBankWays() {
        // Bank ways load only for a type 0 card whose user has recharge enabled; the chain runs
        // from the token to S01034 to onBankWaysLoaded.
        if (card != null && card.getType() == 0 && loginUser.isHasRecharge()) {
            getToken(new RechargeCheckCallback(this));
        } else {
            if (listener != null) {
                listener.onBankWaysLoaded(null);
            }
        }
    }

}
