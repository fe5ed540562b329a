package com.fenronex.app.entity;

/**
 * Reply to adding an address. Callers only use its arrival, so it declares no fields.
 */
public class AddAddressEntity {
}
