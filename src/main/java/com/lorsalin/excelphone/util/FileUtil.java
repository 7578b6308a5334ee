/*
 * File helpers over java.io.File, plus sharing an .xls through the app's FileProvider.
 */
package com.lorsalin.excelphone.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtil {

    public static void deleteFileIfPresent(String path) {
        File file = new File(path);
        if (file.exists()) {
            // exists is checked first; the result of delete is not returned.
            file.delete();
        }
    }

    public static void deleteFile(String path) {
        deleteFileIfPresent(path);
    }

    public static void renameFile(String oldPath, String newPath) {
        // renameTo's result is not returned, so callers cannot see whether the file moved.
        new File(oldPath).renameTo(new File(newPath));
    }

    /** Offers the file to other apps through the FileProvider, since a file:// URI is refused. */
    public static void shareFile(Context context, String path) {
        // The authority must match the provider in the manifest, and the file must lie under a
        // path it shares, such as the folder of App.getExcelDir, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/vnd.ms-excel");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
