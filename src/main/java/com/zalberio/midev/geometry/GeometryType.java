/*
 * Lists the geometry kinds that each geometry reports through getType.
 */
package com.zalberio.midev.geometry;

public enum GeometryType
{
    POINT,
    MULTI_POINT,
    LINE_STRING,
    CURVE,
    RING,
    POLYGON,
    MULTI_CURVE,
    MULTI_POLYGON,
    MULTI_FEATURE_GEOMETRY
}
