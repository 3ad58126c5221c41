/*
 * A feature geometry made of separate positions that reports MULTI_POINT. The positions list is
 * kept and returned as given.
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.GeometryType;
import com.zalberio.midev.geometry.IMultiPoint;
import com.zalberio.midev.geometry.SpatialInfo;

import java.util.List;

public final class MultiPoint extends FeatureGeometry implements IMultiPoint
{
    private final List<DirectPosition> m_positions;

    public MultiPoint(SpatialInfo spatialInfo, List<DirectPosition> positions)
    {
        super(spatialInfo);
        m_positions = positions;
    }

    @Override
    public GeometryType getType()
    {
        return GeometryType.MULTI_POINT;
    }

    @Override
    public List<DirectPosition> getPositions()
    {
        // This is the same list passed in; the deserializer fills it from a GeoJSON array of
        // coordinate pairs.
        return m_positions;
    }
}
