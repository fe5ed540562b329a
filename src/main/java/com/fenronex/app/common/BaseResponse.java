package com.fenronex.app.common;

/**
 * The envelope every API call answers with, parsed by Gson:
 * <pre>
 * {"code": 200, "msg": "ok", "data": { ... }}
 * </pre>
 * code 200 means success and data then holds the payload (an object, a list page
 * {"list": [...], ...}, a plain string, or null). Any other code is a failure and msg says why;
 * the text "登录已过期，请重新登录" means the login has expired.
 */
public class BaseResponse<T> {

    /** The code that marks a successful call. */
    public static final int SUCCESS_CODE = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }
}
