package com.lorbedor.data.model.local.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Base of the rows kept per signed-in user: curUserId is the first part of the key of every
 * subclass's table. Subclasses write this part of the Parcel first (super.writeToParcel) and read
 * it first (super(in)).
 */
public abstract class BaseDbModel extends BaseModel implements Parcelable {

    @PrimaryKey
    @Column
    public String curUserId;

    public BaseDbModel() {
    }

    protected BaseDbModel(Parcel in) {
        this.curUserId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.curUserId);
    }
}
