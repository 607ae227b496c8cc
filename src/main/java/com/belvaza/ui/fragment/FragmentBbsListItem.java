package com.belvaza.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.beldatix.common.view.XListView;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.advert.AdLoader;
import com.belvaza.advert.AdLoaderFactory;
import com.belvaza.advert.ParameterData;
import com.belvaza.bbs.business.TopicCardBusiness;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.db.BbsListDao;
import com.belvaza.rest.entities.bbs.BbsIndexListReqData;
import com.belvaza.rest.entities.bbs.BbsIndexListResult;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.activity.bbs.BbsInfoLoader;
import com.belvaza.ui.activity.bbs.BbsNoteDetailActivity;
import com.belvaza.ui.activity.bbs.BbsPostNoteActivity;
import com.belvaza.ui.activity.bbs.TopicCardAdapter;
import com.belvaza.ui.common.BaseFragment;
import com.wanmei59.hieu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the circle tab (hot, all or school posts): the cached posts first, then page after
 * page from the server; each page is followed by the advert and the topic cards, which go into the
 * list with it. A post being published shows on top of "all" until it is sent.
 */
public class FragmentBbsListItem extends BaseFragment implements TopicCardAdapter.CardListener {

	public enum Bbs_Type {
		HOT(BbsListDao.TYPE_HOT), ALL(BbsListDao.TYPE_ALL), SCHOOL(BbsListDao.TYPE_SCHOOL);

		private final String typeValue;

		Bbs_Type(String typeValue) {
			this.typeValue = typeValue;
		}

		public String getTypeValue() {
			return typeValue;
		}
	}

	private static final String ARG_TYPE = "arg_bbs_type";

	String bbsType;
	/** The circle tab's pager; the scroll listener acts only for the page on show. */
	ViewPager viewPager;
	XListView xListView;
	View emptyView;
	TopicCardAdapter bbsAdapter;
	/** The posts loaded so far; the adapter shows them with the cards and the advert. */
	List dataList = new ArrayList();
	BbsIndexListResult indexListResult;
	/** The local copy of a post being published, put on top of "all" when it refreshes. */
	BbsInfoResult topItem;
	boolean isLoading;
	boolean hasMore = true;
	/** 1 refresh, 2 load more */
	int loadType = 1;
	int pageIndex = 1;
	int pageSize = 10;
	/** How the rows of the request under way go in: listMode as loadType, the row to scroll to (-1 none), 1 to cache them. */
	int listMode;
	int listPosition;
	int listFlag;
	/** Where the topic cards and the advert go in the list. */
	int topicCardIndex = 3;
	AdLoader adLoader;
	/** The advert's row. */
	View adItem;
	private long openedBbsId;
	private boolean adShown;

