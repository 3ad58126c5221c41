/*
 * A Jackson binding target for one parameter object with the keys name, value, description and
 * coordSys. Jackson fills the private fields through their JsonProperty names, and value goes
 * through the deserializer the mapper has for IAttributeValue.
 */
package com.zalberio.midev.json;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.feature.IAttributeValue;

public final class BoundParameterBean
{
    @JsonProperty("name")
    private String          m_name;
    @JsonProperty("value")
    private IAttributeValue m_value;
    @JsonProperty("description")
    private String          m_description;
    @JsonProperty("coordSys")
    private String          m_coordSys;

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

    public CoordSys getCoordSys()
    {
        // Builds a new CoordSys on every call, so callers get distinct but equivalent instances;
        // it returns null when the key was absent or null.
        return m_coordSys == null ? null : new CoordSys(m_coordSys);
    }
}
