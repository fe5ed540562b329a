package com.fenronex.app.entity.request;

import com.fenronex.app.common.MapParamsRequest;
import com.fenronex.app.utils.StringUtils;

/**
 * Phone login parameters, used both to ask for an SMS code (phone + type) and to log in with it
 * (phone + code). Each key is sent only when its value is non-empty.
 */
public class LoginSendMsgRequest extends MapParamsRequest {

    public String phone;
    public String type;
    public String code;

    @Override
    protected void putParams() {
        if (!StringUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if (!StringUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (!StringUtils.isEmpty(code)) {
            params.put("code", code);
        }
    }
}
