/*
 * Unchecked exception that autoLogin throws when the signature check or the token login is
 * rejected.
 */
package com.belvaza.net;

public class LoginTimeoutException extends RuntimeException {

	public LoginTimeoutException(String detailMessage) {
		super(detailMessage);
	}

}
