/*
 * Shows one custom-page component as a title line and a block of styled text: CustomPageTitles
 * decides the title and whether it is shown, the value is parsed as HTML, and trailing whitespace
 * is cut so the item ends at its last visible character.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.CustomPageData;

/**
 * A rich-text component: its title (when shown) and its text, read as HTML.
 */
public class CustomPageRichTextViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvTitle;
    private final TextView mTvContent;

    public CustomPageRichTextViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_rich_text, parent, false));
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
    }

    public void bind(CustomPageData.CustomPageComponent component) {
        CustomPageTitles.show(mTvTitle, component);
        // A null or empty value skips parsing and yields an empty text, so the trimming loop below
        // then does nothing.
        CharSequence text = TextUtils.isEmpty(component.value) ? "" : Html.fromHtml(component.value);
        // A closing paragraph leaves line breaks behind; they are not shown.
        int end = text.length();
        // Scans back from the end: "Hi\n\n" gives end 2 and shows "Hi", and text that is only
        // whitespace leaves end 0 and an empty view.
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        mTvContent.setText(text.subSequence(0, end));
    }
}
