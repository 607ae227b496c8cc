package com.belvaza.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.utils.LogUtil2;

/**
 * 定位服务：首页在有定位权限时启动，取设备最近一次的位置，把纬度、经度存入ApplicationPreference后结束。
 */
public class LotionService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			Location best = null;
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			}
			if (best != null) {
				ApplicationPreference preference = ApplicationPreference.getInstance();
				preference.setLatitude(String.valueOf(best.getLatitude()));
				preference.setLongitude(String.valueOf(best.getLongitude()));
				LogUtil2.log("定位成功：" + best.getLatitude() + "," + best.getLongitude());
			}
		} catch (SecurityException e) {
			LogUtil2.error("定位异常====" + e.toString());
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
