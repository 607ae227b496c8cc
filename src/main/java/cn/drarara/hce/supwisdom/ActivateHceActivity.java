/*
 * Collects a six-digit password on a custom number keyboard and sends it with the user's details
 * to the activation call. initView finds the views, blocks the system keyboard and screenshots,
 * then initData reads the UserInfoVo from the launch intent and finishes the screen when it is
 * missing. Each key press appends a digit, and at six digits activation starts. Its callback
 * either shows the error and clears the input, or sets card status -15, caches userInfo and opens
 * the next screen with it. userInfo also survives recreation through the saved instance state.
 */
package cn.drarara.hce.supwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.drarara.hce.supwisdom.activity.SupwisdowActivity;
import cn.drarara.hce.supwisdom.base.HceBaseActivity;
import cn.drarara.hce.supwisdom.util.PreferUtilSW;
import cn.drarara.hce.supwisdom.widget.CustomNumberKeyboardView;
import com.belvaza.ui.widget.PasswordInputView;
import cn.drarara.hce.supwisdom.widget.dialog.ConsumerPasswordDialog;
import cn.drarara.hce.supwisdom.widget.dialog.TermsOfAgreementDialog;
import cn.drarara.hce.util.HceCoreUtil;
import cn.drarara.hce.util.StringUtils;
import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomActivate;
import cn.drarara.hce.util.task.supwisdom.SupwisdomActivateCallback;
import cn.drarara.hce.vo.UserInfoVo;

/**
 * HCE激活
 * 
 *
 */
public class ActivateHceActivity extends HceBaseActivity implements CustomNumberKeyboardView.OnKeyboardClickListener {

   private TextView tvErrorPrompt;
   private PasswordInputView inputViewPassword;
   private CustomNumberKeyboardView numberKeyboardView;
   /**
    * Comes from the launch intent in initData or from saved state, and supplies every detail sent
    * on activation.
    */
   UserInfoVo userInfo;
   ConsumerPasswordDialog consumerPasswordDialog;

   private TermsOfAgreementDialog termsOfAgreementDialog;

   /**
    * 清空编辑框中的值
    */
   private void clearEditTextValue() {
      inputViewPassword.setText("");
   }

   /**
    * 初始化数据
    */
   private void initData() {
      setTitle("");
      Intent i = getIntent();
      // A missing extra and a null or unreadable value both end in a toast and finish(), each with
      // its own message.
      if (null != i && i.hasExtra("KEY_PARAM_USER_INFO")) {
         try {
            // A failed cast or deserialisation is only printed and leaves userInfo as it was, so
            // the null check below catches it.
            userInfo = (UserInfoVo)i.getSerializableExtra("KEY_PARAM_USER_INFO");
         } catch (Exception e) {
            e.printStackTrace();
         }
         if (userInfo == null) {
            showToast("未取到必要参数，可能您启动参数设置有误！");
            finish();
         }
      } else {
         showToast("未取到必要参数，可能您启动方式不对！");
         finish();
      }

   }

   /**
    * 设置错误提示信息
    * 
    * @param message
    */
   final void setErrorPrompt(String message) {
      // Blank text hides the prompt with INVISIBLE rather than GONE, so it keeps its space and the
      // layout does not shift.
      if (StringUtils.isBlank(message)) {
         tvErrorPrompt.setText("");
         tvErrorPrompt.setVisibility(View.INVISIBLE);
      } else {
         tvErrorPrompt.setText(message);
         tvErrorPrompt.setVisibility(View.VISIBLE);
      }
   }

