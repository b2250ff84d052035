/*
 * Runs the main dashboard screen. It shows a two-column grid of four fixed service categories, and
 * each one opens its own booking screen with its category id. It also runs a side drawer whose
 * history, profile and notification entries send the user to login when the "ISUSERLOGIN"
 * preference is false. On creation it requests announcement data and a contact number from the
 * server, then stores them in fields that the announcement, call and WhatsApp handlers read when
 * tapped. It also sends the push token. The notification badge view only exists after
 * onCreateOptionsMenu, which is why onResume defers the count request behind the toolbar's pending
 * work.
 */
package com.obdatix.activities.dashbaord

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.iid.FirebaseInstanceId
import com.obdatix.AppBaseActivity
import com.obdatix.SevenApplication
import com.obdatix.activities.BusCompanyRegActivity
import com.obdatix.activities.BusTicktingActivity
import com.obdatix.activities.HireBuslActivity
import com.obdatix.activities.HistoryCollectionActivity
import com.obdatix.activities.HotelBookingsActivity
import com.obdatix.activities.HotelHistoryActivity
import com.obdatix.activities.HotelPartnerRegActivity
import com.obdatix.activities.MyProfileActivity
import com.obdatix.activities.NotificationActvity
import com.obdatix.activities.SendParsalActivity
import com.obdatix.activities.SettingActivity
import com.obdatix.activities.SliderDescriptionActivity
import com.obdatix.activities.WebViewActivity
import com.obdatix.activities.dashbaord.viewModal.DashboardViewModel
import com.obdatix.activities.loginSignup.LoginActivity
import com.obdatix.adapters.CategoriesAdapter
import com.obdatix.extensions.callApi
import com.obdatix.extensions.dialNumber
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.runDelayed
import com.obdatix.extensions.sharedPrefInstance
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import com.sanojpunchihewa.updatemanager.UpdateManager
import j.f.a.DialogDoubleButton
import j.f.a.DoubleButtonDialogListener
import sahl.tech.obdatix.R
import sahl.tech.obdatix.databinding.ActivityDashboardBinding

class DashboardActivity : AppBaseActivity() {

    /**
     * The same list instance is handed to CategoriesAdapter, so filling it in categoryList and
     * calling notifyDataSetChanged is enough to update the grid.
     */
    private var categoriesArrayList = ArrayList<RequestModel.Categoryarray>()
    private lateinit var binding: ActivityDashboardBinding
    var categoriesAdapter: CategoriesAdapter? = null
    /**
     * Set by the first back press and cleared by a delayed post two seconds later. Only a second
     * press while it is still true leaves the screen.
     */
    var doubleBackToExitPressedOnce = false
    var callTv: TextView? = null
    var whatsappTv: TextView? = null
    var imageView: ImageView? = null
    /**
     * Stays null until onCreateOptionsMenu inflates the menu's action view.
     * updateNotificationCount dereferences it with !!, so it must not run before the menu exists.
     */
    var notifCount: TextView? = null
    /**
     * These three announcement fields keep their initial values until getToLocation succeeds with
     * error equal to 1. Until then the announcement tap forwards those initial values.
     */
    var sliderUrl: String= ""
    var sliderTitle: String = ""
    var sliderContent: String = ""
    var mUpdateManager: UpdateManager? = null
    /**
     * This is only the starting value. A successful getToLocation overwrites it, and the call and
     * WhatsApp handlers read the field at tap time, so they use whichever value is current.
     */
    var mobile_number: String = "247"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // NewInstanceFactory builds the view model through its no-argument constructor. The
        // binding receives it right after the layout is set.
        val viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(DashboardViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)
        binding.setViewModel(viewModel)

        val toolbar=findViewById<Toolbar>(R.id.toolbar)
        setToolbarWithouBackButton(toolbar)
        // The title is emptied so that only the logo shows in the toolbar.
        supportActionBar!!.title=""
        supportActionBar!!.setLogo(R.drawable.logo_two)

        setUpDrawerToggle()

        callTv = findViewById(R.id.callTv)
        whatsappTv = findViewById(R.id.whatsappTv)

        val recyclerView = binding.main.categoriesRv
        recyclerView.layoutManager = GridLayoutManager(this@DashboardActivity, 2)

