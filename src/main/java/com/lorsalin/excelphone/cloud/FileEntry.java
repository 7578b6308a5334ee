/*
 * Splits an object key into a file name and a title once, in the constructor; only path can change
 * later.
 */
package com.lorsalin.excelphone.cloud;

/**
 * One file in cloud storage. The file name is the last segment of the object key, and the title
 * is the file name without its extension; the path is a cover image that the caller assigns.
 */
public class FileEntry {
    private final String objectKey;
    private final String fileName;
    private final String title;
    private String path;

    public FileEntry(String objectKey) {
        this.objectKey = objectKey;
        // Example: video/ch1/Intro.v2.mp4 gives Intro.v2.mp4; a key with no slash is its own file
        // name, since lastIndexOf gives -1.
        fileName = objectKey.substring(objectKey.lastIndexOf('/') + 1);
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps a name such as .hidden whole, while Intro.v2.mp4 becomes Intro.v2.
        title = dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
