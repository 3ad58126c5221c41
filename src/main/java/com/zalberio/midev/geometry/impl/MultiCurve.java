/*
 * Groups an ordered list of curves into one geometry that reports MULTI_CURVE. Iteration exposes
 * the curves through their interface type.
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.GeometryType;
import com.zalberio.midev.geometry.ICurve;
import com.zalberio.midev.geometry.IMultiCurve;
import com.zalberio.midev.geometry.SpatialInfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MultiCurve extends FeatureGeometry implements IMultiCurve
{
    private final List<Curve> m_curves;

    public MultiCurve(SpatialInfo spatialInfo, List<Curve> curves)
    {
        super(spatialInfo);
        // The list is kept as given, so its later changes show in getCurveCount and in iteration.
        m_curves = curves;
    }

    @Override
    public GeometryType getType()
    {
        return GeometryType.MULTI_CURVE;
    }

    @Override
    public Iterator<ICurve> iterator()
    {
        // The unmodifiable view blocks remove() through the iterator while widening Curve to
        // ICurve.
        return Collections.<ICurve>unmodifiableList(m_curves).iterator();
    }

    @Override
    public int getCurveCount()
    {
        return m_curves.size();
    }
}
