package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.data.model.net.worksheet.CustomPageData;

/**
 * The title of a custom-page component, shown when the component or its mobile layout shows it:
 * the mobile layout's title when it has one, else the component's.
 */
final class CustomPageTitles {
    private CustomPageTitles() {
    }

    static void show(TextView title, CustomPageData.CustomPageComponent component) {
        boolean visible = component.titleVisible || component.mobile != null && component.mobile.titleVisible;
        String text = component.mobile != null && !TextUtils.isEmpty(component.mobile.title) ? component.mobile.title : component.title;
        title.setVisibility(visible && !TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        title.setText(text);
    }
}
