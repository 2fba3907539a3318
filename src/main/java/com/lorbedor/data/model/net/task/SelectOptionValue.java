package com.lorbedor.data.model.net.task;

import android.support.annotation.NonNull;

/**
 * One chosen option of an option control: its place among the options and its text. Sorts by
 * place.
 */
public class SelectOptionValue implements Comparable<SelectOptionValue> {

    public int mIndex;

    public String mValue;

    /**
     * The option's colour ("#RRGGBB"), for a field that shows colours.
     */
    public String mColor;

    @Override
    public int compareTo(@NonNull SelectOptionValue o) {
        return Integer.compare(mIndex, o.mIndex);
    }
}