        // The click position is mapped directly to a screen: 0 opens bus tickets, 1 hotels, 2
        // parcels and 3 hire. This relies on the insertion order in categoryList. For example,
        // tapping position 2 opens SendParsalActivity with id "3". Any other position does
        // nothing.
        categoriesAdapter = CategoriesAdapter(categoriesArrayList, object : CategoriesAdapter.onCategoryItemClickListner{
            override fun onCategoryOnClick(pos: Int) {
                if (pos==0){
                    // Assigning intent in an activity goes through setIntent, so each launch also
                    // replaces this activity's own intent with the one just started.
                    intent = Intent(this@DashboardActivity, BusTicktingActivity::class.java)
                    intent.putExtra(RequestModel.CATEGORY_ID, categoriesArrayList[pos].id)
                    startActivity(intent)
                }
                if (pos==1){
                    intent = Intent(this@DashboardActivity, HotelBookingsActivity::class.java)
                    intent.putExtra(RequestModel.CATEGORY_ID, categoriesArrayList[pos].id)
                    startActivity(intent)
                }
                if (pos==2){
                    intent = Intent(this@DashboardActivity, SendParsalActivity::class.java)
                    intent.putExtra(RequestModel.CATEGORY_ID, categoriesArrayList[pos].id)
                    startActivity(intent)
                }
                if (pos==3){
                    intent = Intent(this@DashboardActivity, HireBuslActivity::class.java)
                    intent.putExtra(RequestModel.CATEGORY_ID, categoriesArrayList[pos].id)
                    startActivity(intent)
                }
            }

        })
        // The adapter is attached while the list is still empty. categoryList fills it afterwards
        // and needs categoriesAdapter to be already assigned.
        binding.main.categoriesRv.adapter=categoriesAdapter

        categoryList()

        binding.main.announcementItem.setOnClickListener {
            intent = Intent(this, SliderDescriptionActivity::class.java)
            intent.putExtra("sliderUrl", sliderUrl)
            intent.putExtra("sliderTitle", sliderTitle)
            intent.putExtra("sliderContent", sliderContent)
            startActivity(intent)
        }

        // History and profile entries close the drawer first. They then choose between the target
        // screen and LoginActivity from the stored login flag, which is read at tap time.
        binding.lytsidebar.myProfileItem.setOnClickListener {
            binding.drawerLayout.closeDrawer(
                GravityCompat.START)
            if (sharedPrefInstance.getBooleanValue("ISUSERLOGIN")) {
                intent = Intent(this, MyProfileActivity::class.java)
            } else {
                intent = Intent(this, LoginActivity::class.java)
            }
            startActivity(intent)
        }

        // Terms and privacy share WebViewActivity and differ only in the "header" extra. Unlike
        // the other drawer items, these two leave the drawer open.
        binding.lytsidebar.termsItem.setOnClickListener {
            intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("header", "Terms & Conditions")
            startActivity(intent)
        }

        binding.lytsidebar.privacyItem.setOnClickListener {
            intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("header", "Privacy Policy")
            startActivity(intent)
        }

        binding.lytsidebar.settingsItem.setOnClickListener {
            binding.drawerLayout.closeDrawer(
                GravityCompat.START)
            intent = Intent(this, SettingActivity::class.java)
            startActivity(intent)
        }

        callTv!!.setOnClickListener {
            dialNumber(this@DashboardActivity, mobile_number)
        }

        whatsappTv!!.setOnClickListener {
            // getPackageInfo throws NameNotFoundException when the WhatsApp package is absent, so
            // the catch shows a toast instead of launching. The view intent itself is not
            // restricted to that package.
            val url = "https://api.whatsapp.com/send?phone="+ mobile_number;
            try {
                val pm: PackageManager = packageManager
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            } catch (e: PackageManager.NameNotFoundException) {
                Toast.makeText(this, getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT)
                    .show()
                e.printStackTrace()
            }
        }

        // Starts the announcement and contact request with an empty version argument. Its results
        // arrive asynchronously and fill the slider fields and mobile_number.
        getToLocation("")


        // If the token is null, toString() produces the text "null", and that text is what
        // setFirebaseToken sends.
        val token = FirebaseInstanceId.getInstance().token
        setFirebaseToken(token.toString())

        binding.lytsidebar.hotelHistoryItem.setOnClickListener {
            binding.drawerLayout.closeDrawer(
                GravityCompat.START)
            if (sharedPrefInstance.getBooleanValue("ISUSERLOGIN")) {
                intent = Intent(this, HotelHistoryActivity::class.java)
            } else {
                intent = Intent(this, LoginActivity::class.java)
            }
            startActivity(intent)
        }

