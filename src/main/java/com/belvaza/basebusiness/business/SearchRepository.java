/*
 * Front end for the search requests. Each public method fills a request with keyword, page and the
 * fixed page size, then sends it asynchronously through BbsBusiness. searchAll uses its own
 * request and callback. The per-type searches share searchByType and SearchTypeCallback, each with
 * a response object built for its element class. Replies and failures reach the caller's
 * SearchCallback together with the keyword.
 */
package com.belvaza.basebusiness.business;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.model.SearchAllReqData;
import com.belvaza.basebusiness.model.SearchAllResult;
import com.belvaza.basebusiness.model.SearchTypeReqData;
import com.belvaza.basebusiness.model.SearchTypeResponse;
import com.belvaza.basebusiness.model.SearchTypeResult;
import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.interest.model.InterestDetail;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.bbs.TopicDetailResult;

/**
 * Description:统一搜索仓库服务
 */
public class SearchRepository {
	/**
	 * Rows requested per page by every method here.
	 */
	public static final int PAGE_SIZE = 20;
	private static final String SHARE_TYPE = "share";
	private static final String CIRCLE_TYPE = "circle";
	private static final String USER_TYPE = "user";
	private static final String TOPIC_TYPE = "topic";
	private static final String SCHOOL_TYPE = "school";

	public SearchRepository() {
	}

	/**
	 * The caller creates the response object for the element class and passes it in;
	 * SearchTypeCallback returns it as the response data to fill.
	 */
	private <T> void searchByType(String type, String keyword, int currPage, SearchCallback<T> callback, ResponseData<T> response) {
		SearchTypeReqData reqData = new SearchTypeReqData();
		reqData.setType(type);
		reqData.setKey(keyword);
		reqData.setCurrPage(currPage);
		reqData.setPageSize(PAGE_SIZE);

		new BbsBusiness().sendRequest(reqData.getRequestMethod(), reqData.toJsonString(), new SearchTypeCallback(response, callback, keyword));
	}

	/**
	 * 全表搜索关键字
	 * 
	 * @param keyword
	 *            ：关键字
	 * @param currPage
	 *            ：页数
	 * @param callback：回调
	 */
	public void searchAll(String keyword, int currPage, SearchCallback<SearchAllResult> callback) {
		SearchAllReqData reqData = new SearchAllReqData();
		reqData.setKey(keyword);
		// The all-search request also carries the share type, the same value that searchShares
		// uses.
		reqData.setType(SHARE_TYPE);
		reqData.setCurrPage(currPage);
		reqData.setPageSize(PAGE_SIZE);
		new BbsBusiness().sendRequest(reqData.getRequestMethod(), reqData.toJsonString(), new SearchAllCallback(callback, keyword));
	}

	public void searchTopics(String keyword, int currPage, SearchCallback<SearchTypeResult<TopicDetailResult>> callback) {
		// The typed searches differ only in the type string and the element class given to
		// SearchTypeResponse.
		searchByType(TOPIC_TYPE, keyword, currPage, callback, new SearchTypeResponse(TopicDetailResult.class));
	}

	public void searchSchools(String keyword, int currPage, SearchCallback<SearchTypeResult<SearchAllResult.SearchAllSchoolModel>> callback) {
		searchByType(SCHOOL_TYPE, keyword, currPage, callback, new SearchTypeResponse(SearchAllResult.SearchAllSchoolModel.class));
	}

	public void searchCircles(String keyword, int currPage, SearchCallback<SearchTypeResult<InterestDetail>> callback) {
		searchByType(CIRCLE_TYPE, keyword, currPage, callback, new SearchTypeResponse(InterestDetail.class));
	}

	public void searchShares(String keyword, int currPage, SearchCallback<SearchTypeResult<BbsInfoResult>> callback) {
		searchByType(SHARE_TYPE, keyword, currPage, callback, new SearchTypeResponse(BbsInfoResult.class));
	}

	public void searchUsers(String keyword, int currPage, SearchCallback<SearchTypeResult<SearchAllResult.SearchAllUserModel>> callback) {
		searchByType(USER_TYPE, keyword, currPage, callback, new SearchTypeResponse(SearchAllResult.SearchAllUserModel.class));
	}

	/**
	 * onSuccess receives the keyword of the request that produced the data, alongside the parsed
	 * result.
	 */
	public interface SearchCallback<T> {
		void onSuccess(String keyword, T data);

		void onFailure(String what);
	}
}
