/*
 * Result wrapper whose data member holds a nested EcardServiceCheckData with one int status.
 */
package com.belvaza.rest.entities.ecard;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class EcardServiceCheckResult implements Serializable {

	private EcardServiceCheckData data;

	public EcardServiceCheckData getData() {
		return data;
	}

	public void setData(EcardServiceCheckData data) {
		this.data = data;
	}


	public static class EcardServiceCheckData implements Serializable {

		/**
		 * An int, so a reply with data present but no status reads as 0.
		 */
		private int status;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

	}
}
