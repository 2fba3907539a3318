/*
 * Models a custom page's button component as Gson reads it and lets it pass between screens as a
 * Parcelable. The outer class holds only buttonList, written with writeTypedList and rebuilt with
 * createTypedArrayList through ButtonListBean.CREATOR. Each ButtonListBean parcels its five fields
 * in one fixed order, and its action code decides how value is read.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The buttons of a custom-page button component.
 */
public class ComponentButton implements Parcelable {

    @SerializedName("buttonList")
    public ArrayList<ButtonListBean> buttonList;

    public ComponentButton() {
    }

    /**
     * A null buttonList comes back null, not empty, after the round trip.
     */
    protected ComponentButton(Parcel in) {
        this.buttonList = in.createTypedArrayList(ButtonListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.buttonList);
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

    /**
     * One button: its name and colour, and what a tap does (action): a new row of the worksheet
     * value, the worksheet value's view viewId, the link value, or the custom page value.
     */
    public static class ButtonListBean implements Parcelable {
        /**
         * The action codes as they arrive in the JSON. For example, action 2 means value is a
         * worksheet and viewId picks the view to open, while action 3 makes value a link and
         * leaves viewId unused.
         */
        public static final int ACTION_NEW_ROW = 1;
        public static final int ACTION_VIEW = 2;
        public static final int ACTION_LINK = 3;
        public static final int ACTION_PAGE = 4;

        @SerializedName("name")
        public String name;
        @SerializedName("color")
        public String color;
        @SerializedName("action")
        public int action;
        @SerializedName("value")
        public String value;
        @SerializedName("viewId")
        public String viewId;

        public ButtonListBean() {
        }

        /**
         * Reads name, color, action, value and viewId in writeToParcel's order. Gson fills the
         * same fields by their SerializedName keys, so a new field needs a key, a write and a read
         * in the same place.
         */
        protected ButtonListBean(Parcel in) {
            this.name = in.readString();
            this.color = in.readString();
            this.action = in.readInt();
            this.value = in.readString();
            this.viewId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.color);
            dest.writeInt(this.action);
            dest.writeString(this.value);
            dest.writeString(this.viewId);
        }

        public static final Creator<ButtonListBean> CREATOR = new Creator<ButtonListBean>() {
            @Override
            public ButtonListBean createFromParcel(Parcel source) {
                return new ButtonListBean(source);
            }

            @Override
            public ButtonListBean[] newArray(int size) {
                return new ButtonListBean[size];
            }
        };
    }
}
