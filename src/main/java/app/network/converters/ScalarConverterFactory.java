/*
 * Picks converters for plain-text scalars in Retrofit. On the request side every supported type
 * shares StringRequestBodyConverter, and on the response side each type, boxed or primitive, gets
 * its own singleton that parses the body text. Matching is by identity against Class objects, so
 * only an exact String, primitive or boxed type matches, and any other Type, such as a generic
 * List<String>, falls through to null. Returning null lets Retrofit ask the next registered
 * factory.
 */
package app.network.converters;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter to/from plain-text scalars (e.g., {@linkplain String} and {@linkplain Integer}).
 */
public final class ScalarConverterFactory extends Converter.Factory {

    /**
     * Serialises String and all eight primitive kinds and their boxes the same way, through
     * String.valueOf; for example, an Integer 42 becomes a text/plain body "42". The annotations
     * and the Retrofit instance play no part in the choice.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                                       Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type == String.class
                || type == boolean.class || type == Boolean.class
                || type == byte.class || type == Byte.class
                || type == char.class || type == Character.class
                || type == double.class || type == Double.class
                || type == float.class || type == Float.class
                || type == int.class || type == Integer.class
                || type == long.class || type == Long.class
                || type == short.class || type == Short.class) {
                return StringRequestBodyConverter.INSTANCE;
            }
            return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // String is checked first and is returned as the raw body text, without any parsing.
            if (type == String.class) {
                return StringConverter.INSTANCE;
            }
            if (type == Boolean.class || type == boolean.class) {
                return BooleanConverter.INSTANCE;
            }
            if (type == Byte.class || type == byte.class) {
                return ByteConverter.INSTANCE;
            }
            if (type == Character.class || type == char.class) {
                return CharacterConverter.INSTANCE;
            }
            if (type == Double.class || type == double.class) {
                return DoubleConverter.INSTANCE;
            }
            if (type == Float.class || type == float.class) {
                return FloatConverter.INSTANCE;
            }
            if (type == Integer.class || type == int.class) {
                return IntegerConverter.INSTANCE;
            }
            if (type == Long.class || type == long.class) {
                return LongConverter.INSTANCE;
            }
            if (type == Short.class || type == short.class) {
                return ShortConverter.INSTANCE;
            }
            return null;
    }
}
