/*
 * Drives the dialog after a successful charge. requestPayDialog purges expired daily records and
 * sends the payment id, the amount and display counts from PayDialogRecordDao; its callback stores
 * the reply and downloads the picture. showPayDialog later reads the stored reply and opens
 * HomeShowAndEcardChargeShowActivity only if the picture file exists, passing a screenshot when
 * one can be taken. recordDialogShown raises today's count for the payment id, which feeds the
 * next request.
 */
package com.belvaza.ui.activity.ecard.showpaydialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.basebusiness.activity.HomeShowAndEcardChargeShowActivity;
import com.belvaza.basebusiness.business.ScreenshotHelper;
import com.belvaza.common.AppPaths;
import com.belvaza.db.PayDialogRecordDao;
import com.belvaza.ecard.recharge.EcardPreferences;
import com.belvaza.net.FileDownloader;
import com.belvaza.net.SessionNetClient;
import com.belvaza.ui.activity.ecard.EcardChargeSuccessActivity;
import com.belvaza.utils.LogUtil2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PayDialogManager {
    /**
     * Day-only date string used as the record key, so counts are kept per calendar day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private PayDialogRecordDao payRecordDao = new PayDialogRecordDao();
    
    //下载充值完成界面的弹窗图片
    void downloadPicture(ChargeSuccessDialogResult result) {
        try {
            File imgFile = getPictureFile(result);
            FileDownloader fd = new FileDownloader();
            // A saved time is passed only when the file already exists; otherwise the downloader
            // gets none.
            if (imgFile.exists()) {
                fd.setLastModified(EcardPreferences.getInstance().getChargeSuccessDialogPhotoTime());
            }
            
            fd.download(result.getPicture(), imgFile.getPath());
            String cacheDate = fd.getLastModified();
            EcardPreferences.getInstance().setChargeSuccessDialogPhotoTime(cacheDate);
            LogUtil2.log("----充值完成弹窗图片下载成功");
        } catch (Exception e) {
            LogUtil2.log("----充值完成弹窗图片下载失败：" + e.getMessage());
            e.printStackTrace();
        }
    }

    private File getPictureFile(ChargeSuccessDialogResult result) {
        String imagePath = result.getPicture();
        String imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length());
        // Same naming scheme as the banner but with a paydialog_ prefix, so the two caches do not
        // collide for equal ids and image names.
        String fileName = "paydialog_" + result.getId() + "_" + imageName;
        return new File(AppPaths.getCachePath() + fileName);
    }
    
    /**
     * 显示充值完成后的弹窗
     */
    public void showPayDialog(Context ctx) {
        //判断是否已经下载过图片
        String dialogStr = EcardPreferences.getInstance().getChargeSuccessDialog();
        ChargeSuccessDialogResult dialogResult = JSONObject.parseObject(dialogStr, ChargeSuccessDialogResult.class);
        if (dialogResult == null || TextUtils.isEmpty(dialogResult.getPicture())) {
            return;
        }
        File pictureFile = getPictureFile(dialogResult);
        if (!pictureFile.exists()) {
            return;
        }
        
        // The context must be an EcardChargeSuccessActivity; any other type throws
        // ClassCastException here.
        EcardChargeSuccessActivity activity = (EcardChargeSuccessActivity) ctx;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        
        // The screenshot is optional: if capture or processing returns null, the activity still
        // starts, just without a bitmap.
        Bitmap bitmap = ScreenshotHelper.capture(activity);
        if (bitmap == null) {
            HomeShowAndEcardChargeShowActivity.start(ctx, null, null);
        } else {
            Bitmap bitmap2 = ScreenshotHelper.processBitmap(bitmap);
            if (bitmap2 == null) {
                HomeShowAndEcardChargeShowActivity.start(ctx, null, null);
            } else {
                HomeShowAndEcardChargeShowActivity.start(ctx, null, bitmap2);
            }
        }
    }
    
    public void recordDialogShown(String payId) {
        String currDate = dateFormat.format(Calendar.getInstance().getTime());
        int count = payRecordDao.getPayCount(payId, currDate);
        // The first showing of the day for this payId inserts a row with 1; later ones increment,
        // e.g. a count of 2 becomes 3.
        if (count == 0) {
            payRecordDao.insertPayCount(payId, currDate, 1);
        } else {
            payRecordDao.updatePayCount(payId, currDate, count+1);
        }
    }
    
    public void requestPayDialog(String payId, String payMoney) {
        String currDate = dateFormat.format(Calendar.getInstance().getTime());
        // Expired records are purged against today's date before any counts are read.
        payRecordDao.deleteExpired(currDate);
        ChargeSuccessDialogReqData reqData = new ChargeSuccessDialogReqData();
        reqData.setPayId(payId);
        // The amount string is parsed as a float and truncated toward zero, so "12.99" is sent as
        // 12; a non-numeric string throws NumberFormatException before any request is sent.
        reqData.setMoney((long) Float.parseFloat(payMoney));
        int ownCount = payRecordDao.getPayCount(payId, currDate);
        // Counts are sent as if this dialog will be shown: with 2 showings recorded today for this
        // payId, payCount is 3; sumCount likewise adds one to today's total across all ids.
        reqData.setPayCount(ownCount + 1);
        int totalCount = payRecordDao.getTotalCount(currDate);
        reqData.setSumCount(totalCount + 1);
        new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new PayDialogCallback(this));
    }

    public boolean hasCachedPicture() {
        boolean result = false;
        
        // Same checks as showPayDialog without the activity and screenshot steps; an empty saved
        // payload returns false at once.
        String bannerData = EcardPreferences.getInstance().getChargeSuccessDialog();
        if (!TextUtils.isEmpty(bannerData)) {
            ChargeSuccessDialogResult dialogResult = JSONObject.parseObject(bannerData, ChargeSuccessDialogResult.class);
            if (dialogResult != null && !TextUtils.isEmpty(dialogResult.getPicture())) {
                File imgFile = getPictureFile(dialogResult);
                result = imgFile.exists();
            }
        }
        return result;
    }
}
