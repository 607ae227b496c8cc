/*
 * Upload request that carries one image string. toJsonString serializes the whole object, image
 * included, with fastjson, and getRequestMethod gives the faceRec.action path it is posted to.
 * This class builds its JSON itself instead of through BaseLoginServiceRequest.
 */
package com.belvaza.ecard.facerecognition.model;

import com.alibaba.fastjson.JSON;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;

/**
 * 人脸识别：上传活体检测拍下的照片（JPEG，Base64），由服务端与本人照片比对。
 */
public class FacelivenessReqData implements JsonTransfer, RequestData {

	private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	@Override
	public String getRequestMethod() {
		return "fileupload_iface46/faceRec.action";
	}

	@Override
	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
