/*
 * Lets an app-library category travel in a Bundle. writeToParcel flattens categoryId and then
 * name, and the protected constructor, reached through CREATOR, reads them back in that order.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category of the app library; Parcelable so a screen can take it as an argument.
 */
public class AppCategory implements Parcelable {

    public String categoryId;

    public String name;

    public AppCategory() {
    }

    /**
     * Both values travel as strings, so a null categoryId or name written by writeString reads
     * back as null rather than empty.
     */
    protected AppCategory(Parcel in) {
        this.categoryId = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryId);
        dest.writeString(this.name);
    }

    public static final Creator<AppCategory> CREATOR = new Creator<AppCategory>() {
        @Override
        public AppCategory createFromParcel(Parcel source) {
            return new AppCategory(source);
        }

        @Override
        public AppCategory[] newArray(int size) {
            return new AppCategory[size];
        }
    };
}
