/*
 * A feature geometry that sits at a single position.
 */
package com.zalberio.midev.geometry;

public interface IPoint extends IFeatureGeometry
{
    DirectPosition getDirectPosition();
}
