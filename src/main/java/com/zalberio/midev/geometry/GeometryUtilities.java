/*
 * Holds static geometry helpers; it can't be instantiated.
 */
package com.zalberio.midev.geometry;

public final class GeometryUtilities
{
    private GeometryUtilities()
    {}

    public static IFeatureGeometry convertToFeatureGeometry(IGeometry geometry)
    {
        // This is a plain cast: a geometry that isn't an IFeatureGeometry throws
        // ClassCastException, and null comes back as null.
        return (IFeatureGeometry)geometry;
    }
}
