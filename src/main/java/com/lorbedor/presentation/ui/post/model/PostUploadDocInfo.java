package com.lorbedor.presentation.ui.post.model;

/**
 * A document picked for a post, with its upload state. No field is read yet.
 */
public class PostUploadDocInfo {
}
