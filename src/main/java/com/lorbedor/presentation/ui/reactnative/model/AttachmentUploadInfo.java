package com.lorbedor.presentation.ui.reactnative.model;

/**
 * One attachment on the upload screen, with its upload state.
 */
public class AttachmentUploadInfo {

    public boolean isPic;

    public String originalFileFullPath;

    public String thumbnailFullPath;
}
