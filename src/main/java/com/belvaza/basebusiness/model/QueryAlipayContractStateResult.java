/*
 * Serializable bean filled by fastjson with a status code, message and success flag under
 * trailing-underscore keys, plus a nested data object. DataBean holds an integer state and a
 * cancelAddress string.
 */
package com.belvaza.basebusiness.model;

import java.io.Serializable;

public class QueryAlipayContractStateResult implements Serializable{
    private int code_;
    private String message_;
    private boolean result_;
    private DataBean data;

    public int getCode_() {
        return code_;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage_() {
        return message_;
    }

    public boolean isResult_() {
        return result_;
    }

    public void setCode_(int code_) {
        this.code_ = code_;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage_(String message_) {
        this.message_ = message_;
    }

    public void setResult_(boolean result_) {
        this.result_ = result_;
    }
    /**
     * Bound to the data key; it stays null when the response omits that key, so check getData
     * before reading state.
     */
    public static class DataBean implements Serializable{
        /**
         * Public as well as exposed through getState and setState; stays 0 when the key is absent.
         */
        public int state;
        private String cancelAddress;

        public String getCancelAddress() {
            return cancelAddress;
        }

        public int getState() {
            return state;
        }

        public void setCancelAddress(String cancelAddress) {
            this.cancelAddress = cancelAddress;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
