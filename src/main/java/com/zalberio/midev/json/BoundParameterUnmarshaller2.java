/*
 * Decodes a JSON parameter list into BoundParameter objects and adjusts some values along the way.
 * A geometry value whose coordinate system differs from the one given with its parameter is
 * rebuilt by massageGeometry. That method walks the geometry recursively and recreates each part
 * under the new SpatialInfo. A string value that looks like a JSON object is fed back into parse
 * inside a one-parameter wrapper and replaced by the geometry it yields; on any failure the string
 * stays.
 */
package com.zalberio.midev.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.IAttributeValue;
import com.zalberio.midev.feature.impl.AllType;
import com.zalberio.midev.geometry.GeometryUtilities;
import com.zalberio.midev.geometry.ICurve;
import com.zalberio.midev.geometry.ICurveSegment;
import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.geometry.IGeometry;
import com.zalberio.midev.geometry.ILineString;
import com.zalberio.midev.geometry.IMultiCurve;
import com.zalberio.midev.geometry.IMultiFeatureGeometry;
import com.zalberio.midev.geometry.IMultiPoint;
import com.zalberio.midev.geometry.IMultiPolygon;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.geometry.IPolygon;
import com.zalberio.midev.geometry.IRing;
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
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.language.ListAttributeValue;
import com.zalberio.midev.persistence.json.jackson.ObjectMapperFactory;
import com.zalberio.midev.persistence.json.jackson.ObjectReaderDoer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class BoundParameterUnmarshaller2
{
    private static final ObjectMapper           OBJECT_MAPPER             = ObjectMapperFactory.create();
    /**
     * Reader bound to the Parameters wrapper; parse reads every document through the
     * ObjectReaderDoer built on it, including the recursive wrapped ones.
     */
    private static final ObjectReader           OBJECT_READER             = OBJECT_MAPPER.readerFor(Parameters.class);
    private static final ObjectReaderDoer<Parameters> OBJECT_READER_DOER = new ObjectReaderDoer<Parameters>(OBJECT_READER);
    /**
     * The first %s takes the parameter name as raw text inside quotes; the second takes the value
     * JSON unquoted, so it is read as an object.
     */
    private static final String                 JSON_GEOMETRY_FORMAT      = "{ \"parameters\" : [{\"name\" : \"%s\", \"value\" : %s}]}";

    static
    {
        OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
    }

    private BoundParameterUnmarshaller2()
    {}

    /**
     * Converts JSON data to BoundParameter list.
     *
     * @param json JSON data
     * @return     BoundParameter list
     */
    public static List<BoundParameter> parse(String json)
    {
        // Both null and "" return the immutable shared empty list, so callers must not add to it;
        // whitespace-only text is not empty and goes on to the reader.
        if (StringUtils.isEmpty(json))
        {
            return Collections.emptyList();
        }

        Parameters parameters = OBJECT_READER_DOER.readValue(json);
        List<BoundParameterBean> list = parameters.getList();
        // Output keeps input order and size, because each bean yields exactly one BoundParameter,
        // whether changed or not.
        List<BoundParameter> boundParameters = new ArrayList<BoundParameter>(list.size());
        for (BoundParameterBean boundParameterBean : list)
        {
            IAttributeValue value = boundParameterBean.getValue();
            // Null values skip both conversions and pass through unchanged.
            if (!value.isNull())
            {
                // Geometry values may be re-tagged and plain STRING values may become geometry;
                // list values that report STRING, and every other type, pass through as decoded.
                if (value.getDataType() == AttributeType.FEATURE_GEOMETRY)
                {
                    CoordSys coordSys = boundParameterBean.getCoordSys();
                    IFeatureGeometry featureGeometry = value.getFeatureGeometry();
                    // The rebuild happens only when the parameter names a coordinate system and
                    // the geometry's own one is not equivalent. Exceptions from massageGeometry
                    // here are not caught, so they leave parse.
                    if (coordSys != null && !featureGeometry.getCoordSys().equivalent(coordSys))
                    {
                        // The same positions are handed to new objects tagged with the target
                        // SpatialInfo; the result is turned back into a feature geometry and
                        // wrapped in an AllType.
                        IGeometry massageGeometry = massageGeometry(featureGeometry, SpatialInfo.create(coordSys));
                        value = new AllType(GeometryUtilities.convertToFeatureGeometry(massageGeometry));
                    }
                }
                else if (!(value instanceof ListAttributeValue) && value.getDataType() == AttributeType.STRING)
                {
                    // If the value is a geometry in the form of a JSON string then
                    // try to convert it.
                    String jsonString = value.getString().trim();
                    // Only text whose first non-blank character is an opening brace is tried;
                    // other strings, including ones that start with a bracket, stay strings.
                    if (jsonString.startsWith("{"))
                    {
                        // Example: name area with value {"x":1} becomes { "parameters" : [{"name"
                        // : "area", "value" : {"x":1}}]}.
                        jsonString = String.format(JSON_GEOMETRY_FORMAT, boundParameterBean.getName(), jsonString);
                        try
                        {
                            List<BoundParameter> unmarshall = parse(jsonString);
                            // The string is replaced only when the wrapper yields exactly one
                            // parameter of geometry type; a parsed value of any other type leaves
                            // the original string in place.
                            if (unmarshall.size() == 1 &&
                                unmarshall.get(0).getDataType() == AttributeType.FEATURE_GEOMETRY)
                            {
                                value = new AllType(unmarshall.get(0).getFeatureGeometry());
                            }
                        }
                        catch (Exception e)
                        {
                            // Not a geometry; keep the string value
                        }
                    }
                }
            }
            // Name and description always come from the outer bean, even when the value came from
            // the re-parsed string.
            BoundParameter boundParameter = new BoundParameter(boundParameterBean.getName(), value);
            boundParameter.setDescription(boundParameterBean.getDescription());
            boundParameters.add(boundParameter);
        }
        return boundParameters;
    }

    private static IGeometry massageGeometry(IGeometry featureGeometry, SpatialInfo spatialInfo)
    {
        // Rebuilds each geometry kind bottom-up. Containers recurse into their members and cast
        // each result to the concrete class their constructor needs, while points, multi-points
        // and line strings are recreated from their positions.
        switch (featureGeometry.getType())
        {
            case POINT:
            {
                IPoint point = (IPoint)featureGeometry;
                return new Point(spatialInfo, point.getDirectPosition());
            }
            case MULTI_POINT:
            {
                IMultiPoint multiPoint = (IMultiPoint)featureGeometry;
                return new MultiPoint(spatialInfo, multiPoint.getPositions());
            }
            case MULTI_POLYGON:
            {
                IMultiPolygon multiPolygon = (IMultiPolygon)featureGeometry;
                List<Polygon> polygons = new ArrayList<Polygon>(multiPolygon.getPolygonCount());
                for (IPolygon iPolygon : multiPolygon)
                {
                    // The cast holds because the POLYGON case always returns a Polygon.
                    polygons.add((Polygon)massageGeometry(iPolygon, spatialInfo));
                }
                return new MultiPolygon(spatialInfo, polygons);
            }
            case POLYGON:
            {
                IPolygon polygon = (IPolygon) featureGeometry;
                Ring outerRing = (Ring)massageGeometry(polygon.getExteriorRing(), spatialInfo);
                // A polygon without holes uses the single-ring constructor; otherwise each
                // interior ring is rebuilt through the RING case, in iterator order.
                if (polygon.getInteriorRingCount() == 0)
                {
                    return new Polygon(spatialInfo, outerRing);
                }
                else
                {
                    List<Ring> innerRings = new ArrayList<Ring>(polygon.getInteriorRingCount());
                    Iterator<IRing> interiorRingIterator = polygon.getInteriorRingIterator();
                    while (interiorRingIterator.hasNext())
                    {
                        innerRings.add((Ring)massageGeometry(interiorRingIterator.next(), spatialInfo));
                    }
                    return new Polygon(spatialInfo, outerRing, innerRings);
                }
            }
            case RING:
            {
                IRing ring = (IRing)featureGeometry;
                List<CurveSegment> curveSegments = new ArrayList<CurveSegment>(ring.getCurveSegmentCount());
                // Each segment goes through this switch by its own type, so a segment kind without
                // a case throws, and the cast requires the rebuilt segment to be a CurveSegment.
                for (ICurveSegment iCurveSegment : ring)
                {
                    curveSegments.add((CurveSegment)massageGeometry(iCurveSegment, spatialInfo));
                }
                return new Ring(spatialInfo, curveSegments);
            }
            case LINE_STRING:
            {
                ILineString lineString = (ILineString)featureGeometry;
                return new LineString(spatialInfo, lineString.getControlPoints());
            }
            case MULTI_CURVE:
            {
                IMultiCurve multiCurve = (IMultiCurve)featureGeometry;
                List<Curve> curves = new ArrayList<Curve>(multiCurve.getCurveCount());
                for (ICurve iCurve : multiCurve)
                {
                    curves.add((Curve)massageGeometry(iCurve, spatialInfo));
                }
                return new MultiCurve(spatialInfo, curves);
            }
            case CURVE:
            {
                ICurve curve = (ICurve)featureGeometry;
                List<CurveSegment> curveSegments = new ArrayList<CurveSegment>(curve.getCurveSegmentCount());
                // Same per-segment rebuild as the RING case, collected into a Curve instead of a
                // Ring.
                for (ICurveSegment iCurveSegment : curve)
                {
                    curveSegments.add((CurveSegment)massageGeometry(iCurveSegment, spatialInfo));
                }
                return new Curve(spatialInfo, curveSegments);
            }
            case MULTI_FEATURE_GEOMETRY:
            {
                IMultiFeatureGeometry multiFeatureGeometry = (IMultiFeatureGeometry)featureGeometry;
                List<FeatureGeometry> featureGeometries = new ArrayList<FeatureGeometry>(multiFeatureGeometry.getFeatureGeometryCount());
                for (IFeatureGeometry iFeatureGeometry : multiFeatureGeometry)
                {
                    // Members that are themselves multi-geometries recurse further, and each
                    // result is cast to FeatureGeometry.
                    featureGeometries.add((FeatureGeometry)massageGeometry(iFeatureGeometry, spatialInfo));
                }
                return new MultiFeatureGeometry(spatialInfo, featureGeometries);
            }
        }
        // Any type without a case falls out of the switch to here, and the exception message
        // carries the type's toString text.
        throw new UnsupportedOperationException(featureGeometry.getType().toString());
    }
}
