/*
 * Turns a response body into a Boolean: Boolean.valueOf yields true only for "true" in any case,
 * so "1", "yes" or an empty body give false.
 */
package app.network.converters;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Converts to a Boolean by reading {@code body}. */
public final class BooleanConverter implements Converter<ResponseBody, Boolean> {
  public static final BooleanConverter INSTANCE = new BooleanConverter();

  @Override
  public Boolean convert(ResponseBody value) throws IOException {
    return Boolean.valueOf(value.string());
  }
}
