package com.lorbedor.presentation.ui.post.model;

import com.mylibs.utils.FileUtil;

/**
 * A picture picked for a post or comment, with its upload to the file store: status 0 waiting,
 * 2 uploading (percent 0 to 1), 1 done (key and server name the stored file), 3 failed.
 */
public class PostUploadPicInfo {

    public String path;

    /**
     * Name without extension, and the extension with its dot.
     */
    public String originalFileName;

    public String ext;

    public long size;

    public int status;

    public double percent;

    public String key;

    public String server;

    /**
     * Taken off the post before it was sent; its upload stops.
     */
    public volatile boolean removed;

    public PostUploadPicInfo() {
    }

    public PostUploadPicInfo(String path) {
        this.path = path;
        String name = path.substring(path.lastIndexOf('/') + 1);
        originalFileName = FileUtil.getFileNameWithoutExtension(name);
        ext = FileUtil.getFileExt(name);
        size = new java.io.File(path).length();
    }

    public String getFileName() {
        return originalFileName + ext;
    }
}
