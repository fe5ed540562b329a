package com.fenronex.server;

/** A successful answer: the message and the data that go into the envelope with code 200. */
final class Reply {
    final String msg;
    final Object data;

    private Reply(String msg, Object data) {
        this.msg = msg;
        this.data = data;
    }

    /** data is turned into JSON with Gson; null gives "data":null. */
    static Reply ok(String msg, Object data) {
        return new Reply(msg, data);
    }
}
