package com.lorbedor.presentation.ui.reactnative.model;

/**
 * One attachment on the upload screen, with its upload state. No field is read yet.
 */
public class AttachmentUploadInfo {
}
