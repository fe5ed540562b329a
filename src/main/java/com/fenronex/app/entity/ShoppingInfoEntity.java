/*
 * Declares an empty type; its instances carry no data whatsoever.
 */
package com.fenronex.app.entity;

public class ShoppingInfoEntity {

}
