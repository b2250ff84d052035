package app.network.converters;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Converts to a String by reading {@code body}. */
public final class StringConverter implements Converter<ResponseBody, String> {
  public static final StringConverter INSTANCE = new StringConverter();

  @Override
  public String convert(ResponseBody value) throws IOException {
    // Reads the whole body into memory, and the body cannot be read a second time.
    return value.string();
  }
}
