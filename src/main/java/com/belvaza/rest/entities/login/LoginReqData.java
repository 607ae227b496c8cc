/*
 * Collects device, network, carrier, app version and channel details together with a login type
 * and its credential, and serializes them for the loginnew endpoint. The context-based fields are
 * computed through AppUtils from SystemApplication's context each time an instance is built.
 * Construction therefore needs that context to be ready, and it repeats those lookups for every
 * request. The caller sets type from one of the constants and fills the matching credential:
 * password for type 1, sms for type 2, token for type 3. Credentials that are not set stay null.
 */
package com.belvaza.rest.entities.login;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.belvaza.support.SystemApplication;

import java.util.List;

/**
 * 登录请求数据封装
 *
 */
public class LoginReqData implements JsonTransfer, RequestData {
    /**
     * 手机型号
     */
    private String telephoneModel = Build.MODEL;
    /**
     * 系统信息
     */
    private String telephoneInfo = Build.VERSION.RELEASE;
    /**
     * 手机系统类型
     */
    private String systemType = "android";
    /**
     * 渠道号
     */
    private String qudao = AppUtils.getMetaData(SystemApplication.getContextInstance(), "UMENG_CHANNEL");
    /**
     * 网络制式
     */
    private String netWork = AppUtils.getNetworkType(SystemApplication.getContextInstance());
    /**
     * 万校软件版本
     */
    private int belvazaVersion = AppUtils.getVersionCode(SystemApplication.getContextInstance());
    /**
     * 手机设备唯一编码
     */
    private String deviceId = AppUtils.getDeviceId(SystemApplication.getContextInstance());

    /**
     * 运营商名字
     */
    private String yunyingshang = AppUtils.getOperatorName(SystemApplication.getContextInstance());
    /**
     * 设备型号
     */
    private String shebeixinghao = Build.PRODUCT;

    /**
     * 登录方式：1 使用用户名和密码登录 ，2 使用验证码登录，3 使用token登录
     */
    private String type;
    /**
     * Caller-set identifier sent as the userId key; this class does not tie it to any particular
     * type.
     */
    private String userId;
    /**
     * 登录密码 仅在type为1时有用
     */
    private List<String> password;
    /**
     * 验证码 仅在type为2时有用
     */
    private String sms;
    /**
     * 用户token
     */
    private String token;

    private String userName;

    private String unionid;

    /**
     * {@value #login_type_password}
     */
    public static final String login_type_password = "1";
    /**
     * {@value #login_type_sms}
     */
    public static final String login_type_sms = "2";
    /**
     * {@value #login_type_token}
     */
    public static final String login_type_token = "3";

    /**
     * These extend the three documented type values. Like them they are strings, so set type with
     * these constants rather than with numbers; for example, type must be "4", not 4.
     */
    public static final String login_type_Weixin = "4";
    public static final String login_type_Sina = "5";
    public static final String login_type_QQ = "6";
    public static final String login_type_XM = "7";

    /**
     * 应用代码
     */
    private String appCode = AppUtils.getMetaData(SystemApplication.getContextInstance(), "APP_CODE");

    /**
     * appCode is read from the APP_CODE metadata at construction, in the same way qudao is read
     * from UMENG_CHANNEL.
     */
    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getNetWork() {
        return netWork;
    }

    /**
     * password is a list, so it is written as a JSON array rather than a single string; when type
     * is not 1 it may stay null.
     */
    public List<String> getPassword() {
        return password;
    }

    public String getQudao() {
        return qudao;
    }

    /**
     * Every login type shares this one endpoint; from this class, only the type field and its
     * matching credential differ between them.
     */
    @Override
    public String getRequestMethod() {
        return "cam_iface46/loginnew.action";
    }

    public String getShebeixinghao() {
        return shebeixinghao;
    }

    public String getSms() {
        return sms;
    }

    public String getSystemType() {
        return systemType;
    }

    public String getTelephoneInfo() {
        return telephoneInfo;
    }

    public String getTelephoneModel() {
        return telephoneModel;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The version code is captured as an int at construction, so it serializes as a JSON number
     * while the other fields are strings.
     */
    public int getBelvazaVersion() {
        return belvazaVersion;
    }

    public String getYunyingshang() {
        return yunyingshang;
    }

    /**
     * Setters let a caller replace any value taken from the device or context before serializing,
     * for example a fixed deviceId.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNetWork(String netWork) {
        this.netWork = netWork;
    }

    public void setPassword(List<String> password) {
        this.password = password;
    }

    public void setQudao(String qudao) {
        this.qudao = qudao;
    }

    public void setShebeixinghao(String shebeixinghao) {
        this.shebeixinghao = shebeixinghao;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setTelephoneInfo(String telephoneInfo) {
        this.telephoneInfo = telephoneInfo;
    }

    public void setTelephoneModel(String telephoneModel) {
        this.telephoneModel = telephoneModel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setBelvazaVersion(int belvazaVersion) {
        this.belvazaVersion = belvazaVersion;
    }

    public void setYunyingshang(String yunyingshang) {
        this.yunyingshang = yunyingshang;
    }

    /**
     * fastjson reads every public getter, so each one here becomes a key; for example,
     * getBelvazaVersion becomes belvazaVersion and getYunyingshang becomes yunyingshang.
     */
    @Override
    public String toJsonString() {
        return JSON.toJSONString(this);
    }

}
