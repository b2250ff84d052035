/*
 * Runs the login screen, where a user signs in with an email or phone number and password, or
 * through Facebook or Google. onCreate binds the views, registers the Facebook callback, installs
 * the text watcher that classifies the identifier and wires the buttons; setup then prepares the
 * Google helper. The password path ends in customerlogin, and both social paths end in
 * socialcustomerlogin. Both of these post a RequestModel through callApi, store the returned
 * profile in shared preferences and open the dashboard. Sign-in results come back through
 * onActivityResult, which passes them to the Facebook callback manager and then to the Google
 * helper.
 */
package com.obdatix.activities.loginSignup

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.plus.model.people.Person
import com.obdatix.AppBaseActivity
import com.obdatix.activities.dashbaord.DashboardActivity
import com.obdatix.extensions.callApi
import com.obdatix.extensions.getRestApis
import com.obdatix.extensions.noInternetSnackBar
import com.obdatix.extensions.sharedPrefInstance
import com.obdatix.extensions.snackBarError
import com.obdatix.model.RequestModel
import com.obdatix.model.UserModel
import com.obdatix.utilsHelper.FbConnectHelper
import com.obdatix.utilsHelper.GooglePlusSignInHelper

import j.f.a.DoubleButtonDialogListener
import com.google.gson.Gson

import java.util.Arrays

import org.json.JSONException
import org.json.JSONObject

import sahl.tech.obdatix.R

