package com.fenronex.app.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for request parameter objects. Subclasses copy their public fields into {@link #params}
 * in putParams(); params() builds the map that is handed to Retrofit as @FieldMap / @QueryMap.
 */
public abstract class MapParamsRequest {

    protected final Map<String, Object> params = new HashMap<>();

    /**
     * Puts this request's values into {@link #params}.
     */
    protected abstract void putParams();

    /**
     * Rebuilds the map from the current field values, so a reused request never keeps keys
     * from an earlier call.
     */
    public Map<String, Object> params() {
        params.clear();
        putParams();
        return params;
    }
}
