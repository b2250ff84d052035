// Stand-in for com.facebook.login.widget.LoginButton (Facebook login, not served): a button that
// starts the Facebook login (the LoginManager stand-in) with the read permissions set on it, from
// the activity it sits in.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {
    private List<String> readPermissions = new ArrayList<>();

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> LoginManager.getInstance().logIn(activity(), readPermissions));
    }

    public void setReadPermissions(List<String> permissions) {
        this.readPermissions = permissions;
    }

    private Activity activity() {
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