class LoginActivity : AppBaseActivity(),
    FbConnectHelper.OnFbSignInListener,
    GooglePlusSignInHelper.OnGoogleSignInListener {
    /**
     * Hidden Facebook SDK button, given the email read permission in onCreate; the visible
     * facebookLoginBtn only forwards its click here.
     */
    private var loginButton: LoginButton? = null
    /**
     * Receives Facebook login results; onActivityResult must forward to it or the registered
     * FacebookCallback never runs.
     */
    var callbackManager: CallbackManager? = null
    var emailPattern: String = "[a-zA-Z0-9._-]+@[a-z]+\\\\.+[a-z]+"
    private var newUserTv: TextView? = null
    private var forgetPassTv: TextView? = null
    private var btnLogin: AppCompatButton? = null
    private var facebookLoginBtn: TextView? = null
    private var googleLoginBtn: TextView? = null
    private var emailEdt: EditText? = null
    private var passwordEdt: EditText? = null
    /**
     * Set by the text watcher from the current identifier text; at most one of validPhone and
     * validEmail is true at a time, and the login button reads both.
     */
    private var validPhone: Boolean = false
    private var validEmail: Boolean = false
    private val EMAIL = "email"
    /**
     * Never assigned in this class; the activity passes itself to the helpers as their listener
     * instead.
     */
    private var fbSignInListener: FbConnectHelper.OnFbSignInListener? = null
    private var fbConnectHelper: FbConnectHelper? = null
    /**
     * Created in setup(); the Google button and onActivityResult dereference it with !!, so
     * setup() must run before either.
     */
    private var gSignInHelper: GooglePlusSignInHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        newUserTv = findViewById(R.id.newUserTv)
        emailEdt = findViewById(R.id.emailEdt)
        passwordEdt = findViewById(R.id.passwordEdt)
        forgetPassTv = findViewById(R.id.forgetPassTv)
        btnLogin = findViewById(R.id.btnLogin)
        facebookLoginBtn = findViewById(R.id.facebookLoginBtn)
        googleLoginBtn = findViewById(R.id.googleLoginBtn)

        // Runs before the LoginButton and LoginManager are used below.
        FacebookSdk.sdkInitialize(this)

        newUserTv!!.setOnClickListener {
            // Assigning intent here replaces the activity's own intent property through setIntent,
            // and the same Intent is then launched.
            intent = Intent(this, SignUpActivity::class.java)
            startActivity(intent)
        }

        forgetPassTv!!.setOnClickListener {
            intent = Intent(this, ForgetPasswordActivity::class.java)
            startActivity(intent)
        }

        // Login Button
        loginButton =
            findViewById<View>(R.id.login_button) as LoginButton?
        loginButton!!.setReadPermissions(Arrays.asList(EMAIL))

        // The same manager registered here is the one that onActivityResult casts and forwards
        // results to.
        callbackManager = CallbackManagerImpl()

        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult?) {
                    // Starts the Graph API profile request; the email is only known once that
                    // request completes in OnFbSuccess.
                    callGraphAPI(loginResult!!.accessToken)
                }

                override fun onCancel() {
                }

                override fun onError(exception: FacebookException) {
                    Log.d("USERMODEL", Gson().toJson(exception))
                }
            })

        //Login Button
        btnLogin!!.setOnClickListener {
            // Checks run in order and the first match wins: empty identifier, empty password, a
            // trimmed password under 6 characters, then the identifier flags. For example, a
            // password of "12345 " is not empty but trims to length 5, so it is rejected. Only
            // when every check passes is customerlogin called.
            when {
                emailEdt!!.text.toString().isEmpty() -> {
                    val alert = j.f.a.DialogDoubleButton(
                        this,
                        null,
                        "Please Enter Email Id/Mobile Number",
                        true,
                        null,
                        false
                    )
                    alert.okListener = DoubleButtonDialogListener { dialog -> dialog.messageDialog.dismiss() }
                    // Dismiss is called before show, so the dialog the user sees is the one opened
                    // by show on the next lines.
                    alert.messageDialog.dismiss()
                    alert.okButton.setText("OK")
                    alert.show()
                }
                passwordEdt!!.text.toString().isEmpty() -> {
                    val alert = j.f.a.DialogDoubleButton(
                        this,
                        null,
                        "Enter Password",
                        true,
                        null,
                        false
                    )
                    alert.okListener = DoubleButtonDialogListener { dialog -> dialog.messageDialog.dismiss() }
                    alert.messageDialog.dismiss()
                    alert.okButton.setText("OK")
                    alert.show()
                }
                // Only the length check uses the trimmed text; customerlogin still receives the
                // password exactly as typed.
                passwordEdt!!.text.toString().trim().length < 6 -> {
                    val alert = j.f.a.DialogDoubleButton(
                        this,
                        null,
                        "Password must be 6 character long.",
                        true,
                        null,
                        false
                    )
                    alert.okListener = DoubleButtonDialogListener { dialog -> dialog.messageDialog.dismiss() }
                    alert.messageDialog.dismiss()
                    alert.okButton.setText("OK")
                    alert.show()
                }
                // The flags are not recomputed here; they hold whatever the text watcher last set.
                validPhone || validEmail -> {
                    customerlogin(emailEdt!!.text.toString(), passwordEdt!!.text.toString())
                }
                else -> {
                    val alert = j.f.a.DialogDoubleButton(
                        this,
                        null,
                        "Please Enter Valid Email Id/Mobile Number",
                        true,
                        null,
                        false
                    )
                    alert.okListener = DoubleButtonDialogListener { dialog -> dialog.messageDialog.dismiss() }
                    alert.messageDialog.dismiss()
                    alert.okButton.setText("OK")
                    alert.show()
                }
            }

        }

        // Tracks whether the entered text looks like a phone number or an email address
        emailEdt!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val phoneText: String = s.toString()
                // Optional leading plus followed by 10 to 13 digits only. "+123456789012" (12
                // digits) matches, while "12345" and "123-456-7890" do not.
                val mobilePattern = "^[+]?[0-9]{10,13}$"

                if (!TextUtils.isEmpty(phoneText)) {
                    if (Regex(mobilePattern).matches(phoneText)) {
                        Log.e("Validation", "Valid Mobile No")
                        validPhone = true
                        validEmail = false
                    } else {
                        // Any text containing "@" counts as an email, so "a@" sets validEmail; no
                        // further format check runs.
                        if (phoneText.contains("@")) {
                            Log.e("Validation", "Valid Email Address")
                            validPhone = false
                            validEmail = true
                        } else {
                            validPhone = false
                            validEmail = false
                        }
                    }
                } else {
                    // Empty text leaves both flags as they were, but the click handler rejects an
                    // empty field before it reads them.
                    Log.e("Validation", "Enter Mobile No or Email")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Must run before the Google click listener below can be used, because the listener
        // dereferences gSignInHelper.
        setup()

        googleLoginBtn!!.setOnClickListener {
            gSignInHelper!!.signIn(this)
        }

        facebookLoginBtn!!.setOnClickListener {
            // Triggers the SDK LoginButton so the result reaches the LoginManager callback
            // registered above.
            loginButton!!.performClick()
        }

    }

    /**
     * Sends the typed credentials with is_login set to "1" and locale "en". The progress indicator
     * is turned off in each of the three callbacks: success, API error and no network.
     */
    private fun customerlogin(loginEmail: String, loginPassword: String) {
        showProgress(true)
        val requestModel = RequestModel()
        requestModel.is_login = "1"
        requestModel.login_email = loginEmail
        requestModel.login_password = loginPassword
        requestModel.local = "en"
        // Callbacks: success, API error, no network
        callApi(getRestApis(false).customerlogin(requestModel),
            { response: RequestModel.LoginRespo ->
                showProgress(false)
                // An error value of 1 takes the signed-in branch; any other value shows
                // response.error_msg in a dialog.
                if (response.error == 1) {
                    sharedPrefInstance.setValue("ISUSERLOGIN", true)
                    // user_name is the first and last name joined by one space, for example "Ana"
                    // and "Lee" give "Ana Lee".
                    sharedPrefInstance.setValue(
                        "user_name",
                        response.user_fname + " " + response.user_lname
                    )
                    sharedPrefInstance.setValue("user_fname", response.user_fname)
                    sharedPrefInstance.setValue("user_lname", response.user_lname)
                    sharedPrefInstance.setValue("user_email", response.user_email)
                    sharedPrefInstance.setValue("user_id", response.user_id)
                    sharedPrefInstance.setValue("phone_number", response.user_phone)
                    sharedPrefInstance.setValue("country_code", response.user_dial_code)
                    sharedPrefInstance.setValue(
                        "user_phone_iso2",
                        response.user_phone_iso2
                    )
                    sharedPrefInstance.setValue("user_company", response.user_company)
                    sharedPrefInstance.setValue("user_address", response.user_address)
                    sharedPrefInstance.setValue("user_zip", response.user_zip)
                    sharedPrefInstance.setValue("user_city", response.user_city)
                    sharedPrefInstance.setValue("user_state", response.user_state)
                    sharedPrefInstance.setValue("user_country", response.user_country)
                    sharedPrefInstance.setValue(
                        "user_reg_date",
                        response.user_reg_date
                    )

                    intent = Intent(
                        this,
                        DashboardActivity::class.java
                    )


                    startActivity(intent)
                    // Finishes this activity and all below it in the task, so Back from the
                    // dashboard does not return to login.
                    finishAffinity()
                } else {
                    val alert = j.f.a.DialogDoubleButton(
                        this,
                        null,
                        response.error_msg,
                        true,
                        null,
                        false
                    )
                    alert.okListener = DoubleButtonDialogListener { dialog -> dialog.messageDialog.dismiss() }
                    alert.messageDialog.dismiss()
                    alert.okButton.setText("OK")
                    alert.show()
                }
            },
            { error: String ->
                showProgress(false)
                snackBarError(this, error)
            }, {
                showProgress(false)
                noInternetSnackBar(this)
            })
    }

    private fun setup() {
        // Sets the client ID on the helper class before getInstance and initialize are called.
        GooglePlusSignInHelper.setClientID("YOUR_GOOGLE_SERVER_CLIENT_ID")
        gSignInHelper = GooglePlusSignInHelper.getInstance()
        // Passes this activity twice, both as the host and as the OnGoogleSignInListener that
        // receives OnGSignSuccess or OnGSignError.
        gSignInHelper!!.initialize(this, this)
        // Created with this activity as its listener, but the Facebook flow in this class runs
        // through LoginManager and callGraphAPI.
        fbConnectHelper = FbConnectHelper(this, this)
    }

    /**
     * Social variant of customerlogin: the request carries only the email and locale, not is_login
     * or a password. Response handling matches customerlogin field for field, so changes to the
     * stored keys need to be made in both places.
     */
    private fun socialcustomerlogin(loginEmail: String, loginPassword: String) {
        showProgress(true)
        val requestModel = RequestModel()
        requestModel.login_email = loginEmail
        requestModel.local = "en"
        // Callbacks: success, API error, no network
        callApi(getRestApis(false).socialcustomerlogin(requestModel),
            { response: RequestModel.LoginRespo ->
                showProgress(false)
                if (response.error == 1) {
                    sharedPrefInstance.setValue("ISUSERLOGIN", true)
                    sharedPrefInstance.setValue(
                        "user_name",
                        response.user_fname + " " + response.user_lname
                    )
                    sharedPrefInstance.setValue("user_fname", response.user_fname)
                    sharedPrefInstance.setValue("user_lname", response.user_lname)
                    sharedPrefInstance.setValue("user_email", response.user_email)
                    sharedPrefInstance.setValue("user_id", response.user_id)
                    sharedPrefInstance.setValue("phone_number", response.user_phone)
                    sharedPrefInstance.setValue("country_code", response.user_dial_code)
                    sharedPrefInstance.setValue(
                        "user_phone_iso2",
                        response.user_phone_iso2
                    )
                    sharedPrefInstance.setValue("user_company", response.user_company)
                    sharedPrefInstance.setValue("user_address", response.user_address)
                    sharedPrefInstance.setValue("user_zip", response.user_zip)
                    sharedPrefInstance.setValue("user_city", response.user_city)
                    sharedPrefInstance.setValue("user_state", response.user_state)
                    sharedPrefInstance.setValue("user_country", response.user_country)
                    sharedPrefInstance.setValue(
                        "user_reg_date",
                        response.user_reg_date
                    )

                    intent = Intent(
                        this,
                        DashboardActivity::class.java
                    )


                    startActivity(intent)
                    finishAffinity()
                } else {
                    val alert = j.f.a.DialogDoubleButton(
                        this,
                        null,
                        response.error_msg,
                        true,
                        null,
                        false
                    )
                    alert.okListener = DoubleButtonDialogListener { dialog -> dialog.messageDialog.dismiss() }
                    alert.messageDialog.dismiss()
                    alert.okButton.setText("OK")
                    alert.show()
                }
            },
            { error: String ->
                showProgress(false)
                snackBarError(this, error)
            }, {
                showProgress(false)
                noInternetSnackBar(this)
            })
    }

    override fun OnGSignSuccess(account: GoogleSignInAccount?, genderInfo: Person?) {
        val userModel = UserModel()
        // A null account throws on this line; the display name falls back to an empty string when
        // absent.
        userModel.userName = account!!.displayName.orEmpty()
        userModel.userEmail = account.email


        if (genderInfo != null) {
            val genderVal = genderInfo.gender
            // Maps the gender code: 0 gives "MALE", 1 gives "FEMALE", any other value gives
            // "OTHERS". When genderInfo is null the gender is left unset.
            userModel.gender = when (genderVal) {
                0 -> "MALE"
                1 -> "FEMALE"
                else -> "OTHERS"
            }

            Log.d("TAG", "OnGSignSuccess: gender ${userModel.gender}")
        }
        // A null photo URL throws here, before the login request is sent.
        userModel.profilePic = account.photoUrl!!.toString()

        // Only the email from the model is sent; the name, gender and picture gathered above are
        // not passed on.
        socialcustomerlogin(userModel.userEmail, "")

    }

    override fun OnGSignError(signInError: GoogleSignInResult?) {
        Log.d("GTAG", "OnGSignSuccess: gender ${signInError!!.status.toString()}")
    }


    /* Social Media Logins */
    override fun OnFbSuccess(response: GraphResponse?) {
        // The !! on the result cannot fail because getUserModelFromGraphResponse always returns a
        // model, though a JSON error can leave its email unset.
        val userModel: UserModel = getUserModelFromGraphResponse(response!!)!!
        Log.d("USERMODEL", Gson().toJson(userModel))
        socialcustomerlogin(userModel.userEmail, "")
    }

    override fun OnFbError(error: String?) {
        Log.d("ErrorFB", Gson().toJson(error))
    }

    /**
     * A function to make a request to the Graph API
     */
    private fun callGraphAPI(loginToken: AccessToken) {
        // The me request is sent with the user's token; its callback ignores the parsed jsonObject
        // and passes the whole response to OnFbSuccess.
        val request: GraphRequest = GraphRequest.newMeRequest(
            loginToken,
            object : GraphRequest.GraphJSONObjectCallback {
                override fun onCompleted(
                    jsonObject: JSONObject?,
                    response: GraphResponse?
                ) {
                    OnFbSuccess(response)
                }
            }
        )
        val bundle: Bundle = Bundle()
        // Asks for these profile fields explicitly; email comes back only if the email read
        // permission was granted.
        bundle.putString(
            "fields",
            "id,birthday,email,first_name,gender,last_name,link,location,name"
        )
        request.parameters = bundle
        request.executeAsync()
    }

    /**
     * Method that creates a UserModel from the Graph API response
     */
    private fun getUserModelFromGraphResponse(response: GraphResponse): UserModel? {
        val userModel =
            UserModel()

        var `object`: JSONObject? = null
        try {
            `object` = response.jsonObject
            userModel.userName = `object`.getString("name")
            userModel.userEmail = `object`.getString("email")
            // The picture address is built from the Graph user id, so a user with id 42 gets the
            // large-picture path for 42.
            userModel.profilePic = "http://graph.facebook.com/" + `object`.getString("id") + "/picture?type=large"
            Log.i("TAG", userModel.profilePic)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return userModel
    }

    /**
     * Every result goes first to the Facebook callback manager and then to the Google helper; each
     * is expected to act only on its own request codes. Both are dereferenced with !!, so they
     * must have been set in onCreate before any result arrives.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        (callbackManager!! as CallbackManagerImpl).onActivityResult(
            requestCode,
            resultCode,
            intent
        )
        gSignInHelper!!.onActivityResult(requestCode, resultCode, intent)
    }
}
