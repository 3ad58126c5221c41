/*
 * A feature geometry that groups several polygons and can be iterated.
 */
package com.zalberio.midev.geometry;

public interface IMultiPolygon extends IFeatureGeometry, Iterable<IPolygon>
{
    int getPolygonCount();
}
