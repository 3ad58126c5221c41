/*
 * Groups feature geometries of any kinds under one geometry that reports MULTI_FEATURE_GEOMETRY.
 * Each member keeps its own SpatialInfo, which may differ from the collection's, although the
 * deserializer gives them all the same one.
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.geometry.GeometryType;
import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.geometry.IMultiFeatureGeometry;
import com.zalberio.midev.geometry.SpatialInfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MultiFeatureGeometry extends FeatureGeometry implements IMultiFeatureGeometry
{
    private final List<FeatureGeometry> m_featureGeometries;

    public MultiFeatureGeometry(SpatialInfo spatialInfo, List<FeatureGeometry> featureGeometries)
    {
        super(spatialInfo);
        // The list is held by reference, so later changes to the caller's list alter the count and
        // what iteration yields.
        m_featureGeometries = featureGeometries;
    }

    @Override
    public GeometryType getType()
    {
        return GeometryType.MULTI_FEATURE_GEOMETRY;
    }

    @Override
    public Iterator<IFeatureGeometry> iterator()
    {
        // The unmodifiable view makes remove() on the iterator throw, and it exposes the members
        // as IFeatureGeometry.
        return Collections.<IFeatureGeometry>unmodifiableList(m_featureGeometries).iterator();
    }

    @Override
    public int getFeatureGeometryCount()
    {
        return m_featureGeometries.size();
    }
}
