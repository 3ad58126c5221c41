/*
 * A feature geometry with one exterior ring and zero or more holes.
 */
package com.zalberio.midev.geometry;

import java.util.Iterator;

public interface IPolygon extends IFeatureGeometry
{
    IRing getExteriorRing();
    int getInteriorRingCount();
    Iterator<IRing> getInteriorRingIterator();
}
