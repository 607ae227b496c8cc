package com.belvaza.advert;

import java.io.Serializable;

/**
 * What an advert request returned: whether an advert came back.
 */
public class AdResponse implements Serializable {
	private boolean existAdResponse;

	public boolean isExistAdResponse() {
		return existAdResponse;
	}

	public void setExistAdResponse(boolean existAdResponse) {
		this.existAdResponse = existAdResponse;
	}
}
