/*
 * Serializable bean that fastjson fills from the response parsed in MyPageMenuReqsponse: status
 * code, message, success flag and a list of MyPageMenu entries.
 */
package com.belvaza.basebusiness.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的界面接口返回数据
 */

public class MyPageMenuReqResult implements Serializable {
    /**
     * The trailing underscore belongs to the JSON key names code_, message_ and result_.
     */
    private int code_;
    private String message_;
    private boolean result_;
    /**
     * Null when the response has no menus key.
     */
    private List<MyPageMenu> menus;

    public int getCode_() {
        return code_;
    }

    public List<MyPageMenu> getMenus() {
        return menus;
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

    public void setMenus(List<MyPageMenu> menus) {
        this.menus = menus;
    }

    public void setMessage_(String message_) {
        this.message_ = message_;
    }

    public void setResult_(boolean result_) {
        this.result_ = result_;
    }
}
