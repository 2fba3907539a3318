package com.lorbedor.data.model.net.app;

/**
 * An app template of the app library, which can be installed into a company as a new app. Two
 * entries are equal when they have the same libraryId.
 */
public class AppLibrary {

    public String libraryId;

    public String name;

    public String iconUrl;

    /** The icon's background, a color string such as "#1E88E5". */
    public String iconColor;

    /** The introduction video; fileUrl is empty when the library has none. */
    public Video video;

    public static class Video {
        public String fileUrl;
        public String previewUrl;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppLibrary && libraryId != null && libraryId.equals(((AppLibrary) o).libraryId);
    }

    @Override
    public int hashCode() {
        return libraryId == null ? 0 : libraryId.hashCode();
    }
}
