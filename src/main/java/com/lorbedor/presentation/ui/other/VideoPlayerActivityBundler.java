/*
 * Packs a video link and a preview link into the intent that opens VideoPlayerActivity. The
 * Builder setters return the builder for chaining, bundle() writes each value only when it is
 * non-null, and intent() and start() both build on a fresh bundle().
 */
package com.lorbedor.presentation.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds launch intents for VideoPlayerActivity.
 */
public class VideoPlayerActivityBundler {
  public interface Keys {
    String M_VIDEO_URL = "m_video_url";
    String M_PREVIEW_URL = "m_preview_url";
  }

  public static class Builder {
    private String mVideoUrl;
    private String mPreviewUrl;

    private Builder() {
    }

    public Builder mVideoUrl(String mVideoUrl) {
      this.mVideoUrl = mVideoUrl;
      return this;
    }

    public Builder mPreviewUrl(String mPreviewUrl) {
      this.mPreviewUrl = mPreviewUrl;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // An unset or null link leaves its key out of the bundle entirely rather than storing a null
      // under it.
      if (mVideoUrl != null) bundle.putString(Keys.M_VIDEO_URL, mVideoUrl);
      if (mPreviewUrl != null) bundle.putString(Keys.M_PREVIEW_URL, mPreviewUrl);
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, VideoPlayerActivity.class);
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
