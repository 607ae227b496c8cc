/*
 * Opens the virtual campus card for the logged-in user. openVirtualCard reads the user from
 * BeanFactoryHelper: a line-card user with a bound card goes on to launchVirtualCardByType, one
 * without a bound card is asked to bind, and any other user sees a toast. launchVirtualCardByType
 * gathers the default bound card, the cached school info and the card version, then opens the
 * Supwisdom helper for codes starting "30" or VirtualCardStart3 for codes starting "10".
 * notifyFinished marks the end of every openVirtualCard path, including after either bind-dialog
 * button.
 */
package com.belvaza.ecard.recharge;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.drarara.hce.supwisdom.SupwisdomVirtualCardHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarara.mobile.virtualcard.view.belvaza.VirtualCardStart3;
import com.drarara.mobile.virtualcard.view.belvaza.VirtualCardUserInfo;
import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.common.lib.log.Logger2;
import com.belvaza.db.LocalCache;
import com.belvaza.rest.entities.index.SchoolInfo;
import com.belvaza.rest.entities.login.BindEcardInfo;
import com.belvaza.rest.entities.login.EcardVersion;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.support.EcardBalanceStore;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.LogUtil2;

import java.util.Iterator;

public class VirtualCardLauncher {
    /**
     * Package-private so the dialog and face listeners can start activities from it.
     */
    Context context;
    /**
     * Optional; when unset, notifyFinished does nothing.
     */
    private View.OnClickListener finishListener;

    public VirtualCardLauncher(Context context) {
        this.context = context;
    }

    public void setFinishListener(View.OnClickListener listener) {
        this.finishListener = listener;
    }

    /**
     * Passes null as the View, so a finish listener must not rely on its argument.
     */
    final void notifyFinished() {
        if (this.finishListener != null) {
            this.finishListener.onClick(null);
        }
    }

    public void openVirtualCard() {
        LoginUserResult result = BeanFactoryHelper.getInstance().getBean(LoginUserResult.class);
        if (result == null) {
            ToastHelper.show(this.context, "未获取到用户信息");
            notifyFinished();
        } else if (result.getIsLineCard()) {
            // notifyFinished runs after launchVirtualCardByType returns, even if that method
            // stopped early with a toast or caught an exception.
            boolean boundCard = result.getBindCard();
            if (boundCard) {
                launchVirtualCardByType();
                notifyFinished();
                return;
            }
            // This branch returns without calling notifyFinished; the call moves to the two button
            // handlers.
            ConfirmDialog dialog = new ConfirmDialog(this.context);
            // The dialog is not cancelable, so it closes only through a button, which calls
            // notifyFinished.
            dialog.setCancelable(false);
            dialog.setMessageVisible(true);
            dialog.setMessage("请先绑定校园卡再使用此功能。");
            dialog.setNegativeButtonVisible(true);
            dialog.setNegativeButton("取消", new CancelBindDialogListener(this, dialog));
            dialog.setPositiveButton("立即绑定", new BindCardClickListener(this, dialog));
            dialog.show();
        } else {
            // Users whose isLineCard is false get this toast and an immediate finish.
            ToastHelper.show(this.context, "该学校未开通此功能");
            notifyFinished();
        }
    }

