/*
 * The root geometry type: a geometry only reports its kind.
 */
package com.zalberio.midev.geometry;

public interface IGeometry
{
    GeometryType getType();
}
