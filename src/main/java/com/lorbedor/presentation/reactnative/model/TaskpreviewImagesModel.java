/*
 * Plain data holder for a stored attachment. getPreviewPath returns the full original path, and
 * getPreviewName builds a display name from original_file_name, adding the extension taken from
 * file_name when needed.
 */
package com.lorbedor.presentation.reactnative.model;

import com.lorbedor.data.model.IPreviewModel;

/**
 * An uploaded file as the task and worksheet attachment lists store it (a control's value is a
 * JSON array of these).
 */
public class TaskpreviewImagesModel implements IPreviewModel {

    /**
     * 1: a picture.
     */
    public int file_type;

    public String original_file_full_path;

    public String thumbnail_full_path;

    public String large_thumbnail_full_path;

    /**
     * The name with its extension.
     */
    public String file_name;

    public String original_file_name;

    public String file_path;

    public String file_id;

    public long file_size;

    public boolean is_knowledge;

    public String node_id;

    public boolean allow_down;
    public boolean is_delete;
    public String origin_link_url;
    public String short_link_url;
    public boolean allow_view;
    public String thumbnail_name;
    public String large_thumbnail_name;
    public String large_thumbnail_path;
    public String thumbnail_path;
    public double duration;
    public boolean allow_edit;
    public boolean isEdit;

    @Override
    public String getPreviewPath() {
        return original_file_full_path;
    }

    @Override
    public String getPreviewName() {
        // Without both names, or without a dot in file_name, there is no extension to add. The
        // result is then original_file_name, or file_name when that is null; null when both are
        // null.
        if (original_file_name == null || file_name == null || file_name.lastIndexOf('.') < 0) {
            return original_file_name == null ? file_name : original_file_name;
        }
        String ext = file_name.substring(file_name.lastIndexOf('.'));
        // Example: file_name "x1.pdf" with original "report" gives "report.pdf", and original
        // "report.pdf" is kept as is. endsWith is case-sensitive, so "REPORT.PDF" becomes
        // "REPORT.PDF.pdf".
        return original_file_name.endsWith(ext) ? original_file_name : original_file_name + ext;
    }
}
