/*
 * A curve built from an ordered list of segments that reports type CURVE. Ring extends it and
 * reports RING instead.
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.GeometryType;
import com.zalberio.midev.geometry.ICurve;
import com.zalberio.midev.geometry.ICurveSegment;
import com.zalberio.midev.geometry.SpatialInfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Curve extends FeatureGeometry implements ICurve
{
    private final List<CurveSegment> m_curveSegments;

    public Curve(SpatialInfo spatialInfo, List<CurveSegment> curveSegments)
    {
        super(spatialInfo);
        // The caller's list is stored itself, so later changes to that list show up in the count
        // and in iteration.
        m_curveSegments = curveSegments;
    }

    @Override
    public GeometryType getType()
    {
        return GeometryType.CURVE;
    }

    @Override
    public Iterator<ICurveSegment> iterator()
    {
        // The unmodifiable view makes iterator remove() throw. The explicit type argument widens
        // List<CurveSegment> to an ICurveSegment view.
        return Collections.<ICurveSegment>unmodifiableList(m_curveSegments).iterator();
    }

    @Override
    public int getCurveSegmentCount()
    {
        return m_curveSegments.size();
    }
}
