/*
 * Mutable holder of a single result code string; it is null until setRes is called.
 */
package com.garbebex.sharkey.sdk.api.ser.bean;

/**
 * 服务端接口的结果：服务端返回的结果码（"0000" 为成功），请求失败时为 null。
 */
public class SerRes {

    private String res;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
