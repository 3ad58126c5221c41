/*
 * Holds a coordinate system code string and compares codes without regard to letter case.
 */
package com.zalberio.midev.coordsys;

public final class CoordSys
{
    private final String m_code;

    public CoordSys(String code)
    {
        m_code = code;
    }

    public String getCode()
    {
        return m_code;
    }

    /**
     * The argument must be non-null, and so must the code, or equalsIgnoreCase throws
     * NullPointerException; for example, "epsg:4326" matches "EPSG:4326".
     */
    public boolean equivalent(CoordSys coordSys)
    {
        return m_code.equalsIgnoreCase(coordSys.m_code);
    }
}
