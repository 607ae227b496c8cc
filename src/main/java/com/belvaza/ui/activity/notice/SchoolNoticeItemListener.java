/*
 * Acts on school notice rows: a click opens the forum post detail for that row, unless the
 * logged-in user hides the student circle; a delete asks the activity to delete that row's notice
 * on the server.
 */
package com.belvaza.ui.activity.notice;

import android.os.Bundle;

import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.entities.message.SchoolNoticeInfoResult;
import com.belvaza.ui.activity.bbs.BbsNoteDetailActivity;
import com.belvaza.utils.LogUtil2;

class SchoolNoticeItemListener implements SchoolNoticeAdapter.ItemActionListener {

    final SchoolNoticeActivity activity;

    SchoolNoticeItemListener(SchoolNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // 隐藏同学圈情况下, 学校通知无法打开
        LoginUserResult loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
        // With no login user registered the check is skipped and the click goes ahead; only a user
        // with the student circle hidden is stopped.
        if (null != loginUser) {
            if (!loginUser.isStuCircleShow()) {
                LogUtil2.print("--隐藏同学圈，学校通知无法点击---");
                return;
            }
        }

        SchoolNoticeInfoResult item = activity.adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // The detail screen gets the row's getId under the key bbsId, not the messId that
        // deleteNotice sends.
        bundle.putLong("bbsId", item.getId());
        AppUtils.startActivity(activity, BbsNoteDetailActivity.class, bundle);
    }

    @Override
    public void onItemDelete(int position) {
        activity.deleteNotice(position);
    }
}
