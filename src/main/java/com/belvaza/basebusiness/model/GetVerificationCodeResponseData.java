package com.belvaza.basebusiness.model;

import com.belvaza.rest.entities.AbstractResponseData;

/**
 * Hands the verification code reply back as its data text.
 */
public class GetVerificationCodeResponseData extends AbstractResponseData<String> {

	@Override
	protected String translateToObject(String busin) {
		return busin;
	}
}
