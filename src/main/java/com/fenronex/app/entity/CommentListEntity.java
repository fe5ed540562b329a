/*
 * A plain bean for one product comment with getters and setters only. It holds the pictures twice,
 * as the raw string commentImages and as the parsed list mCommentImages, and nothing here keeps
 * the two in step.
 */
package com.fenronex.app.entity;

import java.util.List;

/**
 * One product comment. commentImages arrives as a JSON array string; the list screen parses it
 * into mCommentImages. commentCreateTime is a millisecond count in text form.
 */
public class CommentListEntity {
    private String userAvatar;
    private String userNick;
    private String commentContent;
    private String commentCreateTime;
    private String commentImages;
    /**
     * Stays null until a caller parses commentImages and calls setmCommentImages; setCommentImages
     * does not refresh it.
     */
    private List<CommentImagesEntity> mCommentImages;

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentCreateTime() {
        return commentCreateTime;
    }

    public void setCommentCreateTime(String commentCreateTime) {
        this.commentCreateTime = commentCreateTime;
    }

    public String getCommentImages() {
        return commentImages;
    }

    public void setCommentImages(String commentImages) {
        this.commentImages = commentImages;
    }

    /**
     * The accessor names keep the field's m prefix, so the getter is getmCommentImages rather than
     * getCommentImages, which returns the raw string.
     */
    public List<CommentImagesEntity> getmCommentImages() {
        return mCommentImages;
    }

    public void setmCommentImages(List<CommentImagesEntity> mCommentImages) {
        this.mCommentImages = mCommentImages;
    }
}
