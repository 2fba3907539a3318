package com.lorbedor.presentation.ui.task.event;

/**
 * The text written in the rich editor for control mControlId, for the screen whose event bus id
 * is mId.
 */
public class EventRichEditorResult {
    public String mId;
    public String mContent;
    public String mControlId;

    public EventRichEditorResult(String id, String content, String controlId) {
        mId = id;
        mContent = content;
        mControlId = controlId;
    }
}
