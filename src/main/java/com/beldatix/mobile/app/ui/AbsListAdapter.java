/*
 * Base list adapter that keeps its rows in one ArrayList and calls notifyDataSetChanged after
 * every change, so subclasses only have to build row views.
 */
package com.beldatix.mobile.app.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：数据的设置、追加与清空，子类只需实现 getView
 */
public abstract class AbsListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> dataList = new ArrayList<T>();

	public AbsListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public T getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id, so ids are not stable across setData or
		// clearData.
		return position;
	}

	/**
	 * Returns the live list, so edits made through it skip notifyDataSetChanged.
	 */
	public List<T> getData() {
		return dataList;
	}

	/**
	 * 替换全部数据并刷新
	 */
	public void setData(List<T> list) {
		// A new list is made rather than clearing the old one, so a list obtained earlier from
		// getData keeps its old rows; appendData then copies the new rows in and refreshes.
		dataList = new ArrayList<T>();
		appendData(list);
	}

	/**
	 * 在末尾追加数据并刷新
	 */
	public void appendData(List<T> list) {
		if (list != null) {
			dataList.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clearData() {
		dataList.clear();
		notifyDataSetChanged();
	}
}
