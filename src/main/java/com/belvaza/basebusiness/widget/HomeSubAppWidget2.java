package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaza.rest.entities.index.SubApp;
import com.belvaza.ui.fragment.SubAppLauncher;
import com.belvaza.utils.ImageLoader;
import com.wanmei59.hieu.R;

import java.util.List;

/**
 * 首页二级导航：子应用按每行四个排成宫格，点击打开子应用。
 */
public class HomeSubAppWidget2 extends LinearLayout {

	private static final int COLUMNS = 4;

	public HomeSubAppWidget2(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
	}

	public void setSubApps(List<SubApp> subApps) {
		removeAllViews();
		if (subApps == null) {
			return;
		}
		LinearLayout row = null;
		for (int i = 0; i < subApps.size(); i++) {
			if (i % COLUMNS == 0) {
				row = new LinearLayout(getContext());
				row.setWeightSum(COLUMNS);
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			row.addView(createItem(subApps.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	private View createItem(final SubApp app) {
		Context context = getContext();
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		int iconSize = (int) (40 * context.getResources().getDisplayMetrics().density);

		LinearLayout item = new LinearLayout(context);
		item.setOrientation(VERTICAL);
		item.setGravity(Gravity.CENTER_HORIZONTAL);
		item.setPadding(0, padding, 0, padding);

		ImageView icon = new ImageView(context);
		ImageLoader.load(context, app.getIcon()).placeholder(R.drawable.icon_default_square).into(icon);
		item.addView(icon, new LayoutParams(iconSize, iconSize));

		TextView name = new TextView(context);
		name.setText(app.getName());
		name.setTextSize(12);
		name.setTextColor(Color.DKGRAY);
		name.setGravity(Gravity.CENTER);
		item.addView(name);

		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new SubAppLauncher(getContext()).onAppClick(app);
			}
		});
		return item;
	}
}
