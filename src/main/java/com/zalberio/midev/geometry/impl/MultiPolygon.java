/*
 * Groups polygons into one geometry that reports MULTI_POLYGON. The list is stored by reference,
 * and iteration exposes a read-only view.
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.GeometryType;
import com.zalberio.midev.geometry.IMultiPolygon;
import com.zalberio.midev.geometry.IPolygon;
import com.zalberio.midev.geometry.SpatialInfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MultiPolygon extends FeatureGeometry implements IMultiPolygon
{
    private final List<Polygon> m_polygons;

    public MultiPolygon(SpatialInfo spatialInfo, List<Polygon> polygons)
    {
        super(spatialInfo);
        m_polygons = polygons;
    }

    @Override
    public GeometryType getType()
    {
        return GeometryType.MULTI_POLYGON;
    }

    @Override
    public Iterator<IPolygon> iterator()
    {
        // The unmodifiable view widens Polygon to IPolygon and makes iterator remove() throw.
        return Collections.<IPolygon>unmodifiableList(m_polygons).iterator();
    }

    @Override
    public int getPolygonCount()
    {
        return m_polygons.size();
    }
}
