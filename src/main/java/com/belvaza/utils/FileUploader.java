/*
 * Sends multipart POST requests with Apache HttpClient. uploadFile posts one file with the
 * session, type and device id to the server URL plus the request method, and signs them in a
 * campusSign header through SignUtils. It parses the body into UpLoadImageResult only when the
 * response's campusSign header equals the signature of that body; otherwise it returns null.
 * uploadPhotos posts free form fields and image files to any URL and reports only whether the
 * status was 200. Each call builds its own client and shuts it down in finally.
 */
package com.belvaza.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.rest.entities.UpLoadImageResult;
import com.belvaza.rest.entities.profile.UploadFileReqData;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 图片上传类， 主要负责将图片上传到服务器上去。
 */
public class FileUploader {


	/**
	 * 上传文件，响应头中的 campusSign 与响应内容的签名一致时才返回解析结果
	 */
	public static UpLoadImageResult uploadFile(UploadFileReqData requestData){
		HttpClient httpClient = new DefaultHttpClient();
		ApplicationPreference preference = BeanFactoryHelper.getBeanFactory().getBean(ApplicationPreference.class);
		String session = preference.getSession();

		String requestUrl = preference.getServerUrl() + requestData.getRequestMethod();
		HttpPost httpPost = new HttpPost(requestUrl);

		httpPost.addHeader("charset","UTF-8");

		MultipartEntity multiEntity = new MultipartEntity();

		try{
			if(requestData!=null){

				multiEntity.addPart("name",new StringBody(requestData.getName()));
				multiEntity.addPart("session", new StringBody(session));
				multiEntity.addPart("type", new StringBody(requestData.getType()));
				multiEntity.addPart("file",requestData.getFile());
				multiEntity.addPart("deviceId",new StringBody(requestData.getDeviceId()));
				// The signature covers session, type and device id joined in that order with no
				// separator, so the server must build the same string.
				httpPost.addHeader("campusSign", SignUtils.sign(session + requestData.getType() + requestData.getDeviceId()));
			}
			httpPost.setEntity(multiEntity);
			HttpResponse response = null;

			response =httpClient.execute(httpPost);

			int code = response.getStatusLine().getStatusCode();
			// The body is read whatever the status, but it is used only on 200 with non-empty
			// text.
			String result = EntityUtils.toString(response.getEntity());
			if(code == HttpStatus.SC_OK && !TextUtils.isEmpty(result)){
				Header[] headers = response.getAllHeaders();
				String campusSign = "";
				// Header names are compared case-sensitively, and the first exact "campusSign"
				// match wins. Every header passed before that match is logged.
				for (int i = 0; i < headers.length; i++) {
					LogUtil2.log("上传图片header  == " +headers[i].getName()+"="+headers[i].getValue());
					if("campusSign".equals(headers[i].getName())){
						campusSign = headers[i].getValue();
						break;
					}
				}

				// A response without the header leaves campusSign empty, so even a 200 reply with
				// a body ends in null. A signature mismatch also ends in null.
				if(!TextUtils.isEmpty(campusSign) && !TextUtils.isEmpty(result)){
					if(campusSign.equals(SignUtils.sign(result))){
						UpLoadImageResult upLoadImageResult = JSON.parseObject(result, UpLoadImageResult.class);
						return upLoadImageResult;
					}
				}

			}

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Runs on every path, including the early return of the parsed result, so connections
			// are always released.
			httpClient.getConnectionManager().shutdown();
		}

		return null;
	}

	public boolean uploadPhotos(String actionUrl, Map<String, String> params, List<String> imgList) {
		boolean re = false;
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(actionUrl);
		httpPost.addHeader("charset","UTF-8");
		MultipartEntity multiEntity = new MultipartEntity();
		try{
			if(params!=null && !params.isEmpty()) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					multiEntity.addPart(e.getKey(),new StringBody(e.getValue()));
				}
			}

			// imgList is read without a null check, so callers must pass a list, even an empty
			// one.
			if(imgList.size() > 0){
				String[] uploadFilePaths = new String[imgList.size()];
				int count = imgList.size();
				for(int i = 0; i < count; i++){
					uploadFilePaths[i] = imgList.get(i);
				}

				for (String uploadFilePath : uploadFilePaths) {
					multiEntity.addPart("photos",new FileBody(new File(uploadFilePath), "image/*"));
				}

			}

			httpPost.setEntity(multiEntity);
			HttpResponse response = null;


			response =httpClient.execute(httpPost);
			int code = response.getStatusLine().getStatusCode();
			LogUtil2.log("code......",code+"");
			// Only the status code decides the result. The response body is never read, and any
			// exception leaves the result false.
			if(code == HttpStatus.SC_OK) {
				re = true;
			}

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			httpClient.getConnectionManager().shutdown();
		}

		return re;
	}

}
