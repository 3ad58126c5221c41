/*
 * Fallback converter that accepts every exception and answers with a JSON object holding its class
 * and message. The status comes from getStatus, which is 500 unless a subclass overrides it.
 * Subclasses extend the body through convertBaseExceptionToJson and reuse createResponseBuilder to
 * stream it.
 */
package com.zalberio.midev.converters;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalberio.midev.persistence.json.jackson.ObjectMapperFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;

public class DefaultExceptionConverter implements ExceptionConverter
{
    private static final ObjectMapper JACKSON_OBJECT_MAPPER = ObjectMapperFactory.defaultInstance();

    /**
     * Adds a charset=utf-8 parameter to application/json so the encoding of the streamed body is
     * declared.
     */
    private static final MediaType APPLICATION_JSON_TYPE_UTF8 = new MediaType(MediaType.APPLICATION_JSON_TYPE.getType(),
                                                                              MediaType.APPLICATION_JSON_TYPE.getSubtype(),
                                                                              "utf-8");

    @Override
    public boolean accept(Exception X)
    {
        return true;
    }

    @Override
    public Response convert(Exception X)
    {
        return createResponseBuilder(convertBaseExceptionToJson(X), getStatus(X));
    }

    protected Response createResponseBuilder(final Map<String, Object> json, Response.Status status)
    {
        // Response.ok only supplies the entity and media type, and status then replaces the 200.
        // Serialization waits until StreamingOutput.write runs, so mapper errors appear when the
        // body is written, not here.
        Response.ResponseBuilder resultBuilder = Response.ok(new StreamingOutput()
        {
            @Override
            public void write(OutputStream outputStream) throws IOException, WebApplicationException
            {
                JACKSON_OBJECT_MAPPER.writeValue(outputStream, json);
            }
        }, APPLICATION_JSON_TYPE_UTF8).status(status);
        return resultBuilder.build();
    }

    protected Map<String, Object> convertBaseExceptionToJson(Exception X)
    {
        Map<String, Object> json = new HashMap<String, Object>();
        // The Class object itself is stored for the mapper to serialize, and a null message stays
        // as a null entry.
        json.put("type", X.getClass());
        json.put("message", X.getMessage());
        return json;
    }

    protected Response.Status getStatus(Exception X)
    {
        return Response.Status.INTERNAL_SERVER_ERROR;
    }
}
