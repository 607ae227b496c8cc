package com.drarara.mobile.virtualcard.fragment;

import com.drarara.mobile.virtualcard.R;
import com.drarara.mobile.virtualcard.base.BaseFragment;

/**
 * Guide page 1 of the virtual card: a picture and a short text.
 */
public class Fragment_Guide1 extends BaseFragment {

    @Override
    protected int getRootViewLayoutId() {
        return R.layout.sdk_virtal_card_guide1;
    }
}
