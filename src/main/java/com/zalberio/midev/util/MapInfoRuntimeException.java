/*
 * A concrete runtime exception that passes its message, code and arguments straight to its base.
 */
package com.zalberio.midev.util;

public class MapInfoRuntimeException extends AbstractMapInfoRuntimeException
{
    public MapInfoRuntimeException(String message, String code, Object... args)
    {
        super(message, code, args);
    }
}
