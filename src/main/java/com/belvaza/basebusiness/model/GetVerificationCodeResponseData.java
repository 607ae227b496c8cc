package com.belvaza.basebusiness.model;

import com.belvaza.rest.entities.AbstractCodeResponseData;

/**
 * Hands the whole reply text back (code_, message_ and the decrypted data), since the login and
 * verification callbacks sort the outcome by code_ themselves; a result_ false inside the data
 * doesn't stop it (AbstractCodeResponseData reads only the outer one).
 */
public class GetVerificationCodeResponseData extends AbstractCodeResponseData<String> {

	private String reply;

	@Override
	public void toObjectFromJson(String jsonText) {
		super.toObjectFromJson(jsonText);
		reply = resultStatus ? jsonText : null;
	}

	@Override
	public String getResultData() {
		return reply;
	}

	@Override
	protected String translateToObject(String busin) {
		return busin;
	}
}
