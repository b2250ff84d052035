/*
 * Application class that keeps process-wide state in static fields and exposes it through the
 * nested Companion's getters and setters. On startup it installs multidex, records itself as the
 * instance and loads the saved language, defaulting to "en". changeLanguage writes a new language
 * to shared preferences and then updates the in-memory copy. The dialog, HTTP client and
 * preference helper fields start null and are set only through the Companion's setters.
 */
package com.obdatix;

import android.app.Dialog;
import android.content.Context;

import com.obdatix.extensions.AppExtensionsKt;
import com.obdatix.utilsHelper.SharedPrefUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

public final class SevenApplication extends MultiDexApplication {
   private static SevenApplication appInstance;
   /**
    * Starts at 0 and changes only through setAppTheme.
    */
   private static int appTheme = 0;
   public static final Companion Companion = new Companion();
   /**
    * Public and non-final, so code can assign it directly and bypass setLanguage's null check.
    */
   public static String language;
   private static Dialog noInternetDialog;
   private static OkHttpClient okHttpClient;
   private static SharedPrefUtils sharedPrefUtils;

   @Override
   public void attachBaseContext(Context context) {
      super.attachBaseContext(context);
      // Runs before onCreate so classes in secondary dex files can load during startup.
      MultiDex.install(this);
   }

   @Override
   public void onCreate() {
      super.onCreate();
      // Set before the preference lookup, so code reached from that call can already use
      // getAppInstance.
      appInstance = this;
      language = AppExtensionsKt.getSharedPrefInstance().getStringValue("selected_language", "en");
   }

   /** The Companion's getter under the static name that Kotlin callers use. */
   public static SevenApplication getAppInstance() {
      return Companion.getAppInstance();
   }

   public static final class Companion {
      private Companion() {
      }

      public final void changeLanguage(String aLanguage) {
         Intrinsics.checkNotNullParameter(aLanguage, "aLanguage");
         // Persisted before the in-memory update, so the choice survives a restart under the same
         // key onCreate reads.
         AppExtensionsKt.getSharedPrefInstance().setValue("selected_language", aLanguage);
         setLanguage(aLanguage);
      }

      public final SevenApplication getAppInstance() {
         SevenApplication appInstance = SevenApplication.appInstance;
         if (appInstance != null) {
            return appInstance;
         }
         // Reached only before onCreate has run. That call always throws; throw null only tells the
         // compiler that this path ends.
         Intrinsics.throwUninitializedPropertyAccessException("appInstance");
         throw null;
      }

      public final int getAppTheme() {
         return SevenApplication.appTheme;
      }

      public final String getLanguage() {
         // Null only before onCreate has loaded the saved value, so early reads throw rather than
         // return null.
         String language = SevenApplication.language;
         if (language != null) {
            return language;
         }
         Intrinsics.throwUninitializedPropertyAccessException("language");
         throw null;
      }

      /**
       * Returns null until setNoInternetDialog is called; the same holds for the client and helper
       * getters below.
       */
      public final Dialog getNoInternetDialog() {
         return SevenApplication.noInternetDialog;
      }

      public final OkHttpClient getOkHttpClient() {
         return SevenApplication.okHttpClient;
      }

      public final SharedPrefUtils getSharedPrefUtils() {
         return SevenApplication.sharedPrefUtils;
      }

      public final void setAppTheme(int appTheme) {
         SevenApplication.appTheme = appTheme;
      }

      public final void setLanguage(String language) {
         // Only updates memory; unlike changeLanguage, the value is not written to preferences.
         Intrinsics.checkNotNullParameter(language, "<set-?>");
         SevenApplication.language = language;
      }

      public final void setNoInternetDialog(Dialog dialog) {
         SevenApplication.noInternetDialog = dialog;
      }

      public final void setOkHttpClient(OkHttpClient client) {
         SevenApplication.okHttpClient = client;
      }

      public final void setSharedPrefUtils(SharedPrefUtils sharedPrefUtils) {
         SevenApplication.sharedPrefUtils = sharedPrefUtils;
      }
   }
}
