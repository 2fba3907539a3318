package com.lorbedor.presentation.ui.worksheet.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

/**
 * One field value on a record card, as text; "-" when the field is empty.
 */
public class RecordListItemView extends AppCompatTextView {

    public RecordListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows value as a value of control (null allowed) with the given type and date mode.
     */
    public void setValue(String value, int type, int enumDefault, WorksheetTemplateControl control) {
        WorksheetTemplateControl shown = control == null ? new WorksheetTemplateControl() : control.clone();
        shown.value = value;
        shown.mType = type;
        shown.mEnumDefault = enumDefault;
        setValue(shown);
    }

    /**
     * Shows the control's value (null allowed).
     */
    public void setValue(WorksheetTemplateControl control) {
        String text = WorkSheetControlUtils.formatControlTitleValue(control, getContext());
        setText(TextUtils.isEmpty(text) ? "-" : text);
    }
}
