/*
 * Acts as the Android host card emulation endpoint for a reader. Each command APDU is checked
 * against the cached user record, then answered locally, deferred until a key arrives, or refused
 * with an empty response. User data arrives as JSON through onStartCommand, is persisted through
 * HceDataHelper, and is reloaded on creation or on a restart with a null intent; whenever a record
 * is present, checkSupwisdomVersion then starts background work. Cards whose ecard code normalizes
 * to the Supwisdom code get a token built from stored activation data and served in chunks; all
 * others go through CapecHceCoreUtil with finger info and, for selection commands, a stored key.
 */
package cn.drarara.hce.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.nfc.cardemulation.HostApduService;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.drarara.hce.entrance.guard.task.GetFingerInfoAsyncTask;
import cn.drarara.hce.entrance.guard.task.GetHceDraraRaKeyTask;
import cn.drarara.hce.entrance.guard.task.KeyAuthAsyncTask;
import cn.drarara.hce.util.BarcodeLibrary;
import cn.drarara.hce.util.CacheTimeUtil;
import cn.drarara.hce.util.CapecHceCoreUtil;
import cn.drarara.hce.util.CipherUtil;
import cn.drarara.hce.util.CodeUtil;
import cn.drarara.hce.util.ExceptionUtil;
import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.util.HceDataHelper;
import cn.drarara.hce.util.StringUtils;
import cn.drarara.hce.util.cons.ApduCommands;
import cn.drarara.hce.util.network.HceApiClient;
import cn.drarara.hce.util.network.res.ResData;
import cn.drarara.hce.util.network.res.ResGetFingerInfoBean;
import cn.drarara.hce.util.network.res.ResHceGetDraraRaKey;
import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomActivate;
import cn.drarara.hce.util.se.ApduResultUtil;
import cn.drarara.hce.util.se.ByteUtil;
import cn.drarara.hce.util.se.Hex;
import cn.drarara.hce.util.task.LogUploadAnsyTask;
import cn.drarara.hce.util.task.VerifyWXSessionAsyncTask;
import cn.drarara.hce.util.task.supwisdom.SupwisdomHCEVersionTask;
import cn.drarara.hce.util.task.supwisdom.SupwisdomQueryStatusCallback;
import cn.drarara.hce.util.task.supwisdom.SupwisdomQueryStatusTask;
import cn.drarara.hce.vo.EcardCodeEnum;
import cn.drarara.hce.vo.UserInfoVo;

import com.alibaba.fastjson.JSONObject;
import com.sun.jna.ptr.IntByReference;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * 卡片交互的指令在这里判断处理。
 */

@SuppressLint("NewApi")
public class CapecHostApduService extends HostApduService {
    /**
     * 卡片信息
     */
    public final static String CARD_INFO = "com.drarara.hce.core.CARD_INFO";

    /**
     * Status word appended to a final chunk; the chunking code below writes the same two bytes
     * inline instead of using this constant.
     */
    private static final byte[] STATUS_OK = Hex.decodeHexString("9000");
    /**
     * Returned whenever a command is refused or fails, so the reader always gets a non-null reply
     * on those paths.
     */
    static final byte[] EMPTY_RESPONSE = Hex.decodeHexString("");
    final String logTag = this.getClass().getName();
    /**
     * Created lazily by getHelper and reused for every cache read and write in this service.
     */
    private HceDataHelper helper;
    private GetFingerInfoAsyncTask fingerInfoTask;
    private KeyAuthAsyncTask keyAuthTask;
    private VerifyWXSessionAsyncTask wxSessionTask;
    private GetHceDraraRaKeyTask keyTask;
    /**
     * Kept only so startSupwisdomQuery can cancel a previous query before starting a new one;
     * onDestroy does not cancel it.
     */
    private SupwisdomQueryStatusTask supwisdomQueryTask;
    /**
     * 用户信息
     */
    UserInfoVo userInfo = null;
    /**
     * Holds up to 8 bytes copied from a successful public-key-prefix response; every error path
     * and every other command branch clears it.
     */
    private byte[] cachedResponse = null;
    /**
     * Token bytes for the Supwisdom path, served to the reader in pieces; responseOffset marks how
     * many bytes have already been sent.
     */
    private byte[] responseData;
    private int responseOffset = 0;
    /**
     * Largest remaining count announced in a 61 xx status word; 200 is 0xC8, the byte written when
     * more than this remains.
     */
    private final int maxChunkSize = 200;

