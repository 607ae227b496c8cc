/*
 * Runs on the UI thread after account cancellation cleanup and closes the farewell dialog held by
 * the CancelAccountThread.
 */
package com.belvaza.setting.dialog;

/**
 * 注销清理结束后在界面线程关闭告别对话框(关闭时页面转到登录)。
 */
class CancelAccountFinishTask implements Runnable {
    final CancelAccountThread thread;

    CancelAccountFinishTask(CancelAccountThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.dialog.dismiss();
    }
}
