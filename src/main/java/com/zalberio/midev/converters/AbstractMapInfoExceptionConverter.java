/*
 * Turns an AbstractMapInfoException into a 500 JSON response with the base type and message plus
 * its code. Because convert is overridden directly, getStatus is never consulted.
 */
package com.zalberio.midev.converters;

import com.zalberio.midev.util.AbstractMapInfoException;

import java.util.Map;

import javax.ws.rs.core.Response;

public class AbstractMapInfoExceptionConverter extends DefaultExceptionConverter
{
    @Override
    public boolean accept(Exception X)
    {
        return X instanceof AbstractMapInfoException;
    }
    @Override
    public Response convert(Exception X)
    {
        AbstractMapInfoException e = (AbstractMapInfoException)X;
        Map<String, Object> json = convertBaseExceptionToJson(X);
        // With no code, the key is left out rather than written as null.
        if (e.getCode() != null)
        {
            json.put("code", e.getCode());
        }
        return createResponseBuilder(json, Response.Status.INTERNAL_SERVER_ERROR);
    }
}