    /**
     * Stamped on each APDU and zeroed in onDeactivated.
     */
    private long lastCommandTime;
    /**
     * Bound to the main looper so error toasts are posted from the binder thread onto the UI
     * thread.
     */
    private Handler mainHandler;
    /**
     * Single callback reused across key requests; requestNewKey overwrites its fields rather than
     * allocating a new one each time.
     */
    private ProcessApduCallback keyCallback;
    private boolean pending = false;
    boolean deactivated = false;

    /**
     * Limits notifyError to one toast per reader session; onDeactivated resets it so the next tap
     * can show an error again.
     */
    private boolean errorSent = false;
    private long createTime;
    private long lastStartTime;

    /**
     * Needs a Context only on the first call; later calls ignore the argument and return the same
     * helper.
     */
    HceDataHelper getHelper(Context context) {
        if (this.helper == null) {
            this.helper = new HceDataHelper(context);
        }
        return this.helper;
    }

    /**
     * Returns null for blank input or any parse failure, so callers must null-check instead of
     * catching; the exception is only printed.
     */
    private <T> T parseJson(String json, Class<T> type) {
        T obj = null;

        if (!StringUtils.isBlank(json)) {
            try {
                obj = JSONObject.parseObject(json, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * Only a task in RUNNING state is cancelled, with interruption allowed; null, pending and
     * finished tasks are left as they are.
     */
    private void cancelTask(AsyncTask<Integer, Integer, ResData> task) {
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }

    /**
     * 查询用户状态
     */
    void startSupwisdomQuery(SupwisdomQueryStatusCallback callback) {

        // Cancels and drops any earlier query so that only one status query is in flight.
        if (null != supwisdomQueryTask) {

            supwisdomQueryTask.cancelTasks();

            supwisdomQueryTask = null;
        }

        // Requires userInfo to be non-null; the session and customer fields are read at call time,
        // and the out id plus the callback are passed to execute.
        supwisdomQueryTask = new SupwisdomQueryStatusTask(getApplicationContext(),
                userInfo.getCustomerCode(),
                userInfo.getCustomerName(),
                userInfo.getMobile(),
                userInfo.getSessionId());

        supwisdomQueryTask.execute(userInfo.getOutId(), callback);
    }

    /**
     * Clears the cached response and pending flag on every call, but posts the toast only for the
     * first error since the last deactivation.
     */
    private void notifyError(final String message)
    {
        cachedResponse = null;

        pending = false;

        if (!errorSent)
        {
            errorSent = true;

            if (mainHandler != null)
            {
                mainHandler.post(new ToastRunnable(this, message));
            }
        }
    }

    /**
     * Every exception from building or starting the upload task is caught and printed, including a
     * null userInfo, so logging cannot break APDU handling.
     */
    void uploadLog(String logTag, String logContent) {
        try {
            new LogUploadAnsyTask(this,
                    userInfo.getCustomerCode(),
                    userInfo.getCustomerName(),
                    userInfo.getUnitCode(),
                    userInfo.getMobile(),
                    String.valueOf(userInfo.getAsn()),
                    userInfo.getSessionId()).upload(logTag, logContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the command and card data on the callback first, so a key task already running for
     * this session will find the newest command when it completes.
     */
    private void requestNewKey(byte[] apdu, String scardsnr, String userName, String outId, byte cardStatus, int fingercount, String fingerData1, String fingerData2) {
        if (keyCallback == null) {
            keyCallback = new ProcessApduCallback(this, apdu, scardsnr
                    , userName, outId, cardStatus
                    , fingercount, fingerData1, fingerData2);
        } else {
            keyCallback.setApdu(apdu);
            keyCallback.setSessionKey(scardsnr);
            keyCallback.setDeviceId(userName);
            keyCallback.setAppKey(outId);
            keyCallback.setFlag(cardStatus);
            keyCallback.setCount(fingercount);
            keyCallback.setUserId(fingerData1);
            keyCallback.setToken(fingerData2);
        }

        // A new key task starts when none is running, when the running one has a blank session id,
        // or when its session differs from the current user's; otherwise the running task is left
        // alone. Short-circuiting keeps keyTask from being dereferenced when it is null.
        boolean running = isTaskRunning(keyTask);

        if (!running || StringUtils.isBlank(keyTask.getSessionId()) || (running && !keyTask.getSessionId().equals(userInfo.getSessionId()))) {
            if (running) {
                keyTask.cancel(true);
            }

            keyTask = new GetHceDraraRaKeyTask(getApplicationContext(),
                    userInfo.getCustomerCode(),
                    userInfo.getCustomerName(),
                    userInfo.getUnitCode(),
                    userInfo.getMobile(),
                    userInfo.getAsn(),
                    userInfo.getSessionId(), scardsnr, userInfo.getCustomerid(), keyCallback);

            // Below Honeycomb plain execute is used; from Honeycomb on, the task gets its own
            // cached thread pool so it does not wait behind other AsyncTasks on the default serial
            // executor.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                keyTask.execute();
            } else {
                keyTask.executeOnExecutor(Executors.newCachedThreadPool());
            }
        }
    }

    /**
     * Both sides are normalized before comparing, so the match follows CodeUtil.normalize rather
     * than the raw strings; a blank ecard code always takes the key-prefetch branch.
     */
    private void checkSupwisdomVersion() {
        if (StringUtils.isNotBlank(userInfo.getEcardCode()) && (CodeUtil.normalize(EcardCodeEnum.ECODE_SUPWISDOM.toString())).equals(CodeUtil.normalize(userInfo.getEcardCode()))) {
            new SupwisdomHCEVersionTask(getApplicationContext(),
                    userInfo.getCustomerCode(),
                    userInfo.getSessionId()).execute(userInfo.getCustomerCode(), new VersionCheckCallback(this));
        } else {
            // Prefetches a key with no pending command, so the first reader selection is more
            // likely to find a stored key.
            this.requestNewKey(null, null, null, null, (byte) 0, 0, null, null);
        }
    }

    private boolean isTaskRunning(AsyncTask<Integer, Integer, ResData> task) {
        return (task != null && task.getStatus() == AsyncTask.Status.RUNNING);
    }

    /**
     * Returns the cached record at once, even when it is stale, and only starts a background
     * refresh. Because && binds tighter than ||, a refresh runs when the record is null, or when
     * its cache time is non-blank and more than 365 days away in either direction; a blank cache
     * time never triggers one.
     */
    private ResGetFingerInfoBean getFingerInfo() {
        ResGetFingerInfoBean infoBean = getHelper(getApplicationContext())
                .getFingerInfo(userInfo.getCustomerCode(), String.valueOf(userInfo.getAsn()));

        // 首次或缓存过期
        if (infoBean == null || (StringUtils.isNotBlank(infoBean.getCacheTime()))
                && Math.abs(CacheTimeUtil.daysSince(infoBean.getCacheTime()))
                > 365) {
            // 检查当前任务是否执行
            boolean running = isTaskRunning(fingerInfoTask);

            // A refresh already in flight is not restarted, so repeated taps do not stack
            // duplicate requests.
            if (!running) {
                fingerInfoTask = new GetFingerInfoAsyncTask(getApplicationContext(),
                        userInfo.getCustomerCode(),
                        userInfo.getCustomerName(),
                        userInfo.getUnitCode(),
                        userInfo.getMobile(),
                        userInfo.getAsn(),
                        userInfo.getSessionId(),
                        userInfo.getCustomerid(),
                        new FingerInfoCallback(this));

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    fingerInfoTask.execute();
                } else {
                    fingerInfoTask.executeOnExecutor(Executors.newCachedThreadPool());
                }
            }
        }

        // May be null on first use; processCommandApdu then refuses the command while the refresh
        // runs.
        return infoBean;
    }

    /**
     * Loads any persisted card record so the service can answer a reader right after a cold start,
     * before any onStartCommand has arrived.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // 创建时间
        this.createTime = System.currentTimeMillis();

        //初始化变量
        mainHandler = new Handler(Looper.getMainLooper());
        pending = false;

        userInfo = getHelper(getApplicationContext()).getUserInfo();

        // Background prefetch runs only when a saved record exists.
        if (userInfo != null) {
            checkSupwisdomVersion();
        }
    }

    /**
     * Resets all per-tap state so a later tap starts clean; the log switch handles only the two
     * platform reasons.
     */
    @Override
    public void onDeactivated(int reason) {
        cachedResponse = null;
        pending = false;
        deactivated = false;
        errorSent = false;
        lastCommandTime = 0L;
        createTime = 0L;
        lastStartTime = 0L;

        Log.d(this.logTag, "DISCONNECT");
        switch (reason) {
            // reason == 0 意味着terminal已经移开reader
            case DEACTIVATION_LINK_LOSS:
                Log.d(this.logTag, "Disconnect by DEACTIVATION_LINK_LOSS");
                break;
            // reason == 1 意味着其他应用运行
            case DEACTIVATION_DESELECTED:
                Log.d(this.logTag, "Disconnect by DEACTIVATION_DESELECTED");
                break;
        }
    }

    /**
     * Stops the finger, auth, session and key tasks before the service is torn down.
     */
    @Override
    public void onDestroy() {
        cancelTask(fingerInfoTask);
        cancelTask(keyAuthTask);
        cancelTask(wxSessionTask);
        cancelTask(keyTask);

        super.onDestroy();
    }

    /**
     * Accepts card data from the app; START_STICKY lets the system restart the service, and on
     * such a restart the intent is null.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 上次开始时间
        lastStartTime = System.currentTimeMillis();

        pending = false;

        try {
            // With no intent, the saved record is loaded only if none is in memory, then the usual
            // prefetch runs.
            if (intent == null) {
                if (userInfo == null) {
                    userInfo = getHelper(getApplicationContext()).getUserInfo();
                }

                if (userInfo != null) {
                    checkSupwisdomVersion();
                }

                Log.e("onStartCommand", "intent == null");
            } else {
                // An intent without the extra discards the in-memory record but leaves persisted
                // data as it is.
                if (!intent.hasExtra(CARD_INFO)) {
                    uploadLog("onStartCommand", "!intent.hasExtra(CARD_INFO)");

                    userInfo = null;
                } else {
                    String cardInfo = intent.getStringExtra(CARD_INFO);

                    // Valid JSON replaces and persists the record; blank or unparseable JSON
                    // clears both memory and storage, so later APDUs are refused.
                    if (StringUtils.isNotBlank(cardInfo)) {
                        userInfo = parseJson(cardInfo, UserInfoVo.class);

                        if (userInfo != null) {
                            getHelper(getApplicationContext()).saveCardData(cardInfo);
                            checkSupwisdomVersion();
                        } else {
                            getHelper(getApplicationContext()).clearCardData();
                        }
                    } else {
                        userInfo = null;

                        getHelper(getApplicationContext()).clearCardData();
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure is printed and uploaded, and the service still returns START_STICKY.
            ex.printStackTrace();
            uploadLog("onStartCommand", HceApiClient.getCrashInfo(ex));
        }

        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Runs on the main thread for each command from the reader. Return values are EMPTY_RESPONSE
     * to refuse, a computed response, or null; with HostApduService, null means the reply will be
     * sent later through sendResponseApdu.
     */
    @Override
    public byte[] processCommandApdu(byte[] pApdu, Bundle extras) {
        //Make a log of the most recent time this method was called
        lastCommandTime = System.currentTimeMillis();

        try {
            // Four bytes is the size of an APDU header; anything shorter, or no user record, is
            // refused before any field is read.
            if (userInfo == null || pApdu.length < 4) {
                notifyError("");
                uploadLog(logTag, String.format(Locale.CHINA, "", Hex.encodeHexString(pApdu), "userInfoVo == null"));
                return EMPTY_RESPONSE;
            } else {
                // Any HCE status other than 0 is refused. Statuses 1, 4 and 5 show a specific
                // toast (not logged in, card not bound, card suspended); the others pass an empty
                // message.
                if (userInfo.getHceStatus() == 1) {
                    notifyError("未登录，请登录后使用！");
                    uploadLog(logTag, String.format(Locale.CHINA, "%1$s [HceStatus-%2$d]", Hex.encodeHexString(pApdu), userInfo.getHceStatus()));
                    return EMPTY_RESPONSE;
                } else if (userInfo.getHceStatus() == 2) {
                    notifyError("");
                    uploadLog(logTag, String.format(Locale.CHINA, "%1$s [HceStatus-%2$d]", Hex.encodeHexString(pApdu), userInfo.getHceStatus()));
                    return EMPTY_RESPONSE;
                } else if (userInfo.getHceStatus() == 3) {
                    notifyError("");
                    uploadLog(logTag, String.format(Locale.CHINA, "%1$s [HceStatus-%2$d]", Hex.encodeHexString(pApdu), userInfo.getHceStatus()));
                    return EMPTY_RESPONSE;
                } else if (userInfo.getHceStatus() == 4) {
                    notifyError("未绑卡，请绑卡后使用！");
                    uploadLog(logTag, String.format(Locale.CHINA, "%1$s [HceStatus-%2$d]", Hex.encodeHexString(pApdu), userInfo.getHceStatus()));
                    return EMPTY_RESPONSE;
                } else if (userInfo.getHceStatus() == 5) {
                    notifyError("虚拟校园卡已暂停使用！");
                    uploadLog(logTag, String.format(Locale.CHINA, "%1$s [HceStatus-%2$d]", Hex.encodeHexString(pApdu), userInfo.getHceStatus()));
                    return EMPTY_RESPONSE;
                } else if (userInfo.getHceStatus() != 0) {
                    notifyError("");
                    uploadLog(logTag, String.format(Locale.CHINA, "%1$s [HceStatus-%2$d]", Hex.encodeHexString(pApdu), userInfo.getHceStatus()));
                    return EMPTY_RESPONSE;
                } else if (StringUtils.isNotBlank(userInfo.getEcardCode()) && (CodeUtil.normalize(userInfo.getEcardCode())).equals(CodeUtil.normalize(EcardCodeEnum.ECODE_SUPWISDOM.toString()))) {

                    // Supwisdom path: a card status of -1 is refused, and so is a missing
                    // activation record or one lacking the pkey, seed32 or server public key.
                    if (userInfo.getCardStatus() == -1) {
                        notifyError("");
                        uploadLog(logTag, String.format(Locale.CHINA, "", Hex.encodeHexString(pApdu), ""));

                        return EMPTY_RESPONSE;
                    } else {
                        ResSupwisdomActivate supwisdomActivate = getHelper(getApplicationContext()).getSupwisdomActivate(userInfo.getCustomerCode(), userInfo.getOutId());

                        if (supwisdomActivate == null) {
                            notifyError("");
                            uploadLog(logTag, String.format(Locale.CHINA, "", Hex.encodeHexString(pApdu), ""));
                            return EMPTY_RESPONSE;
                        } else {
                            if (StringUtils.isBlank(supwisdomActivate.getPkey()) || StringUtils.isBlank(supwisdomActivate.getSeed32()) || StringUtils.isBlank(supwisdomActivate.getServerpubkey())) {
                                notifyError("");
                                uploadLog(logTag, String.format(Locale.CHINA, "", Hex.encodeHexString(pApdu), "StringUtils.isBlank(supwisdomActivate.getPkey()) || StringUtils.isBlank(supwisdomActivate.getSeed32()) || StringUtils.isBlank(supwisdomActivate.getServerpubkey())"));
                                return EMPTY_RESPONSE;
                            } else {
                                if (Arrays.equals(new byte[]{}, Arrays.copyOfRange(pApdu, 0, 2))) {
                                    String token = null;

                                    // Version 2.0 encodes the token through the native barcode
                                    // library into a 1024-byte buffer; any other version builds it
                                    // in CapecHceCoreUtil.
                                    if (!TextUtils.isEmpty(userInfo.getVersion()) && userInfo.getVersion().equals("2.0")) {
                                        byte[] barcode = new byte[1024];
                                        IntByReference barcodeLength = new IntByReference();

                                        int feeToken = supwisdomActivate.getBalance();

                                        // The balance is clamped to the user's amount when that
                                        // amount is positive and no larger than the stored
                                        // balance, and the new balance is saved. Example: stored
                                        // 5000 and amount 2000 gives feeToken 2000 and a saved
                                        // balance of 2000; amount 6000 or 0 leaves feeToken at
                                        // 5000.
                                        if (userInfo.getMoney() > 0 && userInfo.getMoney() <= supwisdomActivate.getBalance().intValue()) {
                                            supwisdomActivate.setBalance(userInfo.getMoney());

                                            feeToken = userInfo.getMoney();
                                            // 更新本地余额信息
                                            getHelper(getApplicationContext()).saveSupwisdomActivate(userInfo.getCustomerCode(), userInfo.getOutId(), supwisdomActivate);
                                        }

                                        int nVal = BarcodeLibrary.INSTANCE.sp_barcode_encode(userInfo.getCustomerCode(), supwisdomActivate.getGid(), userInfo.getOutId(), supwisdomActivate.getFeetype(), feeToken, HceCoreUtil.getDecry(supwisdomActivate.getClientprikey(), supwisdomActivate.getRkey()), HceCoreUtil.getDecry(supwisdomActivate.getClientprikey(), supwisdomActivate.getPkey()), HceCoreUtil.getDecry(supwisdomActivate.getClientprikey(), supwisdomActivate.getDkey()), "", supwisdomActivate.getPseed(), supwisdomActivate.getSeed32(), 0, barcode, barcodeLength);

                                        // A non-zero result from the native encoder means failure,
                                        // and the reply is empty.
                                        if (nVal != 0) {
                                            return EMPTY_RESPONSE;
                                        } else {
                                            // Only the first barcodeLength bytes are the token;
                                            // they are decoded with the platform default charset.
                                            token = "" + new String(Arrays.copyOfRange(barcode, 0, barcodeLength.getValue()));
                                        }
                                    } else {
                                        try {
                                            // The pkey is decrypted with the client private key
                                            // and read as UTF-8 before token generation. On
                                            // failure the token stays null and the blank-token
                                            // check below returns an empty reply.
                                            token = CapecHceCoreUtil.getSupwisdomToken(getApplicationContext(), supwisdomActivate.getGid(), userInfo.getCustomerCode(), userInfo.getOutId(), new String(CipherUtil.decryptByPrivateKey(Hex.decodeHexString(supwisdomActivate.getPkey()), supwisdomActivate.getClientprikey()), Charset.forName("utf-8")), supwisdomActivate.getSeed32(), supwisdomActivate.getServerpubkey(), supwisdomActivate.getTimeDiff());
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            uploadLog(logTag, String.format(Locale.CHINA, "", Hex.encodeHexString(pApdu), ExceptionUtil.describe(ex)));
                                        }
                                    }
                                    if (StringUtils.isBlank(token)) {
                                        uploadLog(logTag, String.format(Locale.CHINA, "", Hex.encodeHexString(pApdu), "totp is null"));
                                        return EMPTY_RESPONSE;
                                    } else {
                                        try {
                                            String finishedInfo = "";

                                            byte[] totpUse = token.getBytes("utf-8");
                                            byte[] finishedInfoUse = finishedInfo.getBytes();
                                            // The prefix and the token are joined into
                                            // responseData, and the offset is reset so the first
                                            // chunk starts at byte 0.
                                            this.responseData = new byte[finishedInfoUse.length + totpUse.length];
                                            System.arraycopy(finishedInfoUse, 0, this.responseData, 0, finishedInfoUse.length);
                                            System.arraycopy(totpUse, 0, this.responseData, finishedInfoUse.length, totpUse.length);

                                            this.responseOffset = 0;

                                            if (this.responseData.length > maxChunkSize) {
                                                return new byte[]{};
                                            } else {
                                                return new byte[]{};
                                            }
                                        } catch (Exception ex) {
                                            uploadLog(logTag, String.format(Locale.CHINA, "", Hex.encodeHexString(pApdu), ExceptionUtil.describe(ex)));
                                        }

                                        return EMPTY_RESPONSE;
                                    }
                                } else if (Arrays.equals(new byte[]{}, Arrays.copyOfRange(pApdu, 0, 2))) {
                                    // 分段返回剩余数据
                                    if (pApdu.length < 5 || responseData == null || responseOffset < 0 || responseOffset > responseData.length) {
                                        return EMPTY_RESPONSE;
                                    }
                                    // Serves at most Le bytes, the fifth APDU byte, from the
                                    // current offset. Example: 450 bytes with Le 200 gives 200
                                    // bytes and 61 C8 (250 remain, over 200); the next gives 200
                                    // and 61 32 (50 remain); the last gives 50 and 90 00. Le 0
                                    // returns no data and leaves the offset unchanged.
                                    final int length = Math.min(pApdu[4] & 0xFF, responseData.length - responseOffset);

                                    final byte[] response = new byte[length + 2];
                                    System.arraycopy(responseData, responseOffset, response, 0, length);
                                    if (responseOffset + length < responseData.length) {
                                        response[length] = 0x61;
                                        final int remain = responseData.length - responseOffset - length;
                                        if (remain > maxChunkSize) {
                                            response[length + 1] = (byte) 0xC8;
                                        } else {
                                            response[length + 1] = (byte) remain;
                                        }
                                    } else {
                                        response[length] = (byte) 0x90;
                                        response[length + 1] = 0x00;
                                    }
                                    // Advancing the offset only after building the reply keeps the
                                    // status word consistent with what was actually sent.
                                    responseOffset += length;
                                    return response;
                                } else {
                                    uploadLog(logTag, String.format(Locale.CHINA, "", Hex.encodeHexString(pApdu), "指令不支持！"));
                                    return EMPTY_RESPONSE;
                                }
                            }
                        }
                    }
                } else {
                    // Non-Supwisdom path: the card number and finger data come from the cached
                    // finger info; the user id falls back to the cached OUTID when the record's
                    // out id is blank.
                    long asn = userInfo.getAsn();
                    String uname = userInfo.getUserName();
                    String outId = userInfo.getOutId();
                    byte status = userInfo.getCardStatus();

                    // 获取缓存信息
                    final ResGetFingerInfoBean infoBean = getFingerInfo();

                    if (infoBean == null) {
                        cachedResponse = null;
                        pending = false;

                        return EMPTY_RESPONSE;
                    }

                    String cardsnr = infoBean.SCARDSNR;
                    String userId = StringUtils.isBlank(outId) ? infoBean.OUTID : outId;
                    int fingercount = infoBean.FINGERCOUNT;
                    String fingerData1 = infoBean.FIRSTFINGER;
                    String fingerData2 = infoBean.SECONDFINGER;

                    // Checks run in order and the first missing field is logged: a zero asn, then
                    // the user name, user id and card number. Any of these refuses the command.
                    if (asn == 0 || StringUtils.isBlank(uname) || StringUtils.isBlank(userId) || StringUtils.isBlank(cardsnr)) {
                        cachedResponse = null;
                        pending = false;

                        if (asn == 0) {
                            uploadLog(logTag, "");
                        } else if (StringUtils.isBlank(uname)) {
                            uploadLog(logTag, "pApdu-->uname is null");
                        } else if (StringUtils.isBlank(userId)) {
                            uploadLog(logTag, "pApdu-->outid is null");
                        } else if (StringUtils.isBlank(cardsnr)) {
                            uploadLog(logTag, "pApdu-->cardsnr is null");
                        }

                        notifyError("");

                        return EMPTY_RESPONSE;
                    }

                    // Commands with the public-key prefix are handled without a stored key. On
                    // success, up to min(Le, 8, response length) bytes are copied into an 8-byte
                    // cache; for example, Le 4 with a 10-byte response copies 4 bytes, and Le 0
                    // copies none.
                    if (ByteUtil.startsWith(pApdu, ApduCommands.PUBLIC_KEY_PREFIX)) {
                        byte[] response = CapecHceCoreUtil.doProcessCmdApdu(pApdu, cardsnr, uname, userId, status, fingercount, fingerData1, fingerData2, null, null, 0, 0, getApplicationContext(), userInfo.getCustomerCode(), userInfo.getCustomerName(), userInfo.getUnitCode(), userInfo.getMobile(), String.valueOf(userInfo.getAsn()), userInfo.getSessionId());

                        if (ApduResultUtil.isSuccess(response)) {
                            cachedResponse = new byte[8];
                            System.arraycopy(response, 0, cachedResponse, 0, Math.min(pApdu[pApdu.length - 1] & 0xFF, Math.min(cachedResponse.length, response.length)));
                        } else {
                            uploadLog(logTag, String.format(Locale.CHINA, "", Hex.encodeHexString(pApdu), Hex.encodeHexString(response)));
                            cachedResponse = null;
                            pending = false;
                        }

                        // The response is returned even when it is not a success, so the reader
                        // sees whatever status word the core produced.
                        return response;
                    } else if (!Arrays.equals(ApduCommands.PRE_POSE, pApdu)
                            && !Arrays.equals(ApduCommands.PRE_PPSE, pApdu)
                            && !Arrays.equals(ApduCommands.SELECT_PPSE, pApdu)
                            && !Arrays.equals(ApduCommands.SELECT_PPSE_ALT, pApdu)
                            && !Arrays.equals(ApduCommands.SELECT_POSE, pApdu)) {
                        // Every command other than the five selection commands is also processed
                        // without a key; failures are logged.
                        cachedResponse = null;

                        // 处理指令
                        byte[] response = CapecHceCoreUtil.doProcessCmdApdu(pApdu, cardsnr, uname, userId, status, fingercount, fingerData1, fingerData2, null, null, 0, 0, getApplicationContext(), userInfo.getCustomerCode(), userInfo.getCustomerName(), userInfo.getUnitCode(), userInfo.getMobile(), String.valueOf(userInfo.getAsn()), userInfo.getSessionId());

                        if (!ApduResultUtil.isSuccess(response)) {
                            uploadLog(logTag, String.format(Locale.CHINA, "", Hex.encodeHexString(pApdu), Hex.encodeHexString(response)));
                            pending = false;
                        }

                        return response;
                    } else {
                        cachedResponse = null;

                        // Selection commands need a stored key. An expired key is still used for
                        // this reply while a replacement is requested in the background.
                        final ResHceGetDraraRaKey getDraraRaKey = getHelper(getApplicationContext()).getValidHceKey(userInfo.getCustomerCode(), String.valueOf(userInfo.getAsn()));

                        if (getDraraRaKey != null) {
                            if (getDraraRaKey.isKeyExpired()) {
                                requestNewKey(null, cardsnr, null, null, (byte) 0, 0, null, null);
                            }

                            byte[] rl = CapecHceCoreUtil.doProcessCmdApdu(pApdu, cardsnr, uname, userId, status, fingercount, fingerData1, fingerData2, getDraraRaKey.getD(), getDraraRaKey.getE(), getDraraRaKey.getT3(), getDraraRaKey.getTimeDiff(), getApplicationContext(), userInfo.getCustomerCode(), userInfo.getCustomerName(), userInfo.getUnitCode(), userInfo.getMobile(), String.valueOf(userInfo.getAsn()), userInfo.getSessionId());

                            if (!ApduResultUtil.isSuccess(rl)) {
                                uploadLog(logTag, String.format(Locale.CHINA, "", Hex.encodeHexString(pApdu), Hex.encodeHexString(rl)));
                            }

                            return rl;
                        } else {
                            // 没有密钥时先请求，本次不返回数据
                            requestNewKey(pApdu, cardsnr, uname, userId, status, fingercount, fingerData1, fingerData2);
                            return null;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any unexpected exception is logged and uploaded, the session cache is cleared, and
            // the command is refused rather than left to crash the service.
            ex.printStackTrace();

            final String message = ExceptionUtil.describe(ex);
            uploadLog(logTag, String.format(Locale.CHINA, "processCommandApdu->Exception->%1$s", message));

            cachedResponse = null;
            pending = false;

            return EMPTY_RESPONSE;
        }
    }
}
