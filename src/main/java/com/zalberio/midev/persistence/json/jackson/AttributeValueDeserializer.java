/*
 * Turns any JSON tree into an attribute value. Text, integer, decimal and boolean scalars become
 * AllType values, and arrays become a ListAttributeValue built element by element through
 * recursion. Objects are read as GeoJSON geometries, and every geometry built from one object
 * shares a single SpatialInfo made from that object's crs name. A GeoJSON LineString and each
 * polygon ring become a Curve or a Ring with exactly one LineString segment that holds all the
 * positions.
 */
package com.zalberio.midev.persistence.json.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.feature.IAttributeValue;
import com.zalberio.midev.feature.impl.AllType;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.SpatialInfo;
import com.zalberio.midev.geometry.impl.Curve;
import com.zalberio.midev.geometry.impl.CurveSegment;
import com.zalberio.midev.geometry.impl.FeatureGeometry;
import com.zalberio.midev.geometry.impl.LineString;
import com.zalberio.midev.geometry.impl.MultiCurve;
import com.zalberio.midev.geometry.impl.MultiFeatureGeometry;
import com.zalberio.midev.geometry.impl.MultiPoint;
import com.zalberio.midev.geometry.impl.MultiPolygon;
import com.zalberio.midev.geometry.impl.Point;
import com.zalberio.midev.geometry.impl.Polygon;
import com.zalberio.midev.geometry.impl.Ring;
import com.zalberio.midev.language.ListAttributeValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads any JSON value as an IAttributeValue. An object is read as a GeoJSON geometry, in the
 * coordinate system its named crs gives, EPSG:4326 when it has none.
 */
public final class AttributeValueDeserializer extends JsonDeserializer<IAttributeValue>
{
    /**
     * The coordinate system code used when an object has no crs.properties.name.
     */
    private static final String DEFAULT_COORD_SYS = "EPSG:4326";

    @Override
    public IAttributeValue deserialize(JsonParser parser, DeserializationContext context) throws IOException
    {
        // Reads the whole value as a tree first, so toValue can test the node kind before it picks
        // a class.
        return toValue(context.readTree(parser));
    }

    @Override
    public IAttributeValue getNullValue(DeserializationContext context)
    {
        // Jackson calls this for a JSON null bound to an IAttributeValue field, which then gets a
        // null AllType instead of a Java null.
        return new AllType();
    }

    private static IAttributeValue toValue(JsonNode node)
    {
        if (node.isTextual())
        {
            return new AllType(node.textValue());
        }
        // This is checked before isNumber because integers are numbers too: 7 becomes INTEGER 7,
        // while 7.5 falls through to DOUBLE 7.5.
        if (node.isIntegralNumber())
        {
            return new AllType(node.longValue());
        }
        if (node.isNumber())
        {
            return new AllType(node.doubleValue());
        }
        if (node.isBoolean())
        {
            return new AllType(node.booleanValue());
        }
        if (node.isArray())
        {
            // Elements may mix types: [1, "a", null] gives INTEGER, STRING and a null AllType, and
            // the list reports INTEGER.
            List<IAttributeValue> values = new ArrayList<IAttributeValue>(node.size());
            for (JsonNode element : node)
            {
                values.add(toValue(element));
            }
            return new ListAttributeValue(values);
        }
        if (node.isObject())
        {
            // path never returns null, so a missing crs, properties or name, or a JSON null name,
            // falls back to the default code; nested geometries never read a crs of their own.
            String coordSys = node.path("crs").path("properties").path("name").asText(DEFAULT_COORD_SYS);
            return new AllType(toGeometry(node, SpatialInfo.create(new CoordSys(coordSys))));
        }
        // Reached for JSON null inside arrays, among other node kinds, and gives an untyped null
        // value.
        return new AllType();
    }

    private static FeatureGeometry toGeometry(JsonNode node, SpatialInfo spatialInfo)
    {
        // A missing type matches no case, so it reaches the default branch and throws.
        String type = node.path("type").asText();
        JsonNode coordinates = node.path("coordinates");
        switch (type)
        {
            case "Point":
                return new Point(spatialInfo, toPosition(coordinates));
            case "MultiPoint":
                return new MultiPoint(spatialInfo, toPositions(coordinates));
            case "LineString":
                // Reported as CURVE, not LINE_STRING; the LineString is the only segment of the
                // curve.
                return new Curve(spatialInfo, toSegments(coordinates, spatialInfo));
            case "MultiLineString":
            {
                List<Curve> curves = new ArrayList<Curve>();
                // Each inner array holds the positions of one line string, and each becomes its
                // own single-segment Curve.
                for (JsonNode lineString : coordinates)
                {
                    curves.add(new Curve(spatialInfo, toSegments(lineString, spatialInfo)));
                }
                return new MultiCurve(spatialInfo, curves);
            }
            case "Polygon":
                return toPolygon(coordinates, spatialInfo);
            case "MultiPolygon":
            {
                List<Polygon> polygons = new ArrayList<Polygon>();
                for (JsonNode polygon : coordinates)
                {
                    // Each element is the ring array of one polygon, so each one must hold at
                    // least one ring.
                    polygons.add(toPolygon(polygon, spatialInfo));
                }
                return new MultiPolygon(spatialInfo, polygons);
            }
            case "GeometryCollection":
            {
                List<FeatureGeometry> featureGeometries = new ArrayList<FeatureGeometry>();
                // Members reuse the collection's SpatialInfo; a missing geometries key iterates
                // nothing and gives an empty collection.
                for (JsonNode geometry : node.path("geometries"))
                {
                    featureGeometries.add(toGeometry(geometry, spatialInfo));
                }
                return new MultiFeatureGeometry(spatialInfo, featureGeometries);
            }
            default:
                // Unknown types, including Feature and FeatureCollection, throw; Jackson reports
                // this during readValue.
                throw new IllegalArgumentException("Unsupported GeoJSON geometry type: " + type);
        }
    }

    /**
     * The first ring is the exterior one, the others are holes.
     */
    private static Polygon toPolygon(JsonNode coordinates, SpatialInfo spatialInfo)
    {
        List<Ring> rings = new ArrayList<Ring>();
        for (JsonNode ring : coordinates)
        {
            rings.add(new Ring(spatialInfo, toSegments(ring, spatialInfo)));
        }
        // At least one ring is needed, or get(0) throws IndexOutOfBoundsException. For example,
        // [[outer], [hole]] gives exterior rings[0] and subList(1, 2), which holds one hole as a
        // view backed by rings.
        return new Polygon(spatialInfo, rings.get(0), rings.subList(1, rings.size()));
    }

    private static List<CurveSegment> toSegments(JsonNode coordinates, SpatialInfo spatialInfo)
    {
        // There is one segment per curve, so getCurveSegmentCount is 1 for every curve and ring
        // built here.
        return Collections.<CurveSegment>singletonList(new LineString(spatialInfo, toPositions(coordinates)));
    }

    private static List<DirectPosition> toPositions(JsonNode coordinates)
    {
        // Presized from the array length, and the source order of the positions is kept.
        List<DirectPosition> positions = new ArrayList<DirectPosition>(coordinates.size());
        for (JsonNode position : coordinates)
        {
            positions.add(toPosition(position));
        }
        return positions;
    }

    private static DirectPosition toPosition(JsonNode coordinates)
    {
        // Only the first two numbers are read, so a third one such as altitude is dropped; with
        // fewer than two, get returns null and this throws NullPointerException.
        return new DirectPosition(coordinates.get(0).asDouble(), coordinates.get(1).asDouble());
    }
}
