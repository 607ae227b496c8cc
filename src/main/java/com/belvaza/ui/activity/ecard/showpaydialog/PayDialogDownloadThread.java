/*
 * Worker thread that downloads one dialog picture by calling PayDialogManager.downloadPicture
 * through the callback that started it.
 */
package com.belvaza.ui.activity.ecard.showpaydialog;

class PayDialogDownloadThread extends Thread {
    final PayDialogCallback callback;
    final ChargeSuccessDialogResult dialogResult;
    
    PayDialogDownloadThread(PayDialogCallback cbk, ChargeSuccessDialogResult result) {
        callback = cbk;
        dialogResult = result;
    }
    
    public void run() {
       callback.manager.downloadPicture(dialogResult);
    }
}
