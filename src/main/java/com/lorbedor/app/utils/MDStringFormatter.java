package com.lorbedor.app.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * Formats a text for display in a field: with events on, each web address in it becomes a link
 * that opens the address when tapped. Spans the text already carries (for example links from
 * HTML) are kept.
 */
public class MDStringFormatter {

    private final CharSequence mText;

    private boolean mAddEvent;

    public MDStringFormatter(CharSequence text) {
        mText = text == null ? "" : text;
    }

    /**
     * The tap on a link opens it from the view's own context, so the context is not kept.
     */
    public MDStringFormatter addEvent(boolean addEvent, Context context) {
        mAddEvent = addEvent;
        return this;
    }

    public Spannable format() {
        SpannableString spannable = new SpannableString(mText);
        if (mAddEvent) {
            Matcher matcher = Patterns.WEB_URL.matcher(spannable);
            while (matcher.find()) {
                if (spannable.getSpans(matcher.start(), matcher.end(), URLSpan.class).length == 0) {
                    String url = matcher.group();
                    // "www.example.com" opens as "http://www.example.com".
                    spannable.setSpan(new URLSpan(url.contains("://") ? url : "http://" + url),
                            matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }
}
