/*
 * A Curve that reports RING instead of CURVE; polygons hold rings as their exterior boundary and
 * their holes.
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.GeometryType;
import com.zalberio.midev.geometry.IRing;
import com.zalberio.midev.geometry.SpatialInfo;

import java.util.List;

public final class Ring extends Curve implements IRing
{
    public Ring(SpatialInfo spatialInfo, List<CurveSegment> curveSegments)
    {
        super(spatialInfo, curveSegments);
    }

    @Override
    public GeometryType getType()
    {
        return GeometryType.RING;
    }
}
