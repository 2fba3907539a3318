/*
 * Holds a control's advanced options as strings from JSON and turns them into typed flags on
 * demand. parse() derives scan input, input submit, the default sources, the scan type and the
 * hand-input flag, and parseMultipleLevel() derives the level and full-path flags. Neither is
 * called here, so callers must run them after Gson or the Parcel constructor fills in the strings.
 * Only the strings, showtype and disableHandInput are parceled, so the other derived fields return
 * to their defaults after a round trip until the parse methods run again.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class WorkSheetRowAdvanceSetting implements Parcelable {

    public final static String DefaultDistance = "100";

    // 允许扫描输入
    @SerializedName("getinput")
    public String getinput = "0";
    // 允许手动录入提交
    @SerializedName("getsave")
    public String getsave = "0";
    // 默认来源
    @SerializedName("defsource")
    public String defSource;
    // 搜索设置
    @SerializedName("filters")
    public String filters;
    // 范围
    @SerializedName("distance")
    public String distance;
    // 扫描类型
    @SerializedName("scantype")
    public String scantype;
    @SerializedName("dismanual")
    public String dismanual;

    /**
     * 验证数据是否重复
     */
    @SerializedName("checkrange")
    public String checkrange;

    /**
     * 最小值(校验数字)
     */
    @SerializedName("min")
    public String min;

    /**
     * 最大值(校验数字)
     */
    @SerializedName("max")
    public String max;

    /**
     * 关联记录显示方式 1 卡片，2 表格 3下拉列表弹窗
     */
    @SerializedName("showtype")
    public int showtype;

    /**
     * 是否允许关联新增
     */
    @SerializedName("allowlink")
    public String allowLink;

    /**
     * 层级选择设置，为空、0 或 false 时可选择任意层级
     */
    @SerializedName("anylevel")
    public String mAnyLevel;

    /**
     *  是否显示全路径
     */
    @SerializedName("allpath")
    public String mAllPath;

    /**
     * 日期控件配置
     */
    @SerializedName("dateformulatype")
    public String mDateFormulatype;

    /**
     * 隐藏负号
     */
    @SerializedName("hideneg")
    public String mHideNeg;

    /**
     * parse() replaces this list only when defSource is non-empty; otherwise it keeps whatever it
     * held, which is an empty list at first.
     */
    public transient ArrayList<DefSource> defSourceList = new ArrayList<>();

    public transient boolean scanInput;
    public transient boolean inputSubmit;

    /**
     * Not transient, so unlike the other derived flags it survives parceling and can also be set
     * from JSON under its field name.
     */
    public boolean disableHandInput;

    public transient boolean canSelectAnyLevel = false;
    public transient boolean mShowAllPath = false;

    public transient int scanIntType;

    protected WorkSheetRowAdvanceSetting(Parcel in) {
        this.getinput = in.readString();
        this.getsave = in.readString();
        this.defSource = in.readString();
        this.filters = in.readString();
        this.distance = in.readString();
        this.scantype = in.readString();
        this.dismanual = in.readString();
        this.checkrange = in.readString();
        this.min = in.readString();
        this.max = in.readString();
        this.showtype = in.readInt();
        this.allowLink = in.readString();
        this.mAnyLevel = in.readString();
        this.mAllPath = in.readString();
        this.mDateFormulatype = in.readString();
        this.mHideNeg = in.readString();


        // Must stay last, matching the final byte written in writeToParcel.
        this.disableHandInput = in.readByte() != 0;
    }

    /**
     * An empty anylevel, "0" or "false" allows any level. Only "1" or "true" in allpath turns on
     * the full path, so a value such as "yes" leaves it off.
     */
    public void parseMultipleLevel() {
        canSelectAnyLevel = TextUtils.isEmpty(mAnyLevel) || "0".equals(mAnyLevel) || "false".equals(mAnyLevel);
        mShowAllPath = "1".equals(mAllPath) || "true".equals(mAllPath);
    }

    public void parse() {
        if (TextUtils.isEmpty(getinput)) {
            scanInput = false;
        } else {
            // Only the exact string "1" enables this, so "true" or "2" leave scanInput false;
            // getsave follows the same rule for inputSubmit.
            scanInput = getinput.equals("1");
        }
        if (TextUtils.isEmpty(getsave)) {
            inputSubmit = false;
        } else {
            inputSubmit = getsave.equals("1");
        }
        if (!TextUtils.isEmpty(defSource)) {
            // Parses defSource as a JSON array of DefSource objects. Malformed JSON makes Gson
            // throw JsonSyntaxException out of parse.
            defSourceList = new Gson().fromJson(defSource, new TypeToken<List<DefSource>>(){}.getType());
        }

        // An empty scantype falls back to QR_ONE_D, and "0", "1" and "2" map to QR_ONE_D, ONE_D
        // and QR_CODE. Any other string leaves scanIntType at its previous value, which is 0 on a
        // new object.
        if(TextUtils.isEmpty(scantype)){
            scanIntType = ScanType.QR_ONE_D;
        }else{
            switch (scantype) {
                case "0":
                    scanIntType = ScanType.QR_ONE_D;
                    break;
                case "1":
                    scanIntType = ScanType.ONE_D;
                    break;
                case "2":
                    scanIntType = ScanType.QR_CODE;
                    break;
            }
        }

        // Hand input is disabled by any non-empty dismanual other than "0". For example, "1"
        // disables it, while an empty string or "0" keeps it enabled.
        disableHandInput = !(TextUtils.isEmpty(dismanual) || "0".equals(dismanual));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getinput);
        dest.writeString(this.getsave);
        dest.writeString(this.defSource);
        dest.writeString(this.filters);
        dest.writeString(this.distance);
        dest.writeString(this.scantype);
        dest.writeString(this.dismanual);
        dest.writeString(this.checkrange);
        dest.writeString(this.min);
        dest.writeString(this.max);
        dest.writeInt(this.showtype);
        dest.writeString(this.allowLink);
        dest.writeString(this.mAnyLevel);
        dest.writeString(this.mAllPath);
        dest.writeString(this.mDateFormulatype);
        dest.writeString(this.mHideNeg);
        dest.writeByte(this.disableHandInput ? (byte) 1 : (byte) 0);
    }

    public WorkSheetRowAdvanceSetting() {
    }

    public static final Parcelable.Creator<WorkSheetRowAdvanceSetting> CREATOR = new Parcelable.Creator<WorkSheetRowAdvanceSetting>() {
        @Override
        public WorkSheetRowAdvanceSetting createFromParcel(Parcel source) {
            return new WorkSheetRowAdvanceSetting(source);
        }

        @Override
        public WorkSheetRowAdvanceSetting[] newArray(int size) {
            return new WorkSheetRowAdvanceSetting[size];
        }
    };

    /**
     * Named values for showtype. A JSON response without showtype leaves it at 0, which is none of
     * these values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RlevanceShowType.Card,
            RlevanceShowType.List,
            RlevanceShowType.DropDown})
    public @interface RlevanceShowType {
        int Card = 1;
        int List = 2;
        int DropDown = 3;
    }

    /**
     * The values parse() stores in scanIntType. QR_ONE_D is both 0 and the fallback for an empty
     * scantype.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ScanType.QR_ONE_D,ScanType.ONE_D,ScanType.QR_CODE})
    public @interface ScanType {
        int QR_ONE_D = 0;
        int ONE_D = 1;
        int QR_CODE = 2;
    }
}
