/*
 * Text view that colours #topic# runs by overriding setText, which every setText call reaches.
 * setTopicEnabled flips the flag and sets the current text again so the new setting applies to
 * what is already shown.
 */
package com.belvaza.topic.support;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text view that, once topics are enabled, shows the #topic# parts of its text in the topic
 * colour.
 */
public class TopicTextView extends TextView {

    /**
     * Same pattern as TopicParser: a #, then one or more characters that are neither # nor a
     * newline, then #; "#a##b#" gives #a# and #b#.
     */
    private static final Pattern TOPIC_PATTERN = Pattern.compile("#[^#\\n]+#");

    /**
     * The TextView constructors can call setText before this field is set, so text given in layout
     * XML shows without colour until setTopicEnabled is called.
     */
    private boolean topicEnabled;

    public TopicTextView(Context context) {
        super(context);
    }

    public TopicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopicEnabled(boolean topicEnabled) {
        this.topicEnabled = topicEnabled;
        // toString drops the old spans, so turning topics off leaves plain text.
        setText(getText().toString());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (topicEnabled && text != null) {
            SpannableString spannable = new SpannableString(text);
            Matcher matcher = TOPIC_PATTERN.matcher(text);
            while (matcher.find()) {
                spannable.setSpan(new ForegroundColorSpan(TopicParser.TOPIC_COLOR), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Always stored as SPANNABLE while topics are enabled, whatever buffer type the caller
            // asked for.
            super.setText(spannable, BufferType.SPANNABLE);
        } else {
            super.setText(text, type);
        }
    }
}
