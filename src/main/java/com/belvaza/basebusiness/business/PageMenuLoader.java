/*
 * Posts the personal-page menu request asynchronously through SessionNetClient.
 * PageMenuResponseCallback forwards a non-empty reply to the given PageMenuCallback, which may be
 * null.
 */
package com.belvaza.basebusiness.business;

import com.belvaza.basebusiness.model.MyPageMenuReqData;
import com.belvaza.basebusiness.model.MyPageMenuReqResult;
import com.belvaza.net.SessionNetClient;

public class PageMenuLoader {
    public void loadPageMenu(final PageMenuCallback callback) {
        MyPageMenuReqData req = new MyPageMenuReqData();
        new SessionNetClient().postAsync(req.getRequestMethod(), req.toJsonString(), new PageMenuResponseCallback(this, callback));
    }

	public interface PageMenuCallback
	{
		void onPageMenuLoaded(MyPageMenuReqResult myPageMenuReqResult);
	}
}
