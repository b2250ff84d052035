package app.network.converters;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Converts to a Long by reading {@code body}. */
public final class LongConverter implements Converter<ResponseBody, Long> {
  public static final LongConverter INSTANCE = new LongConverter();

  @Override
  public Long convert(ResponseBody value) throws IOException {
    // Plain decimal with an optional sign only; "0x10" and "5L" throw NumberFormatException.
    return Long.valueOf(value.string());
  }
}
