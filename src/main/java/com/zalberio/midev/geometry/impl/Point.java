/*
 * A feature geometry at one position that reports POINT; the position is fixed at construction.
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.GeometryType;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.geometry.SpatialInfo;

public final class Point extends FeatureGeometry implements IPoint
{
    private final DirectPosition m_directPosition;

    public Point(SpatialInfo spatialInfo, DirectPosition directPosition)
    {
        super(spatialInfo);
        // May hold null; getDirectPosition simply returns whatever was given here.
        m_directPosition = directPosition;
    }

    @Override
    public GeometryType getType()
    {
        return GeometryType.POINT;
    }

    @Override
    public DirectPosition getDirectPosition()
    {
        return m_directPosition;
    }
}
