/*
 * Request for service BIND_STUDENT. It sends the student's name and number as data fields.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 学生身份认证：姓名和学号
 */
public class BindStudentReqData extends BaseLoginServiceRequest {

	private String studentName;
	private String studentNo;

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public String getStudentNo() {
		return studentNo;
	}

	public void setStudentNo(String studentNo) {
		this.studentNo = studentNo;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// The name goes out under the key "name", the same key BindEcardReqData uses for the card
		// name.
		jo.put("name", studentName);
		jo.put("studentNo", studentNo);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "BIND_STUDENT";
	}
}
