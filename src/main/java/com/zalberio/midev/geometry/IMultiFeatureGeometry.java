/*
 * A feature geometry that groups other feature geometries of any kind.
 */
package com.zalberio.midev.geometry;

public interface IMultiFeatureGeometry extends IFeatureGeometry, Iterable<IFeatureGeometry>
{
    int getFeatureGeometryCount();
}
