/*
 * Base for requests posted to the shared service action endpoint. The constructor captures device,
 * app and logged-in user details from beans, and subclasses supply a service name and a JSON data
 * payload. toJsonString fills data from getDataValue and then serializes the whole object with
 * fastjson, so the properties exposed by public getters form the request body. Setters can
 * override any captured value after construction and before serialization.
 */
package com.belvaza.rest.entities;

import android.graphics.Point;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.support.SystemApplication;
import com.belvaza.utils.DeviceUtils;
import com.belvaza.utils.LogUtil2;

public abstract class BaseLoginServiceRequest implements JsonTransfer, RequestData {
    private SystemApplication mSystemApplication;
    private LoginUserResult   mLoginUserResult;
    private String            telphonemodel;
    private String            telphoneinfo;
    private String            systemType;
    private String            versionname;
    private String            versioncode;
    private String            service;
    private String            appcode;
    private Long              customerid;
    private String            name;
    private Long              userid;
    private String            qudao;
    private int               screenWidth;
    private int               screenHeight;
    private boolean           nfcEnable;
    private String            deviceId;

    /**
     * Both beans are looked up before init runs, because init reads from them.
     */
    public BaseLoginServiceRequest() {
        mSystemApplication = BeanFactoryHelper.getInstance().getBean(SystemApplication.class);
        mLoginUserResult = BeanFactoryHelper.getInstance().getBean(LoginUserResult.class);

        init();
    }

    /**
     * Runs from the base constructor, so a subclass override, and the getServiceData call inside
     * it, run before the subclass's own field initializers.
     */
    protected void init() {
        telphonemodel = Build.MODEL;
        telphoneinfo = Build.VERSION.RELEASE;
        systemType = "android";
        // The service name is fixed at construction; later changes in the subclass do not update
        // it, though setService can.
        service = getServiceData();
        appcode = mSystemApplication.getAppMeta("APP_CODE");
        versionname = AppUtils.getVersionName(mSystemApplication);
        versioncode = String.valueOf(AppUtils.getVersionCode(mSystemApplication));
        customerid = mLoginUserResult.getCustomId();
        name = mLoginUserResult.getName();
        userid = mLoginUserResult.getId();
        qudao = mSystemApplication.getAppMeta("UMENG_CHANNEL");

        // Screen size and the NFC flag are read once for each request object.
        final Point point = DeviceUtils.getScreenSize();
        screenWidth = point.x;
        screenHeight = point.y;
        nfcEnable = DeviceUtils.isNfcEnable();
        deviceId = AppUtils.getDeviceId(SystemApplication.getContextInstance());
    }

    /**
     * All subclasses share this endpoint unless they override it; the service and data properties
     * in the body differ per subclass.
     */
    @Override
    public String getRequestMethod() {
        return ServiceUrls.SERVICE_ACTION;
    }

    /**
     * Called during construction, so it must not depend on subclass fields assigned in a
     * constructor.
     */
    protected abstract String getServiceData();

    /**
     * Called from toJsonString each time the request is serialized; its result becomes the data
     * property.
     */
    protected abstract JSON getDataValue();

    /**
     * Null until toJsonString runs; setData accepts only a JSONObject, although the field holds
     * any JSON.
     */
    private JSON data;

    public String getAppcode() {
        return appcode;
    }

    // getter和setter方法
    public Long getCustomerid() {
        return customerid;
    }

    public JSON getData() {
        return data;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public String getQudao() {
        return qudao;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getService() {
        return service;
    }

    public String getSystemType() {
        return systemType;
    }

    public String getTelphoneinfo() {
        return telphoneinfo;
    }

    public String getTelphonemodel() {
        return telphonemodel;
    }

    public Long getUserid() {
        return userid;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public boolean isNfcEnable() {
        return nfcEnable;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public void setCustomerid(Long customerid) {
        this.customerid = customerid;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNfcEnable(boolean nfcEnable) {
        this.nfcEnable = nfcEnable;
    }

    public void setQudao(String qudao) {
        this.qudao = qudao;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setTelphoneinfo(String telphoneinfo) {
        this.telphoneinfo = telphoneinfo;
    }

    public void setTelphonemodel(String telphonemodel) {
        this.telphonemodel = telphonemodel;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    @Override
    public String toJsonString() {
        // getDataValue is called on every serialization, so the payload is rebuilt each time
        // rather than cached.
        data = getDataValue();
        // The object is serialized twice: once for the debug log and once for the return value.
        LogUtil2.debug("请求数据为------>" + JSON.toJSONString(this));
        return JSON.toJSONString(this);
    }

}
