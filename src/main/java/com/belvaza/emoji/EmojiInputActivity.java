package com.belvaza.emoji;

import com.belvaza.ui.common.AppBaseActivity;

/**
 * 带表情输入的页面的基类：布局加载后先初始化输入区（输入框、表情按钮、表情面板）。
 * 默认由 initViews 一并完成；另有输入区初始化的页面覆盖 initInputViews。
 */
public abstract class EmojiInputActivity extends AppBaseActivity {

	@Override
	protected void onCreate() {
		initInputViews();
	}

	protected void initInputViews() {
		initViews();
	}

	/** 页面控件的初始化 */
	protected abstract void initViews();
}
