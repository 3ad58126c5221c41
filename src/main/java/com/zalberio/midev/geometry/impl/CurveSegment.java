/*
 * An abstract base for curve segments; it gives them the coordinate system handling of
 * FeatureGeometry.
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.ICurveSegment;
import com.zalberio.midev.geometry.SpatialInfo;

public abstract class CurveSegment extends FeatureGeometry implements ICurveSegment
{
    protected CurveSegment(SpatialInfo spatialInfo)
    {
        super(spatialInfo);
    }
}
