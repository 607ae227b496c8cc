/*
 * Serializable result of an association change: the code_, message_ and result_ status fields, a
 * nickname, and a nested DataBean under data.
 */
package com.belvaza.setting.model;

import java.io.Serializable;

public class SetAssociationThirdResult implements Serializable {

    private int code_;
    /**
     * Null whenever the response has no data object, so callers must check it before reading
     * alipayCancelAddress.
     */
    private DataBean data;
    private String message_;
    private String nickname;
    private boolean result_;

    public int getCode_() {
        return code_;
    }

    public void setCode_(int code_) {
        this.code_ = code_;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage_() {
        return message_;
    }

    public void setMessage_(String message_) {
        this.message_ = message_;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isResult_() {
        return result_;
    }

    public void setResult_(boolean result_) {
        this.result_ = result_;
    }

    /**
     * Static and Serializable, so it can be built without an outer instance and serialized along
     * with its parent.
     */
    public static class DataBean implements Serializable {
        private String alipayCancelAddress;

        public String getAlipayCancelAddress() {
            return alipayCancelAddress;
        }

        public void setAlipayCancelAddress(String alipayCancelAddress) {
            this.alipayCancelAddress = alipayCancelAddress;
        }
    }
}
