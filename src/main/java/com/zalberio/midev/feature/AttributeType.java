/*
 * Lists the kinds of value that an attribute value reports as its data type.
 */
package com.zalberio.midev.feature;

public enum AttributeType
{
    STRING,
    INTEGER,
    DOUBLE,
    BOOLEAN,
    FEATURE_GEOMETRY
}
