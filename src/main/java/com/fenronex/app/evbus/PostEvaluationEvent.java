/*
 * Carries one int position from the constructor; the field stays writable.
 */
package com.fenronex.app.evbus;

public class PostEvaluationEvent {
    public int position;

    public PostEvaluationEvent(int position) {
        this.position = position;
    }
}
