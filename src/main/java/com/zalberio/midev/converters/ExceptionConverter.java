/*
 * Converter contract: accept selects exceptions and convert builds their response.
 */
package com.zalberio.midev.converters;

import javax.ws.rs.core.Response;

public interface ExceptionConverter
{
    boolean accept(Exception X);
    Response convert(Exception X);

}
