/*
 * Base server URL: the api.base.url system property, else the built-in default.
 */
package com.fenronex.app.api;

public class ApiConstant {

    public static final String BASE_SERVER_URL = System.getProperty("api.base.url", "https://api.shop-service.example/");
}
