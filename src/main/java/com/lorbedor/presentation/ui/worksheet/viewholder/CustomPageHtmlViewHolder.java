/*
 * Row view for an embedded-page component. bind() shows the title, then loads the component's
 * value into the web view, either as a web address or as inline HTML.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.CustomPageData;

/**
 * An embedded page: its title and, in a web view, the address its value names (an http(s) link)
 * or the HTML its value holds.
 */
public class CustomPageHtmlViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvTitle;
    private final WebView mWebView;

    public CustomPageHtmlViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_html, parent, false));
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mWebView = (WebView) itemView.findViewById(R.id.web_view);
    }

    public void bind(CustomPageData.CustomPageComponent component) {
        CustomPageTitles.show(mTvTitle, component);
        String value = TextUtils.isEmpty(component.value) ? "" : component.value.trim();
        if (value.startsWith("http://") || value.startsWith("https://")) {
            mWebView.loadUrl(value);
        } else {
            // There is no base URL, so relative links in the HTML have nothing to resolve against.
            mWebView.loadDataWithBaseURL(null, value, "text/html", "UTF-8", null);
        }
    }
}
