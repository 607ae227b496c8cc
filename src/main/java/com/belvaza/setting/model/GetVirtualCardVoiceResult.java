/*
 * Serializable bean holding only the code_, message_ and result_ status fields of the voice
 * response; missing fields stay at 0, null or false.
 */
package com.belvaza.setting.model;

import java.io.Serializable;

public class GetVirtualCardVoiceResult implements Serializable {

    private int code_;

    private String message_;

    private boolean result_;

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
