/*
 * Parses the whole response body as a Short: values outside -32768..32767, such as "40000", throw
 * NumberFormatException, as does non-numeric text.
 */
package app.network.converters;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Converts to a Short by reading {@code body}. */
public final class ShortConverter implements Converter<ResponseBody, Short> {
  public static final ShortConverter INSTANCE = new ShortConverter();

  @Override
  public Short convert(ResponseBody value) throws IOException {
    return Short.valueOf(value.string());
  }
}
