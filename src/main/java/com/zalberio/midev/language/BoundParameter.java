/*
 * A named attribute value with an optional description that is set later; the data type and
 * geometry are read from the value.
 */
package com.zalberio.midev.language;

import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.IAttributeValue;
import com.zalberio.midev.geometry.IFeatureGeometry;

public final class BoundParameter
{
    private final String          m_name;
    private final IAttributeValue m_value;
    /**
     * The only mutable field; it stays null until setDescription is called.
     */
    private String                m_description;

    public BoundParameter(String name, IAttributeValue value)
    {
        m_name = name;
        m_value = value;
    }

    public String getName()
    {
        return m_name;
    }

    public IAttributeValue getValue()
    {
        return m_value;
    }

    public String getDescription()
    {
        return m_description;
    }

    public void setDescription(String description)
    {
        m_description = description;
    }

    public AttributeType getDataType()
    {
        // Throws NullPointerException when the parameter was built with a null value; a list value
        // reports the type of its first element.
        return m_value.getDataType();
    }

    public IFeatureGeometry getFeatureGeometry()
    {
        // A list value gives null, while an AllType holding a non-geometry throws
        // ClassCastException from its cast.
        return m_value.getFeatureGeometry();
    }
}
