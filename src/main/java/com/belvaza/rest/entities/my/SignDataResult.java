/*
 * Holds nowScore from the reply as a string, which is null when the key is absent.
 */
package com.belvaza.rest.entities.my;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class SignDataResult implements Serializable {

	private String nowScore;

	public String getNowScore() {
		return nowScore;
	}

	public void setNowScore(String nowScore) {
		this.nowScore = nowScore;
	}

}
