/*
 * Wraps one attribute value together with the AttributeType picked by whichever public constructor
 * built it. Every public constructor passes its value and type to the private two-argument
 * constructor. The typed getters cast the stored object, so each one only works when the data type
 * matches it.
 */
package com.zalberio.midev.feature.impl;

import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.IAttributeValue;
import com.zalberio.midev.geometry.IFeatureGeometry;

/**
 * One value of any AttributeType. The value made without arguments is null.
 */
public final class AllType implements IAttributeValue
{
    /**
     * This is null only for the value built with no arguments, and there the value is null as
     * well.
     */
    private final AttributeType m_dataType;
    private final Object        m_value;

    public AllType()
    {
        this(null, null);
    }

    public AllType(String value)
    {
        this(AttributeType.STRING, value);
    }

    public AllType(long value)
    {
        // The long is boxed to a Long, so getValue returns a Long and not an Integer.
        this(AttributeType.INTEGER, value);
    }

    public AllType(double value)
    {
        this(AttributeType.DOUBLE, value);
    }

    public AllType(boolean value)
    {
        this(AttributeType.BOOLEAN, value);
    }

    public AllType(IFeatureGeometry value)
    {
        this(AttributeType.FEATURE_GEOMETRY, value);
    }

    private AllType(AttributeType dataType, Object value)
    {
        m_dataType = dataType;
        m_value = value;
    }

    @Override
    public boolean isNull()
    {
        // A null string or geometry passed to its constructor also counts as null, but the value
        // still keeps its STRING or FEATURE_GEOMETRY type.
        return m_value == null;
    }

    @Override
    public AttributeType getDataType()
    {
        return m_dataType;
    }

    @Override
    public String getString()
    {
        // Throws ClassCastException unless the value is a String or null; a null value returns
        // null.
        return (String)m_value;
    }

    @Override
    public IFeatureGeometry getFeatureGeometry()
    {
        return (IFeatureGeometry)m_value;
    }

    @Override
    public Object getValue()
    {
        return m_value;
    }
}
