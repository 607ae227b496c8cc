/*
 * Starts an asynchronous refresh of the stored login user: refreshEcardInfo posts a My001 request
 * through a new SessionNetClient, and EcardInfoCallback writes the parsed user back into the
 * ApplicationPreference taken from the bean factory at construction.
 */
package com.belvaza.ecard.recharge;

import android.content.Context;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.my.My001ReqData;

public class EcardInfoUpdater {

    Context context;
    final ApplicationPreference preference;

    public EcardInfoUpdater(Context context) {
        this.context = context;
        preference = BeanFactoryHelper.getBeanFactory().getBean(ApplicationPreference.class);
    }

    public void refreshEcardInfo() {
        My001ReqData reqData = new My001ReqData();
        SessionNetClient netClient = new SessionNetClient();
        netClient.postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new EcardInfoCallback(this));
    }
}
