/*
 * Matches any exception whose cause chain holds an AbstractMapInfoRuntimeException and adds that
 * nested exception's code and args to the JSON body, while type and message still describe the
 * outer exception.
 */
package com.zalberio.midev.converters;

import com.zalberio.midev.util.AbstractMapInfoRuntimeException;

import java.util.Map;

public class CausedByAbstractMapInfoRuntimeExceptionConverter extends CausedByExceptionConverter<AbstractMapInfoRuntimeException>
{
    public CausedByAbstractMapInfoRuntimeExceptionConverter()
    {
        super(AbstractMapInfoRuntimeException.class);
    }
    @Override
    public Map<String, Object> convertBaseExceptionToJson(Exception X)
    {
        // This is non-null only when accept has matched the same exception; with the inherited
        // handleException it is the first match in the chain.
        AbstractMapInfoRuntimeException cause = getNestedCause(X);
        Map<String, Object> json = super.convertBaseExceptionToJson(X);
        if (cause.getCode() != null)
        {
            json.put("code", cause.getCode());
        }
        if (cause.getArgs() != null)
        {
            json.put("args", cause.getArgs());
        }
        return json;
    }
}
