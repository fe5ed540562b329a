package com.baidu.location;

/** Stand-in for the Baidu location SDK (not served here): street address of a location result. */
public class Address {
    /** Full address text, null when the address was not requested. */
    public final String address;
    final String city;
    final String adcode;

    Address(String address, String city, String adcode) {
        this.address = address;
        this.city = city;
        this.adcode = adcode;
    }
}
