/*
 * An unchecked exception base that carries a code and a list of arguments alongside its message.
 */
package com.zalberio.midev.util;

public abstract class AbstractMapInfoRuntimeException extends RuntimeException
{
    private final String   m_code;
    private final Object[] m_args;

    protected AbstractMapInfoRuntimeException(String message, String code, Object... args)
    {
        super(message);
        m_code = code;
        m_args = args;
    }

    public String getCode()
    {
        return m_code;
    }

    public Object[] getArgs()
    {
        // Returns the stored array itself; it is empty when no arguments were passed.
        return m_args;
    }
}
