/*
 * Shares images, text and web pages to Alipay by wrapping one media object in an APMediaMessage
 * and sending it through the IAPApi created in the constructor. Every share requires both an
 * installed Alipay app and API support. If either is missing, or if building or sending throws, a
 * fixed failure message is posted to the UI thread. The outcome is not returned by sendReq; it
 * arrives later in onResponse, which maps the SDK error code onto the callback stored by the most
 * recent accepted share. shareBean chooses a web-page variant based on the bean's image type.
 */
package com.belvaza.social.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APImageObject;
import com.alipay.share.sdk.openapi.APTextObject;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.APWebPageObject;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @description Alipay 分享的实现。
 */
public class AlipayShare implements ShareTarget,AlipayResponseHandler {
	
	/**
	 * 支付宝应用ID
	 */
	public static final String APP_ID = "YOUR_ALIPAY_APP_ID";
	private static final String fallbackMessage = "未安装应用或支付宝版本不支持分享";
	private IAPApi api;
	/**
	 * Set by each share that passes the availability check and read later in onResponse; a share
	 * started before the previous response arrives takes over that response.
	 */
	private ShareCallback callback;
	private Activity activity;

	public AlipayShare(Activity activity) {
		this.activity = activity;
		api = APAPIFactory.createZFBApi(activity.getApplicationContext(),
				APP_ID, false);
	}
	/**
	 * Decodes a raw resource into a bitmap; the bitmap is taken from the drawable before the
	 * finally block closes the stream, and failures on close are ignored.
	 */
	private Bitmap loadRawBitmap(int resid){
		InputStream in1 = activity.getResources().openRawResource(resid);
		try {
			BitmapDrawable d = new BitmapDrawable(in1);
			Bitmap dd = d.getBitmap();
			return dd;
		} finally {
			try {
				in1.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Both checks must pass: an installed app whose version lacks share API support counts as
	 * unavailable.
	 */
	private boolean isAlipayAvailable(){
		boolean installed =api.isZFBAppInstalled();
		boolean supportApi =api.isZFBSupportAPI();
		return installed && supportApi;
	}

	/**
	 * PNG is lossless, so the quality value of 100 does not change the output bytes.
	 */
	private byte[] toPngBytes(Bitmap bmp){
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Override
	public void shareImage(Bitmap bitmap, ShareCallback callback) {
		try {
			if (!isAlipayAvailable()) {
				if (callback != null) {
					activity.runOnUiThread(new AlipayImageNotInstalledRunnable(this,callback));
				}
			} else {
				this.callback = callback;
				APImageObject imgObj = new APImageObject();
				// The bitmap is sent as encoded PNG bytes, whereas shareImageUrl sends only the
				// URL.
				imgObj.imageData = toPngBytes(bitmap);
				APMediaMessage message = new APMediaMessage();
				message.mediaObject = imgObj;

				SendMessageToZFB.Req req = new SendMessageToZFB.Req();
				req.message = message;
				// The transaction id is the prefix plus the current time in milliseconds; for
				// example, time 123456 gives ImageShare123456.
				req.transaction = "ImageShare" + System.currentTimeMillis();
				api.sendReq(req);
			}
		} catch (Exception e) {
			if (callback != null) {
				activity.runOnUiThread(new AlipayImageErrorRunnable(this,callback));
			}
		}
	}

	@Override
	public void shareText(String text, ShareCallback callback) {
		APTextObject textObj = new APTextObject();
		textObj.text = text;
		// Text uses the same send path as image URLs, so its failures are reported through the
		// image-URL runnables.
		sendMediaObject(textObj, "TextShare", callback);
	}

	@Override
	public void onResponse(BaseResp baseResp) {
		// With no stored callback the response is dropped; the field is not cleared here, so a
		// later response goes to the same callback.
		if (callback != null) {
			// Only ERR_OK counts as success and only ERR_USER_CANCEL as cancel; every other code
			// is a failure, with specific text for auth-denied and send-failed.
			switch (baseResp.errCode){
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					callback.onFailure("权限验证失败");
					break;
				case BaseResp.ErrCode.ERR_SENT_FAILED:
					callback.onFailure("发送失败");
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					callback.onCancel();
					break;
				case BaseResp.ErrCode.ERR_OK:
					callback.onSuccess();
					break;
				default:
					callback.onFailure("未知错误");
					break;
			}
		}
	}

	@Override
	public void shareBean(SocialShareBean beans, ShareCallback callback) {
		// A String image is used as a thumbnail URL; a Bitmap or an Integer becomes a bitmap
		// thumbnail, with the Integer decoded by loadRawBitmap. A null image matches no branch and
		// reports an unknown image type.
		if (beans.getImage() instanceof String) {
			shareWebPageWithThumbUrl(beans.getTitle(), beans.getContent(),
					(String) beans.getImage(), beans.getUrl(), callback);
		} else if (beans.getImage() instanceof Bitmap) {
			shareWebPageWithBitmap(beans.getTitle(), beans.getContent(),
					(Bitmap) beans.getImage(), beans.getUrl(), callback);
		} else if (beans.getImage() instanceof Integer) {
			shareWebPageWithBitmap(beans.getTitle(), beans.getContent(),
					loadRawBitmap((Integer) beans.getImage()), beans.getUrl(),
					callback);
		} else {
			if (callback != null) {
				activity.runOnUiThread(new AlipayImageTypeUnknownRunnable(this,callback));
			}
		}
	}

	@Override
	public void shareImageUrl(String imgUrl, ShareCallback callback) {
		APImageObject imgObj = new APImageObject();
		imgObj.imageUrl = imgUrl;
		sendMediaObject(imgObj, "ImageShare", callback);
	}

	/**
	 * Sends one media object (shareImageUrl's image URL, shareText's text) under a transaction id
	 * of the prefix and the current time.
	 */
	private void sendMediaObject(Object mediaObject, String transaction, ShareCallback callback) {
		try {
			if (!isAlipayAvailable()) {


				if (callback != null) {
					activity.runOnUiThread(new AlipayImageUrlNotInstalledRunnable(this,callback));
				}
			} else {
				this.callback = callback;
				APMediaMessage message = new APMediaMessage();
				message.mediaObject = mediaObject;

				SendMessageToZFB.Req req = new SendMessageToZFB.Req();
				req.message = message;
				// Unlike shareImage, the caller supplies the prefix: TextShare for text and
				// ImageShare for image URLs.
				req.transaction = transaction + System.currentTimeMillis();
				api.sendReq(req);
			}
		} catch (Exception e) {

			if (callback != null) {
				activity.runOnUiThread(new AlipayImageUrlErrorRunnable(this,callback));
			}
		}

	}

	@Override
	public void shareWebPageWithBitmap(String title, String content,
			Bitmap thumb, String url, ShareCallback callback) {
		try {
			if (!isAlipayAvailable()) {
				if (callback != null) {
					activity.runOnUiThread(new AlipayBitmapWebNotInstalledRunnable(this,callback));
				}
			} else {
				this.callback = callback;
				APWebPageObject webObj = new APWebPageObject();
				webObj.webpageUrl = url;

				APMediaMessage message = new APMediaMessage();
				message.mediaObject = webObj;
				message.title = title;
				message.description = content;
				// The thumbnail has to be attached before the recycle on the next line; after this
				// call the caller's bitmap, or the one decoded by loadRawBitmap, can no longer be
				// drawn.
				message.setThumbImage(thumb);
				thumb.recycle();

				SendMessageToZFB.Req req = new SendMessageToZFB.Req();
				req.message = message;
				req.transaction = "WebShare" + System.currentTimeMillis();
				api.sendReq(req);
			}
		} catch (Exception e) {

			if (callback != null) {
				activity.runOnUiThread(new AlipayBitmapWebErrorRunnable(this,callback));
			}
		}
	}

	@Override
	public void shareWebPageWithThumbUrl(String title, String content,
			String thumbUrl, String url, ShareCallback callback) {
		try {
			if (!isAlipayAvailable()) {
				if (callback != null) {
					activity.runOnUiThread(new AlipayThumbWebNotInstalledRunnable(this,callback));
				}
			} else {
				this.callback = callback;
				APWebPageObject webObj = new APWebPageObject();
				webObj.webpageUrl = url;

				APMediaMessage message = new APMediaMessage();
				message.mediaObject = webObj;
				message.title = title;
				message.description = content;
				// Only the thumbnail URL is set here, so no bitmap is encoded or recycled on this
				// path.
				message.thumbUrl = thumbUrl;
				SendMessageToZFB.Req req = new SendMessageToZFB.Req();
				req.message = message;
				req.transaction = "WebShare" + System.currentTimeMillis();
				api.sendReq(req);
			}
		} catch (Exception e) {

			if (callback != null) {
				activity.runOnUiThread(new AlipayThumbWebErrorRunnable(this,callback));
			}
		}

	}
}
