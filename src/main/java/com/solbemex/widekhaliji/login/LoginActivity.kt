/*
 * Runs a multi-step login flow by stacking step fragments in one container, and also offers
 * Facebook and Google sign-in. Step fragments drive the flow through the
 * LoginStepFragment.LoginManager interface: they ask to advance a step, start a social login or
 * hide the cancel button. A social login takes the provider's token and sends it to the backend
 * through RestService. On success it caches the returned user data, logs an analytics event,
 * registers the device, signs out of the provider and calls finishLogin. finishLogin refreshes
 * user state, posts a LoginChangedEvent on EventBus and closes the activity. The progress dialog
 * shown before the backend call is dismissed on every response and failure path.
 */
package com.solbemex.widekhaliji.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.batch.android.Batch
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.solbemex.widekhaliji.AnalyticsHandler
import com.solbemex.widekhaliji.DialogHandler
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.business.models.responses.UserData
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.databinding.LoginActivityBinding
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.util.Utils
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the LoginManager for every step fragment; each fragment gets this reference when it is
 * created here or restored in onCreate.
 */
class LoginActivity : AppCompatActivity(),
    LoginStepFragment.LoginManager {

    /**
     * Assigned in onCreate before any other method reads it.
     */
    private lateinit var binding: LoginActivityBinding
    /**
     * Stays null until setupGoogleClient runs; it is used to build the sign-in intent and to sign
     * out after a successful Google login.
     */
    private var googleApiClient: GoogleApiClient? = null
    private val eventBus = EventBus.getDefault()

    /**
     * These two scopes are requested on top of email in setupGoogleClient.
     */
    private val GOOGLE_ADDRESS = "https://www.googleapis.com/auth/user.addresses.read"
    private val GOOGLE_BIRTHDAY = "https://www.googleapis.com/auth/user.birthday.read"
    /**
     * The same client ID is passed for both the ID token request and the server auth code request.
     */
    private val GOOGLE_SERVICES_CLIENT_ID = "YOUR_GOOGLE_SERVICES_CLIENT_ID"

    /**
     * Receives Facebook results only when onActivityResult forwards request codes other than
     * GOOGLE_REQUEST_CODE.
     */
    private val facebookCallbackManager = CallbackManager.Factory.create()

    /**
     * The setters are private, so other classes can read these request codes but cannot change
     * them.
     */
    companion object {
        var READ_SMS_PERMISSION_CODE = 8001
            private set
        var GOOGLE_REQUEST_CODE = 9001
            private set
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.login_activity)
        setupGoogleClient()
        setupCancelButton()
        // Restored fragments are new instances and do not keep the loginManager reference, so it
        // is set again here. The first step is loaded only on a fresh start, so it is not stacked
        // twice.
        if (savedInstanceState == null) loadFirstStep()
        else supportFragmentManager.fragments.forEach { (it as? LoginStepFragment)?.loginManager = this }
        LabelHandler.setupLayoutDirection(this)
    }

    /**
     * The permission request is sent only after the user taps OK on the explanation dialog. Its
     * result comes back under READ_SMS_PERMISSION_CODE.
     */
    private fun requestSmsReadPermission() {
        DialogHandler.showAlertDialog(
            this,
            LabelHandler.getLabelForKey(getString(R.string.alert_sms_detection)),
            LabelHandler.getLabelForKey(getString(R.string.button_generic_ok))
        ) { _, _ ->
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_SMS),
                READ_SMS_PERMISSION_CODE
            )
        }
    }

    private fun setupCancelButton() {
        binding.cancelButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        binding.cancelButton.text =
            LabelHandler.getLabelForKey(getString(R.string.button_generic_cancel))
        binding.cancelButton.setOnClickListener { cancel() }
    }

    override fun loadFirstStep() {
        loadLoginStepFragment(LoginFirstStepFragment())
    }

    /**
     * The values are set on the fragment before loadLoginStepFragment adds it, so they are
     * available when it starts.
     */
    override fun loadSecondStep(timeout: Long, phoneNumber: String, fullPhoneNumber: String,countryId: Int) {
        loadLoginStepFragment(LoginSecondStepFragment().apply {
            this.timeout = timeout
            this.phoneNumber = phoneNumber
            this.fullPhoneNumber = fullPhoneNumber
            this.countryId = countryId
        })
    }

    override fun loadThirdStep() {
        loadLoginStepFragment(LoginThirdStepFragment())
    }

    /**
     * User state is refreshed before the login event is posted, and then the activity closes.
     */
    override fun finishLogin() {
        Utils.refreshUserState()
        broadcastLoginChangeEvent(true)
        finish()
    }

    /**
     * The fragment is added, not replaced, so earlier steps stay beneath it. Popping the back
     * stack, whose entries are named by the fragment's simple class name, shows the previous step
     * again.
     */
    private fun loadLoginStepFragment(loginStepFragment: LoginStepFragment) {
        loginStepFragment.loginManager = this

        val transaction = supportFragmentManager.beginTransaction()

        // Animations follow the order enter, exit, popEnter, popExit. The first step appears
        // without an enter animation and leaves without a pop-exit animation. Later steps slide in
        // from the right and slide out to the right when popped.
        if (loginStepFragment is LoginFirstStepFragment) transaction.setCustomAnimations(
            R.anim.none,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.none
        )
        else transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )

        transaction.add(binding.fragmentContainer.id, loginStepFragment)
        transaction.addToBackStack(loginStepFragment.javaClass.simpleName)
        transaction.commit()
    }

    private fun setupGoogleClient() {
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(GOOGLE_SERVICES_CLIENT_ID)
            .requestServerAuthCode(GOOGLE_SERVICES_CLIENT_ID)
            .requestEmail()
            .requestScopes(Scope(GOOGLE_ADDRESS), Scope(GOOGLE_BIRTHDAY))
            .build()

        // enableAutoManage ties the client's connection to this activity's lifecycle. The empty
        // listener means connection failures are ignored.
        googleApiClient = GoogleApiClient.Builder(this)
            .enableAutoManage(this) {}
            .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
            .build()
    }

    /**
     * Login starts with three read permissions, and the result callback is registered on the
     * shared LoginManager. The result arrives through facebookCallbackManager via
     * onActivityResult.
     */
    override fun loginWithFacebook() {
        LoginManager.getInstance()
            .logInWithReadPermissions(this, listOf("email", "user_birthday", "user_hometown"))

        LoginManager.getInstance()
            .registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
                // The progress dialog appears only once Facebook login succeeds, so onCancel and
                // onError have no dialog to dismiss.
                override fun onSuccess(loginResult: LoginResult) {
                    DialogHandler.showProgressDialog(this@LoginActivity)
                    RestService.api.loginWithFacebook(1,
                        RestAPI.FacebookToken(loginResult.accessToken.token)
                    ).enqueue(object : Callback<UserData> {
                        override fun onResponse(
                            call: Call<UserData>,
                            response: Response<UserData>
                        ) {
                            if (response.isSuccessful) {
                                val userData = response.body()!!
                                Utils.cacheLogInData(userData)
                                // The event uses the email from the backend response, not the one
                                // from Facebook.
                                AnalyticsHandler.logLoginCompletedEvent(AnalyticsHandler.LoginMethod.Facebook,userData.email!!)
                                // The device is registered with its model name and the
                                // Settings.Secure ANDROID_ID for this app and user.
                                RestService.api.registerDevice(
                                    1,
                                    RestAPI.Device(
                                        android.os.Build.MODEL,
                                        Settings.Secure.getString(
                                            contentResolver,
                                            Settings.Secure.ANDROID_ID
                                        )
                                    )
                                )
                                    .enqueue(object : Callback<ResponseBody> {
                                        override fun onResponse(
                                            call: Call<ResponseBody>,
                                            response: Response<ResponseBody>
                                        ) {
                                            // Only a successful registration logs out of Facebook
                                            // and finishes login. Any exception from logOut is
                                            // swallowed so that finishLogin still runs. On a
                                            // non-success response the dialog is dismissed and the
                                            // user stays on the current step.
                                            if (response.isSuccessful) {
                                                try {
                                                    LoginManager.getInstance().logOut()
                                                } catch (ex: Exception) {
                                                }
                                                finishLogin()
                                            }
                                            DialogHandler.dismissProgressDialog()
                                        }

                                        override fun onFailure(
                                            call: Call<ResponseBody>,
                                            t: Throwable
                                        ) {
                                            DialogHandler.dismissProgressDialog()
                                        }
                                    })
                            } else DialogHandler.dismissProgressDialog()
                        }

                        override fun onFailure(call: Call<UserData>, t: Throwable) {
                            DialogHandler.dismissProgressDialog()
                        }
                    })
                }

                override fun onCancel() {
                }

                override fun onError(error: FacebookException) {
                }
            })
    }

    /**
     * The result returns to onActivityResult with GOOGLE_REQUEST_CODE.
     */
    override fun loginWithGoogle() {
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), GOOGLE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code is passed on to the Facebook callback manager.
        if (requestCode == GOOGLE_REQUEST_CODE) {
            // If there is no sign-in account, ID token or server auth code, the !! operator throws
            // here, and the catch block dismisses the dialog that was just shown.
            try {
                DialogHandler.showProgressDialog(this)
                val gmailAccount =
                    Auth.GoogleSignInApi.getSignInResultFromIntent(data).signInAccount!!
                RestService.api.loginWithGoogle(
                    1,
                    RestAPI.GoogleToken(gmailAccount.idToken!!, gmailAccount.serverAuthCode!!)
                ).enqueue(object : Callback<UserData> {
                    override fun onResponse(call: Call<UserData>, response: Response<UserData>) {
                        if (response.isSuccessful) {
                            val userData = response.body()!!
                            Utils.cacheLogInData(userData)
                            AnalyticsHandler.logLoginCompletedEvent(AnalyticsHandler.LoginMethod.Google,userData.email!!)
                            RestService.api.registerDevice(
                                1,
                                RestAPI.Device(
                                    android.os.Build.MODEL,
                                    Settings.Secure.getString(
                                        contentResolver,
                                        Settings.Secure.ANDROID_ID
                                    )
                                )
                            )
                                .enqueue(object : Callback<ResponseBody> {
                                    override fun onResponse(
                                        call: Call<ResponseBody>,
                                        response: Response<ResponseBody>
                                    ) {
                                        if (response.isSuccessful) {
                                            // Sign-out runs only on a connected client, so
                                            // finishLogin is reached whether or not the client is
                                            // connected.
                                            if (googleApiClient != null && googleApiClient!!.isConnected) Auth.GoogleSignInApi.signOut(
                                                googleApiClient
                                            )
                                            finishLogin()
                                        }

                                        // The dialog is dismissed after finishLogin has been
                                        // requested and also when the response is not successful.
                                        DialogHandler.dismissProgressDialog()
                                    }

                                    override fun onFailure(
                                        call: Call<ResponseBody>,
                                        t: Throwable
                                    ) {
                                        DialogHandler.dismissProgressDialog()
                                    }
                                })
                        } else DialogHandler.dismissProgressDialog()
                    }

                    override fun onFailure(call: Call<UserData>, t: Throwable) {
                        DialogHandler.dismissProgressDialog()
                    }
                })
            } catch (ex: Exception) {
                DialogHandler.dismissProgressDialog()
            }
        } else facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Wrapping the base context lets ViewPump intercept view inflation for this activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * With more than one entry the previous step is shown; otherwise the activity closes. For
     * example, on step two the count is 2, so the flow pops back to step one. On step one the
     * count is 1, so cancel runs.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) supportFragmentManager.popBackStackImmediate()
        else cancel()
    }

    override fun hideCancelButton() {
        // GONE also removes the button from the layout, not just from view.
        binding.cancelButton.visibility = View.GONE
    }

    private fun cancel() {
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Lifecycle events are forwarded to Batch. In onStop and onDestroy Batch is called before
        // super.
        Batch.onStart(this)
    }

    override fun onStop() {
        Batch.onStop(this)
        super.onStop()
    }

    override fun onDestroy() {
        Batch.onDestroy(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        Batch.onNewIntent(this, intent)
        super.onNewIntent(intent)
    }

    /**
     * Subscribers receive the outcome as a LoginChangedEvent on the default EventBus. Here it is
     * posted only from finishLogin, with true.
     */
    private fun broadcastLoginChangeEvent(success:Boolean){
        eventBus.post(LoginChangedEvent(success))
    }
}
