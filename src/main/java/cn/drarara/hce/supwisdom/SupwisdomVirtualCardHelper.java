/*
 * Routes a user into the right card screen after a scanned payment code or a request to open the
 * virtual card. Each entry point cancels the previous task of its kind, which is held in a static
 * field, then starts a new background task with a callback. The callback picks the next activity
 * from the server return code, the cached UserInfoVo for the (customerCode, outid) pair and the
 * card version. For open, the calls run in a fixed order: the version query runs first and, on
 * success, hands the server version to getHceStatus, whose callback compares it with the cached
 * version. When the server cannot be used, a cached record with version "2.0" lets the card screen
 * open from local data.
 */
package cn.drarara.hce.supwisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.drarara.hce.supwisdom.activity.SupwisdowActivity;
import cn.drarara.hce.supwisdom.util.PreferUtilSW;
import cn.drarara.hce.supwisdom.widget.dialog.CustomProgressDialog;
import com.drarara.mobile.ncp.ble.watchdata.widget.snackbar.SnackBar;
import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.util.DrararaVirtualCardHelper;
import cn.drarara.hce.util.StringUtils;
import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomHCEVersion;
import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomQrScan;
import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomQueryStatus;
import cn.drarara.hce.util.task.supwisdom.SupwisdomHCEVersionCallback;
import cn.drarara.hce.util.task.supwisdom.SupwisdomHCEVersionTask;
import cn.drarara.hce.util.task.supwisdom.SupwisdomQrscanCallback;
import cn.drarara.hce.util.task.supwisdom.SupwisdomQrscanTask;
import cn.drarara.hce.util.task.supwisdom.SupwisdomQueryStatusCallback;
import cn.drarara.hce.util.task.supwisdom.SupwisdomQueryStatusTask;
import cn.drarara.hce.vo.EcardCodeEnum;
import cn.drarara.hce.vo.UserInfoVo;

/**
 * Holds no per-instance state: every field and most methods are static, so concurrent flows share
 * the same task and dialog references.
 */
public class SupwisdomVirtualCardHelper {

    /**
     * Shared reference to the most recently created progress dialog; each call to
     * updateCustomProgressDialog overwrites it.
     */
    private static CustomProgressDialog progressDialog;
    /**
     * Version task started by open; a new call to open cancels it and replaces it, so only the
     * newest call keeps a reference.
     */
    private static SupwisdomHCEVersionTask task;
    /**
     * Scan-check task started by scanResultPay; it is cancelled and replaced in the same way as
     * the version task.
     */
    private static SupwisdomQrscanTask supwisdomQrscanTask;
    /**
     * Status-query task started by getHceStatus; it is also cancelled and replaced on each new
     * call.
     */
    private static SupwisdomQueryStatusTask supwisdomGetActivateStatusTask;//获取状态

    /**
     * 关闭进度条（当前不执行任何操作）
     */
    private static void closeProgressDialog() {
    }

