/*
 * Wrapper whose data member holds a nested BracodeDecodeData with two strings, toUrl and type.
 */
package com.belvaza.rest.entities.index;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BracodeDecodeResult implements Serializable {

	private BracodeDecodeData data;

	public BracodeDecodeData getData() {
		return data;
	}

	public void setData(BracodeDecodeData data) {
		this.data = data;
	}


	/**
	 * Static, so it can be created without an instance of the outer class; both fields stay null
	 * when absent from the JSON.
	 */
	public static class BracodeDecodeData implements Serializable {

		private String toUrl;
		private String type;

		public String getToUrl() {
			return toUrl;
		}

		public void setToUrl(String toUrl) {
			this.toUrl = toUrl;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

	}
}
