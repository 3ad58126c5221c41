/*
 * Handles a MapInfoRuntimeException itself, not a wrapped one, and adds its code to the default
 * body; the status stays the inherited 500.
 */
package com.zalberio.midev.converters;

import com.zalberio.midev.util.MapInfoRuntimeException;

import java.util.Map;

public class MapInfoRuntimeExceptionConverter extends DefaultExceptionConverter
{
    @Override
    public boolean accept(Exception X)
    {
        return X instanceof MapInfoRuntimeException;
    }
    @Override
    protected Map<String, Object> convertBaseExceptionToJson(Exception X)
    {
        MapInfoRuntimeException e = (MapInfoRuntimeException)X;
        Map<String, Object> json = super.convertBaseExceptionToJson(X);
        // Without a code, the key is omitted rather than set to null.
        if (e.getCode() != null)
        {
            json.put("code", e.getCode());
        }
        return json;
    }
}