    /**
     * 显示自定义进度条
     */
    private static void updateCustomProgressDialog(Context context, String msg) {
        // The previous dialog is asked to close before the field is overwritten with a new one.
        closeProgressDialog();
        // Any exception from creating or showing the dialog is printed and swallowed, so the
        // caller carries on without a dialog.
        try {
            progressDialog = CustomProgressDialog.createDialog(context, false);
            progressDialog.setMessage(msg);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The duration is cast to short before it is passed to the SnackBar builder; any failure is
     * printed and not rethrown.
     */
    private static void showSnackToast(Activity activity, String message) {
        try {
            new SnackBar.Builder(activity)
                    .setText(message)
                    .setDuration(
                            (short) 3500)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示语
     *
     * @param context
     */
    static void showToast(Context context, String message) {
        // Failures are only printed, so callback code that follows a toast keeps running.
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束服务
     */
    public static void stopHCEService(Context context, int ecardId){
        // Delegates to the shared helper with the same context and card id.
        DrararaVirtualCardHelper.stopHCEService(context, ecardId);
    }

    /**
     * 扫描结果支付，x校验，成功进入支付，失败弹出提示
     *
     * @param context
     * @param mobile  手机号
     * @param outid   医疗号
     */
    public static void scanResultPay(final Context context, final String token, final String mobile, final String userName, final String outid, final String customerCode,
                                     final String customerName, final String customerLogo, final String ecardCode, String qrDatas) {
        // Any earlier scan check is cancelled first, so an older scan result is not tied to the
        // field once a new scan starts.
        if (null != supwisdomQrscanTask) {
            supwisdomQrscanTask.cancelTasks();
            supwisdomQrscanTask = null;
        }
        // The task gets the customer and session data, and setCheckActivate(true) is applied
        // before execute so that it is in effect for this run.
        supwisdomQrscanTask = new SupwisdomQrscanTask(context, customerCode, customerName, mobile, token);
        supwisdomQrscanTask.setCheckActivate(true);
        // A blank ecardCode (null, empty or whitespace) is replaced by the string form of
        // EcardCodeEnum.ECODE_SUPWISDOM before it reaches the callback.
        supwisdomQrscanTask.execute(outid, qrDatas, new SupwisdomQrScanCallback(context, token, mobile, userName, outid, customerCode, customerName, customerLogo,
                StringUtils.isBlank(ecardCode) ? EcardCodeEnum.ECODE_SUPWISDOM.toString() : ecardCode));
    }


    /**
     * 扫描结果检查，判断是否支持，支持返回true，不支持返回false
     *
     * @param qrDatas 扫码出来的内容
     * @return 是否支持这个二维码
     */
    public static boolean checkScanResultSupport(String qrDatas) {
        // Returns the shared check's result unchanged: true only when HceCoreUtil reports the
        // content as supported.
        if (HceCoreUtil.checkQrCodeSupportSupwisdom(qrDatas)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps copies of the caller's user fields so that a UserInfoVo can be built once the scan
     * result arrives; it also keeps the context it starts activities from.
     */
    static class SupwisdomQrScanCallback implements SupwisdomQrscanCallback {
        private String token;
        private String mobile;
        private String userName;
        private String outid;
        private String customerCode;
        private String customerName;
        private String customerLogo;
        private String ecardCode;
        private Context context;

        public SupwisdomQrScanCallback(Context context, String token, String mobile, String userName, String outid, String customerCode,
                                       String customerName, String customerLogo, String ecardCode) {
            this.context = context;
            this.token = token;
            this.mobile = mobile;
            this.userName = userName;
            this.outid = outid;
            this.customerCode = customerCode;
            this.customerName = customerName;
            this.customerLogo = customerLogo;
            this.ecardCode = ecardCode;

        }

        @Override
        public void onCancelled() {
            // On cancellation only the dialog is closed; no screen is started and the calling
            // activity stays open.
            closeProgressDialog();
        }

        @Override
        public void onPostExecute(ResSupwisdomQrScan resQrScan) {
            closeProgressDialog();
            // Return codes are checked in order: -11113, then -11112, then any other non-zero
            // code, and finally 0. resQrScan is read without a null check, so the task must
            // deliver a result object.
            if (resQrScan.getRetcode() == -11113) {
                // For -11113 a fixed message is shown, and the calling screen is finished when the
                // context is an Activity.
                showToast(context, "不支持此二维码！");
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return;
            }
            // For -11112 the server message is shown and the activation screen opens with
            // cardStatus -15; unlike the other branches, the calling activity is not finished
            // here.
            if (resQrScan.getRetcode() == -11112) {
                showToast(context, resQrScan.getRetmsg());
                UserInfoVo userInfoVo = new UserInfoVo();
                userInfoVo.setSessionId(token);
                userInfoVo.setMobile(mobile);
                userInfoVo.setUserName(userName);
                userInfoVo.setOutId(outid);
                userInfoVo.setCustomerCode(customerCode);
                userInfoVo.setCustomerName(customerName);
                userInfoVo.setCustomerLogo(customerLogo);
                userInfoVo.setEcardCode(ecardCode);
                userInfoVo.setCardStatus((byte) -15);
                Intent intent = new Intent(context, ActivateHceActivity.class);
                intent.putExtra("KEY_PARAM_USER_INFO", userInfoVo);
                context.startActivity(intent);
                return;
            }
            // Any other non-zero code shows the server message and closes the calling activity,
            // with no new screen started.
            if (resQrScan.getRetcode() != 0) {
                //失败提示
                showToast(context, resQrScan.getRetmsg());
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return;
            }

            // Only retcode 0 reaches this point: a fresh record with hceStatus 0 is built from the
            // caller's fields.
            UserInfoVo userInfoVo = new UserInfoVo();
            userInfoVo.setSessionId(token);
            userInfoVo.setMobile(mobile);
            userInfoVo.setUserName(userName);
            userInfoVo.setOutId(outid);
            userInfoVo.setCustomerCode(customerCode);
            userInfoVo.setCustomerName(customerName);
            userInfoVo.setCustomerLogo(customerLogo);
            userInfoVo.setEcardCode(ecardCode);
            userInfoVo.setHceStatus(0);
            Intent intent = new Intent(context, PayConfirmActivity.class);
            intent.putExtra("KEY_PARAM_USER_INFO", userInfoVo);
            // The scan response travels along with the user record, so the confirmation screen
            // gets both; finish comes after startActivity, so the scanning screen leaves the back
            // stack.
            intent.putExtra("key_extra_qrscan", resQrScan);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }


    /**
     * Starts the version query for customerCode. On success it chains to getHceStatus; otherwise
     * it falls back to the cached record, and money and time are written into whichever record is
     * used.
     */
    public static void open(final Context context, final String token, final String mobile, final String userName, final String outid, final String customerCode,
                            final String customerName, final String customerLogo, final String ecardCode, final String paymentCacheString, final int money, final long time) {
        if (null != task) {
            task.cancelTasks();
            task = null;
        }
        // The task is built with customerCode and token and executed with customerCode again.
        task = new SupwisdomHCEVersionTask(context, customerCode, token);
        task.execute(customerCode, new SupwisdomHCEVersionCallback() {
            @Override
            public void onCancelled() {
                closeProgressDialog();
            }

            @Override
            public void onPostExecute(ResSupwisdomHCEVersion resSupwisdomHCEVersion) {
                // Success means a non-null response with resultCode 0; the server version is then
                // forwarded together with the caller's money and time.
                if (resSupwisdomHCEVersion != null && resSupwisdomHCEVersion.getResultCode() == 0) {
                    Log.d("获取虚拟卡版本号", "数据为" + resSupwisdomHCEVersion.toString());
                    getHceStatus(context, token, mobile, userName, outid, customerCode, customerName, customerLogo, ecardCode, paymentCacheString,
                            resSupwisdomHCEVersion.getVersion(), money, time);
                } else {
                    // Fallback path: the voice text is saved first, then the cached record for
                    // (customerCode, outid) is loaded.
                    PreferUtilSW preferUtil = new PreferUtilSW(context);
                    //文本播报内容数据保存
                    preferUtil.saveString("pay_voice_content", paymentCacheString);
                    UserInfoVo vo = preferUtil.getSupwisdomUserInfoCache4Hce(customerCode, outid);
                    // Only a cached record whose version is exactly "2.0" opens the card screen
                    // offline; for example, a cached "1.0" record or no record at all ends in the
                    // message branch.
                    if (vo != null && !TextUtils.isEmpty(vo.getVersion()) && vo.getVersion().equals("2.0")) {
                        // The support flag mirrors the cached status: hceStatus 0 gives true, and
                        // any other value, for example 1, gives false.
                        boolean b = false;
                        //卡状态
                        int hceStatus = vo.getHceStatus();
                        //判断卡状态是否正常
                        if (hceStatus == 0) {
                            b = true;
                        } else {
                            b = false;
                        }
                        //保存实时看到的时间点
                        vo.setTime(time);
                        //保存余额
                        vo.setMoney(money);
                        //本地数据缓存
                        preferUtil.saveHceSupwisdomUserInfoCache(customerCode, outid, vo);
                        // The refreshed time and money are written back under the same key before
                        // the card screen starts with the record and the flag.
                        Intent intent = new Intent(context, SupwisdowActivity.class);
                        //传递实体类数据
                        intent.putExtra("KEY_PARAM_USER_INFO", vo);
                        //卡是否可以使用
                        intent.putExtra("KEY_PARAM_HCE_SUPPORT", b);
                        context.startActivity(intent);
                    } else if (resSupwisdomHCEVersion != null) {
                        // Reached only when there is no usable cache and the response is non-null;
                        // a null response with no usable cache ends with nothing shown.
                        showToast(context, resSupwisdomHCEVersion.getResultMessage());
                    }
                }
            }
        });
    }

    /**
     * 获取HCE状态
     *
     * @param context
     * @param token
     * @param mobile
     * @param userName
     * @param outid
     * @param customerCode
     * @param customerName
     * @param customerLogo
     * @param ecardCode
     * @param paymentCacheString
     * @param version
     * @param money
     * @param time
     */
    static void getHceStatus(final Context context, final String token, final String mobile, final String userName, final String outid, String
            customerCode, final String customerName, final String customerLogo, final String ecardCode, final String paymentCacheString, final String version, final int money, final long time) {
        // The previous status query is cancelled before a new one is built, as in the other two
        // entry points.
        if (null != supwisdomGetActivateStatusTask) {
            supwisdomGetActivateStatusTask.cancelTasks();
            supwisdomGetActivateStatusTask = null;
        }
        // The same blank-ecardCode fallback as in scanResultPay is applied, and the server
        // version, money and time ride along in the callback.
        supwisdomGetActivateStatusTask = new SupwisdomQueryStatusTask(context, customerCode, customerName, mobile, token);
        supwisdomGetActivateStatusTask.execute(outid, new QueryStatusCallback(context, token, mobile, userName, outid, customerCode, customerName, customerLogo,
                StringUtils.isBlank(ecardCode) ? EcardCodeEnum.ECODE_SUPWISDOM.toString() : ecardCode, paymentCacheString, version, money, time));
    }

    /**
     * Carries the caller's fields plus the server version, money, time and the voice text
     * (paymentCacheString is stored as voiceContent) until the status result arrives.
     */
    static class QueryStatusCallback implements SupwisdomQueryStatusCallback {
        private String token;
        private String mobile;
        private String userName;
        private String outid;
        private String customerCode;
        private String customerName;
        private String customerLogo;
        private String ecardCode;
        private String voiceContent;
        private String version;
        private int money;
        private long time;
        private Context context;

        public QueryStatusCallback(Context context, String token, String mobile, String userName, String outid, String customerCode,
                                   String customerName, String customerLogo, String ecardCode, String paymentCacheString, String version, int money, long time) {
            this.context = context;
            this.token = token;
            this.mobile = mobile;
            this.userName = userName;
            this.outid = outid;
            this.customerCode = customerCode;
            this.customerName = customerName;
            this.customerLogo = customerLogo;
            this.ecardCode = ecardCode;
            this.voiceContent = paymentCacheString;
            this.version = version;
            this.money = money;
            this.time = time;
        }

        @Override
        public void onCancelled() {
            // On cancellation only the dialog is closed; the voice text is not saved and no screen
            // is started.
            closeProgressDialog();
        }

        @Override
        public void onPostExecute(ResSupwisdomQueryStatus resQueryBalance) {
            // The voice text is saved on every result before any branching, and the cached record
            // is read once and shared by all branches below.
            closeProgressDialog();
            PreferUtilSW preferUtil = new PreferUtilSW(context);
            //文本播报内容数据保存
            preferUtil.saveString("pay_voice_content", voiceContent);
            Log.d("树维虚拟卡", "树维虚拟卡播报数据==" + voiceContent);

            UserInfoVo vo = preferUtil.getSupwisdomUserInfoCache4Hce(customerCode, outid);
            // Codes 0 and -11112 take this branch, and the cache counts only if its customerCode
            // and outId match the current ones; any other code goes to the offline branch further
            // down.
            if (resQueryBalance.getRetcode() == 0 || resQueryBalance.getRetcode() == -11112) {
                //本地无缓存，或缓存不属于当前用户
                if (vo == null || StringUtils.isBlank(vo.getCustomerCode()) || StringUtils.isBlank(vo.getOutId()) || !vo.getCustomerCode().equals(customerCode) || !vo.getOutId().equals(outid)) {
                    //新建实体类对象
                    UserInfoVo vo2 = new UserInfoVo();
                    //保存版本号、时间点和余额
                    if (!TextUtils.isEmpty(version)) {
                        // Version, time and money are copied only when the server version is
                        // non-empty; otherwise the new record is left without them.
                        vo2.setVersion(version);
                        //保存实时看到的时间点
                        vo2.setTime(time);
                        //保存余额
                        vo2.setMoney(money);
                    }
                    // The new record is filled from the caller's fields with hceStatus 0, and it
                    // is never written to the cache in this branch.
                    vo2.setSessionId(token);
                    vo2.setMobile(mobile);
                    vo2.setUserName(userName);
                    vo2.setOutId(outid);
                    vo2.setCustomerCode(customerCode);
                    vo2.setCustomerName(customerName);
                    vo2.setCustomerLogo(customerLogo);
                    vo2.setEcardCode(ecardCode);
                    vo2.setHceStatus(0);
                    // Retcode -11112 or status "disable" sets cardStatus -1 and opens the guide
                    // screen; any other status sets cardStatus -15 and opens activation.
                    if (resQueryBalance.getRetcode() == -11112 || (!TextUtils.isEmpty(resQueryBalance.getStatus()) && resQueryBalance.getStatus().equals("disable"))) {
                        vo2.setCardStatus((byte) -1);
                        Intent intent = new Intent(context, SupwisdomGuideActivity.class);
                        intent.putExtra("KEY_PARAM_USER_INFO", vo2);
                        context.startActivity(intent);
                    } else {
                        vo2.setCardStatus((byte) -15);
                        Intent intent = new Intent(context, ActivateHceActivity.class);
                        intent.putExtra("KEY_PARAM_USER_INFO", vo2);
                        context.startActivity(intent);
                    }
                } else {
                    // The cached record matches the current user, so only the session and display
                    // fields are refreshed; customerCode and outId stay as stored.
                    vo.setSessionId(token);
                    vo.setMobile(mobile);
                    vo.setUserName(userName);
                    vo.setCustomerName(customerName);
                    vo.setCustomerLogo(customerLogo);
                    vo.setEcardCode(ecardCode);
                    vo.setHceStatus(0);
                    // Retcode -11112 or a disabled status sends even a known user to activation
                    // with cardStatus -15, and this record is not saved to the cache.
                    if (resQueryBalance.getRetcode() == -11112 || (!TextUtils.isEmpty(resQueryBalance.getStatus()) && resQueryBalance.getStatus().equals("disable"))) {
                        if (!TextUtils.isEmpty(version)) {
                            vo.setVersion(version);
                            vo.setTime(time);
                            vo.setMoney(money);
                        }

                        vo.setCardStatus((byte) -15);
                        Intent intent = new Intent(context, ActivateHceActivity.class);
                        intent.putExtra("KEY_PARAM_USER_INFO", vo);
                        context.startActivity(intent);
                    } else {
                        // A cached version equal to the server version opens the card screen. For
                        // example, cached "2.0" and server "2.0" saves the record and uses the
                        // server's isB flag, while cached "1.0" and server "2.0" goes to
                        // activation.
                        if (!TextUtils.isEmpty(vo.getVersion()) && vo.getVersion().equals(version)) {
                            if (!TextUtils.isEmpty(version)) {
                                //保存实时看到的版本号
                                vo.setVersion(version);
                                //保存实时看到的时间点
                                vo.setTime(time);
                                //保存余额
                                vo.setMoney(money);
                            }

                            //本地数据缓存
                            preferUtil.saveHceSupwisdomUserInfoCache(customerCode, outid, vo);
                            // The record was saved just before this, and the support flag comes
                            // from the server response rather than from hceStatus.
                            Intent intent = new Intent(context, SupwisdowActivity.class);
                            //传递实体类数据
                            intent.putExtra("KEY_PARAM_USER_INFO", vo);
                            //卡是否可以使用
                            intent.putExtra("KEY_PARAM_HCE_SUPPORT", resQueryBalance.isB());
                            context.startActivity(intent);
                        } else {
                            if (!TextUtils.isEmpty(version)) {
                                //保存实时看到的版本号
                                vo.setVersion(version);
                                //保存实时看到的时间点
                                vo.setTime(time);
                                //保存余额
                                vo.setMoney(money);
                            }
                            //本地版本号与后台版本号不一致
                            Intent intent = new Intent(context, ActivateHceActivity.class);
                            // On a version mismatch the record takes the server version, time and
                            // money in memory only and is passed to activation without being
                            // saved.
                            intent.putExtra("KEY_PARAM_USER_INFO", vo);
                            context.startActivity(intent);
                        }
                    }
                }
            } else {
                //如果获取到余额是异常的
                if (resQueryBalance.getRetcode() != 10001 && resQueryBalance.getRetcode() != 10007 && resQueryBalance.getRetcode() != 10003 && resQueryBalance.getRetcode() != 10004) {
                    // Reached for codes other than 0, -11112, 10001, 10003, 10004 and 10007. A
                    // cached "2.0" record enables the offline path unless the retcode is
                    // 800122006.
                    if (vo != null && !TextUtils.isEmpty(vo.getVersion()) && vo.getVersion().equals("2.0") && resQueryBalance.getRetcode() != 800122006) {
                        //是否可以正常使用
                        //如果状态正常
                        if (vo.getHceStatus() == 0) {
                            // The support flag on the response is overwritten from the cached
                            // hceStatus (0 gives true) before it is forwarded.
                            resQueryBalance.setB(true);
                        } else {
                            resQueryBalance.setB(false);
                        }

                        //保存实时看到的时间点
                        vo.setTime(time);
                        //保存余额
                        vo.setMoney(money);

                        // cardStatus -15 is set before the version comparison, so it is stored in
                        // both sub-branches.
                        vo.setCardStatus((byte) -15);
                        //如果发现后台版本号和本地版本好
                        if (vo.getVersion().equals(version)) {
                            //本地数据缓存
                            preferUtil.saveHceSupwisdomUserInfoCache(customerCode, outid, vo);
                            // The versions match, so the record has been saved with the new time
                            // and money and the card screen opens.
                            Intent intent = new Intent(context, SupwisdowActivity.class);
                            //传递实体类数据
                            intent.putExtra("KEY_PARAM_USER_INFO", vo);
                            //卡是否可以使用
                            intent.putExtra("KEY_PARAM_HCE_SUPPORT", resQueryBalance.isB());
                            context.startActivity(intent);
                        } else {
                            //如果后台版本号不同于本地版本号
                            vo.setVersion(version);
                            // The record takes the server version and is saved before activation
                            // opens; for example, cached "2.0" with server "3.0" leaves "3.0" in
                            // the cache.
                            vo.setCardStatus((byte) -15);
                            //本地数据缓存
                            preferUtil.saveHceSupwisdomUserInfoCache(customerCode, outid, vo);
                            Intent intent = new Intent(context, ActivateHceActivity.class);
                            intent.putExtra("KEY_PARAM_USER_INFO", vo);
                            context.startActivity(intent);
                        }
                    } else {
                        //弹出提示
                        if (context instanceof Activity) {
                            // An Activity context gets a snackbar and any other context gets a
                            // toast, both showing the server message.
                            showSnackToast((Activity) context, resQueryBalance.getRetmsg());
                        } else {
                            showToast(context, resQueryBalance.getRetmsg());
                        }
                    }
                } else if (vo != null && !TextUtils.isEmpty(vo.getVersion()) && vo.getVersion().equals("2.0")) {
                    //不提示，直接跳转界面
                    //是否可以正常使用
                    //如果状态正常
                    if (vo.getHceStatus() == 0) {
                        // Reached for codes 10001, 10003, 10004 or 10007 with a cached "2.0"
                        // record: no message is shown, and the support flag is derived from
                        // hceStatus as above.
                        resQueryBalance.setB(true);
                    } else {
                        resQueryBalance.setB(false);
                    }

                    //保存实时看到的时间点
                    vo.setTime(time);
                    //保存余额
                    vo.setMoney(money);
                    //本地数据缓存
                    preferUtil.saveHceSupwisdomUserInfoCache(customerCode, outid, vo);
                    // For 10003, 10004 and 10007 the screen depends on version equality: equal
                    // versions open the card screen, different ones open activation. The record
                    // has already been saved at this point.
                    if (resQueryBalance.getRetcode() != 10001) {
                        if (vo.getVersion().equals(version)) {
                            Intent intent = new Intent(context, SupwisdowActivity.class);
                            intent.putExtra("KEY_PARAM_USER_INFO", vo);
                            intent.putExtra("KEY_PARAM_HCE_SUPPORT", resQueryBalance.isB());
                            context.startActivity(intent);
                        } else {
                            //跳入激活界面
                            Intent intent = new Intent(context, ActivateHceActivity.class);
                            intent.putExtra("KEY_PARAM_USER_INFO", vo);
                            context.startActivity(intent);
                        }
                    } else if (vo.getVersion().equals("2.0")) {
                        // For 10001 the card screen opens whatever the server version is, since
                        // the branch was entered only with a cached version of "2.0".
                        Intent intent = new Intent(context, SupwisdowActivity.class);
                        intent.putExtra("KEY_PARAM_USER_INFO", vo);
                        intent.putExtra("KEY_PARAM_HCE_SUPPORT", resQueryBalance.isB());
                        context.startActivity(intent);
                    }
                } else {
                    // Covers codes 10001, 10003, 10004 and 10007 without a cached "2.0" record.
                    // Any cached record still gets its time and money refreshed and saved, and
                    // then a toast is shown, even when the context is an Activity.
                    if (vo != null) {
                        if (vo.getHceStatus() == 0) {
                            resQueryBalance.setB(true);
                        } else {
                            resQueryBalance.setB(false);
                        }
                        //保存实时看到的时间点
                        vo.setTime(time);
                        //保存余额
                        vo.setMoney(money);
                        preferUtil.saveHceSupwisdomUserInfoCache(customerCode, outid, vo);
                    }
                    //弹出提示
                    showToast(context, resQueryBalance.getRetmsg());
                }
            }
        }
    }
}
