/*
 * Holds one public long, time, set by the constructor, not final.
 */
package com.fenronex.app.evbus;

public class LoginREceiverEvent {
    public long time;

    public LoginREceiverEvent(long time) {
        this.time = time;
    }
}
