/*
 * An empty class body, so instances carry nothing but type.
 */
package com.fenronex.app.evbus;

public class OutLoginEvent {
}
