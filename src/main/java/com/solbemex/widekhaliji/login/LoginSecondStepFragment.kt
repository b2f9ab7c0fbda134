/*
 * Runs the second login step, where the user enters a four-character SMS code by hand or gets it
 * from SmsPinHandler's callback. The code goes with phoneNumber and countryId to the login
 * endpoint. A success caches the user data, registers the device, and only then asks loginManager
 * for the third step. A retry-limit error sends the user back to the first step, and any other
 * error marks the code invalid. A countdown built from timeout gates the resend button; once a
 * resend has succeeded, the next expiry turns that button into a support-mail action.
 */
package com.solbemex.widekhaliji.login

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.solbemex.widekhaliji.AnalyticsHandler
import com.solbemex.widekhaliji.BuildConfig
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.SmsPinHandler
import com.solbemex.widekhaliji.UserDataHandler
import com.solbemex.widekhaliji.business.models.responses.UserData
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.databinding.LoginSecondStepFragmentBinding
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.util.Utils

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginSecondStepFragment : LoginStepFragment(), SmsPinHandler.SmsPinListener {

    /**
     * Becomes true only after a successful resend. The countdown's onFinish reads it to choose
     * between offering another resend and offering contact support, and it is saved so recreation
     * keeps that choice.
     */
    var alreadyResent = false
    enum class PasscodeState {
        SENT, INVALID, VALID, RESENT
    }
    
    /**
     * Counted in minutes by startCountdown: a value of 2 gives 60 * 2 * 1000 = 120000 ms, shown as
     * 02:00. A value of 0 gives an empty countdown that finishes at once and enables resend.
     */
    var timeout = 0L
    
    /**
     * phoneNumber and countryId go into the login and resend requests, while fullPhoneNumber is
     * only shown in the SENT message and passed to login analytics.
     */
    var phoneNumber = ""
    var countryId = 0
    var fullPhoneNumber = ""

    private lateinit var binding: LoginSecondStepFragmentBinding
    /**
     * Kept so onDestroyView can stop the ticks once the binding's views are gone.
     */
    private var countdown: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored fragment gets back what the activity handed to the original one.
        savedInstanceState?.let {
            // Missing keys fall back to 0, "" or false.
            timeout = it.getLong("timeout")
            phoneNumber = it.getString("phoneNumber", "")
            fullPhoneNumber = it.getString("fullPhoneNumber", "")
            countryId = it.getInt("countryId")
            alreadyResent = it.getBoolean("alreadyResent")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("timeout", timeout)
        outState.putString("phoneNumber", phoneNumber)
        outState.putString("fullPhoneNumber", fullPhoneNumber)
        outState.putInt("countryId", countryId)
        outState.putBoolean("alreadyResent", alreadyResent)
    }

    /**
     * The order matters. Labels are set first, login stays dimmed until the pin has four
     * characters, and starting the countdown disables resend. Registering the SMS listener last
     * means an arriving code can fill the pin and log in directly.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_second_step_fragment, container, false)
        setupButtons()
        toggleLoginButton(false)
        setupCodeInput()
        setValidity(PasscodeState.SENT)
        // Each new view restarts the full countdown from timeout rather than resuming the time
        // that was left.
        startCountdown()
        SmsPinHandler.setListener(this)
        setupPinInputDoneHandling()
        return binding.root
    }

    override fun onDestroyView() {
        countdown?.cancel()
        super.onDestroyView()
    }

    private fun startCountdown() {
        toggleResendButton(false)
        // The tick interval is one second, so the label refreshes every second.
        countdown = object : CountDownTimer(60 * timeout * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Splits the remaining time into minutes and seconds, for example 95000 ms is 95
                // s, which shows as "01:35".
                val timeLeft = String.format("%02d:%02d", millisUntilFinished / 1000 / 60, millisUntilFinished / 1000 % 60)
                try {
                    // A failed label update is swallowed.
                    binding.resendButton.text = "${LabelHandler.getLabelForKey(getString(R.string.resend_sms_in))} $timeLeft"
                } catch (ex: Exception) {}
            }

            // Resend is re-enabled with its normal label first. If a resend already happened, the
            // label and click handler are then replaced, so the second expiry offers support mail
            // instead.
            override fun onFinish() {
                try {
                    toggleResendButton(true)
                    if (alreadyResent) {
                        binding.resendButton.text = LabelHandler.getLabelForKey(getString(R.string.list_item_settings_contact_support))
                        binding.resendButton.setOnClickListener { 
                            AnalyticsHandler.logContactSupportEvent("phone_number", phoneNumber)
                            contactSupport()
                        }
                    }
                } catch (ex: Exception) {}
            }
        }.start()
    }
    
    /**
     * Builds a mailto URI whose subject and body pass through Uri.encode, so spaces and newlines
     * survive in the query, and opens it with ACTION_SENDTO.
     */
    fun contactSupport() {
        val sendIntent = Intent(android.content.Intent.ACTION_SENDTO)
        val subject = LabelHandler.getLabelForKey(getString(R.string.logging_problem_email_subject))
        val uriText = "mailto:" +
                "support@mail.example" +
                "?subject=" + Uri.encode(subject) +
                "&body=" + Uri.encode(createBodyWithInfo())
        val uri = Uri.parse(uriText)
        sendIntent.data = uri
        startActivity(sendIntent)
    }

    private fun setupCodeInput() {
        binding.pin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every edit, so the login button is enabled exactly while the pin is four
            // characters long and dimmed again as soon as it is not.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (pinValid())
                    toggleLoginButton(true)
                else
                    toggleLoginButton(false)
            }
        })
    }

    private fun setupButtons() {
        binding.logInButton.text = LabelHandler.getLabelForKey(getString(R.string.generic_log_in))
        binding.logInButton.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        binding.resendButton.text = LabelHandler.getLabelForKey(getString(R.string.button_resend_code))
        binding.resendButton.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        // Both spinners are tinted white to match the white button labels.
        binding.logInButtonProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(activity!!, R.color.colorWhite), PorterDuff.Mode.SRC_ATOP)
        binding.resendButtonProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(activity!!, R.color.colorWhite), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Instead of disabling the view, the disabled state dims the wrapper and installs an empty
     * click listener, so taps do nothing.
     */
    private fun toggleLoginButton(enabled: Boolean) {
        if (enabled) {
            binding.loginButtonWrapper.animate().alpha(1f).setDuration(alphaAnimationDuration).start()
            binding.logInButton.setOnClickListener {
                requestLogin()
            }
        } else {
            binding.loginButtonWrapper.animate().alpha(disabledAlphaValue).setDuration(alphaAnimationDuration).start()
            binding.logInButton.setOnClickListener {}
        }
    }

    private fun requestLogin() {
        toggleLogInProgressBar(true)
        RestService.api.logIn(1, RestAPI.MobileNumberWithPinAndCountryId(phoneNumber, binding.pin.text.toString(), countryId)).enqueue(object : Callback<UserData> {
            override fun onResponse(call: Call<UserData>, response: Response<UserData>) {
                // A null context means the fragment has been detached, so the callback returns
                // before touching the binding.
                val context = context ?: return
                if (response.isSuccessful) {
                    // The body is required on a successful response; a null body throws here.
                    val responseData = response.body()!!

                    Utils.cacheLogInData(responseData)
                    AnalyticsHandler.logLoginCompletedEvent(AnalyticsHandler.LoginMethod.Phone, fullPhoneNumber)

                    // Registers the device with its model and ANDROID_ID. The third step loads and
                    // VALID shows only if this call succeeds; otherwise only the spinner is
                    // cleared, and the user can tap login again.
                    RestService.api.registerDevice(1, RestAPI.Device(Build.MODEL, Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))).enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            if (!isAdded) return
                            if (response.isSuccessful) {
                                loginManager.loadThirdStep()
                                setValidity(PasscodeState.VALID)
                            }
                            toggleLogInProgressBar(false)
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable?) {
                            if (!isAdded) return
                            toggleLogInProgressBar(false)
                        }
                    })

                } else {
                    try {
                        val errorBody = response.errorBody()!!.string()
                        // Expects a JSON body whose errors object holds sms_retry_limit_reached. A
                        // body that is not JSON, or lacks either key, throws and is reported as an
                        // invalid passcode. So only the retry-limit case returns to the first
                        // step.
                        val errorReason = JSONObject(errorBody).getJSONObject("errors").get("sms_retry_limit_reached").toString()
                        // Drop the two enclosing characters on each side of the message
                        val displayMessage = errorReason.substring(2, errorReason.length - 2)
                        Toast.makeText(context, displayMessage, Toast.LENGTH_SHORT).show()
                        loginManager.loadFirstStep()
                    } catch (e: Exception) {
                        setValidity(PasscodeState.INVALID)
                    }
                }
                // After a success the progress bar stays until the nested registration call answers.
                if (!response.isSuccessful) toggleLogInProgressBar(false)
            }

            // A network failure shows no message and only restores the login label.
            override fun onFailure(call: Call<UserData>?, t: Throwable?) {
                if (!isAdded) return
                toggleLogInProgressBar(false)
            }
        })
    }

    /**
     * The enabled state always resets the label to the resend text and wires resendCode; the
     * disabled state dims the button and swallows taps.
     */
    internal fun toggleResendButton(enabled: Boolean) {
        if (enabled) {
            binding.resendButtonWrapper.animate().alpha(1f).setDuration(alphaAnimationDuration).start()
            binding.resendButton.text = LabelHandler.getLabelForKey(getString(R.string.button_resend_code))
            binding.resendButton.setOnClickListener {
                resendCode()
            }
        } else {
            binding.resendButtonWrapper.animate().alpha(disabledAlphaValue).setDuration(alphaAnimationDuration).start()
            binding.resendButton.setOnClickListener {}
        }
    }

    /**
     * On success the server's resend_timer replaces timeout and the countdown restarts.
     * alreadyResent is set before that new countdown can finish, so its onFinish offers support.
     */
    private fun resendCode() {
        AnalyticsHandler.logPasscodeRerequestedEvent(phoneNumber)
        toggleResendProgressBar(true)
        RestService.api.resendPin(1, RestAPI.MobileNumber(phoneNumber, countryId)).enqueue(object : Callback<RestAPI.ResendTimerResponse> {
            override fun onResponse(call: Call<RestAPI.ResendTimerResponse>, response: Response<RestAPI.ResendTimerResponse>) {
                if (!isAdded) return
                if (response.isSuccessful) {
                    setValidity(PasscodeState.RESENT)
                    toggleResendButton(false)
                    // The timer value is required; a missing body or field throws.
                    timeout = response.body()?.resend_timer!!
                    startCountdown()
                    alreadyResent = true
                }
                // This restores the label but not the click listener, which toggleResendButton or
                // the countdown's onFinish installs later.
                toggleResendProgressBar(false)
            }

            override fun onFailure(call: Call<RestAPI.ResendTimerResponse>, t: Throwable) {
                if (!isAdded) return
                toggleResendProgressBar(false)
            }
        })
    }
    
    /**
     * Writes one "key: value" line per item for the support mail and ends with two empty lines.
     */
    private fun createBodyWithInfo(): String {
        val body = StringBuilder()
        body.append("app_version: " + BuildConfig.VERSION_NAME + "\n")
        body.append("phone_number: " + phoneNumber + "\n")
        body.append("device_uid: " + Settings.Secure.getString(activity!!.contentResolver, Settings.Secure.ANDROID_ID) + "\n")
        body.append("device_model: " + Build.MODEL + "\n")
        body.append("os_release: " + Build.VERSION.RELEASE + "\n")
        // Reads whatever user data UserDataHandler currently holds, even though login may not have
        // completed yet.
        body.append("user_email: " + UserDataHandler.getUserData().email + "\n")
        body.append("user_id: " + UserDataHandler.getUserData().id + "\n")
        body.append("\n\n")
        return body.toString()
    }

    /**
     * The label is cleared while the spinner shows, so the spinner takes its place inside the
     * button.
     */
    internal fun toggleLogInProgressBar(visible: Boolean) {
        if (visible) {
            binding.logInButton.text = ""
            binding.logInButtonProgressBar.visibility = View.VISIBLE
        } else {
            binding.logInButton.text = LabelHandler.getLabelForKey(getString(R.string.generic_log_in))
            binding.logInButtonProgressBar.visibility = View.GONE
        }
    }

    private fun toggleResendProgressBar(visible: Boolean) {
        if (visible) {
            binding.resendButton.text = ""
            binding.resendButtonProgressBar.visibility = View.VISIBLE
            // Removes the click listener so a pending resend cannot be fired twice.
            binding.resendButton.setOnClickListener {}
        } else {
            binding.resendButton.text = LabelHandler.getLabelForKey(getString(R.string.button_resend_code))
            binding.resendButtonProgressBar.visibility = View.GONE
        }
    }

    /**
     * Starts from the success icon and switches to the failure icon only for INVALID. Without a
     * context the lookup falls back to a transparent ColorDrawable, whose intrinsic size of -1
     * halves to 0, so the icon bounds are empty.
     */
    internal fun setValidity(passcodeState: PasscodeState) {
        var validityText = ""
        var drawable = try { ContextCompat.getDrawable(context!!, R.drawable.validation_icon_success)!! } catch (e: Exception) { ColorDrawable(Color.TRANSPARENT) }
        when (passcodeState) {
            LoginSecondStepFragment.PasscodeState.SENT ->
                validityText = LabelHandler.getLabelForKey(getString(R.string.sms_passcode_sent)).replace("{{phoneNumber}}", fullPhoneNumber)
            LoginSecondStepFragment.PasscodeState.INVALID -> {
                validityText = LabelHandler.getLabelForKey(getString(R.string.invalid_passcode))
                drawable = try { ContextCompat.getDrawable(context!!, R.drawable.validation_icon_failure)!! } catch (e: Exception) { ColorDrawable(Color.TRANSPARENT) }
            }
            LoginSecondStepFragment.PasscodeState.VALID ->
                validityText = LabelHandler.getLabelForKey(getString(R.string.login_successful))
            LoginSecondStepFragment.PasscodeState.RESENT ->
                validityText = LabelHandler.getLabelForKey(getString(R.string.sms_passcode_resent))
        }
        // Draws the icon at half its intrinsic size; for example, a 48x48 image is drawn at 24x24.
        drawable.setBounds(0, 0, drawable.intrinsicWidth / 2, drawable.intrinsicHeight / 2)
        binding.codeValidityText.text = validityText
        binding.codeValidityText.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Does nothing once the fragment has no activity. Text shorter than four characters makes
     * substring throw, and the exception is swallowed, so no login happens.
     */
    override fun onPinReceived(pin: String) {
        if (activity != null) {
            try {
                // The code is the last four characters of the received text
                val realPin = pin.substring(pin.length - 4, pin.length)
                // Setting the text also runs the TextWatcher, which enables the login button
                // before requestLogin is called directly.
                binding.pin.setText(realPin)
                requestLogin()
            } catch (ex: Exception) {}
        }
    }

    /**
     * The Done key starts a login only when the pin is valid. Returning false leaves the action
     * unconsumed, so default editor handling still runs.
     */
    private fun setupPinInputDoneHandling() {
        binding.pin.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (pinValid())
                    requestLogin()
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Only the length is checked, not which characters were typed.
     */
    private fun pinValid(): Boolean {
        return binding.pin.length() == 4
    }
}
