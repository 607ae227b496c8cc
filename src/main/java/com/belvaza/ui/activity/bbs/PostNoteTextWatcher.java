/*
 * Watches the post editor's text on every change. Empty text turns the text view grey and other
 * text uses the normal color. Text longer than 500 characters shows a negative over-limit count.
 * Topic spans are refreshed through the activity's topic helper on every change.
 */
package com.belvaza.ui.activity.bbs;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.wanmei59.hieu.R;

import java.util.List;

class PostNoteTextWatcher implements TextWatcher{
	final BbsPostNoteActivity activity;
	PostNoteTextWatcher(BbsPostNoteActivity activity) {
		this.activity = activity;
	}
	/**
	 * Result of the previous updateTopicSpans call, passed back on the next change; it is null
	 * before the first change.
	 */
	private List<Object> contentSpans;
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence text, int start, int before,
				int count) {			
			
			// When the text is empty, the exceed label keeps whatever text and visibility it had
			// before.
			if (TextUtils.isEmpty(text)) {
				activity.getSetTextView().setTextColor(activity.getResources().getColor(R.color.text_99));
			} else {
				activity.getSetTextView().setTextColor(activity.getResources().getColor(R.color.bbs_post_note_text_color));
				// Example: 512 characters give number 12 and the label "-12字", which is animated
				// in. With 500 or fewer characters the label is cleared and animated out.
				if(text.length() > 500) {
					int number = text.length() - 500;
					activity.exceedNumberText.setText("-" + number + "字");
					activity.animateExceedVisible(true);
				} else {
					activity.exceedNumberText.setText("");
					activity.animateExceedVisible(false);
				}
			}
			// Reads the live Editable from editText, not the CharSequence passed in, and runs
			// on every change, including empty text.
			contentSpans = activity.topicHelper.updateTopicSpans(activity.editText.getText(), contentSpans);
		}
	
		@Override
		public void afterTextChanged(Editable s) {
		}
	}
