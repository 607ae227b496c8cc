/*
 * Points the app at one of three server sets by writing static URL fields in ApplicationPreference
 * and ServiceUrls. It also switches the advertising, customer-service, logging and bundled SDK
 * configs into their matching modes. applyEnvironment reads currentEnvironment and runs exactly
 * one of the three apply methods. Because every target is a static field or a static setter, code
 * that reads these URLs sees the chosen values only after applyEnvironment has run.
 */
package com.belvaza.basebusiness.business;

import cn.drarara.hce.util.cons.HceConfigConst;

import com.drarara.mobile.virtualcard.utils.VirtualCardConfig;
import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.rest.entities.ServiceUrls;
import com.belvaza.service.LogService;

/**
 * @Description Application环境配置，根据参数设置应用需要的服务器地址等。 <br>
 *              Alpha 测试版 <br>
 *              Beta 外网测试版 <br>
 *              Release 正式版。
 */
public class EnvironmentConfig {

	public enum APPEnvironment {
		Release, Beta, Alpha
	}

	/**
	 * Fixed at Release here and never reassigned in this class, so applyEnvironment takes the
	 * Release branch unless this line is edited.
	 */
	private static APPEnvironment currentEnvironment = APPEnvironment.Release;

	public static void applyEnvironment() {
		switch (currentEnvironment) {
		case Release:
			applyRelease();
			break;
		case Beta:
			applyBeta();
			break;
		case Alpha:
			applyAlpha();
			break;
		// All three enum values are handled above, so this branch only runs if a value is added to
		// APPEnvironment without its own case.
		default:
			break;
		}
	}

	private static void applyRelease() {
		ApplicationPreference.baseUrl = "https://server.campus-service.example/campus/";
		
		ApplicationPreference.shareUrl = "https://share.campus-service.example/";
		ServiceUrls.OCR_DEAL_URL = "https://ocr.campus-service.example/ocr/ocrService/ocrDeal.action";
		ServiceUrls.AUDIO_UPLOAD_URL = "https://class.campus-service.example/mobile/common/file/audio/app";


		ApplicationPreference.debugBaseUrl = "https://applog.campus-service.example/campus";

		// 第三方平台的配置部分切换地址
		// 广告环境配置
		com.belvaza.advert.adhub.AdhubConfig.setRelease();
		com.belvaza.advert.xunfei.XunfeiConfig.setRelease();
		// 客服平台环境配置
		com.zz.it.kefu_huanxin.KefuConfig.setRelease();
		// 日志系统环境配置
		LogService.setRelease();

		HceConfigConst.release();
		
		VirtualCardConfig.release();
	}

	/**
	 * Beta gives the ad configs their Beta setters, but puts the customer-service, logging and
	 * both SDK configs into debug mode, just as Alpha does.
	 */
	private static void applyBeta() {
		ApplicationPreference.baseUrl = "https://opentest.campus-service.example/campus/";

		ApplicationPreference.shareUrl = "http://opentest.campus-service.example:8802/share/";
		ServiceUrls.OCR_DEAL_URL = "http://opentest.campus-service.example/ocr/ocrService/ocrDeal.action";
		ServiceUrls.AUDIO_UPLOAD_URL = "http://classtest.campus-service.example/mobile/common/file/audio/app";

		ApplicationPreference.debugBaseUrl = "http://opentest.campus-service.example:8088/campus";

		// 第三方平台的配置部分切换地址
		// 广告环境配置
		com.belvaza.advert.adhub.AdhubConfig.setBeta();
		com.belvaza.advert.xunfei.XunfeiConfig.setBeta();
		// 客服平台环境配置
		com.zz.it.kefu_huanxin.KefuConfig.setDebug();
		// 日志系统环境配置
		LogService.setDebug();

		HceConfigConst.setDebug();
		
		VirtualCardConfig.setDebug();
	}

	/**
	 * Alpha sets neither OCR_DEAL_URL nor AUDIO_UPLOAD_URL, so those keep whatever value
	 * ServiceUrls already holds.
	 */
	private static void applyAlpha() {
	    ApplicationPreference.baseUrl = "http://192.168.3.63:8090/campus/";

		ApplicationPreference.shareUrl = "http://192.168.3.63:8008/share/";
		ApplicationPreference.debugBaseUrl = "http://192.168.3.63:8001/campus";

		// 第三方平台的配置部分切换地址
		// 广告环境配置
		com.belvaza.advert.adhub.AdhubConfig.setAlpha();
		com.belvaza.advert.xunfei.XunfeiConfig.setAlpha();
		// 客服平台环境配置
		com.zz.it.kefu_huanxin.KefuConfig.setDebug();
		// 日志系统环境配置
		LogService.setDebug();

		HceConfigConst.setDebug();
		
		VirtualCardConfig.setDebug();
	}
}
