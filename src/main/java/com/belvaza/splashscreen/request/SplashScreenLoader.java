/*
 * Starts the splash image download. The constructor looks up the shared ApplicationPreference
 * bean, and requestSplashScreen posts the request asynchronously. SplashScreenCallback then writes
 * the result back through this loader's package-visible preferences field.
 */
package com.belvaza.splashscreen.request;

import android.content.Context;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.net.SessionNetClient;
import com.belvaza.splashscreen.model.GetSplashScreenPhotoReq;

public class SplashScreenLoader {


	private Context context;
	final ApplicationPreference preferences;
	
	
	public SplashScreenLoader(Context context){
		
		this.context = context;
		preferences = BeanFactoryHelper.getFactory().getBean(
				ApplicationPreference.class);
	}

	/**
	 * 获取启动图
	 */
	public void requestSplashScreen(){
		GetSplashScreenPhotoReq req = new GetSplashScreenPhotoReq();
		SessionNetClient client = new SessionNetClient();
		// Returns at once; the outcome arrives later on the callback.
		client.postAsync(req.getRequestMethod(),req.toJsonString(),new SplashScreenCallback(this));
	}

	
}
