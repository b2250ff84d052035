/*
 * Activity that only inflates the login choice layout when created and holds no other state.
 */
package com.obdatix;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import sahl.tech.obdatix.R;

public final class LoginChoiceActivity extends AppCompatActivity {

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      setContentView(R.layout.activity_login_choice);
   }
}
