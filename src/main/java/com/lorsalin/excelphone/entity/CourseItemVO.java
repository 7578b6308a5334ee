/*
 * A plain bean of three strings with a getter and a setter each; a value never set stays null.
 */
package com.lorsalin.excelphone.entity;

/** A recommended article: title, cover image and the page it opens. */
public class CourseItemVO {
    private String title;
    private String imgUrl;
    /**
     * The address of the page the article opens, as opposed to imgUrl, its cover.
     */
    private String webviewUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }
}
