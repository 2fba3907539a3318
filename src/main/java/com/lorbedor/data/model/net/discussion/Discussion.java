package com.lorbedor.data.model.net.discussion;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.ui.map.Location;

import java.util.List;

/**
 * A comment (discussion) on a source: a worksheet row ("worksheetId|rowId"), a schedule or a post.
 * Mentions in the message are written [aid]contactId|name[/aid].
 */
public class Discussion {

    public String discussionId;

    public String sourceId;

    public int sourceType;

    public String message;

    public String createTime;

    public Contact createAccount;

    /**
     * The comment this one replies to, and its author; null for a comment on the source itself.
     */
    public String replyId;

    public Contact replyAccount;

    /**
     * The uploaded pictures and documents (file_type 1: a picture).
     */
    public List<TaskpreviewImagesModel> attachments;

    /**
     * Where it was written, when the author shared that; null otherwise.
     */
    public Location location;
}
