package com.lorbedor.presentation.ui.worksheet.event;

/**
 * A code scanned as the input of a text field, for the screen class and id that opened the
 * scanner.
 */
public class EventQrScanInputResult {
    public String content;
    public String mId;
    public Class<?> mClass;

    public EventQrScanInputResult(String content, String id, Class<?> clazz) {
        this.content = content;
        mId = id;
        mClass = clazz;
    }

    /**
     * True when this answer is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
