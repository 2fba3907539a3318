package com.lorbedor.data.model.net.post;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;

import java.util.List;

/**
 * A post of a company's or project's feed, with its files and, for a vote post, its vote.
 */
public class Post {

    public String postId;

    public String message;

    public String createTime;

    public Contact createAccount;

    public String projectId;

    public String groupId;

    public String address;

    public List<TaskpreviewImagesModel> attachments;

    /**
     * Null for a post without a vote.
     */
    public PostVote vote;
}
