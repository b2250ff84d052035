/*
 * Two shared instances take a non-null Throwable, discard it and return null; the kind field picks
 * a branch, and both valid branches act the same.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Kotlin lambda that takes a Throwable and does nothing with it.
public final class ThrowableIgnorer extends Lambda implements Function1 {
    public static final ThrowableIgnorer ignore = new ThrowableIgnorer(0);
    public static final ThrowableIgnorer ignoreAlt = new ThrowableIgnorer(1);
    public final int kind;

    @Override
    public final Object invoke(Object t) {
        // Kinds other than 0 or 1 reach default, where throw null raises a NullPointerException.
        switch(this.kind){
            case 0:
                Intrinsics.checkNotNullParameter((Throwable)t, "it");
                return null;
            case 1:
                Intrinsics.checkNotNullParameter((Throwable)t, "it");
                return null;
            default:
                throw null;
        }
    }

    public ThrowableIgnorer(int kind) {
        // Arity 1 matches Function1.
        super(1);
        this.kind = kind;
    }
}
