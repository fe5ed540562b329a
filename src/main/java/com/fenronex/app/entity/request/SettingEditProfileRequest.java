/*
 * Fills the request map with only those profile fields that are non-empty, so a null or empty
 * field is left out rather than sent blank. As a result, this request has no way to send an empty
 * value for any field. Each check is independent, so the map may end up with anywhere from none to
 * all five keys.
 */
package com.fenronex.app.entity.request;

import com.fenronex.app.common.MapParamsRequest;
import com.fenronex.app.utils.StringUtils;

public class SettingEditProfileRequest extends MapParamsRequest {

    public String userNick;
    public String userAvatar;
    public String userSex;
    public String areaId;
    public String userIntro;

    @Override
    protected void putParams() {
        if(!StringUtils.isEmpty(userNick)){
            params.put("userNick",userNick);
        }
        if(!StringUtils.isEmpty(userAvatar)){
            params.put("userAvatar",userAvatar);
        }
        if(!StringUtils.isEmpty(userSex)){
            params.put("userSex",userSex);
        }
        if(!StringUtils.isEmpty(areaId)){
            params.put("areaId",areaId);
        }
        if(!StringUtils.isEmpty(userIntro)){
            params.put("userIntro",userIntro);
        }
    }
}
