package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.domain.viewdata.discussion.DiscussionVM;

import java.util.ArrayList;

/**
 * A comment was posted on a source of kind sourceType (8: a worksheet row), with the comments
 * the server answered, for the screen class and source key ("worksheetId|rowId") given.
 */
public class EventWorkSheetCommentAdd {
    public int sourceType;
    public ArrayList<DiscussionVM> mDiscussionVMS;
    public Class<?> mClass;
    public String mId;

    public EventWorkSheetCommentAdd(int sourceType, ArrayList<DiscussionVM> discussionVMS, Class<?> clazz, String id) {
        this.sourceType = sourceType;
        mDiscussionVMS = discussionVMS;
        mClass = clazz;
        mId = id;
    }

    /**
     * True when this event is for the screen class and id given.
     */
    public boolean check(Class<?> clazz, String id) {
        return clazz == mClass && id != null && id.equals(mId);
    }
}
