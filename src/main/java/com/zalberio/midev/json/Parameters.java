/*
 * A binding target for a JSON object whose parameters array holds parameter objects.
 */
package com.zalberio.midev.json;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public final class Parameters
{
    @JsonProperty("parameters")
    private List<BoundParameterBean> m_list;

    public List<BoundParameterBean> getList()
    {
        // Null when the parameters key is absent.
        return m_list;
    }
}
