/*
 * Maps the version-check reply onto an UpdaterResult: it logs the raw text, then fastjson fills
 * that class's fields by name from the whole JSON object.
 */
package com.belvaza.rest.entities.update;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;
import com.belvaza.utils.LogUtil2;

/**
 * 检查升级的返回数据
 */
public class UpdaterResponseData extends AbstractResponseData<UpdaterResult> {

	@Override
	protected UpdaterResult translateToObject(String data) {
		LogUtil2.log("--检查更新结果："+data);
		return JSONObject.parseObject(data, UpdaterResult.class);
	}

}
