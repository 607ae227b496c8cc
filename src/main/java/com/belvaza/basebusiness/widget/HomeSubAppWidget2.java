package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belvaza.basebusiness.adapter.SubAppAdapter;
import com.belvaza.rest.entities.index.SubApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页二级导航：子应用按每行四个排成宫格（SubAppAdapter），点击打开子应用。
 */
public class HomeSubAppWidget2 extends RecyclerView {

	private static final int COLUMNS = 4;

	private final SubAppAdapter adapter;

	public HomeSubAppWidget2(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
		setNestedScrollingEnabled(false);
		setLayoutManager(new GridLayoutManager(context, COLUMNS));
		adapter = new SubAppAdapter(context);
		setAdapter(adapter);
	}

	public void setSubApps(List<SubApp> subApps) {
		adapter.setItems(subApps == null ? new ArrayList<Object>() : new ArrayList<Object>(subApps));
	}
}
