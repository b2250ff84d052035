/*
 * Builds a UTF-8 text/plain request body from the String.valueOf form of any value; one shared
 * instance serves every type.
 */
package app.network.converters;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/** Converts values to plain text request bodies. */
public final class StringRequestBodyConverter<T> implements Converter<T, RequestBody> {
  public static final StringRequestBodyConverter<Object> INSTANCE = new StringRequestBodyConverter<>();
  public static final MediaType MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

  @Override
  public RequestBody convert(T value) {
    // A null value becomes the four-character text "null", not an empty body.
    return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
  }
}
