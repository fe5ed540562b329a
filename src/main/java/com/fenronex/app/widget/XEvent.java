/*
 * A plain carrier that pairs an event type string with a payload object of any kind, in public
 * fields.
 */
package com.fenronex.app.widget;

public class XEvent  {
    //事件类型

    public String eventType;
    //事件携带的数据
    public Object eventObject;

    public XEvent() {
    }

    public XEvent(String eventType, Object eventObject) {
        this.eventType = eventType;
        this.eventObject = eventObject;
    }
}
