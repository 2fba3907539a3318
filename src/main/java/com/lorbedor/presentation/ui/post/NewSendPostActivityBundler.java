package com.lorbedor.presentation.ui.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorkSheetMemberControl;

import java.util.ArrayList;

/**
 * Builds launch intents for NewSendPostActivity.
 */
public class NewSendPostActivityBundler {
  public interface Keys {
    String M_SOURCE_TYPE = "m_source_type";
    String M_SOURCE_ID = "m_source_id";
    String M_REPLY_ID = "m_reply_id";
    String M_CLASS = "m_class";
    String M_SOURCE_NAME = "m_source_name";
    String M_EXTENDS_ID = "m_extends_id";
    String M_MEMBER_JSON = "m_member_json";
  }

  public static class Builder {
    private Integer mSourceType;
    private String mSourceId;
    private String mReplyId;
    private Class<?> mClass;
    private String mSourceName;
    private String mExtendsId;
    private ArrayList<WorkSheetMemberControl> mMemberJson;

    private Builder() {
    }

    public Builder mSourceType(int mSourceType) {
      this.mSourceType = mSourceType;
      return this;
    }

    public Builder mSourceId(String mSourceId) {
      this.mSourceId = mSourceId;
      return this;
    }

    public Builder mReplyId(String mReplyId) {
      this.mReplyId = mReplyId;
      return this;
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mSourceName(String mSourceName) {
      this.mSourceName = mSourceName;
      return this;
    }

    public Builder mExtendsId(String mExtendsId) {
      this.mExtendsId = mExtendsId;
      return this;
    }

    public Builder mMemberJson(ArrayList<WorkSheetMemberControl> mMemberJson) {
      this.mMemberJson = mMemberJson;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mSourceType != null) bundle.putInt(Keys.M_SOURCE_TYPE, mSourceType);
      if (mSourceId != null) bundle.putString(Keys.M_SOURCE_ID, mSourceId);
      if (mReplyId != null) bundle.putString(Keys.M_REPLY_ID, mReplyId);
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mSourceName != null) bundle.putString(Keys.M_SOURCE_NAME, mSourceName);
      if (mExtendsId != null) bundle.putString(Keys.M_EXTENDS_ID, mExtendsId);
      if (mMemberJson != null) bundle.putParcelableArrayList(Keys.M_MEMBER_JSON, mMemberJson);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, NewSendPostActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  public static Builder build() {
    return new Builder();
  }
}
