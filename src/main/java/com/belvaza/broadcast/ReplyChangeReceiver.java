/*
 * Wraps a BroadcastReceiver around the action strings given at construction. register builds an
 * IntentFilter from them and registers on the stored context; unregister removes it from that same
 * context. The two calls must pair: unregistering a receiver that is not registered makes
 * Context.unregisterReceiver throw IllegalArgumentException.
 */
package com.belvaza.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Receives the given actions (post or reply changed) between register and unregister, and passes
 * each intent to the listener.
 */
public class ReplyChangeReceiver extends BroadcastReceiver {

	public interface Listener {
		void onReceive(Intent intent);
	}

	/**
	 * The same context is used for registering and unregistering, as Android requires.
	 */
	private final Context context;
	private final String[] actions;
	private Listener listener;

	/**
	 * With no actions the filter matches no intent, so nothing is received.
	 */
	public ReplyChangeReceiver(Context context, String... actions) {
		this.context = context;
		this.actions = actions;
	}

	/**
	 * May be set before or after register; broadcasts that arrive while it is null are dropped.
	 */
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void register() {
		IntentFilter filter = new IntentFilter();
		for (String action : actions) {
			filter.addAction(action);
		}
		context.registerReceiver(this, filter);
	}

	public void unregister() {
		context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener != null) {
			listener.onReceive(intent);
		}
	}
}
