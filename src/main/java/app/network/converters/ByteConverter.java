package app.network.converters;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Converts to a Byte by reading {@code body}. */
public final class ByteConverter implements Converter<ResponseBody, Byte> {
  public static final ByteConverter INSTANCE = new ByteConverter();

  @Override
  public Byte convert(ResponseBody value) throws IOException {
    // Text outside -128..127, such as "128", or text with whitespace throws NumberFormatException,
    // not IOException.
    return Byte.valueOf(value.string());
  }
}
