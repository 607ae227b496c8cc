/*
 * Runs ChargeBannerManager.downloadBanner on its own thread for one parsed banner result, reaching
 * the manager through the callback that started it.
 */
package com.belvaza.ui.activity.ecard.showbanner;

class ChargeBannerDownloadThread extends Thread {
    final ChargeBannerCallback callback;
    final ChargeSucessBannerResult bannerResult;
    
    ChargeBannerDownloadThread(ChargeBannerCallback cbk, ChargeSucessBannerResult result) {
        this.callback = cbk;
        this.bannerResult = result;
    }
    
    public void run() {
        this.callback.bannerManager.downloadBanner(bannerResult);
    }
}
