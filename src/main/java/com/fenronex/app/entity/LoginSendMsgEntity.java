package com.fenronex.app.entity;

/**
 * Reply to an SMS code request; code is the code that was sent.
 */
public class LoginSendMsgEntity {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
