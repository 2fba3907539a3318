/*
 * Holds one app entry as read from JSON through Gson, carries it between Android components
 * through Parcel, and extends the DBFlow base model. Two derived checks, isLock() and isExpire(),
 * combine raw flags into the state other code reads. writeToParcel and the Parcel constructor must
 * keep exactly the same field order.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HomeApp extends BaseModel implements Parcelable {

    @SerializedName("projectId")
    public String projectId;

    @SerializedName("id")
    public String appId;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;

    @SerializedName("iconColor")
    public String iconColor;

    @SerializedName("iconUrl")
    public String iconUrl;


    @SerializedName("isMarked")
    public boolean isMarked;

    @SerializedName("permissionType")
    public int permissionType;

    @SerializedName("isLock")
    public boolean isLock;

    @SerializedName("goodsId")
    public boolean goodsId;

    @SerializedName("distributeId")
    public boolean distributeId;

    public String projectName;

    @SerializedName("describe")
    public String describe;

    @SerializedName("isNew")
    public boolean isNew;

    @SerializedName("isGoods")
    public boolean isGoods;

    /**
     * Starts true, so an object built by the no-argument constructor, or parsed from JSON without
     * this key, does not count as expired.
     */
    @SerializedName("isGoodsStatus")
    public boolean isGoodsStatus = true;

    /**
     * The LOCKBUTCANDO permission overrides the locked flag. With isLock true, permissionType 300
     * gives false and permissionType 100 gives true. With the flag false, the result is always
     * false.
     */
    public boolean isLock() {
        return isLock && permissionType != PermissionType.LOCKBUTCANDO;
    }

    @SerializedName("endTime")
    public boolean endTime;

    /**
     * Only the goods status decides expiry; endTime plays no part here.
     */
    public boolean isExpire() {
        return !isGoodsStatus;
    }


    /**
     * Has no JSON annotation but is written to the Parcel, so a selection survives being passed
     * between components.
     */
    public boolean isSelected;
    /**
     * Source-only int constants for permissionType; nothing enforces that the field holds one of
     * them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionType {
        // 自定义
        int CUSTOM = 0;
        int READ = 10;
        int MEMBER = 50;
        int ADMIN = 100;
        int OWNER = 200;
        int LOCKBUTCANDO = 300;
    }

    @SerializedName("appNaviStyle")
    public int mShowMode;

    public HomeApp() {

    }

    public HomeApp(String appId) {
        this.appId = appId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeString(this.appId);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.iconColor);
        dest.writeString(this.iconUrl);
        dest.writeByte(this.isMarked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.permissionType);
        dest.writeString(this.projectName);
        dest.writeString(this.describe);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGoods ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGoodsStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.endTime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLock ? (byte) 1 : (byte) 0);
        dest.writeByte(this.goodsId ? (byte) 1 : (byte) 0);
        dest.writeByte(this.distributeId ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mShowMode);
    }

    /**
     * Reads in the exact order writeToParcel wrote. That order is not the field declaration order:
     * isLock comes after endTime here.
     */
    protected HomeApp(Parcel in) {
        this.projectId = in.readString();
        this.appId = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.iconColor = in.readString();
        this.iconUrl = in.readString();
        this.isMarked = in.readByte() != 0;
        this.permissionType = in.readInt();
        this.projectName = in.readString();
        this.describe = in.readString();
        this.isNew = in.readByte() != 0;
        this.isGoods = in.readByte() != 0;
        this.isGoodsStatus = in.readByte() != 0;
        this.endTime = in.readByte() != 0;
        this.isLock = in.readByte() != 0;
        this.goodsId = in.readByte() != 0;
        this.distributeId = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.mShowMode = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild HomeApp objects, including those
     * nested in other parcelables through readParcelable.
     */
    public static final Creator<HomeApp> CREATOR = new Creator<HomeApp>() {
        @Override
        public HomeApp createFromParcel(Parcel source) {
            return new HomeApp(source);
        }

        @Override
        public HomeApp[] newArray(int size) {
            return new HomeApp[size];
        }
    };
}
