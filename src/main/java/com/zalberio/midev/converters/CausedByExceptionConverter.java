/*
 * Selects an exception by searching its whole cause chain for an instance of the configured class.
 * handleException both filters the candidates and picks the status, while the inherited JSON body
 * still describes the outer exception.
 */
package com.zalberio.midev.converters;

import java.util.List;

import javax.ws.rs.core.Response;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class CausedByExceptionConverter<T extends Exception> extends DefaultExceptionConverter
{
    private final Class<T> m_exceptionClass;

    public CausedByExceptionConverter(Class<T> exceptionClass)
    {
        m_exceptionClass = exceptionClass;
    }

    @Override
    public boolean accept(Exception X)
    {
        return getNestedCause(X) != null;
    }

    @Override
    protected Response.Status getStatus(Exception exception)
    {
        // Repeats the chain search, then passes the found cause to handleException, or null if
        // nothing matched.
        return handleException(getNestedCause(exception));
    }
    /**
     * An override that returns null makes getNestedCause skip that throwable; the base version
     * always returns 500.
     */
    protected Response.Status handleException(T cause)
    {
        return Response.Status.INTERNAL_SERVER_ERROR;
    }
    @SuppressWarnings("unchecked")
    protected T getNestedCause(Exception X)
    {
        // The list starts with the exception itself, so a direct instance matches before any of
        // its causes.
        List<Throwable> throwables = ExceptionUtils.getThrowableList(X);
        for (Throwable throwable : throwables)
        {
            if (m_exceptionClass.isInstance(throwable) &&
                handleException((T)throwable) != null)
            {
                return (T)throwable;
            }
        }
        return null;
    }
}
