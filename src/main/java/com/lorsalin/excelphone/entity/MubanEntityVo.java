/*
 * Has no setters: MubanDetailActivity fills it with Gson from the "entity" JSON, matching JSON
 * keys to these field names.
 */
package com.lorsalin.excelphone.entity;

/** One template of the shop: its title, cover image and the address of its .xls file. */
public class MubanEntityVo {
    private String title;
    private String cover;
    private String fileUrl;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
