/*
 * Test screen that inflates activity_test and passes an array of four fixed URL strings to its
 * MultiHeadImageView through setImageUrls.
 */
package com.belvaza.ui.activity;

import com.wanmei59.hieu.R;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.utils.chat.MultiHeadImageView;

public class TestActivity extends AppBaseActivity {
    private MultiHeadImageView headImage;
    @Override
    protected int setContentViewId() {
        return R.layout.activity_test;
    }

    @Override
    protected void onCreate() {
        headImage = (MultiHeadImageView) findViewById(R.id.test_headImage);
        String[] urls = new String[]{"",
                "",
                "",
                ""};

        headImage.setImageUrls(urls);
    }
}
