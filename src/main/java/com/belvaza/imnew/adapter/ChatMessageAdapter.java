/*
 * List adapter that draws each chat message with one of two row widgets: CustomMessage instances
 * get a CustomMsgItemWidget, and all other messages get a ChatListItemWidget. Before a row is
 * drawn, its message is linked to the message in the row above it.
 */
package com.belvaza.imnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.belvaza.imnew.model.ChatMessage;
import com.belvaza.imnew.model.custom.CustomMessage;
import com.belvaza.imnew.widget.ChatListItemWidget;
import com.belvaza.imnew.widget.CustomMsgItemWidget;

import java.util.List;

public class ChatMessageAdapter extends ArrayAdapter<ChatMessage> {
	
	private static final int TYPE_CUSTOM_MSG = 1;
	private static final int TYPE_CHAT_MSG = 2;

	public ChatMessageAdapter(Context context, List<ChatMessage> msgs) {
		// The resource id is 0 because getView builds its own widgets; the given list is used
		// directly, so the activity's edits show after notifyDataSetChanged.
		super(context, 0, msgs);
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position) instanceof CustomMessage ? TYPE_CUSTOM_MSG
				: TYPE_CHAT_MSG;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessage message = getItem(position);
		// Relinking at draw time keeps the links correct after history has been inserted at the
		// front.
		message.setPreviousMessage(position == 0 ? null : getItem(position - 1));
		View view;
		//根据消息类型加载不同格式的Item模板
		if (getItemViewType(position) == TYPE_CUSTOM_MSG) {
			// A recycled view is reused only if it is an instance of the matching widget class;
			// otherwise a new widget is created.
			view = convertView != null
					&& convertView instanceof CustomMsgItemWidget ? convertView
					: new CustomMsgItemWidget(getContext());
			CustomMsgItemWidget widget = ((CustomMsgItemWidget) view);
			widget.setMessage(message);
		} else {
			view = convertView != null
					&& convertView instanceof ChatListItemWidget ? convertView
					: new ChatListItemWidget(getContext());
			((ChatListItemWidget) view).setMessage(message);
		}
		return view;
	}
}
