package com.lorbedor.presentation.ui.post.model;

/**
 * A document picked for a post or comment, with the same upload state as a picture.
 */
public class PostUploadDocInfo extends PostUploadPicInfo {

    public PostUploadDocInfo(String path) {
        super(path);
    }
}
