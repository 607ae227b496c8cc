/*
 * Lets a circle owner change circle settings and open the join-request and muted-user lists. The
 * circle detail arrives as a serializable intent extra through newIntent. initViews sets the two
 * check boxes from it, and onResume reloads the pending-request red point. updateSettings sends
 * one changed switch at a time, and SettingResponseListener receives the response along with the
 * values sent.
 */
package com.belvaza.interest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.interest.business.InterestInfoBusiness;
import com.belvaza.interest.model.InterestDetail;
import com.belvaza.interest.model.InterestOnOffReqData;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.utils.LogUtil2;

/**
 * 兴趣圈管理
 */
public class InterestManageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key for the serialized InterestDetail; newIntent writes it and onCreate reads it back.
     */
    public static final String EXTRA_INTEREST_INFO = "arg_interest_info";

    private TitleView titleView;
    private LinearLayout authLayout;
    private LinearLayout shutUpLayout;
    CheckBox openCheckBox;
    CheckBox applyCheckBox;
    TextView redPointText;

    /**
     * Null if the extra is missing; updateSettings and loadRedPointCount then return early, while
     * the two list pages read its id directly.
     */
    InterestDetail interestDetail;
    private InterestInfoBusiness interestBusiness;

    public static Intent newIntent(Context context, InterestDetail interestDetail) {
        Intent intent = new Intent(context, InterestManageActivity.class);
        intent.putExtra(EXTRA_INTEREST_INFO, interestDetail);
        return intent;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        titleView = (TitleView) findView(R.id.tv_titleView);
        titleView.setTitleText("兴趣圈管理");
        titleView.getActionView().setVisibility(View.VISIBLE);
        titleView.getActionView().setOnClickListener(new ManageTitleClickListener(this));
        redPointText = (TextView) findView(R.id.tv_red_point);

        authLayout = (LinearLayout) findView(R.id.ll_authstr);
        authLayout.setOnClickListener(this);
        shutUpLayout = (LinearLayout) findView(R.id.ll_shutup);
        shutUpLayout.setOnClickListener(this);
        openCheckBox = (CheckBox) findView(R.id.cb_open);
        applyCheckBox = (CheckBox) findView(R.id.cb_apply);

        if (interestDetail != null) {
            // The box is checked when the circle is not open, so its state is the inverse of
            // isOpen.
            openCheckBox.setChecked(!interestDetail.isOpen());
            applyCheckBox.setChecked(interestDetail.isUserApply());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_open:
                // Inverted back, so a checked box sends isOpen false; the apply flag is passed as
                // null.
                updateSettings(!openCheckBox.isChecked(), null);
                break;
            case R.id.cb_apply:
                updateSettings(null, applyCheckBox.isChecked());
                break;
            case R.id.ll_authstr:
                // Opens the join-request list for this circle's id.
                startActivity(InterestApplyListActivity.newIntent(this, interestDetail.getId()));
                break;
            case R.id.ll_shutup:
                startActivity(InterestGagUserListActivity.newIntent(this, interestDetail.getId()));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_activity_operation);

        // Read before initViews, which uses it to set the check boxes.
        interestDetail = (InterestDetail) getIntent().getSerializableExtra(EXTRA_INTEREST_INFO);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume, so the count is fetched again after returning from the request
        // list.
        loadRedPointCount();
    }

    /**
     * 修改兴趣圈设置
     */
    private void updateSettings(Boolean isOpen, Boolean userCanApp) {
        if (interestDetail == null) {
            return;
        }
        InterestOnOffReqData reqData = new InterestOnOffReqData();
        reqData.setId(interestDetail.getId());
        // Either flag may be null; each onClick branch sets only one of them.
        reqData.setOpen(isOpen);
        reqData.setUserApply(userCanApp);

        LogUtil2.debug("---调用开关修改接口：入参=" + reqData.toJsonString());

        // The listener is given the same two values that were sent.
        new BbsBusiness().request(reqData.getRequestMethod(), reqData.toJsonString(),
                new SettingResponseListener(this, isOpen, userCanApp));
    }

    /**
     * 加载待审核红点数量
     */
    private void loadRedPointCount() {
        if (interestDetail == null) {
            return;
        }
        // Only user type 1 loads the count; for other users no request is made here.
        if (interestDetail.getUserType() != 1) {
            return;
        }

        // Created once and reused on later resumes.
        if (interestBusiness == null) {
            interestBusiness = new InterestInfoBusiness();
        }
        interestBusiness.loadRedPoint(interestDetail.getId(), new RedPointResponseListener(this));
    }
}
