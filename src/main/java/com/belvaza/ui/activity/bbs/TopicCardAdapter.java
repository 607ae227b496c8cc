/*
 * Adapts one mixed list, kept by reference, with the row kind chosen by `instanceof` on each
 * element. Posts are bound into an inflated row layout and cards into a `TopicCardWidget`, and any
 * other element is itself a `View` that is returned as-is. A card's close button starts a fade
 * whose end listener is handed this adapter, the card item and the widget.
 */
package com.belvaza.ui.activity.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaza.bbs.model.TopicCardResult;
import com.belvaza.bbs.widget.TopicCardWidget;
import com.belvaza.bbs.adapter.UserBbsListAdapter;
import com.belvaza.bbswidget.AuthorInfoView;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.wanmei59.hieu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the circle feed: posts (BbsInfoResult), topic cards (TopicCardResult.TopicCardItem)
 * and advert views. A card's close button fades it out; TopicCardRemoveListener then drops it and
 * tells the card listener.
 */
public class TopicCardAdapter extends BaseAdapter {

	public interface CardListener {
		void onCardRemoved(String topicCardId);
	}

	private final Context context;
	/**
	 * `setData` stores the caller's list reference and refreshes, so later changes the caller
	 * makes to that list show up here after a notify.
	 */
	private List data = new ArrayList();
	final CardListener cardListener;

	public TopicCardAdapter(Context context, CardListener cardListener) {
		this.context = context;
		this.cardListener = cardListener;
	}

	public List getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a row's id changes once an earlier row is removed.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// This count must cover the three values `getItemViewType` returns: 0 for posts, 1 for
		// cards and 2 for views.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		Object item = data.get(position);
		// Anything that is neither a post nor a card is type 2, and `getView` casts it to `View`.
		// The data must therefore hold only these three kinds.
		return item instanceof BbsInfoResult ? 0 : item instanceof TopicCardResult.TopicCardItem ? 1 : 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = data.get(position);
		if (item instanceof TopicCardResult.TopicCardItem) {
			// a card view whose removal ran (tagged true) is not used again
			if (!(convertView instanceof TopicCardWidget) || Boolean.TRUE.equals(convertView.getTag())) {
				convertView = new TopicCardWidget(context);
			}
			final TopicCardWidget card = (TopicCardWidget) convertView;
			final TopicCardResult.TopicCardItem cardItem = (TopicCardResult.TopicCardItem) item;
			card.bindCard(cardItem);
			// The listener is set again on every bind and captures this item and this widget, so a
			// reused widget removes whichever card it currently shows.
			card.setDeleteListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Animation fade = new AlphaAnimation(1f, 0f);
					// The fade goes from fully opaque to transparent over 300 ms, and
					// `TopicCardRemoveListener` runs when it ends.
					fade.setDuration(300);
					fade.setAnimationListener(new TopicCardRemoveListener(TopicCardAdapter.this, cardItem, card));
					card.startAnimation(fade);
				}
			});
			return card;
		}
		if (!(item instanceof BbsInfoResult)) {
			// Advert rows are their own views and ignore `convertView`.
			return (View) item;
		}
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.bbs_item_user_bbs, parent, false);
		}
		BbsInfoResult bbs = (BbsInfoResult) item;
		UserBbsListAdapter.bindAuthor((AuthorInfoView) convertView.findViewById(R.id.bbs_item_author), bbs);
		((TextView) convertView.findViewById(R.id.bbs_item_content)).setText(bbs.getContent());
		((TextView) convertView.findViewById(R.id.bbs_item_state)).setText(bbs.isAsyncPublishBbs()
				? (bbs.isIsAsyncPublishFailed() ? "发送失败：" + bbs.getAsyncPublishFailesMsg() : "正在发送…")
				: "评论 " + bbs.getReply() + "  赞 " + (bbs.getLikeList() == null ? 0 : bbs.getLikeList().getTotalCount()));
		return convertView;
	}
}
