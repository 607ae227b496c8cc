package com.belvaza.ecard.activity;

/**
 * No order came back from the pay SDK: tells the user and lets them pick a pay way again.
 */
class MissingOrderTask implements Runnable {
    final EcardChargePaywayActivity activity;

    MissingOrderTask(EcardChargePaywayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showErrorDialog("未获取到订单信息，请稍后在充值记录中查看");
    }
}
