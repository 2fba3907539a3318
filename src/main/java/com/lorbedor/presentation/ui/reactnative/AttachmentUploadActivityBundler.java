/*
 * Carries AttachmentUploadActivity's launch arguments across an Intent. Builder collects them with
 * chained setters, bundle() writes each one that was set under its Keys string, and Parser.into
 * copies them back into the activity's @Arg fields. The key strings are the whole contract, so a
 * key renamed on one side leaves the matching field at its Java default on the other. Builder and
 * Parser have private constructors and are reached only through build() and parse(Intent).
 */
package com.lorbedor.presentation.ui.reactnative;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.ArrayList;

/**
 * Builds launch intents for AttachmentUploadActivity.
 */
public class AttachmentUploadActivityBundler {
  /**
   * Each key holds one bundle type, and into reads it back with the matching getter (boolean, int,
   * String, Parcelable or Serializable). A value written under one type and read as another comes
   * back as that getter's default.
   */
  public interface Keys {
    String M_CAN_EDIT = "m_can_edit";
    String M_ONLY_PREVIEW = "m_only_preview";
    String M_UPLOADED_LIST = "m_uploaded_list";
    String M_CONTROL_ID = "m_control_id";
    String M_TYPE = "m_type";
    String M_CLASS = "m_class";
    String M_TASK_ID = "m_task_id";
    String M_IS_TASK_UPLOAD = "m_is_task_upload";
    String M_CONTROL = "m_control";
    String SELECT_IMAGE_FILES = "select_image_files";
    String SELECT_NODE_LIST = "select_node_list";
    String LOCAL_PATH = "local_path";
    String LINK_FILE_TITLE = "link_file_title";
    String LINK_FILE_LINK_URL = "link_file_link_url";
  }

  public static class Builder {
    /**
     * These fields are boxed or reference types so that null means never set: bundle() then omits
     * the key, and into leaves the activity field as it was. For example,
     * build().mCanEdit(true).bundle() holds only m_can_edit, and the parsed screen keeps
     * mOnlyPreview false and mType 0.
     */
    private Boolean mCanEdit;
    private Boolean mOnlyPreview;
    private ArrayList<AttachmentUploadInfo> mUploadedList;
    private String mControlId;
    private Integer mType;
    private Class<?> mClass;
    private String mTaskId;
    private Boolean mIsTaskUpload;
    private WorksheetTemplateControl mControl;
    /**
     * The element types must be Parcelable, as putParcelableArrayList requires.
     */
    private ArrayList<ImageFile> selectImageFiles;
    private ArrayList<Node> selectNodeList;
    private String localPath;
    private String linkFileTitle;
    private String linkFileLinkUrl;

    private Builder() {
    }

    public Builder mCanEdit(boolean mCanEdit) {
      this.mCanEdit = mCanEdit;
      return this;
    }

    public Builder mOnlyPreview(boolean mOnlyPreview) {
      this.mOnlyPreview = mOnlyPreview;
      return this;
    }

    public Builder mUploadedList(ArrayList<AttachmentUploadInfo> mUploadedList) {
      this.mUploadedList = mUploadedList;
      return this;
    }

    public Builder mControlId(String mControlId) {
      this.mControlId = mControlId;
      return this;
    }

