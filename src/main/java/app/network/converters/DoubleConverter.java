/*
 * Parses the whole response body as a Double: surrounding whitespace is trimmed, while text like
 * "abc" throws NumberFormatException.
 */
package app.network.converters;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Converts to a Double by reading {@code body}. */
public final class DoubleConverter implements Converter<ResponseBody, Double> {
  public static final DoubleConverter INSTANCE = new DoubleConverter();

  @Override
  public Double convert(ResponseBody value) throws IOException {
    return Double.valueOf(value.string());
  }
}
