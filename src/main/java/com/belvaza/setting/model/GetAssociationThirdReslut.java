/*
 * Serializable result bean for third-party association status. It holds five bind* strings, one
 * per linked service, plus the code_, message_ and result_ status fields. It has no logic; each
 * field is reached only through its getter and setter pair.
 */
package com.belvaza.setting.model;

import java.io.Serializable;

public class GetAssociationThirdReslut implements Serializable {

    private String bindalipay;  //支付宝关联状态

    private String bindqq;  //QQ关联状态

    private String bindweibo;  //微博的关联状态

    private String bindweixin;//微信的关联状态

    private String bindxiaomi;

    /**
     * The getter and setter names keep the trailing underscore, so a bean-property mapper uses
     * code_, message_ and result_ as keys; unset fields stay at 0, null or false.
     */
    private int code_;

    private String message_;

    private boolean result_;

    public String getBindalipay() {
        return bindalipay;
    }

    public void setBindalipay(String bindalipay) {
        this.bindalipay = bindalipay;
    }

    public String getBindqq() {
        return bindqq;
    }

    public void setBindqq(String bindqq) {
        this.bindqq = bindqq;
    }

    public String getBindweibo() {
        return bindweibo;
    }

    public void setBindweibo(String bindweibo) {
        this.bindweibo = bindweibo;
    }

    public String getBindweixin() {
        return bindweixin;
    }

    public void setBindweixin(String bindweixin) {
        this.bindweixin = bindweixin;
    }

    public String getBindxiaomi() {
        return bindxiaomi;
    }

    public void setBindxiaomi(String bindxiaomi) {
        this.bindxiaomi = bindxiaomi;
    }

    public int getCode_() {
        return code_;
    }

    public void setCode_(int code_) {
        this.code_ = code_;
    }

    public String getMessage_() {
        return message_;
    }

    public void setMessage_(String message_) {
        this.message_ = message_;
    }

    public boolean isResult_() {
        return result_;
    }

    public void setResult_(boolean result_) {
        this.result_ = result_;
    }
}
