/*
 * Checks how BoundParameterUnmarshaller2.parse turns a JSON object holding a parameters array into
 * BoundParameter objects. The tests cover scalar, null and list values, GeoJSON geometries given
 * the parameter's coordSys, geometries written inside strings, and empty or malformed input. Each
 * test writes its JSON through the parse helper's quote substitution and then inspects the
 * returned list in order. The only shared state is the WEB_MERCATOR constant used for coordinate
 * system checks.
 */
package com.zalberio.midev.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zalberio.midev.coordsys.CoordSys;
import com.zalberio.midev.feature.AttributeType;
import com.zalberio.midev.feature.IAttributeValue;
import com.zalberio.midev.geometry.DirectPosition;
import com.zalberio.midev.geometry.GeometryType;
import com.zalberio.midev.geometry.IFeatureGeometry;
import com.zalberio.midev.geometry.ILineString;
import com.zalberio.midev.geometry.IMultiCurve;
import com.zalberio.midev.geometry.IMultiFeatureGeometry;
import com.zalberio.midev.geometry.IPoint;
import com.zalberio.midev.geometry.IPolygon;
import com.zalberio.midev.geometry.IRing;
import com.zalberio.midev.language.BoundParameter;
import com.zalberio.midev.language.ListAttributeValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BoundParameterUnmarshaller2Test
{
    /**
     * Tests compare against this with equivalent rather than equals, and the polygon test passes a
     * lowercase code that is expected to match it.
     */
    private static final CoordSys WEB_MERCATOR = new CoordSys("EPSG:3857");

    // ' stands for " and ` for \" in the JSON below.
    private static List<BoundParameter> parse(String json)
    {
        // For example 'value':'{`type`}' becomes "value":"{\"type\"}", a JSON string that itself
        // holds quoted JSON.
        return BoundParameterUnmarshaller2.parse(json.replace("`", "\\\"").replace('\'', '"'));
    }

    @Test
    public void parsesEveryValueKindInOrder()
    {
        // There is one parameter per value kind, and only the first has a description, so the
        // order of the result must follow the input order.
        List<BoundParameter> parameters = parse("{'parameters':[{'name':'s','value':'text','description':'a string'},"
            + "{'name':'i','value':42},{'name':'d','value':1.5},{'name':'b','value':true},{'name':'n','value':null},"
            + "{'name':'l','value':[1,2]}]}");
        assertEquals(6, parameters.size());
        assertEquals("s", parameters.get(0).getName());
        assertEquals("a string", parameters.get(0).getDescription());
        List<Object> values = new ArrayList<Object>();
        // Only the first four are plain scalars; the null and list parameters need the separate
        // checks below.
        for (BoundParameter parameter : parameters.subList(0, 4))
        {
            values.add(parameter.getDataType());
            values.add(parameter.getValue().getValue());
        }
        // Whole numbers must come back as Long (42L), because a Long never equals an Integer 42
        // and the list comparison would fail.
        assertEquals(Arrays.<Object>asList(AttributeType.STRING, "text", AttributeType.INTEGER, 42L,
                                           AttributeType.DOUBLE, 1.5, AttributeType.BOOLEAN, true), values);
        // A JSON null is expected as a value whose isNull is true, so getValue is not read here.
        assertTrue(parameters.get(4).getValue().isNull());
        ListAttributeValue list = (ListAttributeValue)parameters.get(5).getValue();
        // The list's data type is expected to come from its elements, so [1,2] gives INTEGER and
        // its second element is 2L.
        assertEquals(AttributeType.INTEGER, list.getDataType());
        assertEquals(2L, list.getValue().get(1).getValue());
    }

    @Test
    public void rebasesPolygonWithHoleKeepingItsCoordinates()
    {
        // The value has no crs of its own, so the coordinate system can only come from the
        // parameter's coordSys field.
        IPolygon polygon = (IPolygon)parse("{'parameters':[{'name':'area','coordSys':'epsg:3857','value':{'type':'Polygon',"
            + "'coordinates':[[[0,0],[4,0],[4,4],[0,0]],[[1,1],[2,1],[2,2],[1,1]]]}}]}").get(0).getFeatureGeometry();
        assertTrue(polygon.getCoordSys().equivalent(WEB_MERCATOR));
        assertEquals(1, polygon.getInteriorRingCount());
        IRing hole = polygon.getInteriorRingIterator().next();
        assertTrue(hole.getCoordSys().equivalent(WEB_MERCATOR));
        // Control point 1 of the hole is [2,1], so x 2.0 and y 1.0 show that the coordinates are
        // kept as written.
        DirectPosition position = ((ILineString)hole.iterator().next()).getControlPoints().get(1);
        assertEquals(2.0, position.getX(), 0.0);
        assertEquals(1.0, position.getY(), 0.0);
        // Control point 2 of the exterior ring is [4,4].
        position = ((ILineString)polygon.getExteriorRing().iterator().next()).getControlPoints().get(2);
        assertEquals(4.0, position.getY(), 0.0);
    }

    @Test
    public void rebasesEveryMemberOfACollection()
    {
        // The collection declares EPSG:27700 in its own crs, but the test expects the parameter's
        // EPSG:3857 to apply to every member.
        IMultiFeatureGeometry collection = (IMultiFeatureGeometry)parse("{'parameters':[{'name':'all','coordSys':'EPSG:3857',"
            + "'value':{'type':'GeometryCollection','crs':{'type':'name','properties':{'name':'EPSG:27700'}},'geometries':["
            + "{'type':'Point','coordinates':[1,2]},{'type':'MultiPoint','coordinates':[[1,2],[3,4]]},"
            + "{'type':'LineString','coordinates':[[1,2],[3,4]]},{'type':'MultiLineString','coordinates':[[[1,2],[3,4]]]},"
            + "{'type':'MultiPolygon','coordinates':[[[[0,0],[1,0],[1,1],[0,0]]]]}]}}]}").get(0).getFeatureGeometry();
        List<GeometryType> types = new ArrayList<GeometryType>();
        for (IFeatureGeometry member : collection)
        {
            assertTrue(member.getCoordSys().equivalent(WEB_MERCATOR));
            types.add(member.getType());
            // Multi-curves are checked one level deeper, so their component curves must carry the
            // coordinate system too.
            if (member instanceof IMultiCurve)
            {
                assertTrue(((IMultiCurve)member).iterator().next().getCoordSys().equivalent(WEB_MERCATOR));
            }
        }
        // LineString is expected to map to CURVE and MultiLineString to MULTI_CURVE.
        assertEquals(Arrays.asList(GeometryType.POINT, GeometryType.MULTI_POINT, GeometryType.CURVE,
                                   GeometryType.MULTI_CURVE, GeometryType.MULTI_POLYGON), types);
    }

    @Test
    public void turnsGeometryStringsIntoGeometriesAndKeepsOtherStrings()
    {
        // The first string has a leading space before its brace and is still expected to become a
        // point; the second starts with a brace but is not valid geometry.
        List<BoundParameter> parameters = parse("{'parameters':[{'name':'g','value':' {`type`:`Point`,`coordinates`:[1,2],"
            + "`crs`:{`type`:`name`,`properties`:{`name`:`EPSG:3857`}}}'},{'name':'t','value':'{ not a geometry }'}]}");
        IPoint point = (IPoint)parameters.get(0).getFeatureGeometry();
        assertTrue(point.getCoordSys().equivalent(WEB_MERCATOR));
        assertEquals(2.0, point.getDirectPosition().getY(), 0.0);
        IAttributeValue kept = parameters.get(1).getValue();
        assertEquals(AttributeType.STRING, kept.getDataType());
        assertEquals("{ not a geometry }", kept.getString());
    }

    @Test
    public void givesNothingForEmptyInputAndFailsUncheckedOnBadInput()
    {
        // Both empty and null input give an empty list rather than an exception.
        assertTrue(parse("").isEmpty());
        assertTrue(BoundParameterUnmarshaller2.parse(null).isEmpty());
        // Truncated JSON and an unknown geometry type are both expected to fail with the unchecked
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> parse("{'parameters':[{'name':"));
        assertThrows(IllegalArgumentException.class, () -> parse("{'parameters':[{'name':'c','value':{'type':'Circle'}}]}"));
    }
}
