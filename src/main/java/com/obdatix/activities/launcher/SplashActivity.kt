/*
 * Shows the splash layout and makes sure a language is stored. After 3000 ms it opens
 * DashboardActivity and finishes itself.
 */
package com.obdatix.activities.launcher

import android.os.Bundle

import com.obdatix.AppBaseActivity
import com.obdatix.activities.dashbaord.DashboardActivity
import com.obdatix.extensions.launchActivity
import com.obdatix.extensions.runDelayed
import com.obdatix.extensions.sharedPrefInstance

import sahl.tech.obdatix.R

class SplashActivity : AppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Stores en as the language when none is set, because requests such as the parcel history
        // send it.
        if (sharedPrefInstance.getStringValue("selected_language").equals("")) {
            sharedPrefInstance.setValue("selected_language", "en")
        }
        runDelayed(3000, {
            if (sharedPrefInstance.getBooleanValue("ISUSERLOGIN"))
                launchActivity<DashboardActivity>()
            else
                launchActivity<DashboardActivity>()
            // Finishing takes the splash screen off the back stack, so Back from the dashboard
            // does not return here.
            finish()
        })
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()
    }
}
