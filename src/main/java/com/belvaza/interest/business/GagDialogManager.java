/*
 * Shows a reusable confirm dialog for banning a user from a circle and sends the ban request. show
 * builds the dialog, its day radio buttons and its reason field once, then binds a new confirm
 * listener to the given ids. gagUser builds the request and posts it asynchronously, and
 * GagResponseCallback handles the reply.
 */
package com.belvaza.interest.business;

import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.interest.model.GagUserReqData;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.utils.LogUtil2;

/**
 * @ClassName: GagDialogManager
 * @Description:禁言弹窗管理类
 */
public class GagDialogManager {

    /**
     * Kept between calls so the layout is inflated and the views below are looked up only once.
     */
    ConfirmDialog dialog;

    Context context;

    /**
     * Filled in when the dialog is first built; null before the first call to show.
     */
    RadioButton day1Radio;

    RadioButton day3Radio;

    RadioButton day7Radio;

    EditText reasonEdit;


    public GagDialogManager(Context context) {
        this.context = context;
    }

    /**
     * 显示禁言弹窗
     *
     * @param circleId
     * @param userId
     */

    public void show(long circleId, long userId) {

        // Built once. The confirm listener is set on every call, so it bans the circleId and userId
        // of the latest call.
        if (dialog == null) {

            dialog = new ConfirmDialog(context);
            dialog.setContentLayout(context, R.layout.interest_dialog_gag);

            day1Radio = (RadioButton) dialog.findViewById(R.id.rb_day1);
            day3Radio = (RadioButton) dialog.findViewById(R.id.rb_day3);
            day7Radio = (RadioButton) dialog.findViewById(R.id.rb_day7);

            reasonEdit = (EditText) dialog.findViewById(R.id.txtContent);

            // The cancel listener does not depend on the ids, so it is set only once.
            dialog.setNegativeButton("取消", new GagCancelListener(GagDialogManager.this));

        }
        dialog.setPositiveButton("禁言", new GagConfirmListener(GagDialogManager.this, circleId, userId));
        dialog.show();
    }

    /**
     * 禁言用户
     *
     * @param circleId
     * @param userId
     * @param time     禁言天数
     * @param reason   禁言理由
     */
    protected void gagUser(long circleId, long userId, int time, String reason) {

        // The values go into the request unchanged. The call returns at once, and the reply
        // arrives later in GagResponseCallback, which is given this manager.
        GagUserReqData reqData = new GagUserReqData();

        reqData.setCircleId(circleId);
        reqData.setUserId(userId);
        reqData.setReason(reason);
        reqData.setTime(time);

        LogUtil2.debug("---调用禁言用户接口  入参：" + reqData.toJsonString());
        BbsBusiness bus = new BbsBusiness();
        bus.postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new GagResponseCallback(GagDialogManager.this));
    }

}
