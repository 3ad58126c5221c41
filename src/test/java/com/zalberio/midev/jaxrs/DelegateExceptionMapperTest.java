/*
 * Starts two Jersey servers on free ports around one resource whose path segment picks the
 * exception it throws, then checks the HTTP responses that DelegateExceptionMapper produces. One
 * server registers the mapper by class, and the other registers an instance built with an
 * IllegalArgumentExceptionConverter, so one request can be compared across the two. The expected
 * JSON bodies carry type, message, code and args keys depending on the exception thrown and its
 * cause. Both servers start once before all tests and stop after them.
 */
package com.zalberio.midev.jaxrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;
import com.zalberio.midev.converters.IllegalArgumentExceptionConverter;
import com.zalberio.midev.util.AbstractMapInfoException;
import com.zalberio.midev.util.MapInfoRuntimeException;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DelegateExceptionMapperTest
{
    /**
     * Every started server is collected here so that stop() can shut each one down.
     */
    private static final List<HttpServer> SERVERS = new ArrayList<HttpServer>();
    private static WebTarget              s_plain;
    /**
     * Both targets point at the /fail path of their own server.
     */
    private static WebTarget              s_withConverter;

    @Path("fail")
    public static class FailingResource
    {
        @GET
        @Path("{kind}")
        public String fail(@PathParam("kind") String kind) throws Exception
        {
            switch (kind)
            {
                case "checked":
                    // The base class is abstract, so an anonymous subclass is needed to throw it.
                    throw new AbstractMapInfoException("checked", "C1") {};
                case "runtime":
                    // Passes one argument, yet the test expects no args key in the body.
                    throw new MapInfoRuntimeException("runtime", "R1", "unused");
                case "web":
                    throw new WebApplicationException(Response.status(409).entity("conflict").build());
                case "caused":
                    // An outer exception without a code that wraps a cause with code R2 and two
                    // arguments.
                    throw new IllegalStateException("outer", new MapInfoRuntimeException("inner", "R2", "x", 3));
                case "argument":
                    // The IllegalArgumentException appears only as the cause; a 400 status is
                    // expected only from the server with the converter.
                    throw new RuntimeException("outer", new IllegalArgumentException("bad"));
                default:
                    // Any other kind, such as "other", throws with the kind as its message.
                    throw new UnsupportedOperationException(kind);
            }
        }
    }

    @BeforeClass
    public static void start()
    {
        // Registered by class, so Jersey constructs the mapper itself with no converter.
        s_plain = serve(new ResourceConfig(FailingResource.class, DelegateExceptionMapper.class));
        s_withConverter = serve(new ResourceConfig(FailingResource.class)
            .register(new DelegateExceptionMapper(new IllegalArgumentExceptionConverter() {})));
    }

    private static WebTarget serve(ResourceConfig config)
    {
        // Port 0 lets the system pick a free port, and the real port is read back from the server
        // address.
        HttpServer server = JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:0/"), config);
        SERVERS.add(server);
        return ClientBuilder.newClient().target("http://localhost:" + server.getAddress().getPort() + "/fail");
    }

    @AfterClass
    public static void stop()
    {
        for (HttpServer server : SERVERS)
        {
            server.stop(0);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> call(WebTarget target, String kind, int status) throws Exception
    {
        Response response = target.path(kind).request().get();
        assertEquals(status, response.getStatus());
        // Every mapped error must be UTF-8 JSON; it is parsed into a Map in which small numbers
        // come back as Integer.
        assertEquals("application/json;charset=utf-8", response.getHeaderString("Content-Type"));
        return new ObjectMapper().readValue(response.readEntity(String.class), Map.class);
    }

    @Test
    public void mapsMapInfoExceptionsWithTheirCode() throws Exception
    {
        Map<String, Object> json = call(s_plain, "checked", 500);
        assertEquals("checked", json.get("message"));
        assertEquals("C1", json.get("code"));
        json = call(s_plain, "runtime", 500);
        // Type holds the full class name of the thrown exception.
        assertEquals(MapInfoRuntimeException.class.getName(), json.get("type"));
        assertEquals("R1", json.get("code"));
        assertFalse(json.containsKey("args"));
        json = call(s_plain, "caused", 500);
        // Type and message come from the outer exception, while code and args come from its
        // MapInfoRuntimeException cause; asList("x", 3) equals the parsed list.
        assertEquals(IllegalStateException.class.getName(), json.get("type"));
        assertEquals("outer", json.get("message"));
        assertEquals("R2", json.get("code"));
        assertEquals(Arrays.asList("x", 3), json.get("args"));
    }

    @Test
    public void passesWebApplicationResponseThrough()
    {
        // Not sent through call because this body is plain text set by the resource, not JSON.
        Response response = s_plain.path("web").request().get();
        assertEquals(409, response.getStatus());
        assertEquals("conflict", response.readEntity(String.class));
    }

    @Test
    public void putsCallerConvertersFirstAndFallsBackToTypeAndMessage() throws Exception
    {
        // With the converter, the response is 400, but type and message still describe the outer
        // RuntimeException and not its cause.
        Map<String, Object> json = call(s_withConverter, "argument", 400);
        assertEquals(RuntimeException.class.getName(), json.get("type"));
        assertEquals("outer", json.get("message"));
        // The same request to the server without a converter falls back to 500.
        assertEquals(500, s_plain.path("argument").request().get().getStatus());
        json = call(s_withConverter, "other", 500);
        assertEquals(UnsupportedOperationException.class.getName(), json.get("type"));
        assertEquals("other", json.get("message"));
        // Only type and message appear: an exception that carries no code yields no code or args
        // keys.
        assertEquals(2, json.size());
    }
}
