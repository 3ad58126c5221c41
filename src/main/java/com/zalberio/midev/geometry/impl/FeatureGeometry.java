/*
 * The base of the concrete geometries: it keeps the SpatialInfo given at construction and answers
 * getCoordSys from it, while subclasses supply getType.
 */
package com.zalberio.midev.geometry.impl;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.geometry.SpatialInfo;

public abstract class FeatureGeometry implements IFeatureGeometry
{
    private final SpatialInfo m_spatialInfo;

    protected FeatureGeometry(SpatialInfo spatialInfo)
    {
        m_spatialInfo = spatialInfo;
    }

    @Override
    public CoordSys getCoordSys()
    {
        // A null SpatialInfo is accepted by the constructor but throws NullPointerException here.
        return m_spatialInfo.getCoordSys();
    }
}
