package com.belvaza.bbs.adapter;

/**
 * A follow count kept for a row: 1 while the user follows it, 0 when not. Setting it tells the
 * count listener, which sends the change to the server.
 */
public class TopicSource {

	public interface CountListener {
		void onCountChanged(long count);
	}

	private CountListener countListener;

	public void setCountListener(CountListener countListener) {
		this.countListener = countListener;
	}

	public void setCount(long count) {
		if (countListener != null) {
			countListener.onCountChanged(count);
		}
	}
}
