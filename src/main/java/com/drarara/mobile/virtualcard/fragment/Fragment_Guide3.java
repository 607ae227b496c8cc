/*
 * Guide page that shows the sdk_virtal_card_guide3 layout and routes its open button one of two
 * ways. When face recognition is enabled, the button hands control back to the hosting activity
 * through CallBackValue. Otherwise it starts PwdActivity with the user info and closes the host. A
 * second view opens ForgetPayTipActivity and leaves the host running.
 */
package com.drarara.mobile.virtualcard.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import cn.drarara.hce.vo.UserInfoVo;

import com.drarara.mobile.virtualcard.PwdActivity;
import com.drarara.mobile.virtualcard.R;
import com.drarara.mobile.virtualcard.base.BaseFragment;

@SuppressLint("ValidFragment")
public class Fragment_Guide3 extends BaseFragment {

    UserInfoVo vCardUserInfo;
    Boolean useFaceRecognition;
    CallBackValue callBackValue;
    private boolean isFace;//是否刷脸成功

    public Fragment_Guide3(UserInfoVo userInfo, Boolean useFaceRecognition) {
        vCardUserInfo = userInfo;
        this.useFaceRecognition = useFaceRecognition;
    }

    @Override
    protected int getRootViewLayoutId() {
        return R.layout.sdk_virtal_card_guide3;
    }

    @Override
    protected void initView() {
        super.initView();
        // The hosting activity must implement CallBackValue, or this cast throws
        // ClassCastException as soon as the view is built.
        callBackValue = (CallBackValue) getActivity();
        findViewById(R.id.tv_open_sdk_virtual_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Boolean from the constructor is unboxed here. In the face branch this
                // fragment does no navigation itself and leaves it to the activity.
                if (useFaceRecognition) {
                    callBackValue.SendMessageValue();
                } else {
                    Intent intent = new Intent(getContext(), PwdActivity.class);
                    intent.putExtra("KEY_PARAM_USER_INFO", vCardUserInfo);
                    getActivity().startActivity(intent);
                    // Finishing the host after starting PwdActivity means pressing back from the
                    // password screen does not return to this guide.
                    getActivity().finish();
                }
            }
        });
        findViewById(R.id.tv_tip_sdk_virtual_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the open button, this path does not finish the host, so back returns to
                // the guide.
                Intent intent = new Intent(getContext(), ForgetPayTipActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Implemented by the hosting activity, and called without arguments when face recognition is
     * chosen.
     */
    public static interface CallBackValue {
        public void SendMessageValue();
    }
}
