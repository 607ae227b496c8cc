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

		private String status;

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

	}
}
