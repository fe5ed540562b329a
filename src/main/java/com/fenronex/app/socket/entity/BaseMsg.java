package com.fenronex.app.socket.entity;

/**
 * A live room socket message, sent as JSON text.
 * <p>
 * Server to app:
 * <pre>
 * {"type": "live:comment", "body": "hello", "sendTime": 1560000000000,
 *  "sender": {"userId": 1001, "userNick": "Tom", "roomMaster": 0}}
 * </pre>
 * sendTime is in milliseconds. type is one of the types WsManager maps to an XEvent (see
 * WsManager). body is the comment or notice text, or a number for popularity
 * ("live:room.popularity"), room / stream status ("live:room.status", "live:stream.status",
 * 201 = ended) and the shown product id ("live:room.product", 0 = none). Gson reads numbers in
 * body as Double.
 * <p>
 * App to server: a comment is {"body": "text"} (only body is set; the server knows the sender
 * from the connection's cToken header). The plain text "ping" is the heartbeat.
 */
public class BaseMsg<T> {

    private String type;
    private T body;
    private BaseMsgUser sender;
    private Long sendTime;

    public String getType() {
        return type;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public BaseMsgUser getSender() {
        return sender;
    }

    public Long getSendTime() {
        return sendTime;
    }
}
