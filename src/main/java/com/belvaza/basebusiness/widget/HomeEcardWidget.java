/*
 * Builds the campus-card header in code: a colored cover layer behind a column with school name,
 * balance, subsidy and a right-aligned row of three buttons. resetViews runs at construction and
 * can be called again; it sets button visibility and placeholder text from the logged-in user
 * bean. setEcardInfo and setSchoolInfo then fill real values, and applyParallax shifts only the
 * cover layer.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.rest.entities.ecard.LoginEcardInfoResult;
import com.belvaza.rest.entities.index.SchoolInfo;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.wanmei59.hieu.R;

/**
 * 首页线上校园卡封面：卡片显示学校与余额；未绑卡时显示“绑定校园卡”，
 * 已绑卡时显示“充值”；开通虚拟卡时显示“虚拟卡”入口。整块点击进入一卡通。
 */
public class HomeEcardWidget extends FrameLayout {

	/**
	 * Background layer moved by applyParallax, independently of the card text.
	 */
	private View coverView;
	private TextView schoolView;
	private TextView balanceView;
	private TextView subsidyView;
	private Button bindButton;
	private Button rechargeButton;
	private Button virtualCardButton;

	public HomeEcardWidget(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (16 * density);

		coverView = new View(context);
		coverView.setBackgroundResource(R.color.main_color);
		addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		LinearLayout card = new LinearLayout(context);
		card.setOrientation(LinearLayout.VERTICAL);
		// Top padding is 48 dp plus the 16 dp padding, e.g. 128 px at density 2, so the text
		// starts below that band.
		card.setPadding(padding, (int) (48 * density) + padding, padding, padding);
		addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		schoolView = newText(context, 16);
		card.addView(schoolView);
		balanceView = newText(context, 28);
		card.addView(balanceView);
		subsidyView = newText(context, 14);
		card.addView(subsidyView);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.RIGHT);
		card.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		virtualCardButton = newButton(context, "虚拟卡");
		buttons.addView(virtualCardButton);
		bindButton = newButton(context, "绑定校园卡");
		buttons.addView(bindButton);
		rechargeButton = newButton(context, "充值");
		buttons.addView(rechargeButton);

		resetViews();
	}

	private static TextView newText(Context context, int sp) {
		TextView text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setTextSize(sp);
		return text;
	}

	private static Button newButton(Context context, String label) {
		Button button = new Button(context);
		button.setText(label);
		button.setTextColor(Color.parseColor("#FF8A00"));
		button.setBackgroundColor(Color.WHITE);
		return button;
	}

	/**
	 * Each of the three listener setters attaches to a single button: cover goes to the virtual
	 * card button, card to the bind button and notice to the recharge button.
	 */
	public void setCoverClickListener(View.OnClickListener listener) {
		virtualCardButton.setOnClickListener(listener);
	}

	public void setCardClickListener(View.OnClickListener listener) {
		bindButton.setOnClickListener(listener);
	}

	public void setNoticeClickListener(View.OnClickListener listener) {
		rechargeButton.setOnClickListener(listener);
	}

	/**
	 * 按当前登录用户的绑卡、虚拟卡状态重置按钮，余额回到未知。
	 */
	public void resetViews() {
		LoginUserResult loginUser = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
		// A missing user bean counts as not bound and as having no virtual card.
		boolean bound = loginUser != null && loginUser.getIsBindEcard();
		bindButton.setVisibility(bound ? GONE : VISIBLE);
		rechargeButton.setVisibility(bound ? VISIBLE : GONE);
		virtualCardButton.setVisibility(loginUser != null && loginUser.getVirtualCard() ? VISIBLE : GONE);
		// The balance shows -- until setEcardInfo supplies a value, and the subsidy line starts
		// empty.
		balanceView.setText(bound ? "余额：--" : "未绑定校园卡");
		subsidyView.setText("");
	}

	public void setEcardInfo(LoginEcardInfoResult ecardInfo) {
		if (ecardInfo == null) {
			return;
		}
		// Empty fares leave the previous text, so call resetViews first when the user changes to
		// avoid stale amounts. For example, mainFare 12.50 shows 余额：12.50元.
		if (!TextUtils.isEmpty(ecardInfo.getMainFare())) {
			balanceView.setText("余额：" + ecardInfo.getMainFare() + "元");
		}
		if (!TextUtils.isEmpty(ecardInfo.getSubsidyFare())) {
			subsidyView.setText("补助：" + ecardInfo.getSubsidyFare() + "元");
		}
	}

	public void setSchoolInfo(SchoolInfo schoolInfo) {
		// A null school info leaves the previous school name in place.
		if (schoolInfo != null) {
			schoolView.setText(schoolInfo.getName());
		}
	}

	/**
	 * offset 为列表向上滚动的距离，封面底色以一半的速度跟随。
	 */
	public void applyParallax(float offset) {
		// For example, an offset of 100 px moves the cover 50 px.
		coverView.setTranslationY(offset / 2);
	}
}
