package com.lorbedor.presentation.util.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view whose compound drawables may come without bounds: setCompoundDrawables gives such a
 * drawable its own size, so it shows instead of drawing nothing.
 */
public class DrawableBoundsTextView extends AppCompatTextView {

    public DrawableBoundsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(withBounds(left), withBounds(top), withBounds(right), withBounds(bottom));
    }

    private static Drawable withBounds(Drawable drawable) {
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
