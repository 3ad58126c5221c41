/*
 * A feature geometry that holds a list of separate positions.
 */
package com.zalberio.midev.geometry;

import java.util.List;

public interface IMultiPoint extends IFeatureGeometry
{
    List<DirectPosition> getPositions();
}
