package com.lorbedor.app.utils;

import android.content.Context;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;

/**
 * Texts of comments as a line shows them after the author's name.
 */
public class SpannableUtil {

    /**
     * ": content", or " replies to Name: content" for a reply; mentions ([aid]id|name[/aid]) show
     * as @name.
     */
    public static String getTrendsReplyTextNoEvent(String content, Contact replyTo, Context context) {
        String text = content == null ? "" : content.replaceAll("\\[aid\\][^|\\[]*\\|([^\\[]*)\\[/aid\\]", "@$1");
        if (replyTo == null) {
            return ": " + text;
        }
        return " " + context.getString(R.string.reply_to_name, replyTo.fullName) + ": " + text;
    }
}
