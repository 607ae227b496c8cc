/*
 * Shows a three-page guide pager before the virtual card is used, set up from user data passed in
 * by the caller. goTo keeps the caller's callback in a static field and starts the activity with a
 * serialized VirtualCardUserInfo extra. onCreate reads that extra, merges it into the cached
 * UserInfoVo through the preferences helper, and builds the pager from the result. When the third
 * page calls SendMessageValue, the stored callback runs and the screen closes. If the extra is
 * absent, the screen shows a toast and finishes without building any views.
 */
package com.drarara.mobile.virtualcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarara.hce.vo.EcardCodeEnum;
import cn.drarara.hce.vo.UserInfoVo;

import com.drarara.mobile.virtualcard.adapter.VitualCardGuideAdapter;
import com.drarara.mobile.virtualcard.base.HceBaseActivity;
import com.drarara.mobile.virtualcard.fragment.Fragment_Guide3;
import com.drarara.mobile.virtualcard.view.belvaza.VirtualCardStart3;
import com.drarara.mobile.virtualcard.view.belvaza.VirtualCardUserInfo;
import com.drarara.mobile.virtualcard.widget.ViewPagerIndicator;

/**
 * 虚拟卡功能引导首页
 */
public class VitualCardGuideActivity extends HceBaseActivity implements Fragment_Guide3.CallBackValue {

    private ViewPager guide_viewPager;

    private VitualCardGuideAdapter adapter;

    private LinearLayout btnBarBack;

    private TextView tvBarTitle;

    private VirtualCardUserInfo vCardUserInfo;

    /**
     * The callback is static because the Intent carries only the serializable user info. It
     * outlives any one instance, and each goTo call replaces it.
     */
    private static VirtualCardStart3.FromGuideCallback guideCall;

    ViewPagerIndicator guide_indicator;


    /**
     * 根据外部传入的用户信息对象，创建本地使用的用户信息对象
     *
     * @param userInfo
     */
    private void createUserInfoVo(VirtualCardUserInfo userInfo) {
        //以下部分根据接口情况赋值
        UserInfoVo capUserInfoCache4Hce = this.getPreferUtil().getCapUserInfoCache4Hce(userInfo.getCustomerCode(), userInfo.getOutid());
        // The cached object is read by customer code and outid, and each setter below overwrites
        // its field with the incoming value. An exception thrown here, including from a null cache
        // result, is caught by the try in onCreate.
        capUserInfoCache4Hce.setCustomerCode(userInfo.getCustomerCode());
        capUserInfoCache4Hce.setAsn(userInfo.getAsn());
        capUserInfoCache4Hce.setEcardH5url(userInfo.getEcardH5url());
        capUserInfoCache4Hce.setCustomerid(userInfo.getEcardCustomerid());
        capUserInfoCache4Hce.setCustomerLogo(userInfo.getCustomerLogo());
        capUserInfoCache4Hce.setCustomerName(userInfo.getCustomerName());
        // The ecard code and HCE status are always reset to fixed values, whatever the cache held.
        capUserInfoCache4Hce.setEcardCode(EcardCodeEnum.ECODE_CAP_T.toString());
        capUserInfoCache4Hce.setHceStatus(0);
        capUserInfoCache4Hce.setMobile(userInfo.getMobile());
        capUserInfoCache4Hce.setOutId(userInfo.getOutid());
        capUserInfoCache4Hce.setSessionId(userInfo.getToken());
        capUserInfoCache4Hce.setUnitCode(userInfo.getDpcode());
        capUserInfoCache4Hce.setUserName(userInfo.getXm());

        // setMobile has already run above, so setUserInfo can look up the default pay way by
        // mobile number. The object is then saved back under the same customer code and outid key
        // it was read from.
        this.setUserInfo(capUserInfoCache4Hce);//本地保存UserInfoVo
        this.getPreferUtil().saveHceCapUserInfoCache(capUserInfoCache4Hce.getCustomerCode(), capUserInfoCache4Hce.getOutId(), capUserInfoCache4Hce);//持久化存储
    }

    public static void goTo(Context context, VirtualCardStart3.FromGuideCallback callback, VirtualCardUserInfo vUserInfo) {
        guideCall = callback;
        Intent intent = new Intent(context, VitualCardGuideActivity.class);
        // This is the base class constant that onCreate checks with hasExtra.
        intent.putExtra(VitualCardGuideActivity.KEY_PARAM_USERINFO, vUserInfo);
        context.startActivity(intent);

    }

    @Override
    public void SendMessageValue() {//当前页面结束并回调

        // Called back from the third guide page. The caller's callback, if still set, runs before
        // this screen finishes.
        if (guideCall != null) {
            guideCall.Sucess();
        }
        finish();
    }

    @Override
    protected int getParentContainerLayoutId() {
        return R.layout.sdk_virtual_card_activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent td = getIntent();
        if (null != td && td.hasExtra(HceBaseActivity.KEY_PARAM_USERINFO)) {
            try {
                // Failures from the cast or the merge are only printed, and view setup below
                // continues even after one.
                this.vCardUserInfo = (VirtualCardUserInfo) td.getSerializableExtra(VitualCardGuideActivity.KEY_PARAM_USERINFO);
                this.createUserInfoVo(this.vCardUserInfo);//根据传入参数，生成本地使用的UserInfoVo对象
            } catch (Exception e) {
                e.printStackTrace();
            }

            btnBarBack = (LinearLayout) findViewById(R.id.activity_head_linea_back);
            // Tapping the back area only logs; it does not close the screen.
            btnBarBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d("onClick", "activity_head_linea_back onClick");
                }
            });
            tvBarTitle = (TextView) findViewById(R.id.activity_head_text_title);
            tvBarTitle.setText(getString(R.string.sdk_virtual_card_guide_title));
            tvBarTitle.setTextColor(getResources().getColor(R.color.black_guide_sdk_virtual_card));
            guide_viewPager = (ViewPager) findViewById(R.id.guide_viewPager);
            guide_indicator = (ViewPagerIndicator) findViewById(R.id.guide_indicator);
            // The adapter gets the merged UserInfoVo from getUserInfo, but the face-recognition
            // flag comes straight from the raw extra.
            adapter = new VitualCardGuideAdapter(getSupportFragmentManager(), getUserInfo(), this.vCardUserInfo.isUseFaceRecognition());
            guide_viewPager.setAdapter(adapter);

            guide_indicator.setViewPager(guide_viewPager);
            // Three matches the fixed page count returned by VitualCardGuideAdapter.getCount.
            guide_indicator.setCount(3);


            guide_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // This branch runs after the base onCreate has already set the layout, so the toast
            // appears over an empty guide screen that closes at once.
            showToast("未取到必要参数，可能您启动方式不对！");
            finish();
        }
    }

}
