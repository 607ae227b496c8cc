package com.belvaza.topic.support;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Topics in post text are written #name#. formatContent turns full-width ＃ into #, getTopics
 * lists the topics in order (each with its # marks), and updateTopicSpans colours them in an
 * editable text.
 */
public class TopicParser {

    /** 话题的颜色 */
    public static final int TOPIC_COLOR = Color.parseColor("#2D7BD8");

    private static final Pattern TOPIC_PATTERN = Pattern.compile("#[^#\\n]+#");

    public String formatContent(String content) {
        return content == null ? null : content.replace('＃', '#');
    }

    public List<String> getTopics(String content) {
        List<String> topics = new ArrayList<>();
        if (content == null) {
            return topics;
        }
        Matcher matcher = TOPIC_PATTERN.matcher(content);
        while (matcher.find()) {
            topics.add(matcher.group());
        }
        return topics;
    }

    /**
     * Removes the spans returned by the previous call and colours the topics now in the text.
     *
     * @return the spans set, to be passed back on the next call
     */
    public List<Object> updateTopicSpans(Editable text, List<Object> oldSpans) {
        if (oldSpans != null) {
            for (Object span : oldSpans) {
                text.removeSpan(span);
            }
        }
        List<Object> spans = new ArrayList<>();
        Matcher matcher = TOPIC_PATTERN.matcher(text);
        while (matcher.find()) {
            ForegroundColorSpan span = new ForegroundColorSpan(TOPIC_COLOR);
            text.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans.add(span);
        }
        return spans;
    }
}
