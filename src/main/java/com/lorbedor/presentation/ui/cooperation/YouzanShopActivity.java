/*
 * Shows a YouzanBrowser page, optionally signed in with a token stored in preferences, while the
 * toolbar title follows the page title and a progress bar tracks loading. initInjector fills mUrl
 * from the launch arguments through Bundler.inject, and setView installs the page callbacks.
 * initData then syncs the token and loads either mUrl or the shop address from the Youzan manager.
 * The back key first goes back in the browser's history and closes the activity only when that is
 * not possible.
 */
package com.lorbedor.presentation.ui.cooperation;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.login.YouzanTokenEntity;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.YouzanBrowser;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

@RequireBundler
public class YouzanShopActivity extends BaseActivityV2{
    /**
     * Optional start URL. When it is null or empty, initData loads the shop address instead.
     */
    @Arg
    @Required(false)
    String mUrl;

    @BindView(R.id.webView)
    YouzanBrowser mYouzanBrowser;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youzan_shop;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // No presenter: this screen drives the browser directly.
        return null;
    }

    @Override
    protected void setView() {
        mYouzanBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setTitle(view.getTitle());
            }
        });
        mYouzanBrowser.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden, and any lower value makes it visible again, so a later
                // page load shows it once more. For example, 40 makes the bar visible if needed
                // and sets its progress to 40.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The token is stored as JSON under youzan_token. When the stored value is empty (the
        // default), syncing is skipped and the page loads without a token.
        String youzanTokenV2Str = util().preferenceManager().get("youzan_token", "");
        if (!TextUtils.isEmpty(youzanTokenV2Str)) {
            Gson gson = new Gson();
            YouzanTokenEntity youzanTokenEntityV2 = gson.fromJson(youzanTokenV2Str, YouzanTokenEntity.class);
            YouzanToken youzanToken = new YouzanToken();
            youzanToken.setAccessToken(youzanTokenEntityV2.mAccessToken);
            youzanToken.setCookieKey(youzanTokenEntityV2.mCookieKey);
            youzanToken.setCookieValue(youzanTokenEntityV2.mCookieValue);
            // The token is handed to the browser before loadUrl requests the page.
            mYouzanBrowser.sync(youzanToken);
        }
        mYouzanBrowser.loadUrl(TextUtils.isEmpty(mUrl) ?
                               util().youzanManager().getShopAddress() :
                               mUrl);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // pageGoBack returning false means the browser could not go back, and only then does the
        // activity's normal back handling run.
        if (!mYouzanBrowser.pageGoBack()) {
            super.onBackPressed();
        }
    }
}
