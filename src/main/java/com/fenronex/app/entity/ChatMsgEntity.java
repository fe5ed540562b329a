package com.fenronex.app.entity;

/**
 * One row of the live room chat list. type is the socket message type ("kong" marks the
 * invisible seed row); content is the full text shown, starting with userName for user messages.
 * roomMaster is the sender's room-master flag (-1 for system rows).
 */
public class ChatMsgEntity {
    private long userId;
    private String userName;
    private int roomMaster;
    private String type;
    private String content;

    public ChatMsgEntity(long userId, String userName, int roomMaster, String type, String content) {
        this.userId = userId;
        this.userName = userName;
        this.roomMaster = roomMaster;
        this.type = type;
        this.content = content;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
