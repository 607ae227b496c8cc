package com.drarara.mobile.virtualcard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.drarara.hce.vo.UserInfoVo;

import com.drarara.mobile.virtualcard.fragment.Fragment_Guide1;
import com.drarara.mobile.virtualcard.fragment.Fragment_Guide2;
import com.drarara.mobile.virtualcard.fragment.Fragment_Guide3;

/**
 * Supplies the guide pager with exactly three fragments. Position 0 gets the first guide page and
 * position 1 the second. Every other position gets the third page, built with the user info and
 * face-recognition flag given at construction. getCount returns 3, so positions stay within 0 to
 * 2.
 */
public class VitualCardGuideAdapter extends FragmentPagerAdapter {
    private UserInfoVo vCardUserInfo;
    private boolean useFaceRecognition;


    public VitualCardGuideAdapter(FragmentManager fm, UserInfoVo userInfo, boolean useFaceRecognition) {
        super(fm);
        this.vCardUserInfo = userInfo;
        this.useFaceRecognition = useFaceRecognition;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment flag = null;
        if (position == 0) {
            flag = new Fragment_Guide1();
        } else if (position == 1) {
            flag = new Fragment_Guide2();
        } else {
            flag = new Fragment_Guide3(vCardUserInfo, useFaceRecognition);
        }
        return flag;
    }

}
