/*
 * Lays out one equal-width cell per talent in a row, which is horizontal by LinearLayout's
 * default. Each cell holds a 40dp image and a name. setTalents rebuilds the whole row on each
 * call. HomePeopleClickListener sends taps to openTalent, which opens the talent's URL in
 * WXWebViewActivity under its name.
 */
package com.belvaza.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaza.rest.entities.index.TalentInfo;
import com.belvaza.utils.ImageLoader;
import com.belvaza.webview.activity.WXWebViewActivity;
import com.wanmei59.hieu.R;

import java.util.List;

/**
 * 首页的人物一栏：首页数据里的每个人一格（头像和名字），点击打开他的页面。
 */
public class HomePeopleView extends LinearLayout {

	public HomePeopleView(Context context) {
		super(context);
	}

	public void setTalents(List<TalentInfo> talents) {
		// Clearing first makes a second call replace the row instead of adding to it; a null list
		// leaves the row empty.
		removeAllViews();
		if (talents == null) {
			return;
		}
		// Converts dp to pixels: at density 2.0 the 8dp padding becomes 16px and the 40dp icon
		// 80px.
		float density = getResources().getDisplayMetrics().density;
		for (TalentInfo info : talents) {
			LinearLayout item = new LinearLayout(getContext());
			item.setOrientation(VERTICAL);
			item.setGravity(Gravity.CENTER_HORIZONTAL);
			item.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
			ImageView icon = new ImageView(getContext());
			ImageLoader.load(getContext(), info.getIcon()).placeholder(R.drawable.icon_default_square).into(icon);
			item.addView(icon, new LayoutParams((int) (40 * density), (int) (40 * density)));
			TextView name = new TextView(getContext());
			name.setText(info.getName());
			name.setTextColor(Color.DKGRAY);
			name.setGravity(Gravity.CENTER);
			item.addView(name);
			item.setOnClickListener(new HomePeopleClickListener(this, info));
			// A width of 0 with weight 1 splits the row equally: with three talents, each cell
			// gets a third of the width.
			addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	void openTalent(TalentInfo info) {
		WXWebViewActivity.start(getContext(), info.getName(), info.getUrl());
	}
}
