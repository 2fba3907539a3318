/*
 * Holds the full detail of one workflow item parsed from JSON by Gson: its app, creator, flow
 * nodes, process, works, template info, available operations and buttons. It passes between
 * components through Parcel. Nested objects go through their own parcelable code, and lists go
 * through typed-list calls. WorkFlowFilter compares its statusResult against the Status constants.
 * writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkSheetAndRowIdData;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class NewWorkflowDetailInfoEntity implements Parcelable {

    /**
     * Source-only constants for status. ALL is the value WorkFlowFilter uses for its unfiltered
     * statusResult.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int ALL = 0;
        int DOING = 1;
        int PASSED = 2;
        int REFUSED = 3;
        int STOPED = 4;
    }

    @SerializedName("app")
    public HomeApp mApp;

    @SerializedName("createAccount")
    public Contact mCreateAccount;

    @SerializedName("createDate")
    public String mCreateDate;

    @SerializedName("flowNode")
    public WorkflowFlowNodeEntity mFlowNode;

    @SerializedName("currentWorkFlowNodes")
    public ArrayList<WorkflowFlowNodeEntity> currentWorkFlowNodes;

    @SerializedName("flowNodeType")
    public int flowNodeType;

    @SerializedName("id")
    public String mId;

    @SerializedName("process")
    public WorkflowProcessDto process;

    @SerializedName("instanceLog")
    public WorkFlowInstancelog instanceLog;

    @SerializedName("status")
    public int status;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("workId")
    public String workId;

    @SerializedName("workItem")
    public WorkItemEntity workItem;

    @SerializedName("works")
    public ArrayList<WorkflowBean> mWorks;

    @SerializedName("currentWork")
    public WorkflowBean mCurrentWork;

    @SerializedName("info")
    public WorksheetTemplateEntity mTemplateEntity;

    @SerializedName("currentWorkItem")
    public WorkItemEntity mCurrentWorkItem;

    @SerializedName("companyId")
    public String mCompanyId;

    @SerializedName("processName")
    public String mProcessName;

    @SerializedName("completeDate")
    public String completeDate;

    /**
     * Starts empty, so an object built here or parsed from JSON without this key can be iterated
     * without a null check. After unparcelling, it is null if it was null when written.
     */
    @SerializedName("backFlowNodes")
    public ArrayList<WorkflowFlowNodeEntity> backFlowNodes = new ArrayList<>();

    /**
     * Each element is an int array. The outer list goes through writeList and readList, which
     * handle int arrays as plain values.
     */
    @SerializedName("operationTypeList")
    public List<int[]> mOperationTypeList;

    @SerializedName("btnMap")
    public BtnMap mBtnMap;

    /**
     * The worksheet row the item is about. Not parcelled.
     */
    @SerializedName("source")
    public WorkSheetAndRowIdData mSource;


    public NewWorkflowDetailInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mApp, flags);
        dest.writeParcelable(this.mCreateAccount, flags);
        dest.writeString(this.mCreateDate);
        dest.writeParcelable(this.mFlowNode, flags);
        dest.writeTypedList(this.currentWorkFlowNodes);
        dest.writeInt(this.flowNodeType);
        dest.writeString(this.mId);
        dest.writeParcelable(this.process, flags);
        dest.writeParcelable(this.instanceLog, flags);
        dest.writeInt(this.status);
        dest.writeString(this.mTitle);
        dest.writeString(this.workId);
        dest.writeParcelable(this.workItem, flags);
        dest.writeTypedList(this.mWorks);
        dest.writeParcelable(this.mCurrentWork, flags);
        dest.writeParcelable(this.mTemplateEntity, flags);
        dest.writeParcelable(this.mCurrentWorkItem, flags);
        dest.writeString(this.mCompanyId);
        dest.writeString(this.mProcessName);
        dest.writeTypedList(this.backFlowNodes);
        dest.writeString(this.completeDate);
        dest.writeList(this.mOperationTypeList);
        dest.writeParcelable(this.mBtnMap, flags);
    }

    /**
     * Reads each field in the exact order writeToParcel wrote it. The class loaders of the nested
     * types let readParcelable find their CREATORs.
     */
    protected NewWorkflowDetailInfoEntity(Parcel in) {
        this.mApp = in.readParcelable(HomeApp.class.getClassLoader());
        this.mCreateAccount = in.readParcelable(Contact.class.getClassLoader());
        this.mCreateDate = in.readString();
        this.mFlowNode = in.readParcelable(WorkflowFlowNodeEntity.class.getClassLoader());
        this.currentWorkFlowNodes = in.createTypedArrayList(WorkflowFlowNodeEntity.CREATOR);
        this.flowNodeType = in.readInt();
        this.mId = in.readString();
        this.process = in.readParcelable(WorkflowProcessDto.class.getClassLoader());
        this.instanceLog = in.readParcelable(WorkFlowInstancelog.class.getClassLoader());
        this.status = in.readInt();
        this.mTitle = in.readString();
        this.workId = in.readString();
        this.workItem = in.readParcelable(WorkItemEntity.class.getClassLoader());
        this.mWorks = in.createTypedArrayList(WorkflowBean.CREATOR);
        this.mCurrentWork = in.readParcelable(WorkflowBean.class.getClassLoader());
        this.mTemplateEntity = in.readParcelable(WorksheetTemplateEntity.class.getClassLoader());
        this.mCurrentWorkItem = in.readParcelable(WorkItemEntity.class.getClassLoader());
        this.mCompanyId = in.readString();
        this.mProcessName = in.readString();
        this.backFlowNodes = in.createTypedArrayList(WorkflowFlowNodeEntity.CREATOR);
        this.completeDate = in.readString();
        // The list is created before readList fills it, so mOperationTypeList is never null after
        // unparcelling, even when the written list was empty.
        this.mOperationTypeList = new ArrayList<>();
        in.readList(this.mOperationTypeList, int[].class.getClassLoader());
        this.mBtnMap = in.readParcelable(BtnMap.class.getClassLoader());
    }

    public static final Creator<NewWorkflowDetailInfoEntity> CREATOR = new Creator<NewWorkflowDetailInfoEntity>() {
        @Override
        public NewWorkflowDetailInfoEntity createFromParcel(Parcel source) {
            return new NewWorkflowDetailInfoEntity(source);
        }

        @Override
        public NewWorkflowDetailInfoEntity[] newArray(int size) {
            return new NewWorkflowDetailInfoEntity[size];
        }
    };


}
