/*
 * Binds AppNoticeItem rows to AppNoticeItemWidget views, reusing a recycled widget when the list
 * passes one in. Each row gets a click listener that forwards its position to the registered
 * ItemActionListener. getLastId reports the id of the final row.
 */
package com.belvaza.ui.activity.notice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beldatix.mobile.app.ui.BaseListAdapter;
import com.belvaza.notice.widget.AppNoticeItemWidget;
import com.belvaza.rest.entities.message.AppNoticeItem;

public class AppNoticeAdapter extends BaseListAdapter<AppNoticeItem> {
	ItemActionListener listener;

	public AppNoticeAdapter(Context context) {
		super(context);
	}

	public void setListener(ItemActionListener listener) {
		this.listener = listener;
	}

	public long getLastId() {
		// A null or empty list yields 0 instead of throwing.
		if (null == dataList || dataList.size() == 0) return 0;
		return dataList.get(dataList.size() - 1).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = new AppNoticeItemWidget(adapterContext);
		}
		AppNoticeItemWidget child = (AppNoticeItemWidget) convertView;
		child.bindData(getItem(position));
		// A new listener is set on every bind because a recycled widget may still hold the
		// position of the row it showed before.
		child.setItemClickListener(new AppNoticeItemClickListener(this, position));

		return convertView;
	}

	public interface ItemActionListener {
		void onItemAction(int position);
	}
}
