/*
 * Answers 400 Bad Request when an IllegalArgumentException appears anywhere in the cause chain;
 * the protected constructor limits creation to subclasses and this package.
 */
package com.zalberio.midev.converters;

import javax.ws.rs.core.Response;

public class IllegalArgumentExceptionConverter extends CausedByExceptionConverter<IllegalArgumentException>
{
    protected IllegalArgumentExceptionConverter()
    {
        super(IllegalArgumentException.class);
    }

    @Override
    protected Response.Status handleException(IllegalArgumentException cause)
    {
        return Response.Status.BAD_REQUEST;
    }
}
