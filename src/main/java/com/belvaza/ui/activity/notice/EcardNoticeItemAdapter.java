/*
 * Binds EcardNoticeItem rows to NoticeItemWidget views, creating a widget only when no recycled
 * view is passed in. getLastId returns the id of the last row, or 0 when the list is null or
 * empty.
 */
package com.belvaza.ui.activity.notice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beldatix.mobile.app.ui.BaseListAdapter;
import com.belvaza.notice.widget.NoticeItemWidget;
import com.belvaza.rest.entities.message.EcardNoticeItem;

public class EcardNoticeItemAdapter extends BaseListAdapter<EcardNoticeItem> {
	public EcardNoticeItemAdapter(Context context) {
		super(context);
	}

	public long getLastId() {
		if (null == dataList || dataList.size() == 0) return 0;
		return dataList.get(dataList.size() - 1).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = new NoticeItemWidget(adapterContext);
		}
		NoticeItemWidget child = (NoticeItemWidget) convertView;
		child.bindData(getItem(position));

		return convertView;
	}
}
