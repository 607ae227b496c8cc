/*
 * Starts the asynchronous request for the extra menu items on the personal page and hands the
 * reply to FourSquareResponseCallback. That callback writes the result into the EcardBalanceStore
 * held here and then notifies the caller's FourSquareCallback.
 */
package com.belvaza.basebusiness.business;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.basebusiness.model.MyFourSquareReq;
import com.belvaza.net.SessionNetClient;
import com.belvaza.support.EcardBalanceStore;

public class FourSquareMenuLoader {
	final EcardBalanceStore preference;

	public FourSquareMenuLoader() {
		preference = BeanFactoryHelper.getBeanFactory().getBean(EcardBalanceStore.class);
	}
	

    
    public void loadFourSquare(final FourSquareCallback callback) {
        MyFourSquareReq req = new MyFourSquareReq();
        new SessionNetClient().postAsync(req.getRequestMethod(), req.toJsonString(), new FourSquareResponseCallback(this, callback));
    }

	public interface FourSquareCallback
	{
		void onFourSquareLoaded();
	}
}
