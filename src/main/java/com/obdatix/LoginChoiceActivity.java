package com.obdatix;

import android.os.Bundle;

import i.b.c.i_2;

import sahl.tech.obdatix.R;

public final class LoginChoiceActivity extends i_2 {

   @Override
   public void onCreate(Bundle bundle) {
      // The superclass setup has to run before the layout is set.
      super.onCreate(bundle);
      setContentView(R.layout.activity_login_choice);
   }
}
