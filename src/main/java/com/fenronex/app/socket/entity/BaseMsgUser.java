package com.fenronex.app.socket.entity;

/**
 * The sender of a live room socket message:
 * {"userId": 1001, "userNick": "Tom", "roomMaster": 0}. roomMaster is 1 for the anchor.
 */
public class BaseMsgUser {

    private long userId;
    private String userNick;
    private int roomMaster;

    public long getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public int getRoomMaster() {
        return roomMaster;
    }
}
