package com.lorbedor.data.model;

/**
 * A file that can be opened in a viewer: where it lies and what it is called.
 */
public interface IPreviewModel {

    String getPreviewPath();

    String getPreviewName();
}