    /**
     * Checks each input in turn and stops at the first missing one, silently or with a toast. Any
     * exception, such as a non-numeric asn in Long.parseLong, is caught and only logged, so
     * callers never see a failure.
     */
    public void launchVirtualCardByType() {
        try {
            LoginUserResult result = BeanFactoryHelper.getInstance().getBean(LoginUserResult.class);
            ApplicationPreference applicationPreference = BeanFactoryHelper.getInstance().getBean(ApplicationPreference.class);
            EcardBalanceStore ecardBalanceStore = BeanFactoryHelper.getInstance().getBean(EcardBalanceStore.class);
            if (result != null) {
                BindEcardInfo defaultCard = null;
                // Takes the first card flagged as default; later default cards are ignored. If no
                // card is flagged, defaultCard stays null and the toast below is shown.
                Iterator<BindEcardInfo> iterator = result.getBindEcardInfoObj().iterator();
                while (iterator.hasNext()) {
                    BindEcardInfo bindEcardInfo = iterator.next();
                    if (bindEcardInfo.getDefaultCard()) {
                        defaultCard = bindEcardInfo;
                        break;
                    }
                }
                // A default card without param data counts as missing, since outid and asn are
                // read from it.
                if (defaultCard == null || defaultCard.getParam() == null) {
                    ToastHelper.show(this.context, "未获取到绑定卡信息");
                    return;
                }
                String schoolJson = LocalCache.getInstance().getSchoolInfoJson();
                // A missing school cache, unparsable school info, or missing card version each end
                // the method with no toast.
                if (TextUtils.isEmpty(schoolJson)) {
                    return;
                }
                SchoolInfo schoolInfo = JSON.parseObject(schoolJson, SchoolInfo.class);
                String ecardCode_;
                if (schoolInfo == null) {
                    return;
                }
                if (TextUtils.isEmpty(result.geteCardVersion())) {
                    return;
                }
                EcardVersion ecardVersion = JSON.parseObject(result.geteCardVersion(), EcardVersion.class);
                if (ecardVersion == null) {
                    return;
                }
                // The session string is passed to both SDKs as the permit or token.
                String permitss = applicationPreference.getSession();
                String dpcode = result.getDpcode();
                String mobile = result.getMobile();
                String username = result.getName();
                String outid_ = defaultCard.getParam().getOutid();
                String customid_ = result.getCustomCode();
                String schoolName = schoolInfo.getName();
                String schoolIcon = schoolInfo.getIcon();
                ecardCode_ = ecardVersion.getCode();
                String ecardh5UrlString = result.getEcardH5Url();
                // The card version prefix selects which virtual card SDK is opened
                if (ecardVersion.getCode().startsWith("30")) {
                    // Voice text is sent only when virtual card voice is enabled; otherwise the
                    // SDK gets null.
                    String voiceText = result.isUserVirtualCardVoice() ? result.getVirtualCardVoiceContent() : null;
                    int money = ecardBalanceStore.getMoney();
                    long updateTime = ecardBalanceStore.getMoneyTime();
                    // Either balance value being -1 blocks opening, with an error toast instead.
                    if (money == -1 || updateTime == -1) {
                        ToastHelper.show(this.context, "虚拟卡数据异常，无法使用，请联系客服");
                        return;
                    }
                    LogUtil2.log("树维虚拟卡数据==schoolName=" + schoolName + "schoolIcon=" + schoolIcon + "ecardCode=" + ecardCode_ + "money=" + money + "time=" + updateTime);
                    SupwisdomVirtualCardHelper.open(this.context, permitss, mobile, username, outid_, customid_, schoolName, schoolIcon, ecardCode_, voiceText, money, updateTime);
                } else if (ecardVersion.getCode().startsWith("10")) {
                    // asn stays 0 when the card has none; for example, "12345" becomes 12345L,
                    // while a non-numeric value throws and lands in the catch below.
                    long asn = 0;
                    if (!TextUtils.isEmpty(defaultCard.getParam().getAsn())) {
                        asn = Long.parseLong(defaultCard.getParam().getAsn());
                    }
                    boolean cameraRecognition = result.isVcUseFaceRecognize();
                    String authCode = result.getEcardCustomerid();
                    String voiceText = result.isUserVirtualCardVoice() ? result.getVirtualCardVoiceContent() : null;

                    VirtualCardUserInfo virtualCardUserInfo = new VirtualCardUserInfo();
                    virtualCardUserInfo.setToken(permitss);
                    virtualCardUserInfo.setDpcode(dpcode);
                    virtualCardUserInfo.setEcardCustomerid(authCode);
                    virtualCardUserInfo.setMobile(mobile);
                    virtualCardUserInfo.setXm(username);
                    virtualCardUserInfo.setOutid(outid_);
                    virtualCardUserInfo.setAsn(asn);
                    virtualCardUserInfo.setCustomerCode(customid_);
                    virtualCardUserInfo.setCustomerName(schoolName);
                    virtualCardUserInfo.setCustomerLogo(schoolIcon);
                    virtualCardUserInfo.setEcardH5url(ecardh5UrlString);
                    virtualCardUserInfo.setVoiceContent(voiceText);
                    virtualCardUserInfo.setIsUseFaceRecognition(cameraRecognition);
                    Logger2.log("虚拟卡数据==ecardCode=" + ecardCode_);
                    // FaceRecognitionCallback lets the SDK start OpenFaceLivenessActivity through
                    // setface.
                    VirtualCardStart3.start(this.context, virtualCardUserInfo, new FaceRecognitionCallback(this));
                } else if (ecardVersion.getCode().startsWith("20")) {
                    ToastHelper.show(this.context, "暂不支持此功能");
                } else {
                    ToastHelper.show(this.context, "暂不支持此功能");
                }
            } else {
                // Reached when the user bean is missing; this method never calls notifyFinished
                // itself.
                ToastHelper.show(this.context, "未获取到用户信息");
            }
        } catch (Exception e) {
            // Prints the stack trace and logs a line only; no toast is shown and nothing is
            // rethrown.
            e.printStackTrace();
            LogUtil2.log("打开虚拟校园卡失败。");
        }
    }
}
