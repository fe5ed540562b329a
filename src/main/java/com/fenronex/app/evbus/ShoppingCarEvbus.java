package com.fenronex.app.evbus;

/**
 * Declares no members. Only its type carries meaning.
 */
public class ShoppingCarEvbus {

}
