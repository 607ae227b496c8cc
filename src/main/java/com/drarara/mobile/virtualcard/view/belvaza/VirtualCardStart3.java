/*
 * Asks the server for a user's virtual card status (the 06001 request), keeps a cached user record
 * in preferences, and sends the user to the next screen based on the answer. The next screen is
 * the guide on first use, face recognition or the password screen while the card is unopened, or
 * the card home screen once it is opened; suspended, cancelled and card-type cases only show a
 * toast. start cancels the status task held in a static field, takes a cached positive asn, and
 * runs a new task with a QueryStatusCallback. That callback's constructor writes the merged record
 * to the cache before the request runs, so every later step reads it back by customer code and
 * outid. On the face path, the caller gets an OpenFaceRecognition handle whose getFaceRecognition
 * calls doOpenVirtualCard. That sends 06002, marks the card opened, starts the HCE service and
 * opens the home screen.
 */
package com.drarara.mobile.virtualcard.view.belvaza;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.util.DrararaVirtualCardHelper;
import cn.drarara.hce.util.network.res.belvaza.ResS06001;
import cn.drarara.hce.util.network.res.belvaza.ResS06002;
import cn.drarara.hce.util.task.belvaza.S06001Callback;
import cn.drarara.hce.util.task.belvaza.S06001Task;
import cn.drarara.hce.util.task.belvaza.S06002Callback;
import cn.drarara.hce.vo.EcardCodeEnum;
import cn.drarara.hce.vo.UserInfoVo;

import com.drarara.mobile.virtualcard.PwdActivity;
import com.drarara.mobile.virtualcard.VitualCardGuideActivity;
import com.drarara.mobile.virtualcard.activity.VirtualCardHomeActivity;
import com.drarara.mobile.virtualcard.utils.Constant;
import com.drarara.mobile.virtualcard.utils.LogUtil;
import com.drarara.mobile.virtualcard.utils.PreferUtilVC;
import com.drarara.mobile.virtualcard.utils.BelvazaUtil;
import com.drarara.mobile.virtualcard.widget.dialog.MyDialogBuilder;
import com.drarara.mobile.virtualcard.widget.utils.ToastUtil;

import java.util.Locale;

public class VirtualCardStart3 {
    static String TAG = "cap_vcard = VirtualCardStart3 ";
    private static ProgressDialog progressDialog;
    /**
     * Holds the most recent status task so that the next start call can cancel it; only one 06001
     * request is meant to be in flight at a time.
     */
    private static S06001Task getStatusTask;
    /**
     * Set when a request starts; onPostExecute logs the elapsed milliseconds since this value.
     */
    private static long time;

    /**
     * Implemented by the caller. setface receives the handle whose getFaceRecognition must be
     * called after a successful face check for the card opening to continue.
     */
    public interface QueryOpenStatus {
        void setface(OpenFaceRecognition mOpendata);
    }

    /**
     * Passed to the guide screen; its Sucess always goes on to the face step through setface,
     * whatever isUseFaceRecognition says.
     */
    public interface FromGuideCallback {
        void Sucess();
    }

    public interface OpenFaceRecognition {
        void getFaceRecognition();
    }

    /**
     * vcUserInfo's customer code and outid form the cache key used everywhere below; mOpenStatus
     * must be non-null on any path that reaches setface.
     */
    public static void start(Context context, VirtualCardUserInfo vcUserInfo, QueryOpenStatus mOpenStatus) {
        if (getStatusTask != null) {
            getStatusTask.cancelTasks();
            getStatusTask = null;
        }
        // 6001
        PreferUtilVC preferUtil = new PreferUtilVC(context);
        UserInfoVo userVo = preferUtil.getCapUserInfoCache4Hce(vcUserInfo.getCustomerCode(), vcUserInfo.getOutid());
        // Only a cached asn above zero replaces the supplied one. A cached 0, or no cached record,
        // leaves vcUserInfo's own asn in place.
        if (userVo != null && userVo.getAsn() > 0) {
            vcUserInfo.setAsn(userVo.getAsn());
        }

        // The task is built after that substitution, so the request carries the cached asn when
        // there is one.
        getStatusTask = new S06001Task(context, vcUserInfo.getCustomerCode(), vcUserInfo.getCustomerName(),
                vcUserInfo.getDpcode(), vcUserInfo.getMobile(), vcUserInfo.getAsn(), vcUserInfo.getToken());

        time = System.currentTimeMillis();
        LogUtil.d(TAG, "start=" + time);
        // The callback is constructed here, before the request runs, and its constructor writes
        // the merged user record to the cache synchronously.
        getStatusTask.execute(vcUserInfo.getEcardCustomerid(), new QueryStatusCallback(context, vcUserInfo, mOpenStatus));

    }

