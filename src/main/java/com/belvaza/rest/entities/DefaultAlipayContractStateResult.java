/*
 * Serializable holder bound by fastjson from the data text. It carries its own code_, result_ and
 * message_, plus a nested object holding alipayCancelAddress.
 */
package com.belvaza.rest.entities;

import java.io.Serializable;

/**
 * 解约
 */

public class DefaultAlipayContractStateResult implements Serializable {

    protected int code_;
    protected boolean result_;
    protected String message_;
    /**
     * Bound from a nested JSON object; stays null when the data text has no data key.
     */
    protected DataAddress data;

    public int getCode_() {
        return code_;
    }

    public DataAddress getData() {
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

    public void setData(DataAddress data) {
        this.data = data;
    }

    public void setMessage_(String message_) {
        this.message_ = message_;
    }

    public void setResult_(boolean result_) {
        this.result_ = result_;
    }

    /**
     * Static, so it can be created without an outer instance; it is Serializable so a non-null
     * data serializes along with the outer object.
     */
    public static class DataAddress implements Serializable{
        protected String alipayCancelAddress;

        public String getAlipayCancelAddress() {
            return alipayCancelAddress;
        }

        public void setAlipayCancelAddress(String alipayCancelAddress) {
            this.alipayCancelAddress = alipayCancelAddress;
        }
    }

}
