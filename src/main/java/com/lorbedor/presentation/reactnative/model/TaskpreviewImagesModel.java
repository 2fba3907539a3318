package com.lorbedor.presentation.reactnative.model;

/**
 * An uploaded file as the task and worksheet attachment lists store it. No field is read yet.
 */
public class TaskpreviewImagesModel {
}
