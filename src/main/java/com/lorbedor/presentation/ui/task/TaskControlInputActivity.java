/*
 * Lets the user edit the value of one worksheet control on its own screen, then sends the text
 * back over the event bus. Bundler.inject fills mId, mClass and mWorksheetTemplateControl from the
 * launch intent before setView reads them, so setView depends on initInjector having run first.
 * setView picks a keyboard from the control's type and pre-fills the current value. The confirm
 * menu item posts an EventRowInput tagged with mClass and mId, then closes the screen.
 */
package com.lorbedor.presentation.ui.task;

import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventRowInput;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Typing the value of a text or number field: titled with the field's name, the input holds its
 * value; OK posts the text for the screen class and control id that opened it, and closes.
 */
@RequireBundler
public class TaskControlInputActivity extends BaseActivityV2 {

    /**
     * Id of the control being edited, passed back unchanged in the posted event; it stays null
     * when the intent lacks it.
     */
    @Arg
    String mId;
    /**
     * Class of the screen that opened this one, passed back so the answer can be matched to its
     * sender.
     */
    @Arg
    Class<?> mClass;
    /**
     * Supplies the title, keyboard type, decimal count and starting value; setView dereferences
     * it, so it must be in the launch intent.
     */
    @Arg
    WorksheetTemplateControl mWorksheetTemplateControl;

    EditText mEtContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_control_input;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // No presenter: the screen's work is done in the view and on the bus.
        return null;
    }

    @Override
    protected void setView() {
        mEtContent = findViewById(R.id.et_content);
        setTitle(mWorksheetTemplateControl.mControlName);
        // Type 4 gets a phone keypad and type 5 an email keyboard. Types 6 and 8 get a signed
        // number pad that adds the decimal flag only when mDot is above zero, so mDot 2 allows a
        // point and mDot 0 does not. Any other type gets multi-line text.
        switch (mWorksheetTemplateControl.mType) {
            case 4:
                mEtContent.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 5:
                mEtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 6:
            case 8:
                mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                        | (mWorksheetTemplateControl.mDot > 0 ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0));
                break;
            default:
                mEtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
        }
        mEtContent.setText(mWorksheetTemplateControl.value);
        // Places the cursor after the pre-filled text so that typing appends to it.
        mEtContent.setSelection(mEtContent.length());
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_confirm_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            // The text goes out as typed, and an empty field sends an empty string.
            MDEventBus.getBus().post(new EventRowInput(mEtContent.getText().toString(), mClass, mId));
            finishView();
        }
        return super.onOptionsItemSelected(item);
    }
}
