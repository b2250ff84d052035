/*
 * Turns a response body into a Character by reading the whole body as a string and requiring
 * exactly one character.
 */
package app.network.converters;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Converts to a Character by reading {@code body}. */
public final class CharacterConverter implements Converter<ResponseBody, Character> {
  public static final CharacterConverter INSTANCE = new CharacterConverter();

  @Override
  public Character convert(ResponseBody value) throws IOException {
    String body = value.string();
    // An empty body, or one like "ab", is rejected with an IOException rather than cut down to one
    // character.
    if (body.length() != 1) {
      throw new IOException("Expected body of length 1 for Character conversion but was "
          + body.length());
    }
    return body.charAt(0);
  }
}
