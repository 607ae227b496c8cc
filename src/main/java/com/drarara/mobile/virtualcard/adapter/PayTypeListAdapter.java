/*
 * Renders a list of payment methods, each row showing the issuer name, a masked account number
 * when one exists, an icon loaded with Glide, and a check mark on the selected entry.
 * setPayWayList keeps the caller's list by reference. setChecked and clearPayWayList change that
 * same list in place and then refresh the view. Every method treats a null list as empty.
 */
package com.drarara.mobile.virtualcard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.drarara.hce.util.StringUtils;

import com.bumptech.glide.Glide;
import com.drarara.mobile.virtualcard.R;
import com.drarara.mobile.virtualcard.bean.UnionPayWayBean;

import java.util.List;

/**
 * 支付方式列表适配
 */
public class PayTypeListAdapter extends BaseAdapter {

	private static final String TAG = "PayTypeListAdapter";
	private Context context;
	private LayoutInflater inflater;
	private List<UnionPayWayBean> datas;

	public PayTypeListAdapter(Context contex) {
		this.context = contex;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * This empties the list object that was passed to setPayWayList, so the caller's list is
	 * cleared too.
	 */
	public void clearPayWayList() {
		if (this.datas != null) {
			this.datas.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		int number = 0;
		if (datas != null) {
			number = datas.size();
		}
		return number;
	}

	@Override
	public UnionPayWayBean getItem(int position) {
		UnionPayWayBean data = null;
		if (datas != null) {
			data = datas.get(position);
		}
		return data;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows carry their ViewHold in the tag, which avoids repeating findViewById on
		// each bind.
		ViewHold holder;
		if (convertView != null) {
			holder = (ViewHold) convertView.getTag();
		} else {
			//第三个参数，布尔类型。必须是false
			//如果true将会在适配器调用addView时重复
			convertView = inflater.inflate(R.layout.sdk_virtal_card_list_child,
					parent, false);
			holder = new ViewHold();
			holder.img1 = (ImageView) convertView
					.findViewById(R.id.list_child_im1);
			holder.img2 = (ImageView) convertView
					.findViewById(R.id.list_child_im2);
			holder.tv1 = (TextView) convertView.findViewById(R.id.list_child_tv1);
			convertView.setTag(holder);
		}
		UnionPayWayBean payData = getItem(position);
		// A non-empty account number is shown as StringUtils.left and right with length 4, joined
		// by " **** ", inside parentheses after the issuer name.
		if (!TextUtils.isEmpty(payData.getAccNo())) {
			String accNo = payData.getAccNo();
			accNo = StringUtils.left(accNo, 4) + " **** "
					+ StringUtils.right(accNo, 4);
			holder.tv1.setText(payData.getIssInsName() + "(" + accNo + ")");
		} else {
			holder.tv1.setText(payData.getIssInsName());
		}
		Log.d(TAG,
				"######### viewHold getView getIcon:" + payData.getIcon());

		Glide.with(context).load(payData.getIcon()).into(holder.img1);

		// An unchecked row uses a white color as the background, which hides the check image
		// instead of removing it.
		if (payData.isCheck()) {
			holder.img2
					.setBackgroundResource(R.drawable.sdk_virtual_card_check_select);
		} else {
			holder.img2.setBackgroundResource(R.color.white_sdk_virtual_card);
		}
		return convertView;
	}

	/**
	 * An entry is checked only when both its account number and its pay id match the argument.
	 * Passing null unchecks every entry.
	 */
	public void setChecked(UnionPayWayBean payData) {
		if (this.datas != null) {
			for (UnionPayWayBean data : this.datas) {
				try {
					if (payData != null && data.getAccNo().equals(payData.getAccNo())
							&& data.getPayid() == payData.getPayid()) {
						data.setCheck(true);
					} else {
						data.setCheck(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
					data.setCheck(false);
				}
			}
			notifyDataSetChanged();
		}
	}

	class ViewHold {
		private ImageView img1;
		private ImageView img2;
		private TextView tv1;
		private TextView tv2;
	}

	public void setPayWayList(List<UnionPayWayBean> list) {
		this.datas = list;
		notifyDataSetChanged();
	}
}
