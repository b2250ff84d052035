package com.obdatix.extensions;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.obdatix.SevenApplication;

import kotlin.jvm.internal.Intrinsics;

import sahl.tech.obdatix.R;

public final class ViewExtensionsKt {
    public static final void snackBarError(View $this$snackBarError, String msg) {
        Intrinsics.checkNotNullParameter($this$snackBarError, "$this$snackBarError");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // 0 is Snackbar.LENGTH_LONG, as the check message records.
        Snackbar snackBar = Snackbar.make($this$snackBarError, msg, 0);
        Intrinsics.checkNotNullExpressionValue(snackBar, "Snackbar.make(this, msg, Snackbar.LENGTH_LONG)");
        View snackBarView = snackBar.getView();
        Intrinsics.checkNotNullExpressionValue(snackBarView, "snackBar.view");
        // getColor(int) ignores the theme. In the next line, -1 is opaque white, and the cast
        // assumes the snackbar view's first child is a SnackbarContentLayout.
        snackBarView.setBackgroundColor(SevenApplication.Companion.getAppInstance().getResources().getColor(R.color.tomato));
        ((SnackbarContentLayout) ((ViewGroup) snackBar.getView()).getChildAt(0)).getMessageView().setTextColor(-1);
        snackBar.show();
    }
}
