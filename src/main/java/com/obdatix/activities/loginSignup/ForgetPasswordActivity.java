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

import j.f.a.c;
import j.f.a.d;

import n.r.b.l_2;
import n.r.c.g_2;

import sahl.tech.obdatix.R;

/**
 * Sends a password-reset request for an e-mail address. The button submits only after the text
 * watcher has marked the current input as an e-mail.
 */
public final class ForgetPasswordActivity extends AppBaseActivity {

    private AppCompatButton btnLogin;
    private String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    private EditText emailEdt;
    private boolean validEmail;
    private final String EMAIL = "email";

    /**
     * Progress is shown first, and each of the three outcomes below clears it before showing its
     * own message.
     */
    private final void forgotPasswordReq(String email) {
        showProgress(true);
        RequestModel forgotPassReq = new RequestModel();
        forgotPassReq.setForgot_email(email);
        // The request always asks for English, whatever the device language.
        forgotPassReq.setLocal("en");
        NetworkExtensionKt.callApi(NetworkExtensionKt.getRestApis(false).forgetPasswordReq(forgotPassReq),
                new l_2<RequestModel.CommonResponse, n.l_2>() {
                    @Override
                    public n.l_2 invoke(RequestModel.CommonResponse resp) {
                        ForgetPasswordActivity.this.showProgress(false);
                        // Both branches show the server's error_msg in the same kind of dialog, so
                        // a success message also comes from that field.
                        if (resp.getError() == 1) {
                            c dialog = new c(ForgetPasswordActivity.this, null, resp.getError_msg(), true, null, false);
                            dialog.g = new d() {
                                @Override
                                public final void onClick(c clickedDialog) {
                                    clickedDialog.a.dismiss();
                                }
                            };
                            dialog.a.dismiss();
                            dialog.b.setText("OK");
                            dialog.a();
                        } else {
                            c dialog = new c(ForgetPasswordActivity.this, null, resp.getError_msg(), true, null, false);
                            dialog.g = new d() {
                                @Override
                                public final void onClick(c clickedDialog) {
                                    clickedDialog.a.dismiss();
                                }
                            };
                            dialog.a.dismiss();
                            dialog.b.setText("OK");
                            dialog.a();
                        }
                        return n.l_2.a;
                    }
                },
                new l_2<String, n.l_2>() {
                    @Override
                    public n.l_2 invoke(String error) {
                        ForgetPasswordActivity.this.showProgress(false);
                        ExtensionsKt.snackBarError(ForgetPasswordActivity.this, error);
                        return n.l_2.a;
                    }
                },
                new n.r.b.a<n.l_2>() {
                    @Override
                    public n.l_2 invoke() {
                        ForgetPasswordActivity.this.showProgress(false);
                        ExtensionsKt.noInternetSnackBar(ForgetPasswordActivity.this);
                        return n.l_2.a;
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
        this.emailEdt = (EditText) findViewById(R.id.emailEdt);
        this.btnLogin = (AppCompatButton) findViewById(R.id.btnLogin);
        AppCompatButton appCompatButton = this.btnLogin;
        g_2.c(appCompatButton);
        appCompatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditText editText = ForgetPasswordActivity.this.emailEdt;
                g_2.c(editText);
                // Empty input has to be caught here, because the watcher leaves validEmail
                // unchanged when the field is cleared. A true left over from earlier text would
                // otherwise let an empty address through.
                if (editText.getText().toString().length() == 0) {
                    c dialog = new c(ForgetPasswordActivity.this, null, "Please Enter Email Id/Mobile Number", true, null, false);
                    dialog.g = new d() {
                        @Override
                        public final void onClick(c clickedDialog) {
                            clickedDialog.a.dismiss();
                        }
                    };
                    dialog.a.dismiss();
                    dialog.b.setText("OK");
                    dialog.a();
                } else if (ForgetPasswordActivity.this.validEmail) {
                    ForgetPasswordActivity forgetPasswordActivity = ForgetPasswordActivity.this;
                    EditText editText2 = forgetPasswordActivity.emailEdt;
                    g_2.c(editText2);
                    forgetPasswordActivity.forgotPasswordReq(editText2.getText().toString().toString());
                } else {
                    c dialog = new c(ForgetPasswordActivity.this, null, "Please Enter Valid Email Id", true, null, false);
                    dialog.g = new d() {
                        @Override
                        public final void onClick(c clickedDialog) {
                            clickedDialog.a.dismiss();
                        }
                    };
                    dialog.a.dismiss();
                    dialog.b.setText("OK");
                    dialog.a();
                }
            }
        });
        EditText editText = this.emailEdt;
        g_2.c(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                g_2.e(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                g_2.e(s, "s");
            }

            // Only an e-mail address marks the input as valid; empty input leaves the flag as it was
            @Override
            public void afterTextChanged(Editable s) {
                g_2.e(s, "s");
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    Log.e("Validation", "Enter Mobile No or Email");
                } else {
                    // The phone-number test runs first. Input such as ten digits with an optional
                    // leading plus matches it, then falls through to set validEmail false, so that
                    // input gets the invalid-email dialog.
                    if (new n.v.c("^[+]?[0-9]{10,13}$").a(text)) {
                        Log.e("Validation", "Valid Mobile No");
                    } else if (Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                        Log.e("Validation", "Valid Email Address");
                        ForgetPasswordActivity.this.validEmail = true;
                        return;
                    }
                    ForgetPasswordActivity.this.validEmail = false;
                }

            }
        });
    }

    public final void setEmailPattern(String str) {
        g_2.e(str, "<set-?>");
        this.emailPattern = str;
    }
}
