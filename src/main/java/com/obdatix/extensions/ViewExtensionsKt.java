/*
 * Shows a long-duration error Snackbar on the given view, with a tomato background and white
 * message text. The color is read through the application instance exposed by SevenApplication's
 * companion, so the call works only once that instance is available.
 */
package com.obdatix.extensions;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.obdatix.SevenApplication;

import kotlin.jvm.internal.Intrinsics;

import sahl.tech.obdatix.R;

public final class ViewExtensionsKt {
    public static final void snackBarError(View view, String msg) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Snackbar.make searches upward from view for a suitable parent and throws if it finds
        // none, so view must already be attached to a layout.
        Snackbar snackBar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        Intrinsics.checkNotNullExpressionValue(snackBar, "Snackbar.make(this, msg, Snackbar.LENGTH_LONG)");
        View snackBarView = snackBar.getView();
        Intrinsics.checkNotNullExpressionValue(snackBarView, "snackBar.view");
        // getColor(int) ignores the theme. In the next line, the cast assumes the snackbar view's
        // first child is a SnackbarContentLayout.
        snackBarView.setBackgroundColor(SevenApplication.Companion.getAppInstance().getResources().getColor(R.color.tomato));
        ((SnackbarContentLayout) ((ViewGroup) snackBar.getView()).getChildAt(0)).getMessageView().setTextColor(Color.WHITE);
        snackBar.show();
    }
}
