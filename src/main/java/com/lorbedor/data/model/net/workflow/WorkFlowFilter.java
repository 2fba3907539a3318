/*
 * Keeps the filter choices for workflow lists: a handle result, a status, an app and a creator.
 * isDefault tells, for a given list type, whether any filter that applies to that type is set.
 * reset clears every field back to the unfiltered state. The filter passes through Parcel with the
 * same field order on both sides.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.apk.HomeApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WorkFlowFilter implements Parcelable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface HandleResult {
        int ALL = 0;
        int INPUTED = 1;
        int PASSED = 2;
        int REFUSED = 3;
        int OTHER_INPUT = 4;
        int OTHER_APPROVAL = 5;
        int OTHER_SIGNED = 6;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
        int ALRAEDY_HANDLE = 0;
        int ALRAEDY_LOOK = 1;
        int ALRAEDY_MYCREATED_COMPLETE = 2;
    }

    /**
     * Holds a HandleResult value. HandleResult.ALL is 0, so a newly built filter starts
     * unfiltered.
     */
    public int handleResult;

    /**
     * Holds a NewWorkflowDetailInfoEntity.Status value, whose ALL is also 0.
     */
    public int statusResult;
    public HomeApp selectApp;
    public Contact createAccount;

    /**
     * Each filter type checks only its own fields. ALRAEDY_HANDLE checks handleResult, app and
     * creator. ALRAEDY_LOOK ignores both result fields. ALRAEDY_MYCREATED_COMPLETE ignores the
     * handle result. An unknown type returns false.
     */
    public boolean isDefault(@FilterType int mFilterType) {
        // Example: with handleResult PASSED and no app or creator, type ALRAEDY_LOOK gives true,
        // while type ALRAEDY_HANDLE gives false.
        boolean isDefault = false;
        switch (mFilterType) {
            case FilterType.ALRAEDY_HANDLE:
                isDefault = handleResult == HandleResult.ALL && selectApp == null && createAccount == null;
                break;
            case FilterType.ALRAEDY_LOOK:
                isDefault = selectApp == null && createAccount == null;
                break;
            case FilterType.ALRAEDY_MYCREATED_COMPLETE:
                isDefault = statusResult == NewWorkflowDetailInfoEntity.Status.ALL && selectApp == null && createAccount == null;
                break;
        }
        return isDefault;
    }

    /**
     * After this call, isDefault returns true for all three filter types.
     */
    public void reset() {
        handleResult = HandleResult.ALL;
        statusResult = NewWorkflowDetailInfoEntity.Status.ALL;
        selectApp = null;
        createAccount = null;
    }

    public WorkFlowFilter() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.handleResult);
        dest.writeInt(this.statusResult);
        dest.writeParcelable(this.selectApp, flags);
        dest.writeParcelable(this.createAccount, flags);
    }

    /**
     * readParcelable restores a null app or creator as null, so an unfiltered state survives the
     * round trip.
     */
    protected WorkFlowFilter(Parcel in) {
        this.handleResult = in.readInt();
        this.statusResult = in.readInt();
        this.selectApp = in.readParcelable(HomeApp.class.getClassLoader());
        this.createAccount = in.readParcelable(Contact.class.getClassLoader());
    }

    public static final Creator<WorkFlowFilter> CREATOR = new Creator<WorkFlowFilter>() {
        @Override
        public WorkFlowFilter createFromParcel(Parcel source) {
            return new WorkFlowFilter(source);
        }

        @Override
        public WorkFlowFilter[] newArray(int size) {
            return new WorkFlowFilter[size];
        }
    };
}
