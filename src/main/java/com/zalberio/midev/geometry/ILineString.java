/*
 * A curve segment that is defined by an ordered list of control positions.
 */
package com.zalberio.midev.geometry;

import java.util.List;

public interface ILineString extends ICurveSegment
{
    List<DirectPosition> getControlPoints();
}
