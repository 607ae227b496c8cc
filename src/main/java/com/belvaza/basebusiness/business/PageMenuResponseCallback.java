/*
 * Handles the personal-page menu reply by logging the menu count. The result goes to
 * PageMenuCallback only when it is non-null, has at least one menu and a callback was given.
 * Errors, failures, null results and empty lists produce no call at all, so the caller sees them
 * all as no reply.
 */
package com.belvaza.basebusiness.business;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.model.MyPageMenuReqResult;
import com.belvaza.basebusiness.model.MyPageMenuReqsponse;
import com.belvaza.net.ResponseCallback;
import com.belvaza.utils.LogUtil2;

class PageMenuResponseCallback implements ResponseCallback {
    final PageMenuLoader owner;
    final PageMenuLoader.PageMenuCallback callback;
    PageMenuResponseCallback(PageMenuLoader owner, PageMenuLoader.PageMenuCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void handlePageMenuResult(MyPageMenuReqResult result) {
        if (result != null) {
            String pageMenuLog = "---获取我的界面菜单接口列表数目：" + result.getMenus().size();
            LogUtil2.log(pageMenuLog);
            if (result.getMenus().size() > 0) {
                if (callback != null) {
                    callback.onPageMenuLoaded(result);
                }
            }
        }
    }

    @Override
    public ResponseData createResponseData() {
        return new MyPageMenuReqsponse();
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onSuccess(Object result)
    {
        // A result of any type other than MyPageMenuReqResult fails at this cast.
        handlePageMenuResult((MyPageMenuReqResult) result);
    }
}
