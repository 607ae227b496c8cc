/*
 * Serializable ecard top-up result that adds an outer status code, a toUrl text and a score text
 * to the inherited underscore fields.
 */
package com.belvaza.rest.entities;

import java.io.Serializable;

/**
 * <p>
 * 类描述：圈存处理结果
 */
public class QuancunResult extends DefaultEcardResResult implements Serializable{
	/**
	 * Zero when the source had no outer code_.
	 */
	protected int code;
	protected String toUrl;
	protected String score;


    public int getCode() {
        return code;
    }

    public String getScore() {
        return score;
    }

    public String getToUrl() {
        return toUrl;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }

    /**
     * Prints only the three fields declared here and leaves out the inherited ones.
     */
    @Override
    public String toString() {
        return "QuancunResult{" +
                "code=" + code +
                ", score='" + score + '\'' +
                ", toUrl='" + toUrl + '\'' +
                '}';
    }
}
