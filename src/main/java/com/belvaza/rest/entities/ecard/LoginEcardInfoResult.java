/*
 * Bean of four strings read from a reply: customerid, dpcode, mainFare and subsidyFare.
 */
package com.belvaza.rest.entities.ecard;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class LoginEcardInfoResult implements Serializable {

	private String customerid;
	private String dpcode;
	/**
	 * mainFare and subsidyFare arrive as text, so any sum or comparison of them needs parsing
	 * first; absent keys leave them null, not zero.
	 */
	private String mainFare;
	private String subsidyFare;

	public String getCustomerid() {
		return customerid;
	}

	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}

	public String getDpcode() {
		return dpcode;
	}

	public void setDpcode(String dpcode) {
		this.dpcode = dpcode;
	}

	public String getMainFare() {
		return mainFare;
	}

	public void setMainFare(String mainFare) {
		this.mainFare = mainFare;
	}

	public String getSubsidyFare() {
		return subsidyFare;
	}

	public void setSubsidyFare(String subsidyFare) {
		this.subsidyFare = subsidyFare;
	}

}
