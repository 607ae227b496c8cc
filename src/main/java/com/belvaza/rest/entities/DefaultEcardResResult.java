/*
 * Serialisable holder that DefaultEcardResponseData fills key by key from _result, _code, _message
 * and data. _result stays a string, and getIntValue turns a missing _code into 0.
 */
package com.belvaza.rest.entities;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class DefaultEcardResResult implements Serializable {

	private String _result;
	private int _code;

	public String get_result() {
		return _result;
	}

	public void set_result(String _result) {
		this._result = _result;
	}

	public int get_code() {
		return _code;
	}

	public void set_code(int _code) {
		this._code = _code;
	}

	private String _message;
	private String data;

	public String get_message() {
		return _message;
	}

	public void set_message(String _message) {
		this._message = _message;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