	private final BroadcastReceiver publishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ACTION_PUBLISH_BBS_UPDATE_NEW".equals(intent.getAction())) {
				topItem = (BbsInfoResult) intent.getSerializableExtra("BUNDLE_KEY_PUBLISH_BBS");
			} else if ("action_interest_asyn_publish_success".equals(intent.getAction()) && topItem != null
					&& topItem.getId() == intent.getLongExtra("arg_interest_id", 0)) {
				BbsPostNoteActivity.notifyAsyncPublish(topItem);
				topItem = null;
			} else if ("action_interest_asyn_publish_failure".equals(intent.getAction()) && topItem != null) {
				topItem.setIsAsyncPublishFailed(true);
				topItem.setAsyncPublishFailesMsg(intent.getStringExtra("arg_interest_asyn_publish_failure_msg"));
			} else if (BbsNoteDetailActivity.ACTION_UPDATE_DELETE_BBS.equals(intent.getAction())) {
				updateItem(null, intent.getLongExtra(BbsNoteDetailActivity.EXTRA_DELETE_BBS_ID, 0));
				return;
			}
			refresh();
		}
	};

	public static FragmentBbsListItem newInstance(Bbs_Type type) {
		FragmentBbsListItem fragment = new FragmentBbsListItem();
		Bundle args = new Bundle();
		args.putString(ARG_TYPE, type.getTypeValue());
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bbs_list_item, container, false);
		bbsType = getArguments().getString(ARG_TYPE);
		emptyView = view.findViewById(R.id.bbs_list_empty);
		xListView = (XListView) view.findViewById(R.id.bbs_list);
		bbsAdapter = new TopicCardAdapter(getActivity(), this);
		xListView.setAdapter(bbsAdapter);
		xListView.setOnScrollListener(new BbsListScrollListener(this));
		xListView.setXListViewListener(new XListView.RefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}

			@Override
			public void onLoadMore() {
				if (isLoading || !hasMore) {
					xListView.stopLoadMore();
					return;
				}
				isLoading = true;
				loadType = 2;
				pageIndex++;
				loadData();
			}
		});
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				if (item instanceof BbsInfoResult && !((BbsInfoResult) item).isAsyncPublishBbs()) {
					openedBbsId = ((BbsInfoResult) item).getId();
					Intent intent = new Intent(getActivity(), BbsNoteDetailActivity.class);
					intent.putExtra(BbsNoteDetailActivity.EXTRA_BBS_ID, openedBbsId);
					startActivity(intent);
				}
			}
		});
		adLoader = AdLoaderFactory.create("", getActivity());
		adItem = new FrameLayout(getActivity());
		dataList = new BbsListDao().loadList(userId(), bbsType);
		bbsAdapter.setData(new ArrayList(dataList));
		IntentFilter filter = new IntentFilter("ACTION_PUBLISH_BBS_UPDATE_NEW");
		filter.addAction("ACTION_PUBLISH_BBS_UPDATE");
		filter.addAction("action_interest_asyn_publish_success");
		filter.addAction("action_interest_asyn_publish_failure");
		filter.addAction(BbsNoteDetailActivity.ACTION_UPDATE_DELETE_BBS);
		getActivity().registerReceiver(publishReceiver, filter);
		refresh();
		return view;
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(publishReceiver);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// a post opened from the list is loaded again, for its new comments and likes
		if (openedBbsId != 0) {
			new BbsInfoLoader().load(openedBbsId, new BbsInfoCallback(this));
			openedBbsId = 0;
		}
	}

	private long userId() {
		LoginUserResult user = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
		return user == null || user.getId() == null ? 0 : user.getId();
	}

	/** Loads the first page again. */
	public void refresh() {
		isLoading = true;
		loadType = 1;
		pageIndex = 1;
		loadData();
	}

	final void loadData() {
		listMode = loadType;
		listPosition = loadType == 1 ? 0 : -1;
		listFlag = loadType == 1 ? 1 : 0;
		BbsIndexListReqData data = new BbsIndexListReqData();
		data.setType(bbsType);
		data.setCurrPage(pageIndex);
		data.setPageSize(pageSize);
		new BbsBusiness().request(data.getRequestMethod(), data.toJsonString(), new BbsIndexListCallback(this));
	}

	final void stopRefreshing() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
	}

	/**
	 * Puts the rows of indexListResult in (mode 1 in place of the posts, 2 after them), keeps them
	 * in the cache when flag is 1, then asks for the advert, which goes on to the topic cards.
	 */
	final void showIndexList(int mode, int position, int flag) {
		List rows = indexListResult.getRows() == null ? new ArrayList() : indexListResult.getRows();
		if (mode == 1) {
			dataList = new ArrayList(rows);
		} else {
			dataList.addAll(rows);
		}
		if (flag == 1) {
			List<BbsInfoResult> sent = new ArrayList<BbsInfoResult>();
			for (Object row : rows) {
				if (!((BbsInfoResult) row).isAsyncPublishBbs()) {
					sent.add((BbsInfoResult) row);
				}
			}
			new BbsListDao().replaceList(userId(), sent, bbsType);
		}
		stopRefreshing();
		if (position >= 0) {
			xListView.setSelection(position);
		}
		adLoader.loadAd(new ParameterData(), new BbsListItemAdCallback(this));
	}

	static void onAdListLoaded(FragmentBbsListItem fragment, List ads) {
		if (ads != null) {
			fragment.adLoader.bindView(fragment.adItem);
		}
		new TopicCardBusiness().load(new TopicCardCallback(fragment, ads));
	}

	/** The posts with the cards at topicCardIndex (or after the last post). */
	List mergeTopicCards(List posts, List cards) {
		List merged = new ArrayList(posts);
		if (cards != null && topicCardIndex >= 0) {
			merged.addAll(Math.min(topicCardIndex, merged.size()), cards);
		}
		return merged;
	}

	static void insertTopicCards(FragmentBbsListItem fragment, List list, List extraItems, int index) {
		list.addAll(Math.min(index, list.size()), extraItems);
	}

	/** Reports the advert as shown (place 2, a banner), once, when its row comes into view. */
	final void reportAdShown(int first, int count) {
		int position = xListView.getHeaderViewsCount() + bbsAdapter.getData().indexOf(adItem);
		if (!adShown && position >= xListView.getHeaderViewsCount() && position >= first && position < first + count) {
			adShown = true;
			adLoader.report(2, null);
		}
	}

	/** Shows a post loaded again in place of its row; a null post with an id drops that post. */
	final void updateItem(BbsInfoResult info, long id) {
		List[] lists = { dataList, bbsAdapter.getData() };
		for (List list : lists) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i) instanceof BbsInfoResult && ((BbsInfoResult) list.get(i)).getId() == (info == null ? id : info.getId())) {
					if (info == null) {
						list.remove(i);
					} else {
						list.set(i, info);
					}
					break;
				}
			}
		}
		bbsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCardRemoved(String topicCardId) {
		new TopicCardBusiness().close(topicCardId);
	}
}
