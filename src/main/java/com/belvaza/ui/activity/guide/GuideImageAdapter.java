/*
 * Supplies the pages of the splash guide. Each item is a drawable resource id set as the
 * background of a recycled item view. Only the last page gets the click listener, so tapping it is
 * the way out of the guide.
 */
package com.belvaza.ui.activity.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatix.mobile.app.ui.BaseListAdapter;
import com.wanmei59.hieu.R;

public class GuideImageAdapter extends BaseListAdapter<Integer> {
	View.OnClickListener clickListener;
	
	public GuideImageAdapter(Context context) {
		super(context);
	}
	
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Reuses the holder stored in the view's tag; a new view is inflated and tagged only when
		// no view is offered for recycling.
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_splash_guide, parent, false);
			
			viewHolder = new ViewHolder();
			
			viewHolder.guideItemView = convertView.findViewById(R.id.viewGuideItem);
			
			convertView.setTag(viewHolder);
		}
		
		viewHolder.guideItemView.setBackgroundResource(dataList.get(position));
		
		if (position == (getCount() - 1)) {
			viewHolder.guideItemView.setOnClickListener(clickListener);//此处本不可能为空
		} else {
			viewHolder.guideItemView.setOnClickListener(null);
		}
		
		return convertView;
	}

	private class ViewHolder {
		View guideItemView;
		ImageView imageView;
		TextView textView;
	}

}
