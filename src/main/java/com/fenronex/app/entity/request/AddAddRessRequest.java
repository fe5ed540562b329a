/*
 * Fills the request map from public fields. The first five keys are put even when their values are
 * null, while deliveryId is added only when non-empty.
 */
package com.fenronex.app.entity.request;

import com.fenronex.app.common.MapParamsRequest;
import com.fenronex.app.utils.StringUtils;

public class AddAddRessRequest extends MapParamsRequest {

    public String receiverName;
    public String receiverPhone;
    public String areaId;
    public String deliveryAddress;
    public String isDefault;
    public String deliveryId;

    @Override
    protected void putParams() {
        params.put("receiverName",receiverName);
        params.put("receiverPhone",receiverPhone);
        params.put("areaId",areaId);
        params.put("deliveryAddress",deliveryAddress);
        params.put("isDefault",isDefault);
        // With no braces, this check guards only the next put, so the key is absent rather than
        // blank when no id is set.
        if(!StringUtils.isEmpty(deliveryId))
        params.put("deliveryId",deliveryId);
    }
}
