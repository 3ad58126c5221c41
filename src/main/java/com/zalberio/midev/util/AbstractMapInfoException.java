/*
 * A checked exception base that carries a code string alongside its message.
 */
package com.zalberio.midev.util;

public abstract class AbstractMapInfoException extends Exception
{
    private final String m_code;

    protected AbstractMapInfoException(String message, String code)
    {
        super(message);
        m_code = code;
    }

    public String getCode()
    {
        return m_code;
    }
}
