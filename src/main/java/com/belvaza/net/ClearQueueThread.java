/*
 * Calls cancelAll on every registered client and then empties the shared list, all under
 * clientsLock so that no client can register or unregister partway through. An exception from one
 * client is printed and the loop goes on to the next, so one failing client does not stop the rest
 * from being cancelled.
 */
package com.belvaza.net;

import com.belvaza.utils.LogUtil2;

final class ClearQueueThread extends Thread {

    @Override
    public void run() {
        synchronized (BaseNetClient.clientsLock) {
            for (HttpRequester client : BaseNetClient.activeClients) {
                if (client != null) {
                    try {
                        client.cancelAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                BaseNetClient.activeClients.clear();
                LogUtil2.log("--清空网络请求队列:" + BaseNetClient.activeClients.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
