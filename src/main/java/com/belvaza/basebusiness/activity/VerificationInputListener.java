package com.belvaza.basebusiness.activity;

import android.view.View;
import android.widget.EditText;

import com.belvaza.basebusiness.widget.VerificationCodeWidget;

/**
 * The code boxes take their digits from the number keypad. A full code logs in with the phone, or
 * binds the phone when a third-party user is logging in.
 */
class VerificationInputListener implements VerificationCodeWidget.VerificationCodeListener {

    VerificationInputListener(LoginAndRegistActivity activity) {
        this.activity = activity;
    }

    final LoginAndRegistActivity activity;

    /**
     * The six boxes joined, in order.
     */
    static String readCode(VerificationCodeWidget widget) {
        StringBuilder code = new StringBuilder();
        for (EditText editText : widget.getEditTexts()) {
            code.append(editText.getText().toString().trim());
        }
        return code.toString();
    }

    /**
     * The widget reports the full code after onCodeCompleted, which already sent it.
     */
    @Override
    public void onCodeInput(String code) {
    }

    @Override
    public void onFocusGained() {
        activity.dismissKeyboard();
        activity.hideThirdLoginTip();
        activity.number_keyboard.setVisibility(View.VISIBLE);
        LoginAndRegistActivity.scrollToView(activity.scrollView, activity.scrollView_content);
    }

    @Override
    public void onFocusLost() {
        activity.number_keyboard.setVisibility(View.GONE);
    }

    @Override
    public void onCodeCompleted() {
        String code = readCode(activity.verificationcodeview);
        String account = activity.parsePhoneNumber(activity.edit_phoneview.getPhone());
        if ("".equals(account)) {
            activity.showToast("请输入正确的手机号");
            return;
        }
        activity.number_keyboard.setVisibility(View.GONE);
        activity.showLoginProgress();
        if (activity.thirdPartyUser != null) {
            // 第三方用户关联手机号
            activity.thirdLoginKind = 2;
            activity.loginBusiness.loginThirdPartyWithPhone(activity.thirdPartyUser.getOpenId(),
                    activity.thirdPartyUser.getNickname(), activity.thirdPartyUser.getAvatarUrl(),
                    activity.thirdPartyType, activity.thirdPartyId, account, code);
        } else {
            activity.thirdLoginKind = 1;
            activity.loginBusiness.loginByPhone(account, code, null);
        }
    }

    @Override
    public void onCursorMoved(int newIndex) {
        // 1-based position of the box the keypad writes to next.
        activity.tapCount = newIndex;
        activity.number_keyboard.setVisibility(View.VISIBLE);
    }
}
