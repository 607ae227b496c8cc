/*
 * Callback for the operate dialog opened on one school post, which it keeps in result. Report and
 * the two shield actions each create a business object for the activity and act on the post's id
 * or its publisher. Remove, gag and top do nothing here.
 */
package com.belvaza.bbs.activity;

import com.belvaza.bbs.business.ReportBusiness;
import com.belvaza.bbs.business.ShieldBusiness;
import com.belvaza.interest.dialog.InterestOperateDialog;
import com.belvaza.rest.entities.bbs.BbsInfoResult;

class SchoolItemActionListener extends InterestOperateDialog.OperateCallback {
    final SchoolDetailsActivity activity;
    final BbsInfoResult result;

    SchoolItemActionListener(SchoolDetailsActivity activity, BbsInfoResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onReport() {
        // The post id is boxed to a Long for the report call.
        new ReportBusiness(activity).report(Long.valueOf(result.getId()));
    }

    @Override
    public void onShield() {
        //屏蔽帖子
        new ShieldBusiness(activity).shieldBbs(result.getId());
    }

    @Override
    public void onShieldPublisher() {
        //屏蔽用户
        new ShieldBusiness(activity).shieldPublisher(result.getUserId(), result.getId());
    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onGag() {

    }

    @Override
    protected void onTop() {

    }
}
