/*
 * Holds a list of card records, each a Card_Modle bean with image path, name fields, customer and
 * school identifiers, outid, an int id and type, and two boolean flags. Each field is read and
 * written through a matching getter and setter, with booleans read through is-prefixed getters.
 */
package com.belvaza.ecard.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class GetMyCardAndOtherCardInfoResult implements Serializable {

	/**
	 * Keeps the list reference given to setData without copying it, and stays null until setData
	 * is called.
	 */
	private List<Card_Modle> data;

	public List<Card_Modle> getData() {
		return data;
	}

	public void setData(List<Card_Modle> data) {
		this.data = data;
	}


	/**
	 * Static nested, so instances need no outer object, and Serializable, so they can be
	 * serialized along with the outer list.
	 */
	public static class Card_Modle implements Serializable {

		private String cardImagePath;
		private String cardName;
		/**
		 * If never set, the booleans cashDesk and defalut are false and the ints id and type are
		 * 0.
		 */
		private boolean cashDesk;
		private boolean defalut;
		private String ecardCustomerid;
		private int id;
		private String name;
		private String outid;
		private String schoolCustomerId;
		private String schoolName;
		private int type;

		public String getCardImagePath() {
			return cardImagePath;
		}

		public void setCardImagePath(String cardImagePath) {
			this.cardImagePath = cardImagePath;
		}

		public String getCardName() {
			return cardName;
		}

		public void setCardName(String cardName) {
			this.cardName = cardName;
		}

		public boolean isCashDesk() {
			return cashDesk;
		}

		public void setCashDesk(boolean cashDesk) {
			this.cashDesk = cashDesk;
		}

		public boolean isDefalut() {
			return defalut;
		}

		public void setDefalut(boolean defalut) {
			this.defalut = defalut;
		}

		public String getEcardCustomerid() {
			return ecardCustomerid;
		}

		public void setEcardCustomerid(String ecardCustomerid) {
			this.ecardCustomerid = ecardCustomerid;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getOutid() {
			return outid;
		}

		public void setOutid(String outid) {
			this.outid = outid;
		}

		public String getSchoolCustomerId() {
			return schoolCustomerId;
		}

		public void setSchoolCustomerId(String schoolCustomerId) {
			this.schoolCustomerId = schoolCustomerId;
		}

		public String getSchoolName() {
			return schoolName;
		}

		public void setSchoolName(String schoolName) {
			this.schoolName = schoolName;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

	}
}
