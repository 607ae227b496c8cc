/*
 * Started by createChatIntent: off the calling thread, it logs the chat client in when no earlier
 * login exists, and otherwise has the chat manager prepare.
 */
package com.belvaza.imnew.activity;

import com.hyphenate.chat.ChatClient;
import com.belvaza.imnew.ChatLoginHelper;
import com.belvaza.imnew.ChatManager;

final class ChatSessionInitThread extends Thread {
    @Override
    public void run() {
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            ChatLoginHelper.login();
        } else {
            ChatManager.getInstance().prepare();
        }
    }
}
