/*
 * Bean for one bank payment option as S01034Result lists them: a bank name and photo, an id and a
 * number, all kept as text.
 */
package com.belvaza.rest.entities.ecard;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BankPayWay implements Serializable {

	private String bankName;
	private String bankPhoto;
	private String id;
	/**
	 * Kept as a String, so a value with leading zeros keeps them, which a numeric field would
	 * drop.
	 */
	private String number;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankPhoto() {
		return bankPhoto;
	}

	public void setBankPhoto(String bankPhoto) {
		this.bankPhoto = bankPhoto;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

}
