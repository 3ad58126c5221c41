/*
 * A feature geometry that groups several curves and can be iterated.
 */
package com.zalberio.midev.geometry;

public interface IMultiCurve extends IFeatureGeometry, Iterable<ICurve>
{
    int getCurveCount();
}
