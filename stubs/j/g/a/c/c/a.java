// Stand-in for j.g.a.c.c.a, renamed Play-services Preconditions (not served): g = checkNotEmpty,
// b = checkArgument, k = checkNotNull with a message, m = checkState, n = checkState with a
// format.
package j.g.a.c.c;

import android.text.TextUtils;

public final class a {
    public static String g(String text) {
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }

    public static void b(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static <T> T k(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void m(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void n(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(format, args));
        }
    }
}
