/*
 * Listener for an AdapterView whose onItemSelected and onNothingSelected bodies are both empty, so
 * attaching it adds no behaviour.
 */
package com.obdatix.activities

import android.view.View
import android.widget.AdapterView

// Selection changes need no handling
class SendParsalSpinnerListener5 : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parentView: AdapterView<*>) {
    }

    override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {

    }

}
