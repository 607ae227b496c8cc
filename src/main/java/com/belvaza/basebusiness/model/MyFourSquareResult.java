/*
 * Serializable bean that fastjson fills from the response parsed in MyFourSquareReqsponse: a
 * status code, message and success flag, plus the list of MyFourSquareMenu entries. toString
 * prints all four fields, the list through its own toString.
 */
package com.belvaza.basebusiness.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的界面扩展菜单返回结果
 */

public class MyFourSquareResult implements Serializable {
    /**
     * The trailing underscore is part of the name, so the getter and setter names bind these
     * fields to the JSON keys code_, message_ and result_.
     */
    private int code_;
    private String message_;
    private boolean result_;
    /**
     * Null when the response has no fourSquare key.
     */
    private List<MyFourSquareMenu> fourSquare;

    public int getCode_() {
        return code_;
    }

    public List<MyFourSquareMenu> getFourSquare() {
        return fourSquare;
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

    public void setFourSquare(List<MyFourSquareMenu> fourSquare) {
        this.fourSquare = fourSquare;
    }

    public void setMessage_(String message_) {
        this.message_ = message_;
    }

    public void setResult_(boolean result_) {
        this.result_ = result_;
    }

    @Override
    public String toString() {
        return "MyFourSquareResult{" +
                "code_=" + code_ +
                ", message_='" + message_ + '\'' +
                ", result_=" + result_ +
                ", fourSquare=" + fourSquare +
                '}';
    }
}