    static void closeProgressDialog() {
    }

    private static void updateCustomProgressDialog(Context context, String msg) {
        closeProgressDialog();
        try {
                progressDialog = ProgressDialog.show(context, null, msg, true, true);
                progressDialog.setMessage(msg);
                progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////// 异步接口返回回调部分 //////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    static class QueryStatusCallback implements S06001Callback {
        Context context;
        QueryOpenStatus mOpenStatus;
        /**
         * Given to QueryOpenStatus.setface. When the caller reports a passed face check, this
         * sends the 06002 opening request.
         */
        OpenFaceRecognition mOpendata = new OpenFaceRecognition() {

            @Override
            public void getFaceRecognition() {
                Log.i(TAG, "人脸识别 成功");
                doOpenVirtualCard();
            }
        };
        /**
         * Created on the first error and then reused; showErrorToHelperDialog reconfigures it
         * every time.
         */
        MyDialogBuilder mErrorToHelperDialogBuilder;
        private VirtualCardUserInfo vcUserInfo;
        PreferUtilVC preferUtil;

        /**
         * Builds and caches the user record now, so that onPostExecute and doOpenVirtualCard can
         * both read it back from preferences.
         */
        public QueryStatusCallback(Context context, VirtualCardUserInfo vcUserInfo, QueryOpenStatus mOpenStatus) {
            super();
            this.context = context;
            this.vcUserInfo = vcUserInfo;
            preferUtil = new PreferUtilVC(context);
            this.mOpenStatus = mOpenStatus;
            createUserInfoVo(vcUserInfo);
        }

        /**
         * An existing record keeps its firstUsing flag and cardStatus; a new one starts with
         * firstUsing true and cardStatus 0. Every other field is overwritten from vcUserInfo,
         * hceStatus is reset to 0, and the ecard code is fixed to ECODE_CAP_T.
         */
        private void createUserInfoVo(VirtualCardUserInfo vcUserInfo) {

            //创建虚拟卡信息
            UserInfoVo userVo = preferUtil.getCapUserInfoCache4Hce(vcUserInfo.getCustomerCode(),
                    vcUserInfo.getOutid());
            if (userVo == null) {// 如果为空，第一次创建用户信息 ；否则用原来的信息
                userVo = new UserInfoVo();
                userVo.setFirstUsing(true);
                userVo.setCardStatus((byte) 0);
            }

            userVo.setCustomerCode(vcUserInfo.getCustomerCode());
            userVo.setAsn(vcUserInfo.getAsn());
            userVo.setEcardH5url(vcUserInfo.getEcardH5url());
            userVo.setCustomerid(vcUserInfo.getEcardCustomerid());
            userVo.setCustomerLogo(vcUserInfo.getCustomerLogo());
            userVo.setCustomerName(vcUserInfo.getCustomerName());
            userVo.setEcardCode(EcardCodeEnum.ECODE_CAP_T.toString());
            userVo.setHceStatus(0);
            userVo.setMobile(vcUserInfo.getMobile());
            userVo.setOutId(vcUserInfo.getOutid());
            userVo.setSessionId(vcUserInfo.getToken());

            userVo.setUnitCode(vcUserInfo.getDpcode());
            userVo.setUserName(vcUserInfo.getXm());

            // Saved under the same customer code and outid key that later reads use, so the record
            // is replaced rather than duplicated.
            preferUtil.saveHceCapUserInfoCache(userVo.getCustomerCode(), userVo.getOutId(), userVo);

            // 自定义支付语音内容
            preferUtil.saveString("vc_pay_voice_content", vcUserInfo.getVoiceContent());

        }

        /**
         * Worked case: resultCode 0 with virtualcardstatus 0 and face recognition off saves
         * cardStatus -1 and opens PwdActivity. resultCode 0 with virtualcardstatus 5, a cached
         * cardStatus of 0 and firstUsing false saves 0xF1 and opens the home screen.
         */
        @Override
        public void onPostExecute(ResS06001 result) {
            // A new guide callback is made for each response, so it captures this response's
            // mOpenStatus and mOpendata.
            FromGuideCallback callback = new FromGuideCallback() {
                //跳转引导页   实现接口
                @Override
                public void Sucess() {
                    LogUtil.d(TAG, "点开引导页跳转过来");

                    mOpenStatus.setface(mOpendata);

                }
            };

            LogUtil.d(TAG, "onPostExecute=" + (System.currentTimeMillis() - time));
            closeProgressDialog();
            UserInfoVo userVo = preferUtil.getCapUserInfoCache4Hce(vcUserInfo.getCustomerCode(),
                    vcUserInfo.getOutid());

            // -200 is handled together with 0 as a usable answer; every other code falls through
            // to the specific error branches or to the cached-status fallback.
            if (result.getResultCode() == 0 || result.getResultCode() == -200) {
                int virtualcardstatus = result.getVirtualcardstatus();
                if (result.getResultCode() == -200 || virtualcardstatus == -200) {// 开通虚拟卡
                    // On first use the guide screen takes priority over both face recognition and
                    // the password screen.
                    if (userVo.isFirstUsing()){//第一次点开  跳转引导页
                        toVitualCardGuideActivity(vcUserInfo, context, callback);
                    } else {
                        if (vcUserInfo.isUseFaceRecognition()) {
                            mOpenStatus.setface(mOpendata);
                        } else {
                            userVo.setCardStatus((byte) -1); // 标志为-1，未开通
                            preferUtil.saveHceCapUserInfoCache(userVo.getCustomerCode(), userVo.getOutId(), userVo);
                            toPwdActivity(userVo);
                        }
                    }
                } else if (virtualcardstatus == 0) {
                    // Same handling as the non-first-use branch above, but the firstUsing flag is
                    // not checked here, so the guide screen is skipped.
                    if (vcUserInfo.isUseFaceRecognition()) {
                        mOpenStatus.setface(mOpendata);
                    } else {
                        userVo.setCardStatus((byte) -1);
                        preferUtil.saveHceCapUserInfoCache(userVo.getCustomerCode(), userVo.getOutId(), userVo);
                        toPwdActivity(userVo);
                    }
                } else {
                    // A -1 left by an earlier response still routes to face recognition or the
                    // password screen, even though the server reported some other card status.
                    if (userVo.getCardStatus() == -1) { //跳到6002校验密码
                        if (vcUserInfo.isUseFaceRecognition()) {
                            mOpenStatus.setface(mOpendata);
                        } else {
                            toPwdActivity(userVo);
                        }
                    } else {
                        if (userVo.isFirstUsing()) {
                            toVitualCardGuideActivity(vcUserInfo, context, callback);
                        } else {
                            // (byte) 0xF1 is -15, so it never equals the -1 "not opened" flag.
                            userVo.setCardStatus((byte) 0xF1); // 标志为已开通
                            preferUtil.saveHceCapUserInfoCache(userVo.getCustomerCode(), userVo.getOutId(), userVo);
                            openVirtualCard(userVo, false);
                        }
                    }
                }
            } else if (result.getResultCode() == -400) { // 虚拟卡暂停
                // This branch and the -300, -500 and -501 branches below all store -1. A later
                // response with an unmatched virtualcardstatus therefore goes to face recognition
                // or the password screen instead of the home screen.
                userVo.setCardStatus((byte) -1);// 标志 为-1 ，未开通或者不可用
                preferUtil.saveHceCapUserInfoCache(userVo.getCustomerCode(), userVo.getOutId(), userVo);

                ToastUtil.showToast(context, "系统暂停该卡类型虚拟卡支付[06001]");

            } else if (result.getResultCode() == -300) {//该卡已注销
                userVo.setCardStatus((byte) -1);
                preferUtil.saveHceCapUserInfoCache(userVo.getCustomerCode(), userVo.getOutId(), userVo);

                ToastUtil.showToast(context, "该校园卡不存在或已注销！[06001]");

            } else if (result.getResultCode() == -500) { // 只绑定副卡

                userVo.setCardStatus((byte) -1);
                preferUtil.saveHceCapUserInfoCache(userVo.getCustomerCode(), userVo.getOutId(), userVo);
                ToastUtil.showToast(context, "系统设置只允许绑定副卡");


            } else if (result.getResultCode() == -501) { // 只绑定主卡
                userVo.setCardStatus((byte) -1);
                preferUtil.saveHceCapUserInfoCache(userVo.getCustomerCode(), userVo.getOutId(), userVo);
                ToastUtil.showToast(context, "系统设置只允许绑定主卡");
            }
            else if (userVo.getCardStatus() == -1) { // 其他情况
                if (vcUserInfo.isUseFaceRecognition()) {
                    mOpenStatus.setface(mOpendata);
                } else {
                    toPwdActivity(userVo);
                }
            } else {
                if (userVo.isFirstUsing()) {
                    toVitualCardGuideActivity(vcUserInfo, context, callback);
                } else {// 不是第一次且cardStatus!=-1
                    // Here 0xF1 is set only on the record sent to the home screen; the cached
                    // record keeps its earlier status.
                    userVo.setCardStatus((byte) 0xF1); // 标志为已开通
                    openVirtualCard(userVo, false);
                }
            }
        }

        @Override
        public void onCancelled() {
            closeProgressDialog();
        }

        /**
         * Reads the cached record again instead of using vcUserInfo, so the asn and session id
         * sent are the ones saved by the constructor or by earlier responses.
         */
        final void doOpenVirtualCard() {
            UserInfoVo userVo = preferUtil.getCapUserInfoCache4Hce(vcUserInfo.getCustomerCode(),
                    vcUserInfo.getOutid());
            String userName = userVo.getUserName(); //用户姓名

            String outId = userVo.getOutId();
            String customerCode = userVo.getCustomerCode();
            String customerName = userVo.getCustomerName();
            String customerId = userVo.getCustomerid();
            String unitCode = userVo.getUnitCode(); // 单位编码
            String mobile = userVo.getMobile();
            String sessionId = userVo.getSessionId();
            long asn = userVo.getAsn();
            HceCoreUtil.asynS06002(context, customerCode, customerName, unitCode, mobile, asn, sessionId, customerId, 1,
                    userName, outId, new S06002Callback() {

                        @Override
                        public void onPostExecute(final ResS06002 resultVo) {
                            closeProgressDialog();

                            Log.i(TAG, "####S06002请求成功 ResultCode：" + resultVo.getResultCode());

                            // Both 101 and 0 count as success; only 101 carries a replacement asn.
                            if (resultVo.getResultCode() == 101
                                    || resultVo.getResultCode() == 0) {
                                // 返回了新的asn
                                if (resultVo.getResultCode() == 101) {
                                    Log.i(TAG, "####S06002请求成功 newAsn：" + resultVo.getAsn());

                                    // If the returned asn does not parse as a long, the old asn is
                                    // kept and the card is still opened.
                                    try {
                                        long newASN = Long.valueOf(resultVo.getAsn());
                                        userVo.setAsn(newASN);
                                    } catch (NumberFormatException e) {

                                        e.printStackTrace();
                                    }
                                }

                                // Read before firstUsing is cleared, so the home screen can tell
                                // that this opening followed first use.
                                boolean isFromFirstUsing = userVo.isFirstUsing();

                                userVo.setCardStatus((byte) 0xF1); // 改为开通过的标志
                                userVo.setFirstUsing(false); // 不再是第一次
                                // The cache is updated before the service starts and the home
                                // screen opens, so both use the new status and asn.
                                preferUtil.saveHceCapUserInfoCache(userVo.getCustomerCode(), userVo.getOutId(), userVo);

                                openHceService(userVo);
                                openVirtualCard(userVo, isFromFirstUsing);
                            } else if (resultVo.getResultCode() == 10003
                                    || resultVo.getResultCode() == 10007) {
                                // 10003 and 10007 get a fixed network message; any other code
                                // shows the server's own message.
                                showErrorToHelperDialog(context,
                                        "无法连接到学校网络，请稍后重试",
                                        sessionId);
                            } else {
                                showErrorToHelperDialog(context, resultVo.getResultMessage(), sessionId);
                            }
                        }

                        @Override
                        public void onCancelled() {

                            closeProgressDialog();
                        }

                    });
        }

        /**
         * Starts the HCE service with the record's asn, so it must run after a new asn from 06002
         * has been applied.
         */
        final void openHceService(final UserInfoVo userVo) {
            long asn = userVo.getAsn();
            String userName = userVo.getUserName();
            String outId = userVo.getOutId();
            String customerCode = userVo.getCustomerCode();
            String customerName = userVo.getCustomerName();
            String customerId = userVo.getCustomerid();
            String mobile = userVo.getMobile();
            String sessionId = userVo.getSessionId();
            //开启HCE服务
            DrararaVirtualCardHelper.startHCEService(context, sessionId, asn, mobile, userName, outId, customerId,
                    customerCode, customerName);
        }

        /**
         * isFromFirstUsing is true only when doOpenVirtualCard opened the card for a first-time
         * user; onPostExecute always passes false.
         */
        final void openVirtualCard(final UserInfoVo userVo, boolean isFromFirstUsing) {
            // 跳转虚拟卡界面
            Intent intent = new Intent(context, VirtualCardHomeActivity.class);
            intent.putExtra("KEY_PARAM_USER_INFO", userVo);
            intent.putExtra(VirtualCardHomeActivity.KEY_PARAM_FROM, isFromFirstUsing);
            context.startActivity(intent);
        }

        /**
         * context must be an Activity, or the cast throws ClassCastException. A dialog that is
         * still showing is dismissed before being reconfigured with the new message.
         */
        final void showErrorToHelperDialog(final Context context, String errMsg, final String sessionId) {
            if (mErrorToHelperDialogBuilder == null) {
                mErrorToHelperDialogBuilder = MyDialogBuilder.getInstance((Activity) context);
            } else if (mErrorToHelperDialogBuilder.isShowing()) {
                mErrorToHelperDialogBuilder.dismiss();
            }
            mErrorToHelperDialogBuilder.setCancelable(true);
            mErrorToHelperDialogBuilder.withDividerLineShow(true);
            mErrorToHelperDialogBuilder.withContent(errMsg);
            mErrorToHelperDialogBuilder.showAtCenter(true);
            mErrorToHelperDialogBuilder.withNegativetion("查看帮助", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mErrorToHelperDialogBuilder.dismiss();

                            // The help page address is Constant.VirtualCardHelper with the session
                            // id filled in by String.format.
                            BelvazaUtil.openBelvaZaWebView(context,
                                    String.format(Locale.CHINA, Constant.VirtualCardHelper, sessionId));
                        }
                    });
            mErrorToHelperDialogBuilder.withOppotion("取消", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mErrorToHelperDialogBuilder.dismiss();
                        }

                    });
            mErrorToHelperDialogBuilder.show();

        }

        /**
         * Passes the record under the same extra key the home screen uses.
         */
        private void toPwdActivity(final UserInfoVo userVo) {
            Intent intent = new Intent(context, PwdActivity.class);
            intent.putExtra("KEY_PARAM_USER_INFO", userVo);
            context.startActivity(intent);
        }

        /**
         * Uses the parameters, not the fields, so the guide gets the vcUserInfo and context that
         * onPostExecute passes in.
         */
        private void toVitualCardGuideActivity(VirtualCardUserInfo vcUserInfo2, Context context2,
                FromGuideCallback callback) {
            VitualCardGuideActivity.goTo(context2, callback, vcUserInfo2);
        }

    }

}
