/*
 * Defines one attribute value: a null check, a data type, and typed or raw access to the content.
 */
package com.zalberio.midev.feature;

import com.zalberio.midev.geometry.IFeatureGeometry;

public interface IAttributeValue
{
    boolean isNull();
    AttributeType getDataType();
    String getString();
    IFeatureGeometry getFeatureGeometry();
    Object getValue();
}
