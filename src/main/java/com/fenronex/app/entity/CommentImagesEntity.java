/*
 * A plain bean with a getter and a setter for each of its three string fields, filled from one
 * element of a comment's image array.
 */
package com.fenronex.app.entity;

/**
 * One picture of a product comment.
 */
public class CommentImagesEntity {
    private String src;
    /**
     * Width and height are text, so a caller must parse them before doing any size arithmetic.
     */
    private String width;
    private String height;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
