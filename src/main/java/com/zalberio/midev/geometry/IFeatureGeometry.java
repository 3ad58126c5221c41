/*
 * A geometry that also exposes the coordinate system it lives in.
 */
package com.zalberio.midev.geometry;

import com.zalberio.midev.coordsys.CoordSys;

public interface IFeatureGeometry extends IGeometry
{
    CoordSys getCoordSys();
}
