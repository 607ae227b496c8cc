/*
 * Lets the user add a campus card by choosing a school, entering a card number and password, and
 * posting them to the server. onCreate first loads the logged-in user and the stored school name,
 * then starts an async school-list request, then builds views, click handlers and text watchers in
 * that order. The confirm button stays disabled until updateUI sees a school plus a non-empty
 * number and password. A picked school comes back from SchoolListActivity through
 * onActivityResult, which stores its id and name. Confirming shows a progress dialog and posts the
 * card data, with the reply going to AddCampusCardCallback.
 */
package com.belvaza.ecard.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.net.ResponseCallback;
import com.belvaza.ecard.model.AddEcardOkInfoResult;
import com.belvaza.ecard.model.AddOtherCardParamateData;
import com.belvaza.ecard.model.GetSchoolListParamateData;
import com.belvaza.ecard.model.SchoolInfo;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加校园卡
 */
public class AddCampusCardActivity extends BaseActivity implements
        View.OnClickListener {

    public static final int schoolRequestCode = 1002;

    public static final String ECARD_SERVICE_STATUS = "ecardservicestatus911";

    private TitleView titleView;
    private ImageView stretchIcon;
    /**
     * Read from the bean factory in onCreate; initViews relies on it already being set to decide
     * whether the stored school name is shown.
     */
    private LoginUserResult loginUser;
    private EditText nameInput;
    private EditText pwdInput;
    private TextView okButton;
    private ProgressDialog progressDialog;

    AddCampusCardActivity context;
    TextView schoolText;
    /**
     * Sent as the customer id when confirming; it is only assigned from the school picker's result
     * bundle.
     */
    long schoolId;
    /**
     * Captured in onCreate from the stored SchoolInfo bean; empty when no such bean is registered.
     */
    String schoolName;
    AddEcardOkInfoResult okInfo;
    List<SchoolInfo> schoolList = new ArrayList<>();

    private LinearLayout schoolLayout;

    /**
     * Built once with this activity at construction, so every confirm request reuses the same
     * callback instance.
     */
    private ResponseCallback requestCallback = new AddCampusCardCallback(this);

    /**
     * Looks up the index SchoolInfo bean through the app bean factory; a missing bean yields an
     * empty string instead of null, so callers always get a string.
     */
    private String getSchoolName(){
    	com.beldatix.mobile.app.AppBeanFactory factory = (com.beldatix.mobile.app.AppBeanFactory)BeanFactoryHelper.getFactory();

    	com.belvaza.rest.entities.index.SchoolInfo schoolInfo =  factory.getBean(com.belvaza.rest.entities.index.SchoolInfo.class);
    	
    	return (schoolInfo == null?"":schoolInfo.getName());
    }
    private void showLoading(String msg) {
        showProgressDialog(msg, true);
    }
    /**
     * Any dialog still showing is dismissed first, so at most one progress dialog exists at a
     * time; touches outside never cancel it, while the back key cancels it only when cancelable is
     * true.
     */
    private void showProgressDialog(String msg, boolean cancelable) {
        dismissProgress();
        progressDialog = ProgressDialog.show(this, null, msg, true, true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(cancelable);
    }
    
    /**
     * Posts a school-list request with a last-update time of zero; the call is asynchronous and
     * its reply goes to SchoolListResponseListener, so onCreate goes on building views without
     * waiting.
     */
    private void getSchoolList() {
        GetSchoolListParamateData getSchoolListParamateData = new GetSchoolListParamateData();
        getSchoolListParamateData.setLastUpdateTime(Long.parseLong("0"));
		SessionNetClient netClient = new SessionNetClient();
        netClient.postAsync(getSchoolListParamateData.getRequestMethod(), getSchoolListParamateData.toJsonString(), new SchoolListResponseListener(this));
	}

    private void initViews() {
    	// 标题栏初始化
		titleView = (TitleView) findView(R.id.titile_view);
		titleView.setTitle("添加校园卡");
		titleView.getRightView().setVisibility(View.GONE);
        stretchIcon = (ImageView) findView(R.id.item_chooseEcard_stretch);

        schoolText=(TextView) findView(R.id.tv_school);
        // Users with third-party pay see the stored school name; others see a placeholder in the
        // hint colour, which updateUI treats as no school chosen.
        if (loginUser.isHaveThirdPay()) {
            schoolText.setText(schoolName);
        } else {
            schoolText.setText("请选择学校");
            schoolText.setTextColor(getResources().getColor(R.color.edit_hint));
        }

        schoolLayout = (LinearLayout) findView(R.id.schoollayout);
        nameInput = (EditText) findView(R.id.etName);
        pwdInput = (EditText) findView(R.id.etCardPwd);
        okButton = (TextView) findView(R.id.btn_ok);
        // Starts disabled; only updateUI enables it, once all three values are present.
        okButton.setEnabled(false);
    }

    private void initEvents() {
        titleView.getLeftView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        schoolLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    private void addTextChangedListeners() {
        nameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateUI();
            }
        });

        pwdInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateUI();
            }
        });
    }

    /**
     * Runs after every edit of either input and after a school is picked, so the button follows
     * the latest values; for example a chosen school, card number "123" and an empty password keep
     * it disabled.
     */
    final void updateUI() {
        String schoolName = schoolText.getText().toString().trim();
    	String cardNo = nameInput.getText().toString().trim();
        String pwd = pwdInput.getText().toString().trim();

        // schoolText always holds either the stored school name or the placeholder. This school
        // check fails when that stored name is empty or the placeholder is still shown.
        if (TextUtils.isEmpty(schoolName)||"请选择学校".equals(schoolName)||TextUtils.isEmpty(cardNo)|| TextUtils.isEmpty(pwd) ) {
            okButton.setEnabled(false);
        } else {
            okButton.setEnabled(true);
        }

    }

    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Sends schoolId as the customer id, the card-number field as name and the password field as
     * outid; nothing here dismisses the loading dialog once the request is posted.
     */
    private void confirmAddCard() {
        String schoolName = schoolText.getText().toString().trim();
    	String cardNo = nameInput.getText().toString().trim();
        String cardPwd = pwdInput.getText().toString().trim();
        showLoading("正在提交请求···");

		AddOtherCardParamateData addOtherCardParamateData = new AddOtherCardParamateData();
		addOtherCardParamateData.setCustomerId(schoolId);
		addOtherCardParamateData.setName(cardNo);
		addOtherCardParamateData.setOutid(cardPwd);

		SessionNetClient netClient = new SessionNetClient();
		netClient.postAsync(addOtherCardParamateData.getRequestMethod(),  addOtherCardParamateData.toJsonString(), requestCallback);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data there is nothing to read, so the current school and button state
        // stay as they are.
        if (data == null) {
            return;
        }
        // 按返回码区分学校选择结果
        switch (resultCode) {
            case SchoolListActivity.RESULT_SCHOOL:
            	Bundle bundle=data.getExtras();
            	String schoolname = bundle.getString("schoolname");

            	// The id is stored even when the name is empty, but the label, its colour and the
            	// button state change only for a non-empty name.
            	schoolId=bundle.getLong("schoolid");
            	if (!TextUtils.isEmpty(schoolname)) {
            		schoolText.setText(schoolname);
            		schoolText.setTextColor(getResources().getColor(net.drarara.pay.R.color.text_66));

            		// Setting the school TextView does not fire the EditText watchers, so the
            		// button state is re-checked here explicitly.
            		updateUI();
            	}
            	break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.schoollayout://选择学校
                // Launches the picker for a result; onActivityResult matches on the returned
                // result code, not on this request code.
                startActivityForResult(new Intent(context, SchoolListActivity.class), 10001);
                break;
            case R.id.btn_ok:// 确定添加
                confirmAddCard();
                break;
            default:
                break;
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the Intent context used in onClick.
        context=this;


        setContentView(R.layout.activity_add_campus_card);
        // loginUser and schoolName must be set before initViews, which reads both; views can be
        // found only after setContentView, and initEvents and the watchers use the views that
        // initViews assigns.
        loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
        schoolName=getSchoolName();

        getSchoolList();
        initViews();
        initEvents();
        addTextChangedListeners();

    }

}
