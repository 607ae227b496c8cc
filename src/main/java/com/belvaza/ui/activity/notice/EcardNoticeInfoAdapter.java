/*
 * Shows cached e-card notices, each with an optional delete icon. A row view is inflated once with
 * a ViewHolder for its views, and recycled views take that holder back from their tag. In edit
 * mode the delete icon is visible and carries the row position as its tag, which the shared delete
 * listener reads to know which row to remove.
 */
package com.belvaza.ui.activity.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.mobile.app.ui.BaseListAdapter;
import com.wanmei59.hieu.R;
import com.belvaza.rest.entities.message.EcardNoticeInfoResult;
import com.belvaza.ui.util.TimeFormatter;

public class EcardNoticeInfoAdapter extends BaseListAdapter<EcardNoticeInfoResult> {

	private LayoutInflater inflater;
	Context context;

	/**
	 * Starts off. The edit toggle flips it and calls notifyDataSetChanged so rows show the change.
	 */
	private boolean editMode = false;

	private View.OnClickListener deleteListener;

	public EcardNoticeInfoAdapter(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public void setDeleteListener(View.OnClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public boolean isEditMode() {
		return editMode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_school_notice, null);
			viewHolder.deleteView = (ImageView) convertView
					.findViewById(R.id.imgDel);
			// The listener is attached only when a row view is first inflated, so
			// setDeleteListener must be called before rows are drawn.
			viewHolder.deleteView.setOnClickListener(deleteListener);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_message_ecard_name);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_message_ecard_time);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.tv_message_ecard_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The position tag is refreshed on every bind because a recycled row may have shown a
		// different position.
		viewHolder.deleteView.setTag(position);
		if (editMode)
			viewHolder.deleteView.setVisibility(View.VISIBLE);
		else
			viewHolder.deleteView.setVisibility(View.GONE);

		if (dataList.size() > 0) {
			EcardNoticeInfoResult ein = dataList.get(position);
			viewHolder.nameView.setText(ein.getTitle());
			// Each row needs a non-null time, since longValue unboxes it.
			viewHolder.timeView.setText(TimeFormatter.formatNoticeTime(ein.getTime()
					.longValue()));
			viewHolder.contentView.setText(ein.getContent());
		}
		return convertView;
	}

	class ViewHolder {
		private TextView nameView;
		private TextView timeView;
		private TextView contentView;
		private ImageView deleteView;
	}
}
