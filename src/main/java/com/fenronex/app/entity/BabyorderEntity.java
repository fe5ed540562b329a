/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.fenronex.app.entity;

public class BabyorderEntity {
}
