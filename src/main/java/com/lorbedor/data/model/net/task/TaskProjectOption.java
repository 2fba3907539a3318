/*
 * Represents a selectable option with a key, a value and a position. Gson parses it and accepts
 * either lower-case or capitalised keys, and it passes between components through Parcel. It can
 * be cloned so a copy can be edited on its own. Its natural order puts deleted options after live
 * ones. The Parcel writer and reader share one fixed field order.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskProjectOption implements Parcelable,Cloneable, Comparable<TaskProjectOption> {

    /**
     * The alternate name lets Gson read "Key" as well as "key"; output always uses "key".
     */
    @SerializedName(value = "key", alternate = {"Key"})
    public String key;

    @SerializedName(value = "value", alternate = {"Value"})
    public String value;

    @SerializedName(value = "index", alternate = {"Index"})
    public int index;

    @SerializedName(value = "isDeleted", alternate = {"IsDeleted"})
    public boolean mIsDelete = false;

    @Expose
    public boolean isNew = false;

    @Expose
    public boolean isSelected;

    @SerializedName("color")
    public String color;

    public boolean hided;//柱状图  用于表明此值不应现实在图表上 却应显示在列表上

    public boolean needShowColor;//是否需要显示点前面的颜色标识

    public TaskProjectOption() {
    }

    public TaskProjectOption(String value) {
        this.value = value;
    }

    public TaskProjectOption(boolean isNew, String value, int index) {
        this.value = value;
        this.index = index;
        this.isNew = isNew;
    }

    public TaskProjectOption(boolean isNew, String value, int index, boolean isSelected) {
        this.isNew = isNew;
        this.value = value;
        this.index = index;
        this.isSelected = isSelected;
    }

    @Override
    public TaskProjectOption clone() {
        TaskProjectOption taskLabel = null;
        try {
            taskLabel = (TaskProjectOption) super.clone();
            taskLabel.key = key;
            taskLabel.value = value;
            taskLabel.index = index;
            taskLabel.mIsDelete = mIsDelete;
            taskLabel.isSelected = isSelected;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return taskLabel;
    }

    @Override
    public int compareTo(@NonNull TaskProjectOption o) {
        // A deleted option scores 1 and a live one scores -1, so the result is -2, 0 or 2. A live
        // option compared with a deleted one gives -2. Options with the same flag compare equal,
        // so a stable sort keeps their existing relative order.
        return (mIsDelete ? 1 : -1) - (o.mIsDelete == true ? 1 : -1);
       }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeInt(this.index);
        dest.writeByte(this.mIsDelete ? (byte) 1 : (byte) 0);
        dest.writeString(this.color);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needShowColor ? (byte) 1 : (byte) 0);
    }

    protected TaskProjectOption(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        this.index = in.readInt();
        this.mIsDelete = in.readByte() != 0;
        this.color = in.readString();
        this.isSelected = in.readByte() != 0;
        this.isNew = in.readByte() != 0;
        this.needShowColor = in.readByte() != 0;
    }

    public static final Creator<TaskProjectOption> CREATOR = new Creator<TaskProjectOption>() {
        @Override
        public TaskProjectOption createFromParcel(Parcel source) {
            return new TaskProjectOption(source);
        }

        @Override
        public TaskProjectOption[] newArray(int size) {
            return new TaskProjectOption[size];
        }
    };
}
