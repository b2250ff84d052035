/*
 * Parses an HTML string into styled Spanned text with Html.fromHtml; a null argument is rejected
 * by the runtime check before any parsing happens.
 */
package com.obdatix.extensions;

import android.text.Html;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class StringExtensionKt {
    public static final Spanned getHtmlString(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        Spanned spanned = Html.fromHtml(text);
        Intrinsics.checkNotNullExpressionValue(spanned, "Html.fromHtml(this)");
        return spanned;
    }
}
