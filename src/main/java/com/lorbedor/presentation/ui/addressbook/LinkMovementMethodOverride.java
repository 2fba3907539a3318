package com.lorbedor.presentation.ui.addressbook;

import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A touch listener for a text view that is not focusable: a tap on a link in its text runs the
 * link, any other touch goes on to the view (and its row) as usual.
 */
public class LinkMovementMethodOverride implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        return text instanceof Spannable && LinkMovementClickMethod.onLinkTouch(widget, (Spannable) text, event);
    }
}
