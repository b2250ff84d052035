/*
 * Lets a user request a password reset by e-mail. A TextWatcher recomputes the validEmail flag
 * after each edit, and the button's click handler reads that flag: empty input or a non-address
 * gets a message dialog, while a valid address goes to forgotPasswordReq. That method shows
 * progress, posts a RequestModel with the address and locale "en", and hides progress in whichever
 * of its three handlers runs: server reply, error string or no connection. A server reply's
 * error_msg is shown in an OK dialog.
 */
package com.obdatix.activities.loginSignup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import com.obdatix.AppBaseActivity;
import com.obdatix.extensions.ExtensionsKt;
import com.obdatix.extensions.NetworkExtensionKt;
import com.obdatix.model.RequestModel;

import j.f.a.DialogDoubleButton;
import j.f.a.DoubleButtonDialogListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import sahl.tech.obdatix.R;

public final class ForgetPasswordActivity extends AppBaseActivity {

    private AppCompatButton btnLogin;
    private String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    private EditText emailEdt;
    /**
     * Starts false and is written only by the TextWatcher; the click handler trusts it instead of
     * re-checking the text, so it reflects the input only as of the last afterTextChanged.
     */
    private boolean validEmail;
    private final String EMAIL = "email";

    private final void forgotPasswordReq(String email) {
        // Progress is switched on before the call, and each of the three handlers passed to
        // callApi switches it off first.
        showProgress(true);
        RequestModel forgotPassReq = new RequestModel();
        forgotPassReq.setForgot_email(email);
        forgotPassReq.setLocal("en");
        // callApi receives the request and three handlers, used here as success with a
        // CommonResponse, error with a message string, and no connection.
        NetworkExtensionKt.callApi(NetworkExtensionKt.getRestApis(false).forgetPasswordReq(forgotPassReq),
                new Function1<RequestModel.CommonResponse, Unit>() {
                    @Override
                    public Unit invoke(RequestModel.CommonResponse resp) {
                        ForgetPasswordActivity.this.showProgress(false);
                        // An error value of 1 and any other value both show the server's error_msg
                        // in an OK dialog, and the user stays on this screen either way.
                        if (resp.getError() == 1) {
                            DialogDoubleButton dialog = new DialogDoubleButton(ForgetPasswordActivity.this, null, resp.getError_msg(), true, null, false);
                            dialog.okListener = new DoubleButtonDialogListener() {
                                @Override
                                public final void onClick(DialogDoubleButton clickedDialog) {
                                    clickedDialog.messageDialog.dismiss();
                                }
                            };
                            dialog.messageDialog.dismiss();
                            dialog.okButton.setText("OK");
                            dialog.show();
                        } else {
                            DialogDoubleButton dialog = new DialogDoubleButton(ForgetPasswordActivity.this, null, resp.getError_msg(), true, null, false);
                            dialog.okListener = new DoubleButtonDialogListener() {
                                @Override
                                public final void onClick(DialogDoubleButton clickedDialog) {
                                    clickedDialog.messageDialog.dismiss();
                                }
                            };
                            dialog.messageDialog.dismiss();
                            dialog.okButton.setText("OK");
                            dialog.show();
                        }
                        return Unit.INSTANCE;
                    }
                },
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String error) {
                        ForgetPasswordActivity.this.showProgress(false);
                        // The error string is shown in a snackbar rather than a dialog.
                        ExtensionsKt.snackBarError(ForgetPasswordActivity.this, error);
                        return Unit.INSTANCE;
                    }
                },
                new kotlin.jvm.functions.Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        ForgetPasswordActivity.this.showProgress(false);
                        ExtensionsKt.noInternetSnackBar(ForgetPasswordActivity.this);
                        return Unit.INSTANCE;
                    }
                }
        );

    }

    public final String getEmailPattern() {
        return this.emailPattern;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        this.emailEdt = findViewById(R.id.emailEdt);
        this.btnLogin = findViewById(R.id.btnLogin);
        Intrinsics.checkNotNull(this.btnLogin);
        this.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditText editText = ForgetPasswordActivity.this.emailEdt;
                Intrinsics.checkNotNull(editText);
                // Checks run in order, empty text first, then the flag; for example typing
                // 1234567890 passes the first check, but the watcher left validEmail false, so the
                // invalid e-mail dialog appears.
                if (editText.getText().toString().length() == 0) {
                    DialogDoubleButton dialog = new DialogDoubleButton(ForgetPasswordActivity.this, null, "Please Enter Email Id/Mobile Number", true, null, false);
                    dialog.okListener = new DoubleButtonDialogListener() {
                        @Override
                        public final void onClick(DialogDoubleButton clickedDialog) {
                            clickedDialog.messageDialog.dismiss();
                        }
                    };
                    dialog.messageDialog.dismiss();
                    dialog.okButton.setText("OK");
                    dialog.show();
                } else if (ForgetPasswordActivity.this.validEmail) {
                    // The text is read again at click time and sent unchanged; it already matched
                    // Patterns.EMAIL_ADDRESS when it was last edited.
                    ForgetPasswordActivity.this.forgotPasswordReq(editText.getText().toString());
                } else {
                    DialogDoubleButton dialog = new DialogDoubleButton(ForgetPasswordActivity.this, null, "Please Enter Valid Email Id", true, null, false);
                    dialog.okListener = new DoubleButtonDialogListener() {
                        @Override
                        public final void onClick(DialogDoubleButton clickedDialog) {
                            clickedDialog.messageDialog.dismiss();
                        }
                    };
                    dialog.messageDialog.dismiss();
                    dialog.okButton.setText("OK");
                    dialog.show();
                }
            }
        });
        Intrinsics.checkNotNull(this.emailEdt);
        this.emailEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            // Only an e-mail address marks the input as valid; empty input leaves the flag as it was
            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    Log.e("Validation", "Enter Mobile No or Email");
                } else {
                    // A mobile number is an optional leading + and 10 to 13 digits, so +1234567890
                    // matches; it is only logged and falls through to the line that sets
                    // validEmail false.
                    if (new kotlin.text.Regex("^[+]?[0-9]{10,13}$").matches(text)) {
                        Log.e("Validation", "Valid Mobile No");
                    } else if (Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                        Log.e("Validation", "Valid Email Address");
                        ForgetPasswordActivity.this.validEmail = true;
                        return;
                    }
                    // Reached for mobile numbers and for any other non-empty text such as "abc".
                    ForgetPasswordActivity.this.validEmail = false;
                }

            }
        });
    }

    public final void setEmailPattern(String str) {
        // A null argument makes the Kotlin null check throw before the field is changed.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.emailPattern = str;
    }
}
