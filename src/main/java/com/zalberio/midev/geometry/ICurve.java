/*
 * A feature geometry made of ordered curve segments that can be iterated.
 */
package com.zalberio.midev.geometry;

public interface ICurve extends IFeatureGeometry, Iterable<ICurveSegment>
{
    int getCurveSegmentCount();
}
