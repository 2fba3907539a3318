/*
 * Builds the launch intent of QRCodeScannerActivity. Each builder setter stores an optional value,
 * bundle() writes only the ones that were set under the Keys strings, and intent() and start()
 * wrap that bundle for the scanner screen.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for QRCodeScannerActivity.
 */
public class QRCodeScannerActivityBundler {
  public interface Keys {
    String M_IS_INPUT_TEXT = "m_is_input_text";
    String IS_ADD_RELEVANCE_ROW = "is_add_relevance_row";
    String M_ID = "m_id";
    String PHOTO_DISABLED = "photo_disabled";
    String M_CLASS = "m_class";
  }

  public static class Builder {
    /**
     * The flags are boxed so that an unset flag is absent from the bundle, which a reader can tell
     * apart from an explicit false.
     */
    private Boolean mIsInputText;
    private Boolean isAddRelevanceRow;
    private String mId;
    private Boolean photoDisabled;
    private Class<?> mClass;

    private Builder() {
    }

    public Builder mIsInputText(boolean mIsInputText) {
      this.mIsInputText = mIsInputText;
      return this;
    }

    public Builder isAddRelevanceRow(boolean isAddRelevanceRow) {
      this.isAddRelevanceRow = isAddRelevanceRow;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder photoDisabled(boolean photoDisabled) {
      this.photoDisabled = photoDisabled;
      return this;
    }

    public Builder mClass(Class<?> mClass) {
      this.mClass = mClass;
      return this;
    }

    /**
     * Booleans are written with putBoolean, the id as a String and the class as a Serializable.
     * Keys not set are simply missing.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mIsInputText != null) bundle.putBoolean(Keys.M_IS_INPUT_TEXT, mIsInputText);
      if (isAddRelevanceRow != null) bundle.putBoolean(Keys.IS_ADD_RELEVANCE_ROW, isAddRelevanceRow);
      if (mId != null) bundle.putString(Keys.M_ID, mId);
      if (photoDisabled != null) bundle.putBoolean(Keys.PHOTO_DISABLED, photoDisabled);
      // The class travels as a Serializable, so the receiver has to read it back with
      // getSerializable and cast it.
      if (mClass != null) bundle.putSerializable(Keys.M_CLASS, mClass);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, QRCodeScannerActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      // Starts the scanner with the bundle built from the current builder values. A non-Activity
      // context needs FLAG_ACTIVITY_NEW_TASK, which is not added here.
      context.startActivity(intent(context));
    }
  }

  public static Builder build() {
    return new Builder();
  }
}
