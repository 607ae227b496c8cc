/*
 * Serializable bean holding the device page address and the on/off switch from the login device
 * response.
 */
package com.belvaza.setting.model;

import java.io.Serializable;

public class GetLoginDeviceReslut implements Serializable {

    private String h5Url; //设备上线h5地址

    /**
     * A plain boolean, so it reads false whenever the field is absent.
     */
    private boolean loginDeviceSwitch; //登录设备管理开关，ture--打开; false--关闭;

    public String getH5Url() {
        return h5Url;
    }

    public boolean isLoginDeviceSwitch() {
        return loginDeviceSwitch;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setLoginDeviceSwitch(boolean loginDeviceSwitch) {
        this.loginDeviceSwitch = loginDeviceSwitch;
    }
}
