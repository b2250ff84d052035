/*
 * Shows a static screen by inflating the activity_advisers_description layout and adds no
 * behaviour of its own.
 */
package com.obdatix.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import sahl.tech.obdatix.R;

public final class AdvisersDescriptionActivity extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_advisers_description);
  }
}
