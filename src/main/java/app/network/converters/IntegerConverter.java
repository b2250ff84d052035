/*
 * Parses the whole response body as an Integer: unlike the floating-point converters, no
 * whitespace is trimmed, so " 42" throws NumberFormatException.
 */
package app.network.converters;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Converts to an Integer by reading {@code body}. */
public final class IntegerConverter implements Converter<ResponseBody, Integer> {
  public static final IntegerConverter INSTANCE = new IntegerConverter();

  @Override
  public Integer convert(ResponseBody value) throws IOException {
    return Integer.valueOf(value.string());
  }
}
