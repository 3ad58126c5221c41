/*
 * Wraps an ObjectReader so that reading JSON throws unchecked exceptions.
 */
package com.zalberio.midev.persistence.json.jackson;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

public final class ObjectReaderDoer<T>
{
    private final ObjectReader m_objectReader;

    public ObjectReaderDoer(ObjectReader objectReader)
    {
        m_objectReader = objectReader;
    }

    public T readValue(String json)
    {
        try
        {
            // The result is cast to T without a check, so a reader built for another type surfaces
            // as ClassCastException at the caller.
            return m_objectReader.readValue(json);
        }
        catch (IOException X)
        {
            // The IOException, for example from malformed JSON or a rejected GeoJSON type, is kept
            // as the cause.
            throw new IllegalArgumentException(X);
        }
    }
}