        binding.lytsidebar.versionTv.text = "Version: 4.5"

        binding.lytsidebar.collectionHistoryItem.setOnClickListener {
            binding.drawerLayout.closeDrawer(
                GravityCompat.START)
            if (sharedPrefInstance.getBooleanValue("ISUSERLOGIN")) {
                intent = Intent(this, HistoryCollectionActivity::class.java)
            } else {
                intent = Intent(this, LoginActivity::class.java)
            }
            startActivity(intent)
        }

        binding.lytsidebar.parcelHistoryItem.setOnClickListener {
            binding.drawerLayout.closeDrawer(
                GravityCompat.START)
            if (sharedPrefInstance.getBooleanValue("ISUSERLOGIN")) {
                intent = Intent(this, ParcelsHistoryActivity::class.java)
            } else {
                intent = Intent(this, LoginActivity::class.java)
            }
            startActivity(intent)
        }


        // The drawer header is set up only once, here, from the login flag. Logging in elsewhere
        // does not refresh it until the activity is recreated.
        if (sharedPrefInstance.getBooleanValue("ISUSERLOGIN")) {
            binding.lytsidebar.logoutLL.visibility= View.VISIBLE
            binding.lytsidebar.loginbtn.visibility= View.GONE
            binding.lytsidebar.userNameTv.setText(sharedPrefInstance.getStringValue("user_name"))
            binding.lytsidebar.emailId.setText(sharedPrefInstance.getStringValue("user_email"))
            binding.lytsidebar.emailId.visibility= View.VISIBLE

        } else {
            binding.lytsidebar.logoutLL.visibility= View.GONE
            binding.lytsidebar.loginbtn.visibility= View.VISIBLE
            binding.lytsidebar.userNameTv.setText(getString(R.string.welcome))
            binding.lytsidebar.emailId.visibility= View.GONE
        }

        binding.lytsidebar.loginbtn.setOnClickListener {
            intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        }


