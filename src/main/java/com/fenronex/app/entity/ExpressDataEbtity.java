package com.fenronex.app.entity;

/**
 * One step of an express trace: its text and time. The trace arrives as a JSON array string.
 */
public class ExpressDataEbtity {
    private String context;
    private String time;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
