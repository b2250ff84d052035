/*
 * Parses the whole response body as a Float: surrounding whitespace is trimmed, while text like
 * "abc" throws NumberFormatException.
 */
package app.network.converters;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Converts to a Float by reading {@code body}. */
public final class FloatConverter implements Converter<ResponseBody, Float> {
  public static final FloatConverter INSTANCE = new FloatConverter();

  @Override
  public Float convert(ResponseBody value) throws IOException {
    return Float.valueOf(value.string());
  }
}
