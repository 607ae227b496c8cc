package com.belvaza.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.beldatix.common.view.XListView;
import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.bbs.adapter.SchoolBbsListAdapter;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.bbs.model.GetSchoolDetailsReqData;
import com.belvaza.bbs.model.GetSchoolDetailsResponseData;
import com.belvaza.bbs.model.SchoolDetailsResult;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.common.BaseFragment;
import com.belvaza.ui.widget.ToastHelper;
import com.wanmei59.hieu.R;

/**
 * 同学圈标签页：本校同学圈的帖子（下拉刷新、上拉加载更多），右上角发帖交给宿主的OnPostNoteListener
 * （宿主先检查绑卡/绑定学生再打开发帖页）。
 */
public class FragmentBbs extends BaseFragment {

	/**
	 * 点“发帖”时由宿主Activity处理
	 */
	public interface OnPostNoteListener {
		void onPostNote();
	}

	private static final int PAGE_SIZE = 10;

	/** 是否显示发帖按钮 */
	private boolean showPost;
	private XListView listView;
	private ProgressBar progressBar;
	private SchoolBbsListAdapter adapter;
	private OnPostNoteListener postNoteListener;
	private int currPage = 1;
	private long lastId;
	/** true 加载更多，false 刷新 */
	private boolean loadingMore;

	public FragmentBbs() {
		this(true);
	}

	public FragmentBbs(boolean showPost) {
		this.showPost = showPost;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof OnPostNoteListener) {
			postNoteListener = (OnPostNoteListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bbs, container, false);
		View postView = view.findViewById(R.id.bbs_post);
		postView.setVisibility(showPost ? View.VISIBLE : View.GONE);
		postView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (postNoteListener != null) {
					postNoteListener.onPostNote();
				}
			}
		});
		progressBar = (ProgressBar) view.findViewById(R.id.bbs_progress);
		listView = (XListView) view.findViewById(R.id.bbs_list);
		adapter = new SchoolBbsListAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new XListView.RefreshListener() {
			@Override
			public void onRefresh() {
				loadingMore = false;
				request();
			}

			@Override
			public void onLoadMore() {
				loadingMore = true;
				request();
			}
		});
		loadingMore = false;
		request();
		return view;
	}

	/**
	 * 重新加载第一页（底部标签再次点击时）
	 */
	public void refresh() {
		if (listView != null) {
			listView.autoRefresh();
		}
	}

	/**
	 * 把列表滚到第position行（从通知进入时）
	 */
	public void setPosition(int position) {
		if (listView != null) {
			listView.setSelection(position);
		}
	}

	private void request() {
		LoginUserResult loginUser = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
		if (loginUser == null || loginUser.getCustomId() == null) {
			progressBar.setVisibility(View.GONE);
			return;
		}
		GetSchoolDetailsReqData data = new GetSchoolDetailsReqData();
		data.setCustomerId(loginUser.getCustomId());
		data.setPageSize(PAGE_SIZE);
		if (loadingMore) {
			data.setCurrPage(currPage + 1);
			data.setLastId(lastId);
		}
		new BbsBusiness().request(data.getRequestMethod(), data.toJsonString(), new ResponseCallback<SchoolDetailsResult>() {
			@Override
			public ResponseData<SchoolDetailsResult> createResponseData() {
				return new GetSchoolDetailsResponseData();
			}

			@Override
			public void onSuccess(SchoolDetailsResult result) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				finishLoading();
				if (result != null && result.getCustomer() != null) {
					adapter.setCustomer(result.getCustomer());
				}
				if (result == null || result.getRows() == null || result.getRows().isEmpty()) {
					if (!loadingMore) {
						adapter.clear();
					}
					listView.setPullLoadEnable(false);
					return;
				}
				lastId = result.getRows().get(result.getRows().size() - 1).getId();
				if (loadingMore) {
					adapter.addAll(result.getRows());
					currPage++;
				} else {
					adapter.setNotifyOnChange(false);
					adapter.clear();
					adapter.addAll(result.getRows());
					adapter.notifyDataSetChanged();
					currPage = 1;
				}
				listView.setPullLoadEnable(result.getRows().size() >= result.getPageSize());
			}

			@Override
			public void onFailure(String errorMsg) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				finishLoading();
				ToastHelper.show(getActivity(), errorMsg);
			}

			@Override
			public void onError(Exception e) {
				onFailure(e.getMessage());
			}
		});
	}

	private void finishLoading() {
		progressBar.setVisibility(View.GONE);
		if (loadingMore) {
			listView.stopLoadMore();
		} else {
			listView.stopRefresh();
		}
	}
}
