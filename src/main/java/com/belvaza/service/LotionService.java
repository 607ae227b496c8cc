/*
 * Gets one device location and stores it. The first start command creates a LocationHelper with
 * this service as its listener. The first fix saves latitude and longitude as strings in
 * ApplicationPreference, then stops the service. onDestroy stops the helper.
 */
package com.belvaza.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.location.LocationHelper;
import com.belvaza.utils.LogUtil2;

/**
 * 定位服务：首页在有定位权限时启动，由 LocationHelper 取一次设备位置，把纬度、经度存入
 * ApplicationPreference 后结束。
 */
public class LotionService extends Service implements LocationHelper.LocationListener {

	private LocationHelper locationHelper;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Later start commands while the service is alive reuse the running helper instead of
		// starting a second one.
		if (locationHelper == null) {
			locationHelper = new LocationHelper(this);
			locationHelper.start(this);
		}
		// START_NOT_STICKY means the system does not recreate the service if it is killed before a
		// fix arrives.
		return START_NOT_STICKY;
	}

	@Override
	public void onLocationReceived(double latitude, double longitude) {
		ApplicationPreference preference = ApplicationPreference.getInstance();
		preference.setLatitude(String.valueOf(latitude));
		preference.setLongitude(String.valueOf(longitude));
		LogUtil2.log("定位成功：" + latitude + "," + longitude);
		// Stopping after the first fix leads to onDestroy, which stops location updates.
		stopSelf();
	}

	@Override
	public void onDestroy() {
		// The helper is null only if the service is destroyed without ever receiving a start
		// command.
		if (locationHelper != null) {
			locationHelper.stop();
		}
		super.onDestroy();
	}
}
