package com.lorbedor.domain.viewdata.discussion;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.map.Location;

import java.util.ArrayList;

/**
 * View model of one comment (discussion): its author, text, the author it replies to, and its
 * attachments split into pictures and other files.
 */
public class DiscussionVM {
    private final Discussion mData;

    public DiscussionVM(Discussion data) {
        mData = data;
    }

    public Discussion getData() {
        return mData;
    }

    public String getId() {
        return mData.discussionId;
    }

    public Contact getUser() {
        return mData.createAccount == null ? new Contact() : mData.createAccount;
    }

    public String getContent() {
        return mData.message;
    }

    /**
     * The author of the comment this one replies to, or null.
     */
    public Contact getUserReplyTo() {
        return mData.replyAccount;
    }

    public String getCreateTime() {
        return mData.createTime;
    }

    public Location getLocation() {
        return mData.location;
    }

    public ArrayList<TaskpreviewImagesModel> getImages() {
        return attachments(true);
    }

    public ArrayList<TaskpreviewImagesModel> getFiles() {
        return attachments(false);
    }

    private ArrayList<TaskpreviewImagesModel> attachments(boolean pictures) {
        ArrayList<TaskpreviewImagesModel> found = new ArrayList<>();
        if (mData.attachments != null) {
            for (TaskpreviewImagesModel file : mData.attachments) {
                if ((file.file_type == 1) == pictures) {
                    found.add(file);
                }
            }
        }
        return found;
    }
}
