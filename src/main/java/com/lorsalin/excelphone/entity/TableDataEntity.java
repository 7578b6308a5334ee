/*
 * Extending LitePalSupport gives it save, which writes the row to the LitePal database that App
 * starts; MubanDetailActivity and TableModeActivity call it.
 */
package com.lorsalin.excelphone.entity;

import org.litepal.crud.LitePalSupport;

/** A table kept in my tables: its name and the .xls file that holds it. */
public class TableDataEntity extends LitePalSupport {
    private String name;
    private String localFilePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }
}
