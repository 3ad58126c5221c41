/*
 * Runs a small Jersey server on the JDK HTTP server that takes JSON parameter lists by POST and
 * answers with plain text. The resource hands the body to BoundParameterUnmarshaller2.parse and
 * writes one line per parameter, and describe recurses into list values. A DelegateExceptionMapper
 * built with an IllegalArgumentExceptionConverter is registered for exceptions thrown while
 * handling a request.
 */
package com.zalberio.midev.example;

import com.zalberio.midev.converters.IllegalArgumentExceptionConverter;
import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.IAttributeValue;
import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.jaxrs.DelegateExceptionMapper;
import com.zalberio.midev.json.BoundParameterUnmarshaller2;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.language.ListAttributeValue;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

/**
 * Serves POST /parameters on localhost until stopped: a line per parsed parameter.
 */
public final class ParametersExample
{
    @Path("parameters")
    public static class ParametersResource
    {
        @POST
        @Produces(MediaType.TEXT_PLAIN)
        public String parse(String json)
        {
            StringBuilder lines = new StringBuilder();
            for (BoundParameter parameter : BoundParameterUnmarshaller2.parse(json))
            {
                // The line is tab-separated: name, data type, description and described value; a
                // missing description or data type prints as null.
                lines.append(parameter.getName()).append('\t').append(parameter.getDataType()).append('\t')
                     .append(parameter.getDescription()).append('\t').append(describe(parameter.getValue())).append('\n');
            }
            return lines.toString();
        }
    }

    private static String describe(IAttributeValue value)
    {
        // Checked first because a list of geometries reports FEATURE_GEOMETRY, but its
        // getFeatureGeometry is null, so the geometry branch would throw NullPointerException.
        if (value instanceof ListAttributeValue)
        {
            List<String> elements = new ArrayList<String>();
            for (IAttributeValue element : ((ListAttributeValue)value).getValue())
            {
                elements.add(describe(element));
            }
            return elements.toString();
        }
        if (value.getDataType() == AttributeType.FEATURE_GEOMETRY)
        {
            IFeatureGeometry geometry = value.getFeatureGeometry();
            // For example, a Point geometry whose coordinate system code is EPSG:4326 prints as
            // "POINT in EPSG:4326".
            return geometry.getType() + " in " + geometry.getCoordSys().getCode();
        }
        // A null AllType prints "null", INTEGER 3 prints "3", and a STRING prints its text.
        return String.valueOf(value.getValue());
    }

    public static void main(String[] args) throws Exception
    {
        // The port comes from the first argument, or 8080 when there is none; a non-numeric
        // argument throws NumberFormatException.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ResourceConfig config = new ResourceConfig(ParametersResource.class)
            .register(new DelegateExceptionMapper(new IllegalArgumentExceptionConverter() {}));
        JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:" + port + "/"), config);
        System.out.println("Listening on http://localhost:" + port + "/parameters");
        // The thread joins itself, which blocks main until it is interrupted and keeps the process
        // alive while the server runs.
        Thread.currentThread().join();
    }
}
