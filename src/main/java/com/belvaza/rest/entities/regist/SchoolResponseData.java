package com.belvaza.rest.entities.regist;

import com.belvaza.rest.entities.AbstractResponseData;

/**
 * Hands the school list reply back as its JSON text; the caller parses it.
 */
public class SchoolResponseData extends AbstractResponseData<String> {

	@Override
	protected String translateToObject(String busin) {
		return busin;
	}
}