        binding.lytsidebar.logoutItem.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            // The dialog is built with a title and message. The listeners attached below decide
            // what each of its two buttons does.
            val logoutDialog = DialogDoubleButton(
                this@DashboardActivity,
                getString(R.string.logout),
                getString(R.string.are_you_sure_logout),
                true,
                null,
                false
            )
            // cancel button
            logoutDialog.cancelListener = object : DoubleButtonDialogListener {
                // Cancel only closes the dialog, leaving preferences untouched.
                override fun onClick(dialog: DialogDoubleButton) {
                    dialog.messageDialog.dismiss() }}
            logoutDialog.messageDialog.dismiss()
            logoutDialog.showCancel = true
            logoutDialog.cancelButton.setText(getString(R.string.cancel))
            // confirm button
            logoutDialog.okListener = object : DoubleButtonDialogListener {
                // Confirm closes the dialog before logout, so the dialog is not left attached to
                // an activity that is about to finish.
                override fun onClick(dialog: DialogDoubleButton) {
                    dialog.messageDialog.dismiss()
                    logout()
                }
            }
            logoutDialog.messageDialog.dismiss()
            logoutDialog.okButton.setText(getString(R.string.logout))
            logoutDialog.show()
        }

        binding.main.partnerItem.setOnClickListener {
            partnerChooseDialog()
        }


        /* in-App update... */
        mUpdateManager = UpdateManager.Builder(this@DashboardActivity).mode(AppUpdateType.IMMEDIATE)
        // Immediate mode is requested before start. The info listener's callbacks receive the
        // version code and staleness days but take no action.
        mUpdateManager!!.start()
        mUpdateManager!!.addUpdateInfoListener(object : UpdateManager.UpdateInfoListener {
            override fun onReceiveVersionCode(code: Int) {
            }

            override fun onReceiveStalenessDays(days: Int) {
            }
        })

    }

    /**
     * Builds the four categories with ids "1" to "4" in a fixed order. That order is what the
     * position switch in onCreate relies on.
     */
    private fun categoryList(){
        var cat = RequestModel.Categoryarray("1", resources.getDrawable(R.drawable.ic_school_bus), getString(R.string.bus_ticket))
        categoriesArrayList.add(cat)

        cat = RequestModel.Categoryarray("2", resources.getDrawable(R.drawable.ic_location), getString(R.string.hotel))
        categoriesArrayList.add(cat)

        cat = RequestModel.Categoryarray("3", resources.getDrawable(R.drawable.ic_parcel), getString(R.string.send_parcel))
        categoriesArrayList.add(cat)

        cat = RequestModel.Categoryarray("4", resources.getDrawable(R.drawable.ic_rental), getString(R.string.hirebuscar))
        categoriesArrayList.add(cat)

        // Requires the adapter created in onCreate. Calling this earlier would throw on the !!.
        categoriesAdapter!!.notifyDataSetChanged()
    }

    /**
     * The toggle's own hamburger indicator is turned off and replaced with ic_menu, so the
     * navigation click listener below is what opens and closes the drawer.
     */
    private fun setUpDrawerToggle() {
        //Setup navigation drawer toggle
        val drawerToggle = object : ActionBarDrawerToggle(
            this, findViewById<DrawerLayout>(R.id.drawerLayout), findViewById<Toolbar>(
                R.id.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        {
            // The drawer view is brought to the front and laid out again on every slide step, so
            // it is drawn above the main content while moving.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                findViewById<DrawerLayout>(R.id.drawerLayout).bringChildToFront(drawerView)
                findViewById<DrawerLayout>(R.id.drawerLayout).requestLayout()
            }
        }

        drawerToggle.toolbarNavigationClickListener =
            View.OnClickListener {
                val drawer: DrawerLayout = findViewById(R.id.drawerLayout)
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(
                        GravityCompat.START)
                } else {
                    drawer.openDrawer(GravityCompat.START)
                }
            }

        drawerToggle.isDrawerIndicatorEnabled = false
        drawerToggle.setHomeAsUpIndicator(resources.getDrawable(R.drawable.ic_menu, theme))
        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(drawerToggle)
        // syncState aligns the toggle's icon state with whether the drawer is currently open.
        drawerToggle.syncState()
    }

    /**
     * Stores the badge and icon views from the notification item's action view, which
     * updateNotificationCount later depends on. Returning true makes the menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean{
        menuInflater.inflate(R.menu.dash_menu, menu)
        val countMenuItem = menu.findItem(R.id.notification)
        val actionView = countMenuItem.actionView
        notifCount = actionView.findViewById<View>(R.id.notif_count) as TextView
        imageView = actionView.findViewById<View>(R.id.imageView) as ImageView


        // The action view receives the taps itself, so the login-gated navigation is attached here
        // as well as in onOptionsItemSelected.
        imageView!!.setOnClickListener {
            if (sharedPrefInstance.getBooleanValue("ISUSERLOGIN")) {
                intent = Intent(this, NotificationActvity::class.java)
            } else {
                intent = Intent(this, LoginActivity::class.java)
            }
            startActivity(intent)
        }
        return true
    }

    /**
     * Only the notification item is handled here, with the same login gate as the badge icon.
     * Every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
       when {
            item.itemId == R.id.notification -> {
                if (sharedPrefInstance.getBooleanValue("ISUSERLOGIN")) {
                    intent = Intent(this, NotificationActvity::class.java)
                } else {
                    intent = Intent(this, LoginActivity::class.java)
                }
                startActivity(intent)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Acts only when llLeftDrawer is open, and closes it with animation after a 50 ms delay via
     * runDelayed.
     */
    private fun closeDrawer() {
        val drawer = findViewById<DrawerLayout>(R.id.drawerLayout)
        if (drawer.isDrawerOpen(findViewById<LinearLayout>(R.id.llLeftDrawer))) {
            runDelayed(50) { drawer.closeDrawer(findViewById<LinearLayout>(R.id.llLeftDrawer), true) }
        }
    }

    /**
     * The stored "selected_language" is sent, falling back to "en". Each of the three outcomes
     * hides the progress indicator before doing anything else.
     */
    private fun getToLocation(appVersion : String){
        showProgress(true)
        callApi(getRestApis(false).toLocation(appVersion, sharedPrefInstance.getStringValue("selected_language", "en")),
            onSuccess = { response ->
                showProgress(false)

                if (response.error == 1){
                    // Fields and views are updated only when response.error equals 1. Any other
                    // value leaves the previous announcement and mobile_number as they were.
                    binding.main.announcementTv!!.text= response.announcement_content
                    mobile_number = response.mobile_number
                    sliderUrl = response.announcement_image
                    sliderContent = response.announcement_content
                    sliderTitle = response.announcement_title
                    // Glide is given the application context, so the image request is tied to the
                    // application rather than to this activity.
                    Glide.with(SevenApplication.getAppInstance().applicationContext).load(response.announcement_image).placeholder(
                        R.drawable.room_placeholder).into(binding.main.annoncmentImg!!)
                }
            }, onFailure =  { error -> showProgress(false)
                snackBarError(this, error)
            },
            onNoInternetFailure = {showProgress(false)
                noInternetSnackBar(this)
            })

    }

    /**
     * Clears every shared preference, including the login flag and user id. It then opens
     * LoginActivity and uses finishAffinity to close this activity and those below it in the task.
     */
    internal fun logout() {
        sharedPrefInstance.clear()
        startActivity(Intent(this, LoginActivity::class.java))
        finishAffinity()
    }

    /**
     * Example: a first press shows the toast and sets the flag. A second press within 2000 ms
     * exits, while a press after the reset starts the cycle again.
     */
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
        } else {
            this.doubleBackToExitPressedOnce = true
            Toast.makeText(this, getString(R.string.click_back), Toast.LENGTH_SHORT).show()
            // Handler() with no arguments uses the current thread's looper, which is the main
            // thread here.
            Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        }
    }

    /**
     * Builds a titleless dialog on a transparent background with two choices. Each choice
     * dismisses the dialog before opening its registration screen.
     */
    private fun partnerChooseDialog(){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val dialogView = layoutInflater.inflate(R.layout.dialog_choose_partner, null, false)
        dialog.setContentView(dialogView)
        dialog.setCancelable(true)

        val hotelpartner = dialogView.findViewById<AppCompatButton>(R.id.hotelPartner)
        val busCompany = dialogView.findViewById<AppCompatButton>(R.id.busCompany)

        hotelpartner.setOnClickListener {
            dialog.dismiss()
            intent = Intent(this, HotelPartnerRegActivity::class.java)
            startActivity(intent)
        }

        busCompany.setOnClickListener {
            dialog.dismiss()
            intent = Intent(this, BusCompanyRegActivity::class.java)
            startActivity(intent)
        }

        dialog.show()
        // The width is set after show, making the dialog span the screen width with its height
        // wrapped to its content.
        dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The request carries the stored user id and is sent even when no user has logged in. The
     * locale is fixed to "en", unlike getToLocation, which uses the selected language. The success
     * branch performs no action beyond hiding progress.
     */
    private fun setFirebaseToken(token : String){
        showProgress(true)
        val requestModel = RequestModel()
        requestModel.is_register_company = "1"
        requestModel.customer_id = sharedPrefInstance.getStringValue("user_id")
        requestModel.fcm_token = token
        requestModel.local = "en"

        callApi(getRestApis(false).setFirebaseToken(requestModel),
            onSuccess = { response ->
                showProgress(false)
                if (response.error == 1){
                }
            }, onFailure =  { error -> showProgress(false)
                snackBarError(this, error)
            },
            onNoInternetFailure = {showProgress(false)
                noInternetSnackBar(this)
            })
    }

    /**
     * Unlike the other calls, this one shows no progress indicator, so a repeated refresh on
     * resume does not block the screen.
     */
    private fun updateNotificationCount(){
        val requestModel = RequestModel()
        requestModel.is_register_company = "1"
        requestModel.customer_id = sharedPrefInstance.getStringValue("user_id")
        requestModel.local = "en"

        callApi(getRestApis(false).notificationCount(requestModel),
            onSuccess = { response ->
                if (response.error == 1){
                    // The badge is hidden at zero and shown otherwise. Example: 0 hides it, 5
                    // shows "5", 99 shows "99", and 150 shows "150+", because values above 99 keep
                    // the full number and append a plus.
                    if (response.total_unread == 0){
                        notifCount!!.visibility = View.GONE
                    }else{
                        notifCount!!.visibility = View.VISIBLE
                    }
                    if (response.total_unread > 99){
                        notifCount!!.text = "${response.total_unread}+"
                    }else{
                        notifCount!!.text = "${response.total_unread}"
                    }
                }
            }, onFailure =  { error ->
                snackBarError(this, error)
            },
            onNoInternetFailure = {
                noInternetSnackBar(this)
            })
    }

    override fun onResume() {
        // onResume runs after onCreate and on every return to this screen, so the badge is
        // refetched each time, for example after reading notifications.
        super.onResume()
        // Queued on the toolbar behind its pending menu creation, so notifCount exists when the answer arrives.
        if (sharedPrefInstance.getBooleanValue("ISUSERLOGIN"))
            findViewById<Toolbar>(R.id.toolbar).post { updateNotificationCount() }
    }
}
