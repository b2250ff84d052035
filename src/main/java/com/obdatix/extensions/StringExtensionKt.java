package com.obdatix.extensions;

import android.text.Html;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class StringExtensionKt {
    /**
     * Throws on a null receiver. The flag-free Html.fromHtml overload is deprecated since API 24
     * but still parses.
     */
    public static final Spanned getHtmlString(String $this$getHtmlString) {
        Intrinsics.checkNotNullParameter($this$getHtmlString, "$this$getHtmlString");
        Spanned spanned = Html.fromHtml($this$getHtmlString);
        Intrinsics.checkNotNullExpressionValue(spanned, "Html.fromHtml(this)");
        return spanned;
    }
}
