/*
 * Stacks a four-column RecyclerView grid of sub-apps above a people view. setSubApps feeds the
 * grid adapter, and setTalents passes talents straight to the people view.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.belvaza.basebusiness.adapter.SubAppAdapter;
import com.belvaza.rest.entities.index.SubApp;
import com.belvaza.rest.entities.index.TalentInfo;
import com.belvaza.ui.fragment.HomePeopleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页二级导航：子应用按每行四个排成宫格（SubAppAdapter），点击打开子应用；下面是人物一栏（HomePeopleView）。
 */
public class HomeSubAppWidget2 extends LinearLayout {

	private static final int COLUMNS = 4;

	private final SubAppAdapter adapter;
	private final RecyclerView gridView;
	private final HomePeopleView peopleView;

	public HomeSubAppWidget2(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		gridView = new RecyclerView(context);
		// With nested scrolling off, scrolling is left to the enclosing container instead of the
		// grid.
		gridView.setNestedScrollingEnabled(false);
		gridView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
		adapter = new SubAppAdapter(context);
		gridView.setAdapter(adapter);
		addView(gridView);
		peopleView = new HomePeopleView(context);
		addView(peopleView);
	}

	public RecyclerView getGridView() {
		return gridView;
	}

	public void setSubApps(List<SubApp> subApps) {
		// Copies the apps into a new list of Object for the adapter; null becomes empty. With 10
		// apps the grid shows rows of 4, 4 and 2.
		adapter.setItems(subApps == null ? new ArrayList<Object>() : new ArrayList<Object>(subApps));
	}

	public void setTalents(List<TalentInfo> talents) {
		peopleView.setTalents(talents);
	}
}
