/*
 * Stores a card balance, taken from a login result, in the shared balance store as whole cents.
 * The update time is stamped first, so it changes even when reading the amounts fails.
 */
package com.belvaza.ecard.f;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.rest.entities.ecard.LoginEcardInfoResult;
import com.belvaza.support.EcardBalanceStore;
import com.belvaza.utils.LogUtil2;

import java.math.BigDecimal;

public class BalanceUpdater {

    public static void updateBalance(LoginEcardInfoResult ecardInfoResult){
        EcardBalanceStore balanceStore = BeanFactoryHelper.getInstance().getBean(EcardBalanceStore.class);
        if (balanceStore != null) {
            balanceStore.setUpdateTime(System.currentTimeMillis());
            try {
                BigDecimal ecardBalance = new BigDecimal(ecardInfoResult.getMainFare()).add(new BigDecimal(ecardInfoResult.getSubsidyFare()));
                // movePointRight(2) turns the sum into cents. For example, a main fare of 12.34
                // plus a subsidy of 1.5 gives 13.84, which is stored as 1384; intValue drops any
                // further decimals.
                balanceStore.setBalance(ecardBalance.movePointRight(2).intValue());
            } catch (Exception e) {
                LogUtil2.error("显示一卡通金额错误：" + ecardInfoResult.getMainFare() + " - " +ecardInfoResult.getSubsidyFare());
                e.printStackTrace();
            }
        }
    }
}
