/*
 * A polygon with one exterior ring and a list of interior rings, or holes, that reports POLYGON.
 * The one-ring constructor passes an empty hole list to the full constructor.
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.GeometryType;
import com.zalberio.midev.geometry.IPolygon;
import com.zalberio.midev.geometry.IRing;
import com.zalberio.midev.geometry.SpatialInfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Polygon extends FeatureGeometry implements IPolygon
{
    private final Ring       m_exteriorRing;
    private final List<Ring> m_interiorRings;

    public Polygon(SpatialInfo spatialInfo, Ring exteriorRing)
    {
        // Collections.emptyList is immutable, so getInteriorRingCount is 0 and the iterator yields
        // nothing.
        this(spatialInfo, exteriorRing, Collections.<Ring>emptyList());
    }

    public Polygon(SpatialInfo spatialInfo, Ring exteriorRing, List<Ring> interiorRings)
    {
        super(spatialInfo);
        m_exteriorRing = exteriorRing;
        // Stored as given; the deserializer passes a subList view of its ring list, with the
        // exterior ring left out.
        m_interiorRings = interiorRings;
    }

    @Override
    public GeometryType getType()
    {
        return GeometryType.POLYGON;
    }

    @Override
    public IRing getExteriorRing()
    {
        return m_exteriorRing;
    }

    @Override
    public int getInteriorRingCount()
    {
        // Counts only holes, so a polygon read from two GeoJSON rings reports 1.
        return m_interiorRings.size();
    }

    @Override
    public Iterator<IRing> getInteriorRingIterator()
    {
        // The unmodifiable view widens Ring to IRing and blocks removal through the iterator.
        return Collections.<IRing>unmodifiableList(m_interiorRings).iterator();
    }
}
