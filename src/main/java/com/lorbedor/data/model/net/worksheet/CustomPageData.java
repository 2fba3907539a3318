/*
 * Models a custom page as Gson reads it from JSON: an app id, a version number and a list of
 * components. Each component has a title, an int type, a string value, a mobile layout block, an
 * optional button and optional report detail. Every class here is also Parcelable, so each
 * writeToParcel and its matching Parcel constructor must handle the same fields in the same order,
 * or every later field is misread. Components sort by their mobile grid position through
 * compareTo, top row first and then left to right within a row.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class CustomPageData implements Parcelable {

    @SerializedName("appId")
    public String appId;
    @SerializedName("version")
    public int version;
    @SerializedName("components")
    public List<CustomPageComponent> components;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
        dest.writeInt(this.version);
        // writeTypedList stores the count and then each component without its class name. The
        // constructor reads them back with CustomPageComponent.CREATOR, and a null list comes back
        // as null.
        dest.writeTypedList(this.components);
    }

    public CustomPageData() {
    }

    protected CustomPageData(Parcel in) {
        this.appId = in.readString();
        this.version = in.readInt();
        this.components = in.createTypedArrayList(CustomPageComponent.CREATOR);
    }

    public static final Parcelable.Creator<CustomPageData> CREATOR = new Parcelable.Creator<CustomPageData>() {
        @Override
        public CustomPageData createFromParcel(Parcel source) {
            return new CustomPageData(source);
        }

        @Override
        public CustomPageData[] newArray(int size) {
            return new CustomPageData[size];
        }
    };


    /**
     * One page element. Fields tagged with SerializedName come from JSON, and the rest hold state
     * built while the page is shown. Only the fields written in writeToParcel survive parceling,
     * so isKnowledgeLoaded, isKnowledgeUrl and node come back as false, false and null.
     */
    public static class CustomPageComponent implements Parcelable, Comparable<CustomPageComponent> {
        @SerializedName("id")
        public String id;
        @SerializedName("titleVisible")
        public boolean titleVisible;
        @SerializedName("title")
        public String title;
        @SerializedName("type")
        public int type;
        @SerializedName("value")
        public String value;
        @SerializedName("mobile")
        public MobileLayoutData mobile;
        @SerializedName("button")
        public ComponentButton mComponentButton;

        /**
         * Has no SerializedName, so Gson matches it by its own field name; it is still carried
         * through parcels with the other nested objects.
         */
        public WorkSheetReportDetail mWorkSheetReportDetail;

        public boolean isKnowledgeLoaded;
        /**
         * Being transient keeps isKnowledgeUrl and node out of Gson as well as out of the parcel.
         */
        public transient boolean isKnowledgeUrl;
        public transient Node node;

        /**
         * The field initializer also runs in the Parcel constructor before readByte overwrites it,
         * so a restored component keeps its parceled value rather than true.
         */
        public boolean isFirstLoadDetail = true;
        public boolean showLoadError;

        /**
         * Orders by row and then by column of mobile.layout: lower y comes first, and for equal y
         * lower x comes first; equal positions return 0. For example, y=2,x=5 against y=2,x=3
         * gives 1, and y=1 against y=4 gives -1 whatever the x values. Both components need a
         * non-null mobile and layout, or this throws NullPointerException, and a sort over the
         * component list passes that exception on.
         */
        @Override
        public int compareTo(@NonNull CustomPageComponent o) {
            if (mobile.layout.y <= o.mobile.layout.y) {
                if (mobile.layout.y == o.mobile.layout.y) {
                    return mobile.layout.x <= o.mobile.layout.x ?
                            mobile.layout.x == o.mobile.layout.x ? 0 : -1
                            : 1;
                }
                return -1;
            }
            return 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Names the int values 0 to 4 for a component type. With SOURCE retention the annotation
         * exists only for lint checks, and at run time the values are plain ints.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({ComponentType.Empty,
                ComponentType.Report,
                ComponentType.RichText,
                ComponentType.Html,
                ComponentType.Button})
        public @interface ComponentType {

            int Empty = 0;

            int Report = 1;

            int RichText = 2;

            int Html = 3;

            int Button = 4;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            // Booleans go out as one byte, 1 or 0, and the constructor treats any non-zero byte as
            // true.
            dest.writeByte(this.titleVisible ? (byte) 1 : (byte) 0);
            dest.writeString(this.title);
            dest.writeInt(this.type);
            dest.writeString(this.value);
            // writeParcelable records each object's class name before its data and accepts null.
            // The constructor reads each object back with that class's loader, in this same order.
            dest.writeParcelable(this.mobile, flags);
            dest.writeParcelable(this.mComponentButton, flags);
            dest.writeParcelable(this.mWorkSheetReportDetail, flags);
            dest.writeByte(this.isFirstLoadDetail?(byte) 1:(byte) 0);
            dest.writeByte(this.showLoadError?(byte) 1:(byte) 0);
        }

        public CustomPageComponent() {
        }

        protected CustomPageComponent(Parcel in) {
            this.id = in.readString();
            this.titleVisible = in.readByte() != 0;
            this.title = in.readString();
            this.type = in.readInt();
            this.value = in.readString();
            this.mobile = in.readParcelable(MobileLayoutData.class.getClassLoader());
            this.mComponentButton = in.readParcelable(ComponentButton.class.getClassLoader());
            this.mWorkSheetReportDetail = in.readParcelable(WorkSheetReportDetail.class.getClassLoader());
            this.isFirstLoadDetail = in.readByte()!=0;
            this.showLoadError =in.readByte()!=0;
        }

        public static final Parcelable.Creator<CustomPageComponent> CREATOR = new Parcelable.Creator<CustomPageComponent>() {
            @Override
            public CustomPageComponent createFromParcel(Parcel source) {
                return new CustomPageComponent(source);
            }

            @Override
            public CustomPageComponent[] newArray(int size) {
                return new CustomPageComponent[size];
            }
        };


        /**
         * Mobile-specific settings for a component: its own title flag, title, visibility and a
         * grid position that may be null.
         */
        public static class MobileLayoutData implements Parcelable {
            @SerializedName("titleVisible")
            public boolean titleVisible;
            @SerializedName("title")
            public String title;
            @SerializedName("visible")
            public boolean visible ;

            @SerializedName("layout")
            @Nullable
            public LayoutBean layout ;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte(this.titleVisible ? (byte) 1 : (byte) 0);
                dest.writeString(this.title);
                dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
                dest.writeParcelable(this.layout, flags);
            }

            public MobileLayoutData() {
            }

            protected MobileLayoutData(Parcel in) {
                this.titleVisible = in.readByte() != 0;
                this.title = in.readString();
                this.visible = in.readByte() != 0;
                this.layout = in.readParcelable(LayoutBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<MobileLayoutData> CREATOR = new Parcelable.Creator<MobileLayoutData>() {
                @Override
                public MobileLayoutData createFromParcel(Parcel in) {
                    return new MobileLayoutData(in);
                }

                @Override
                public MobileLayoutData[] newArray(int size) {
                    return new MobileLayoutData[size];
                }
            };

        }

        /**
         * Integer grid position (x, y), size (w, h) and minimum width and height. All of them stay
         * 0 when the JSON omits them.
         */
        public static class LayoutBean implements Parcelable {
            @SerializedName("x")
            public int x;
            @SerializedName("y")
            public int y;
            @SerializedName("w")
            public int w;
            @SerializedName("h")
            public int h;
            @SerializedName("minW")
            public int minW;
            @SerializedName("minH")
            public int minH;
            /**
             * The JSON key is static, which is a Java keyword, so the field needs another name and
             * SerializedName maps it.
             */
            @SerializedName("static")
            public boolean staticX;

            public LayoutBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.x);
                dest.writeInt(this.y);
                dest.writeInt(this.w);
                dest.writeInt(this.h);
                dest.writeInt(this.minW);
                dest.writeInt(this.minH);
                dest.writeByte(this.staticX ? (byte) 1 : (byte) 0);
            }

            protected LayoutBean(Parcel in) {
                this.x = in.readInt();
                this.y = in.readInt();
                this.w = in.readInt();
                this.h = in.readInt();
                this.minW = in.readInt();
                this.minH = in.readInt();
                this.staticX = in.readByte() != 0;
            }

            public static final Parcelable.Creator<LayoutBean> CREATOR = new Parcelable.Creator<LayoutBean>() {
                @Override
                public LayoutBean createFromParcel(Parcel source) {
                    return new LayoutBean(source);
                }

                @Override
                public LayoutBean[] newArray(int size) {
                    return new LayoutBean[size];
                }
            };


        }
    }
}