    public Builder mType(int mType) {
      this.mType = mType;
      return this;
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mTaskId(String mTaskId) {
      this.mTaskId = mTaskId;
      return this;
    }

    public Builder mIsTaskUpload(boolean mIsTaskUpload) {
      this.mIsTaskUpload = mIsTaskUpload;
      return this;
    }

    public Builder mControl(WorksheetTemplateControl mControl) {
      this.mControl = mControl;
      return this;
    }

    public Builder selectImageFiles(ArrayList<ImageFile> selectImageFiles) {
      this.selectImageFiles = selectImageFiles;
      return this;
    }

    public Builder selectNodeList(ArrayList<Node> selectNodeList) {
      this.selectNodeList = selectNodeList;
      return this;
    }

    public Builder localPath(String localPath) {
      this.localPath = localPath;
      return this;
    }

    public Builder linkFileTitle(String linkFileTitle) {
      this.linkFileTitle = linkFileTitle;
      return this;
    }

    public Builder linkFileLinkUrl(String linkFileLinkUrl) {
      this.linkFileLinkUrl = linkFileLinkUrl;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mCanEdit != null) bundle.putBoolean(Keys.M_CAN_EDIT, mCanEdit);
      if (mOnlyPreview != null) bundle.putBoolean(Keys.M_ONLY_PREVIEW, mOnlyPreview);
      if (mUploadedList != null) bundle.putParcelableArrayList(Keys.M_UPLOADED_LIST, mUploadedList);
      if (mControlId != null) bundle.putString(Keys.M_CONTROL_ID, mControlId);
      if (mType != null) bundle.putInt(Keys.M_TYPE, mType);
      // A Class object is Serializable, which is why it goes in with putSerializable and is cast
      // back in into.
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mTaskId != null) bundle.putString(Keys.M_TASK_ID, mTaskId);
      if (mIsTaskUpload != null) bundle.putBoolean(Keys.M_IS_TASK_UPLOAD, mIsTaskUpload);
      if (mControl != null) bundle.putParcelable(Keys.M_CONTROL, mControl);
      if (selectImageFiles != null) bundle.putParcelableArrayList(Keys.SELECT_IMAGE_FILES, selectImageFiles);
      if (selectNodeList != null) bundle.putParcelableArrayList(Keys.SELECT_NODE_LIST, selectNodeList);
      if (localPath != null) bundle.putString(Keys.LOCAL_PATH, localPath);
      if (linkFileTitle != null) bundle.putString(Keys.LINK_FILE_TITLE, linkFileTitle);
      if (linkFileLinkUrl != null) bundle.putString(Keys.LINK_FILE_LINK_URL, linkFileLinkUrl);
      return bundle;
    }

    /**
     * The explicit component makes the intent target AttachmentUploadActivity directly; start()
     * launches it with the caller's context.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, AttachmentUploadActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  /**
   * Reads the arguments back into the screen; only keys that are present are copied.
   */
  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public void into(AttachmentUploadActivity target) {
      // parse gives a null bundle when the intent is null or carries no extras. Then no field
      // changes and the activity keeps its defaults, for example mCanEdit false.
      if (bundle == null) {
        return;
      }
      if (bundle.containsKey(Keys.M_CAN_EDIT)) target.mCanEdit = bundle.getBoolean(Keys.M_CAN_EDIT);
      if (bundle.containsKey(Keys.M_ONLY_PREVIEW)) target.mOnlyPreview = bundle.getBoolean(Keys.M_ONLY_PREVIEW);
      if (bundle.containsKey(Keys.M_UPLOADED_LIST)) target.mUploadedList = bundle.getParcelableArrayList(Keys.M_UPLOADED_LIST);
      if (bundle.containsKey(Keys.M_CONTROL_ID)) target.mControlId = bundle.getString(Keys.M_CONTROL_ID);
      if (bundle.containsKey(Keys.M_TYPE)) target.mType = bundle.getInt(Keys.M_TYPE);
      if (bundle.containsKey(Keys.M_CLASS)) target.mClass = (Class<?>) bundle.getSerializable(Keys.M_CLASS);
      if (bundle.containsKey(Keys.M_TASK_ID)) target.mTaskId = bundle.getString(Keys.M_TASK_ID);
      if (bundle.containsKey(Keys.M_IS_TASK_UPLOAD)) target.mIsTaskUpload = bundle.getBoolean(Keys.M_IS_TASK_UPLOAD);
      if (bundle.containsKey(Keys.M_CONTROL)) target.mControl = bundle.getParcelable(Keys.M_CONTROL);
      if (bundle.containsKey(Keys.SELECT_IMAGE_FILES)) target.selectImageFiles = bundle.getParcelableArrayList(Keys.SELECT_IMAGE_FILES);
      if (bundle.containsKey(Keys.LOCAL_PATH)) target.localPath = bundle.getString(Keys.LOCAL_PATH);
    }
  }

  /**
   * Accepts a null intent, which yields a parser whose into does nothing.
   */
  public static Parser parse(Intent intent) {
    return new Parser(intent == null ? null : intent.getExtras());
  }

  /**
   * Each call gives a fresh Builder with nothing set, so a builder used as is produces an empty
   * bundle.
   */
  public static Builder build() {
    return new Builder();
  }
}
