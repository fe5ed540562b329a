/*
 * Puts pageIndex into the request map every time, as 0 if never set, and adds orderFlowStatus only
 * when it is non-empty.
 */
package com.fenronex.app.entity.request;

import com.fenronex.app.common.MapParamsRequest;
import com.fenronex.app.utils.StringUtils;

public class MyOrderRequest extends MapParamsRequest {

    public String orderFlowStatus;
    public int pageIndex;

    @Override
    protected void putParams() {
        params.put("pageIndex",pageIndex);

        if(!StringUtils.isEmpty(orderFlowStatus)){
            params.put("orderFlowStatus",orderFlowStatus);
        }
    }
}
