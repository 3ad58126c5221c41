/*
 * A curve used as a polygon boundary; it adds no members of its own.
 */
package com.zalberio.midev.geometry;

public interface IRing extends ICurve
{}
