/*
 * A curve segment defined by its ordered control points; it reports type LINE_STRING and is the
 * only segment kind the deserializer builds.
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.GeometryType;
import com.zalberio.midev.geometry.ILineString;
import com.zalberio.midev.geometry.SpatialInfo;

import java.util.List;

public final class LineString extends CurveSegment implements ILineString
{
    private final List<DirectPosition> m_controlPoints;

    public LineString(SpatialInfo spatialInfo, List<DirectPosition> controlPoints)
    {
        super(spatialInfo);
        m_controlPoints = controlPoints;
    }

    @Override
    public GeometryType getType()
    {
        return GeometryType.LINE_STRING;
    }

    @Override
    public List<DirectPosition> getControlPoints()
    {
        // Returns the list that was given to the constructor, not a copy or a view, so any change
        // to it is shared.
        return m_controlPoints;
    }
}
