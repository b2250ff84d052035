/*
 * Shows a two-column grid of advisers for the category id passed in the launching intent. onCreate
 * reads that extra, sets up the toolbar and RecyclerView, hands advisersArrayList to the adapter
 * and then calls advisorlist, which posts the category and the stored user_id through callApi.
 * Results are appended to the same list the adapter reads, so the adapter must exist before
 * advisorlist runs. Every callback path hides the progress indicator.
 */
package com.obdatix.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdatix.AppBaseActivity
import com.obdatix.adapters.AdvisersAdapter
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.sharedPrefInstance
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import sahl.tech.obdatix.R

class AdvisersActivity : AppBaseActivity() {

    /**
     * Shared by reference with advisersAdapter; appending here and then calling
     * notifyDataSetChanged is how the grid gets its rows.
     */
    private var advisersArrayList = ArrayList<RequestModel.Advisersarray>()
    var advisersAdapter: AdvisersAdapter? = null
    var category_id: String? = ""
    private fun advisorlist(category_id: String) {
        showProgress(true)
        val model = RequestModel()
        model.category_id = category_id
        model.customer_id = sharedPrefInstance.getStringValue("user_id")
        callApi(getRestApis(false).advisorlist(model), {
            showProgress(false)

            // Rows are added only when the response's error field equals 1; any other value leaves
            // the grid unchanged.
            if (it.error == 1) {
            advisersArrayList.addAll(it.advisorarray)

                if (advisersArrayList.size >0){
                    advisersAdapter!!.notifyDataSetChanged()
                }

            }
        }, {
            showProgress(false)
            snackBarError(this@AdvisersActivity, it)
        }, {
            showProgress(false)
            noInternetSnackBar(this@AdvisersActivity)

        })
    }


    var mToolbar: Toolbar? = null
    var advisorsRv: RecyclerView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_advisers)
        if (intent.hasExtra(RequestModel.CATEGORY_ID)){
            category_id = intent.getStringExtra(RequestModel.CATEGORY_ID)
        }


        mToolbar = findViewById(R.id.mToolbar)
        advisorsRv = findViewById(R.id.advisorsRv)
        setToolbar(mToolbar!!)
        supportActionBar!!.setTitle("Advisers")
        advisorsRv!!.layoutManager = GridLayoutManager(this,2)

        // Created over the still-empty list before advisorlist is called, because its success
        // callback dereferences the adapter with !!.
        advisersAdapter = AdvisersAdapter(advisersArrayList)
        advisorsRv!!.adapter = advisersAdapter
        advisorlist(category_id!!)

    }
}
