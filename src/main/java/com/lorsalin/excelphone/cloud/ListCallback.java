/*
 * Declares Object, so callers check for null first, then cast to a List of FileEntry.
 */
package com.lorsalin.excelphone.cloud;

/** Gets a listing: a List of FileEntry, or null when it failed. It may be called on any thread. */
public interface ListCallback {
    void onResult(Object result);
}
