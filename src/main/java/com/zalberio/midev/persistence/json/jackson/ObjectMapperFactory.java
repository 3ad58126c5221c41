/*
 * Builds Jackson mappers that read every IAttributeValue through AttributeValueDeserializer, and
 * keeps one shared instance.
 */
package com.zalberio.midev.persistence.json.jackson;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.zalberio.midev.feature.IAttributeValue;

public final class ObjectMapperFactory
{
    /**
     * Built once when the class is initialised, while create() returns a new, separate mapper on
     * each call.
     */
    private static final ObjectMapper DEFAULT_INSTANCE = create();

    private ObjectMapperFactory()
    {}

    public static ObjectMapper create()
    {
        SimpleModule module = new SimpleModule();
        // Without this, Jackson has no way to build the interface type IAttributeValue for fields
        // such as the value of BoundParameterBean.
        module.addDeserializer(IAttributeValue.class, new AttributeValueDeserializer());
        return new ObjectMapper().registerModule(module);
    }

    public static ObjectMapper defaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
}
