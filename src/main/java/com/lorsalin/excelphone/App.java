/*
 * Keeps the running Application in a static for App.getContext and starts LitePal, the database
 * behind TableDataEntity, in onCreate before any screen runs.
 */
package com.lorsalin.excelphone;

import android.app.Application;

import org.litepal.LitePal;

import java.io.File;

public class App extends Application {
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
    }

    /**
     * The folder of the Excel files, made on first use. The FileProvider shares it under its
     * "excel" path.
     */
    public String getExcelDir() {
        File dir = new File(getFilesDir(), "excel");
        // mkdirs returns false when the folder already exists, so its result is not checked.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
