/*
 * Carries the data for one evaluated SKU as plain fields. The star count travels as a String and
 * the images as a nested list, and neither is checked.
 */
package com.fenronex.app.entity;

import java.util.List;

/**
 * One comment sent when posting evaluations (serialised to JSON with Gson).
 */
public class EvaluationPhotoEntity {
    private String skuId;
    private String commentContent;
    /**
     * The star count is kept as text, so no numeric range is enforced here.
     */
    private String commentStarCount;
    /**
     * This stays null until it is set, and Gson with default settings leaves null fields out of
     * the JSON it writes.
     */
    private List<CommentImagesEntity> commentImages;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentStarCount() {
        return commentStarCount;
    }

    public void setCommentStarCount(String commentStarCount) {
        this.commentStarCount = commentStarCount;
    }

    public List<CommentImagesEntity> getCommentImages() {
        return commentImages;
    }

    public void setCommentImages(List<CommentImagesEntity> commentImages) {
        this.commentImages = commentImages;
    }
}
