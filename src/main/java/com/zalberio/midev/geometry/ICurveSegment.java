/*
 * A marker type for the geometries that are pieces of a curve.
 */
package com.zalberio.midev.geometry;

public interface ICurveSegment extends IGeometry
{}
