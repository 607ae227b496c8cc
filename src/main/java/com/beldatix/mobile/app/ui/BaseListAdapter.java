/*
 * Base list adapter over a copied ArrayList that refreshes after each set, append or add;
 * subclasses supply getView.
 */
package com.beldatix.mobile.app.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，子类只需实现 getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context adapterContext;
	protected Context context;
	protected List<T> dataList = new ArrayList<T>();

	public BaseListAdapter(Context context) {
		this.adapterContext = context;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The null check keeps getCount at 0 if a subclass sets dataList to null.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public T getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 替换全部数据并刷新
	 */
	public void setDataList(List<T> list) {
		// The caller's list is copied, so later changes to it do not reach the adapter unnoticed;
		// null gives an empty list.
		this.dataList = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
		notifyDataSetChanged();
	}

	/**
	 * Same as setDataList.
	 */
	public void setData(List<T> list) {
		setDataList(list);
	}

	/**
	 * 在末尾追加数据并刷新
	 */
	public void appendDataList(List<T> list) {
		if (list != null) {
			dataList.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void addItem(T item) {
		dataList.add(item);
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list; changes made through it need a manual notifyDataSetChanged. getItems
	 * returns the same list.
	 */
	public List<T> getDataList() {
		return dataList;
	}

	public List<T> getItems() {
		return dataList;
	}
}
