/*
 * Keeps the charge-success banner. The constructor loads the last payload saved in
 * EcardPreferences. requestBanner posts a new request whose callback saves the new payload and
 * runs downloadBanner on a worker thread. isBannerDownloaded and getImageFile look up the cached
 * image for the loaded result. bannerResult is set only in the constructor, so a newly fetched
 * banner is seen only by a manager built afterwards; buildImageFile is shared by download and
 * lookup so both resolve the same path.
 */
package com.belvaza.ui.activity.ecard.showbanner;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belvaza.common.AppPaths;
import com.belvaza.ecard.recharge.EcardPreferences;
import com.belvaza.net.FileDownloader;
import com.belvaza.net.SessionNetClient;
import com.belvaza.utils.LogUtil2;

import java.io.File;

public class ChargeBannerManager {

    private ChargeSucessBannerResult bannerResult;
    
    public ChargeBannerManager() {
        String bannerData = EcardPreferences.getInstance().getChargeSuccessBanner();
        if (!TextUtils.isEmpty(bannerData)) {
            bannerResult = JSON.parseObject(bannerData, ChargeSucessBannerResult.class);
        }
    }
    
    //下载充值完成界面的banner图片
    final void downloadBanner(ChargeSucessBannerResult result) {
        try {
            File imgFile = buildImageFile(result);
            FileDownloader fd = new FileDownloader();
            // When the file is already on disk, the time saved after the previous download is
            // passed to the downloader; with no local file none is passed.
            if (imgFile.exists()) {
                fd.setLastModified(EcardPreferences.getInstance().getChargeSuccessBannerPhotoTime());
            }
            
            fd.download(result.getImagePath(), imgFile.getPath());
            String cacheDate = fd.getLastModified();
            EcardPreferences.getInstance().setChargeSuccessBannerPhotoTime(cacheDate);
            LogUtil2.log("----充值完成banner图片下载成功");
        } catch (Exception e) {
            LogUtil2.log("----充值完成banner图片下载失败：" + e.getMessage());
            e.printStackTrace();
        }
    }

    
    private File buildImageFile(ChargeSucessBannerResult result) {
        String imagePath = result.getImagePath();
        // The name is the text after the last slash, so id 7 with path .../img/a.png gives
        // paybanner_7_a.png in the cache directory; a path with no slash keeps the whole string,
        // since lastIndexOf returns -1 and -1 + 1 is 0.
        String imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length());
        String fileName = "paybanner_" + result.getId() + "_" + imageName;
        return new File(AppPaths.getCachePath() + fileName);
    }

    public ChargeSucessBannerResult getBannerResult() {
        return bannerResult;
    }
    
    /**
     * banner图片是否已经完成下载
     */
    public boolean isBannerDownloaded() {
        // False when nothing was loaded at construction or the loaded payload has no image path.
        if (bannerResult == null || TextUtils.isEmpty(bannerResult.getImagePath())) {
            return false;
        }
        File imgFile = buildImageFile(bannerResult);
        return imgFile.exists();
    }
    
    public File getImageFile() {
        if (bannerResult == null || TextUtils.isEmpty(bannerResult.getImagePath())) {
            return null;
        }
        File imgFile = buildImageFile(bannerResult);
        return imgFile;
    }
    
    public void requestBanner() {
        ChargeSucessBannerReqData reqData = new ChargeSucessBannerReqData();
        new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new ChargeBannerCallback(this));
    }
}
