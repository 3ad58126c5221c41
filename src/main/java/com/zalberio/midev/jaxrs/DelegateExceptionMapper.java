/*
 * JAX-RS provider for every Exception. It asks its converters in list order and returns the
 * response of the first one that accepts. If none accepts, it falls back to a new
 * DefaultExceptionConverter, which yields 500 with type and message.
 */
package com.zalberio.midev.jaxrs;

import com.zalberio.midev.converters.AbstractMapInfoExceptionConverter;
import com.zalberio.midev.converters.CausedByAbstractMapInfoRuntimeExceptionConverter;
import com.zalberio.midev.converters.DefaultExceptionConverter;
import com.zalberio.midev.converters.ExceptionConverter;
import com.zalberio.midev.converters.MapInfoRuntimeExceptionConverter;
import com.zalberio.midev.converters.WebApplicationExceptionConverter;

import java.util.LinkedList;
import java.util.List;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public final class DelegateExceptionMapper implements ExceptionMapper<Exception>
{
    private List<ExceptionConverter> m_converters = new LinkedList<ExceptionConverter>();
    public DelegateExceptionMapper()
    {
        addDefaultExceptionConverters();
    }
    /**
     * Caller converters go before the defaults, so they take precedence; a
     * DefaultExceptionConverter passed here accepts everything and shadows every converter after
     * it.
     */
    public DelegateExceptionMapper(ExceptionConverter ...exceptionConverters)
    {
        for (ExceptionConverter exceptionConverter : exceptionConverters)
        {
            m_converters.add(exceptionConverter);
        }
        addDefaultExceptionConverters();

    }
    private void addDefaultExceptionConverters()
    {
        m_converters.add(new AbstractMapInfoExceptionConverter());
        m_converters.add(new MapInfoRuntimeExceptionConverter());
        m_converters.add(new WebApplicationExceptionConverter());
        // Checked last, so an exception claimed by an earlier converter, such as a
        // WebApplicationException whose cause is an AbstractMapInfoRuntimeException, never reaches
        // this chain search.
        m_converters.add(new CausedByAbstractMapInfoRuntimeExceptionConverter());
    }

    @Override
    public Response toResponse(Exception X)
    {
        for (ExceptionConverter converter : m_converters)
        {
            if (converter.accept(X))
            {
                return converter.convert(X);
            }
        }
        return new DefaultExceptionConverter().convert(X);
    }
}
