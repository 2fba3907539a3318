/*
 * Carries NewSendPostActivity's arguments through an intent. The Builder holds each argument,
 * bundle() writes only the non-null ones under the Keys names, and intent() and start() wrap that
 * bundle for NewSendPostActivity. Parser reads the same keys back into the activity's fields,
 * setting only those the bundle contains, so Builder and Parser must agree on Keys or an argument
 * written under one name is never read.
 */
package com.lorbedor.presentation.ui.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorkSheetMemberControl;

import java.util.ArrayList;

/**
 * Builds launch intents for NewSendPostActivity.
 */
public class NewSendPostActivityBundler {
  /**
   * Extra names used by both bundle() and into(); each argument travels under exactly one of these
   * keys.
   */
  public interface Keys {
    String M_SOURCE_TYPE = "m_source_type";
    String M_SOURCE_ID = "m_source_id";
    String M_REPLY_ID = "m_reply_id";
    String M_CLASS = "m_class";
    String M_SOURCE_NAME = "m_source_name";
    String M_EXTENDS_ID = "m_extends_id";
    String M_MEMBER_JSON = "m_member_json";
    String M_RECUR_TIME = "m_recur_time";
    String M_REPLY2_USER_NAME = "m_reply2_user_name";
    String M_MEMBERS = "m_members";
  }

  public static class Builder {
    /**
     * Boxed so that an unset type can be left out; when it is, into() finds no key and the
     * activity keeps its int default 0, the value it treats as SOURCE_POST.
     */
    private Integer mSourceType;
    private String mSourceId;
    private String mReplyId;
    private Class<?> mClass;
    private String mSourceName;
    private String mExtendsId;
    private ArrayList<WorkSheetMemberControl> mMemberJson;
    private String mRecurTime;
    private String mReply2UserName;
    private ArrayList<Contact> mMembers;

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

    public Builder mRecurTime(String mRecurTime) {
      this.mRecurTime = mRecurTime;
      return this;
    }

    public Builder mReply2UserName(String mReply2UserName) {
      this.mReply2UserName = mReply2UserName;
      return this;
    }

    public Builder mMembers(ArrayList<Contact> mMembers) {
      this.mMembers = mMembers;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mSourceType != null) bundle.putInt(Keys.M_SOURCE_TYPE, mSourceType);
      if (mSourceId != null) bundle.putString(Keys.M_SOURCE_ID, mSourceId);
      if (mReplyId != null) bundle.putString(Keys.M_REPLY_ID, mReplyId);
      // A Class travels as a Serializable extra; the two member lists travel as parcelable lists,
      // which requires WorkSheetMemberControl and Contact to be Parcelable for this to compile.
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      if (mSourceName != null) bundle.putString(Keys.M_SOURCE_NAME, mSourceName);
      if (mExtendsId != null) bundle.putString(Keys.M_EXTENDS_ID, mExtendsId);
      if (mMemberJson != null) bundle.putParcelableArrayList(Keys.M_MEMBER_JSON, mMemberJson);
      if (mRecurTime != null) bundle.putString(Keys.M_RECUR_TIME, mRecurTime);
      if (mReply2UserName != null) bundle.putString(Keys.M_REPLY2_USER_NAME, mReply2UserName);
      if (mMembers != null) bundle.putParcelableArrayList(Keys.M_MEMBERS, mMembers);
      return bundle;
    }

    /**
     * Each call builds a new bundle from the builder's current values, so a setter called after
     * intent() affects only later intents.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, NewSendPostActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * A null bundle, from a null intent or an intent with no extras, leaves every field as it was.
     */
    public void into(NewSendPostActivity target) {
      if (bundle == null) {
        return;
      }
      // Only the keys present are copied, so an optional argument the caller left out keeps the
      // field's own default instead of becoming null or 0.
      if (bundle.containsKey(Keys.M_SOURCE_TYPE)) target.mSourceType = bundle.getInt(Keys.M_SOURCE_TYPE);
      if (bundle.containsKey(Keys.M_SOURCE_ID)) target.mSourceId = bundle.getString(Keys.M_SOURCE_ID);
      if (bundle.containsKey(Keys.M_REPLY_ID)) target.mReplyId = bundle.getString(Keys.M_REPLY_ID);
      // The cast relies on M_CLASS holding a Class, which bundle() is the only writer of here.
      if (bundle.containsKey(Keys.M_CLASS)) target.mClass = (Class<?>) bundle.getSerializable(Keys.M_CLASS);
      if (bundle.containsKey(Keys.M_SOURCE_NAME)) target.mSourceName = bundle.getString(Keys.M_SOURCE_NAME);
      if (bundle.containsKey(Keys.M_EXTENDS_ID)) target.mExtendsId = bundle.getString(Keys.M_EXTENDS_ID);
      if (bundle.containsKey(Keys.M_MEMBER_JSON)) target.mMemberJson = bundle.getParcelableArrayList(Keys.M_MEMBER_JSON);
      if (bundle.containsKey(Keys.M_RECUR_TIME)) target.mRecurTime = bundle.getString(Keys.M_RECUR_TIME);
      if (bundle.containsKey(Keys.M_REPLY2_USER_NAME)) target.mReply2UserName = bundle.getString(Keys.M_REPLY2_USER_NAME);
      if (bundle.containsKey(Keys.M_MEMBERS)) target.mMembers = bundle.getParcelableArrayList(Keys.M_MEMBERS);
    }
  }

  /**
   * A null intent gives a Parser whose into() does nothing.
   */
  public static Parser parse(Intent intent) {
    return new Parser(intent == null ? null : intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }
}
