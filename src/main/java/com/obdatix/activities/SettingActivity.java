/*
 * Switches the app language between the "en" and "so" codes and restarts the app when the choice
 * differs from the language in force when the screen opened. onCreate stores that opening
 * language. Each row click calls changeLanguage with the new locale, and setNewLocale then updates
 * SevenApplication and decides whether to restart from the splash screen. A back press makes the
 * same comparison and, on a difference, relaunches the dashboard and ends the process.
 */
package com.obdatix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.obdatix.AppBaseActivity;
import com.obdatix.SevenApplication;
import com.obdatix.activities.dashbaord.DashboardActivity;
import com.obdatix.activities.launcher.SplashActivity;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import sahl.tech.obdatix.R;

public final class SettingActivity extends AppBaseActivity {

  private Toolbar mToolbar;
  private LinearLayout llEngLang;
  private LinearLayout llsolang;
  private boolean mIsSelectedByUser;
  private String[] codes = new String[]{"en", "so", "fr", "es", "de", "id", "af", "pt", "tr"};
  private String openingLanguage;
  private int[] mCountryImg = new int[]{R.drawable.flag_united_kingdom, R.drawable.flag_somalia};

  /**
   * Example: opened in "en", tapping the so row gives "so", which differs from "en", so the splash
   * screen starts and finishAffinity closes every activity in this task; tapping the en row
   * instead matches, and the screen stays.
   */
  private final void setNewLocale(String languageCode) {
    SevenApplication.Companion.changeLanguage(languageCode);
    Log.e("lan", languageCode);
    // Restart from the splash screen only when the language actually changed
    if (!Intrinsics.areEqual(openingLanguage, languageCode)) {
      setIntent(new Intent(this, SplashActivity.class));
      startActivity(getIntent());
      finishAffinity();
    }
  }

  @Override
  public void onBackPressed() {
    // Compares the opening language with the one SevenApplication now reports. When they differ,
    // the dashboard is started, the task's activities are finished and System.exit(0) ends the
    // process; otherwise back behaves normally.
    if (!Intrinsics.areEqual(openingLanguage, SevenApplication.Companion.getLanguage())) {
      setIntent(new Intent(this, DashboardActivity.class));
      startActivity(getIntent());
      finishAffinity();
      System.exit(0);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    mToolbar = findViewById(R.id.mToolbar);
    llEngLang = findViewById(R.id.llEngLang);
    llsolang = findViewById(R.id.llsolang);
    setToolbar(mToolbar);
    Intrinsics.checkNotNull(getSupportActionBar());
    Intrinsics.checkNotNullExpressionValue(getSupportActionBar(), "supportActionBar!!");
    getSupportActionBar().setTitle("Language");
    // Captured once per creation; setNewLocale and onBackPressed both measure change against this
    // value.
    openingLanguage = SevenApplication.Companion.getLanguage();
    Intrinsics.checkNotNullExpressionValue(getResources().getStringArray(R.array.language), "resources.getStringArray(R.array.language)");
    Intrinsics.checkNotNull(llEngLang);
    llEngLang.setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View view) {
        // changeLanguage is called before setNewLocale, so it runs even when no restart follows.
        changeLanguage(new Locale(codes[0]));
        setNewLocale(codes[0]);
      }
    });
    Intrinsics.checkNotNull(llsolang);
    llsolang.setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View view) {
        changeLanguage(new Locale(codes[1]));
        setNewLocale(codes[1]);
      }
    });
  }
}
