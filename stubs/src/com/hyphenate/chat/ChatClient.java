// Stand-in for the Easemob (Hyphenate) customer-service SDK client (com.hyphenate.chat.ChatClient), which Maven Central does not serve.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * Keeps the state the app asks about in memory, from init (the app's start) on. There is no service
 * behind it: login is accepted as given; conversations are kept by {@link #chatManager()}.
 */
public class ChatClient {

    private static final ChatClient instance = new ChatClient();

    private Context context;
    private Options options;
    private volatile boolean loggedIn;
    private final ChatManager chatManager = new ChatManager();

    public static ChatClient getInstance() {
        return instance;
    }

    public boolean init(Context context, Options options) {
        this.context = context;
        this.options = options;
        loggedIn = false;
        chatManager.clear();
        return true;
    }

    public boolean isLoggedInBefore() {
        return loggedIn;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public void login(String userName, String password, Callback callback) {
        loggedIn = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, Callback callback) {
        loggedIn = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static class Options {

        private boolean consoleLog;

        public Options setConsoleLog(boolean consoleLog) {
            this.consoleLog = consoleLog;
            return this;
        }
    }
}
