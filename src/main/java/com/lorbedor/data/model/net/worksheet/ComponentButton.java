package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The buttons of a custom-page button component.
 */
public class ComponentButton implements Parcelable {

    public ComponentButton() {
    }

    protected ComponentButton(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ComponentButton> CREATOR = new Creator<ComponentButton>() {
        @Override
        public ComponentButton createFromParcel(Parcel source) {
            return new ComponentButton(source);
        }

        @Override
        public ComponentButton[] newArray(int size) {
            return new ComponentButton[size];
        }
    };
}
