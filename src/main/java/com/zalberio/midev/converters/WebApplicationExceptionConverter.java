/*
 * Passes a WebApplicationException through by returning the response it already carries, so its
 * status, headers and entity reach the client unchanged.
 */
package com.zalberio.midev.converters;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

public final class WebApplicationExceptionConverter implements ExceptionConverter
{
    @Override
    public boolean accept(Exception X)
    {
        return X instanceof WebApplicationException;
    }

    @Override
    public Response convert(Exception X)
    {
        return ((WebApplicationException)X).getResponse();
    }
}
