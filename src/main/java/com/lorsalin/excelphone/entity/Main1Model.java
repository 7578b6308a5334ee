/*
 * Serializable so it can travel as the "data" extra that ModifyExcelActivity reads, which opens
 * path and titles the screen with name.
 */
package com.lorsalin.excelphone.entity;

import java.io.Serializable;

/** An .xls file of the Excel folder: its path and its name without ".xls". */
public class Main1Model implements Serializable {
    private String path;
    private String name;

    public Main1Model(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
