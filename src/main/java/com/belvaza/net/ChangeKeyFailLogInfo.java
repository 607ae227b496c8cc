/*
 * Serializable data holder for one key-exchange failure record, with plain getters and setters for
 * the device model, the network name, a boolean network status and the result time, which is
 * stored as a String. No field is checked, so fields that are never set stay null or false.
 */
package com.belvaza.net;

import java.io.Serializable;

public class ChangeKeyFailLogInfo implements Serializable {
    private String deviceModel;
    private boolean netStatus;
    private String netWork;
    private String resultTime;

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getNetWork() {
        return netWork;
    }

    public String getResultTime() {
        return resultTime;
    }

    public boolean isNetStatus() {
        return netStatus;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setNetStatus(boolean netStatus) {
        this.netStatus = netStatus;
    }

    public void setNetWork(String netWork) {
        this.netWork = netWork;
    }

    public void setResultTime(String resultTime) {
        this.resultTime = resultTime;
    }
}
