/*
 * Wraps a list of attribute values as one value. The typed getters return null, and only getValue
 * exposes the elements.
 */
package com.zalberio.midev.language;

import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.IAttributeValue;
import com.zalberio.midev.geometry.IFeatureGeometry;

import java.util.List;

/**
 * A list of values. Its data type is that of its first element, null when it is empty.
 */
public final class ListAttributeValue implements IAttributeValue
{
    private final List<IAttributeValue> m_values;

    public ListAttributeValue(List<IAttributeValue> values)
    {
        m_values = values;
    }

    @Override
    public boolean isNull()
    {
        // Never null, even when the list is empty.
        return false;
    }

    @Override
    public AttributeType getDataType()
    {
        // For example, [INTEGER 1, STRING "a"] reports INTEGER, and [] reports null; a null first
        // element throws NullPointerException.
        return m_values.isEmpty() ? null : m_values.get(0).getDataType();
    }

    @Override
    public String getString()
    {
        return null;
    }

    @Override
    public IFeatureGeometry getFeatureGeometry()
    {
        return null;
    }

    @Override
    public List<IAttributeValue> getValue()
    {
        // The return type narrows Object to List, so callers holding a ListAttributeValue need no
        // cast.
        return m_values;
    }
}