   /**
    * The dialog is built on first use and reused afterwards; its listener only dismisses it and
    * does nothing with the entered password.
    */
   private void showConsumerPasswordDialog() {
      if (consumerPasswordDialog == null) {
         consumerPasswordDialog = ConsumerPasswordDialog.createDialog(this);
         consumerPasswordDialog.setOnInputCompleteListener(new ConsumerPasswordDialog.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String inputPassword) {
               consumerPasswordDialog.dismiss();
            }
         });
      }
      consumerPasswordDialog.show();
   }

   @Override
   protected int getContentViewLayoutId() {
      return R.layout.hce_layout_supwisdom_activity_openhce;
   }

   @Override
   protected void initView() {
      super.initView();
      try {
         // FLAG_SECURE keeps this password screen out of screenshots and the recent-apps preview;
         // a failure here is only printed.
         this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
      } catch (Exception e) {
         e.printStackTrace();
      }

      tvErrorPrompt = (TextView)findViewById(R.id.tvErrorPrompt);
      inputViewPassword = (PasswordInputView)findViewById(R.id.hce_inputViewPassword);
      // TYPE_NULL stops the system keyboard from opening, so digits arrive only through the custom
      // keyboard's callbacks.
      inputViewPassword.setInputType(InputType.TYPE_NULL);
      numberKeyboardView = (CustomNumberKeyboardView)findViewById(R.id.viewKeyboard);
      numberKeyboardView.setOnKeyboardClickListener(this);
      // initData runs last, after the views and listener are set, and may finish the activity
      // before any input.
      initData();
   }

   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      // When this runs, a saved userInfo replaces the one initData read from the intent.
      if (savedInstanceState.containsKey("KEY_PARAM_USER_INFO")) {
         userInfo = (UserInfoVo)savedInstanceState.getSerializable("KEY_PARAM_USER_INFO");
      }
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Only a non-null userInfo is stored, which matches the containsKey check on restore.
      if (userInfo != null) {
         outState.putSerializable("KEY_PARAM_USER_INFO", userInfo);
      }
   }

   @Override
   public void removeEditTextValue() {
      String value = inputViewPassword.getText().toString();
      if (!StringUtils.isBlank(value)) {
         // Drops the last character, e.g. "123" becomes "12"; blank text is written back
         // unchanged.
         value = value.substring(0, value.length() - 1);
      }
      inputViewPassword.setText(value);
   }

   @Override
   public void setEditTextValue(CharSequence value) {
      String curValue = inputViewPassword.getText().toString();
      String newValue = curValue + value.toString();
      inputViewPassword.setText(newValue);
      // The length is re-read from the view after setText, so the view's stored text, not the
      // concatenation, decides when six digits are reached.
      newValue = inputViewPassword.getText().toString();

      // Only an exact length of 6 starts activation: the sixth digit turns "12345" into "123456"
      // and sends it, while a seventh digit would make the length 7 and send nothing.
      if (newValue.length() == 6) {// 录入密码成功！
         updateCustomProgressDialog("正在激活，请勿退出...", false);
         HceCoreUtil.asynSupwisdomActivate(this, userInfo.getCustomerCode(), userInfo.getCustomerName(), userInfo
               .getMobile(), userInfo.getSessionId(), userInfo.getOutId(), newValue, new SupwisdomActivateCallback() {

               @Override
               public void onCancelled() {
                  // Cancellation only closes the progress dialog and leaves the entered digits in
                  // place.
                  closeProgressDialog();
               }

               @Override
               public void onPostExecute(ResSupwisdomActivate resp) {
                  closeProgressDialog();
                  // A non-zero retcode shows the returned message and clears the input, so all six
                  // digits must be entered again.
                  if (resp.getRetcode() != 0) {
                     setErrorPrompt(resp.getRetmsg());
                     clearEditTextValue();
                  } else {
                     // isB() both decides whether hceStatus is set to 0 and is passed to the next
                     // screen as KEY_PARAM_HCE_SUPPORT.
                     if (resp.isB()) {
                        userInfo.setHceStatus(0);
                     }
                     userInfo.setCardStatus((byte)-15);
                     // The cache is keyed by customer code and outId and is written before the
                     // next screen is started.
                     new PreferUtilSW(ActivateHceActivity.this).saveHceSupwisdomUserInfoCache(userInfo.getCustomerCode(), userInfo.getOutId(), userInfo);
                     Intent intent = new Intent(ActivateHceActivity.this, SupwisdowActivity.class);
                     intent.putExtra("KEY_PARAM_USER_INFO", userInfo);
                     intent.putExtra("KEY_PARAM_HCE_SUPPORT", resp.isB());
                     startActivity(intent);
                     // finish() removes this password screen, so going back from the next screen
                     // does not return here.
                     finish();
                  }
               }

            });
      }
   }
}
