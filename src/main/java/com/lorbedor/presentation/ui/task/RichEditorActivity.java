/*
 * Editor screen with no presenter: initInjector fills the @Arg fields from the launch intent,
 * setView shows the content and enables editing by mEditable, and the confirm item posts the
 * result and finishes. mEditable also decides whether the confirm item exists at all, so a
 * read-only screen only closes without posting.
 */
package com.lorbedor.presentation.ui.task;

import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The rich-text field's editor, as plain text: the HTML content is shown as its text, and OK posts
 * the text back as HTML for the screen whose event bus id is mId and the control mControlId.
 */
@RequireBundler
public class RichEditorActivity extends BaseActivityV2 {

    @Arg
    String mId;
    @Arg
    boolean mEditable;
    @Arg
    String mContent;
    @Arg
    String mControlId;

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
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.rich_text);
        mEtContent = findViewById(R.id.et_content);
        // Only the text of the HTML is shown; for example, "<p>Hi</p>" becomes "Hi" after fromHtml
        // and trim, and null content shows an empty field.
        mEtContent.setText(mContent == null ? "" : Html.fromHtml(mContent).toString().trim());
        mEtContent.setEnabled(mEditable);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mEditable) {
            getMenuInflater().inflate(R.menu.menu_only_confirm_icon, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            // Html.toHtml turns the edited text back into HTML, which is then trimmed. mId and
            // mControlId go back unchanged so the receiver can match the result to its screen and
            // field.
            MDEventBus.getBus().post(new EventRichEditorResult(mId, Html.toHtml(mEtContent.getText()).trim(), mControlId));
            finishView();
        }
        return super.onOptionsItemSelected(item);
    }
}
