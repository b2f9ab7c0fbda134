/*
 * Runs the phone-number step of login: it picks a country (fetched from the server, or chosen in a
 * dialog), checks the typed number against that country's operators, and lets the user request a
 * verification PIN that hands off to loginManager's second step. selectedCountry and
 * selectedOperator are shared state. setOperatorImage sets selectedOperator from the number's
 * prefix, and processErrorMessage, processPhoneNumber and phoneNumberValid read it, so the lookup
 * must run before them. The confirm button is enabled only while a matching operator exists and
 * the length and forbidden-run checks pass. Facebook and Google buttons bypass the phone flow
 * entirely.
 */
package com.solbemex.widekhaliji.login

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.solbemex.widekhaliji.AnalyticsHandler
import com.solbemex.widekhaliji.CountriesHandler
import com.solbemex.widekhaliji.DialogHandler
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.business.models.responses.Country
import com.solbemex.widekhaliji.business.models.responses.Operator
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.databinding.LoginFirstStepFragmentBinding
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.util.Utils
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginFirstStepFragment : LoginStepFragment() {

    private lateinit var binding : LoginFirstStepFragmentBinding
    /**
     * Null while no operator prefix matches the parsed input. setOperatorImage sets it,
     * invalidateOperator clears it, and every length check depends on it being non-null.
     */
    private var selectedOperator : Operator? = null
    /**
     * Set only for a country that is not CountriesHandler.otherCountryIso. Until then, reading it
     * throws; setOperatorImage catches that and treats it as having no operator.
     */
    internal lateinit var selectedCountry : Country
        private set
    /**
     * Checked against the parsed number, with its leading zero dropped, anywhere in the string.
     * For example, "5012345" contains "12345" and is rejected.
     */
    private val forbiddenPhoneNumberSubStrings = arrayOf("12345", "00000", "11111", "22222", "33333", "44444", "55555", "66666", "77777", "88888", "99999")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_first_step_fragment, container, false)

        setupCountryPicker()
        setupConfirmButtonColors()
        setupPhoneNumberValidation()
        setupSocialLogin()
        setupPhoneInputDoneHandling()

        return binding.root
    }

    private fun setupCountryPicker() {
        // Asynchronous, so the result lands after onCreateView returns. On failure or an
        // unsuccessful response no country is set and the picker stays as the layout shows it.
        RestService.api.getCurrentCountry(1).enqueue(object: Callback<Country> {
            override fun onResponse(call: Call<Country>, response: Response<Country>) {
                if (response.isSuccessful) {
                    setSelectedCountry(response.body() as Country)
                }
            }
            override fun onFailure(call: Call<Country>, t: Throwable) {}
        })

        binding.countryPicker.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // The dialog reports the chosen country back through setSelectedCountry. A
                    // detached fragment makes context!! throw, and the catch turns the click into
                    // a no-op.
                    DialogHandler.showCountryPickerDialog(context!!) { setSelectedCountry(it) }
                } catch (e: Exception) {}
            }
        })
    }

    /**
     * Picking the "other" entry blocks input and the confirm button and leaves the previous
     * selectedCountry in place. Any other country unblocks input and re-runs operator matching and
     * validation on the text already typed, so switching country revalidates it.
     */
    internal fun setSelectedCountry(country: Country) {
        if (country.iso_name != CountriesHandler.otherCountryIso) {
            toggleInputBlock(true)
            selectedCountry = country

            binding.countryPicker.setText(country.name)

            try {
                // An empty images list throws here, and the catch loads the "blank" path instead
                // so no stale flag remains.
                Picasso.get().load(country.images[0].small_url).into(binding.countryImage)
            } catch (e: Exception) {
                Picasso.get().load("blank").into(binding.countryImage)
            }
            binding.countryPrefix.setText(country.phone_prefix)
            // The operator lookup runs first so processPhoneNumber sees the operator for the new
            // country's operator list.
            setOperatorImage()
            processPhoneNumber()
        } else {
            toggleInputBlock(false)
            toggleConfirmButton(false)
            binding.countryPicker.setText(LabelHandler.getLabelForKey(getString(R.string.select_country)))
        }
    }

    private fun setupConfirmButtonColors() {
        binding.confirmButton.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        binding.confirmButton.setText(LabelHandler.getLabelForKey(getString(R.string.generic_confirm)))
        binding.confirmButtonProgressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(activity!!, R.color.colorWhite), PorterDuff.Mode.SRC_ATOP)
    }

    private fun setupPhoneNumberValidation() {
        // The button starts disabled until typed text passes validation.
        toggleConfirmButton(false)

        binding.phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    // The operator is looked up before the error is computed, so the error is based
                    // on the operator for this text. The second lookup may then replace it.
                    setOperatorImage()
                    processErrorMessage()
                    setOperatorImage()
                    processPhoneNumber()
                } else {
                    toggleConfirmButton(false)
                    setErrorMessage(null)
                }
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
    }

    /**
     * Precedence: a forbidden run wins, then the length check applies only when an operator
     * matched. Only an upper bound is checked, so a too-short number shows no error, yet
     * phoneNumberValid still keeps the button disabled.
     */
    private fun processErrorMessage() {
        if(phoneNumberContainsForbiddenSubString())
            setErrorMessage(LabelHandler.getLabelForKey(getString(R.string.phone_invalid_format)))
        else if (selectedOperator != null) {
            if (!lengthIsValid())
                setErrorMessage(LabelHandler.getLabelForKey(getString(R.string.phone_number_too_long)))
            else
                setErrorMessage(null)
        }
        else
            setErrorMessage(null)
    }

    private fun processPhoneNumber() {
        if (selectedOperator != null) {
            if (phoneNumberValid()) toggleConfirmButton(true)
            else toggleConfirmButton(false)
        } else toggleConfirmButton(false)
    }

    private fun phoneNumberValid() : Boolean {
        selectedOperator?.let {
            // no_of_digits is a comma list of allowed exact lengths, compared as strings. For
            // example, with "9,10", input "0598765432" parses to "598765432", whose length 9 gives
            // "9", which is in the list, so the number is valid.
            return (it.no_of_digits?.split(",") as List<String>).contains(parsePhoneNumberInput().length.toString()) && !phoneNumberContainsForbiddenSubString()
        }
        return false
    }

    private fun numberLengths() = selectedOperator?.no_of_digits?.split(",") as List<String>

    /**
     * The limit is the largest listed length. With "8,9", a 10-digit parsed number fails, which
     * triggers the too-long message.
     */
    private fun lengthIsValid() = parsePhoneNumberInput().length <= numberLengths().map { it.toInt() }.max() ?: throw NullPointerException()

    private fun setErrorMessage(message: String?) {
        message?.let {
            binding.errorMessage.visibility = View.VISIBLE
            binding.errorMessage.text = message
        } ?: run {
            binding.errorMessage.visibility = View.GONE
            binding.errorMessage.text = ""
        }
    }

    private fun phoneNumberContainsForbiddenSubString()
            = forbiddenPhoneNumberSubStrings.indices.any { parsePhoneNumberInput().contains(forbiddenPhoneNumberSubStrings[it]) }

    /**
     * Scans every prefix of every operator with a case-insensitive startsWith and never stops
     * early, so when several match, the last match in list order becomes selectedOperator. Any
     * exception, such as an unset country or a missing image, counts as no operator.
     */
    private fun setOperatorImage() {
        try {
            var foundOperator = false
            selectedCountry.country_operators.forEach { operator ->
                operator.phone_prefixes.split(",").forEach {
                    if (parsePhoneNumberInput().startsWith(it,true)) {
                        Picasso.get().load(operator.images[0].small_url).into(binding.operatorImage)
                        selectedOperator = operator
                        foundOperator = true
                        // While only three or fewer digits are typed, a match clears any earlier
                        // error message.
                        if (parsePhoneNumberInput().length <= 3) setErrorMessage(null)
                    }
                }
            }
            if (!foundOperator) invalidateOperator()
        } catch (e: Exception) {
            invalidateOperator()
        }
    }

    private fun invalidateOperator() {
        Picasso.get().load("blank").into(binding.operatorImage)
        // Tests the raw text, not the parsed one, so a lone "0" still counts as non-empty and
        // shows the invalid-operator message.
        if (binding.phoneNumber.text!!.isNotEmpty())
            setErrorMessage(LabelHandler.getLabelForKey(getString(R.string.phone_invalid_operator)))
        else setErrorMessage(null)
        selectedOperator = null
    }

    /**
     * Also shows or hides the validation tick, so the tick always mirrors the button state.
     * Enabling also clears the error message; disabling only dims the wrapper and disables its
     * children.
     */
    internal fun toggleConfirmButton(enabled: Boolean) {
        toggleNumberValidationImage(enabled)
        if (enabled) {
            binding.confirmButton.animate().alpha(1.0F).setDuration(alphaAnimationDuration).start()
            Utils.setViewAndChildrenEnabled(binding.confirmButtonWrapper, true)

            // Re-registered on every enable; each call replaces the previous listener.
            binding.confirmButton.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    requestVerificationPin()
                }
            })

            setErrorMessage(null)
        } else {
            binding.confirmButton.animate().alpha(disabledAlphaValue).setDuration(alphaAnimationDuration).start()
            Utils.setViewAndChildrenEnabled(binding.confirmButtonWrapper, false)
        }
    }

    private fun requestVerificationPin() {
        // Analytics gets the full number with the raw input (leading zero kept), while the request
        // below sends the parsed number.
        AnalyticsHandler.logPasscodeRequestedEvent(parseFullPhoneNumberInput())
        toggleConfirmButtonProgressBar(true)
        // Disabling here, together with the isEnabled check in the Done handler, stops a second
        // request while this one is in flight.
        toggleConfirmButton(false)

        RestService.api.sendVerificationPin(1, RestAPI.MobileNumber(parsePhoneNumberInput(), selectedCountry.id)).enqueue(object: Callback<RestAPI.ResendTimerResponse> {
            override fun onResponse(call: Call<RestAPI.ResendTimerResponse>, response: Response<RestAPI.ResendTimerResponse>) {
                // The callback can arrive after the fragment is removed. Returning early keeps it
                // from touching the binding or loginManager.
                if (!isAdded) return
                // The second step receives the resend timer, both forms of the number and the
                // country id.
                if (response.isSuccessful) loginManager.loadSecondStep(response.body()?.resend_timer as Long, parsePhoneNumberInput(), parseFullPhoneNumberInput(), selectedCountry.id)

                // In both the success and failure paths, the button comes back one second after
                // the response.
                Handler(Looper.getMainLooper()).postDelayed(Runnable { toggleConfirmButton(true) }, 1000)
                toggleConfirmButtonProgressBar(false)
            }

            override fun onFailure(call: Call<RestAPI.ResendTimerResponse>, t: Throwable) {
                if (!isAdded) return
                Handler(Looper.getMainLooper()).postDelayed(Runnable { toggleConfirmButton(true) }, 1000)
                toggleConfirmButtonProgressBar(false)
            }
        })
    }

    // Drops a single leading zero from numbers longer than one digit
    internal fun parsePhoneNumberInput(): String {
        var phoneNumber = binding.phoneNumber.text.toString()
        // Only one zero is removed: "0501" becomes "501", "00971" becomes "0971", and "0" stays
        // "0".
        if (phoneNumber.length > 1 && phoneNumber.substring(0,1) == "0") phoneNumber = phoneNumber.substring(1,phoneNumber.length)
        return phoneNumber
    }

    internal fun parseFullPhoneNumberInput(): String {
        // Joins the prefix text with the raw input, so prefix "971" and input "0501" give
        // "9710501".
        return StringBuilder().append(binding.countryPrefix.text.toString()).append(binding.phoneNumber.text.toString()).toString()
    }

    /**
     * Alpha fades the block while enabling or disabling covers every child, so both the look and
     * the touch handling follow the flag.
     */
    private fun toggleInputBlock(enabled: Boolean) {
        if (enabled) {
            binding.inputBlock.animate().alpha(1.0F).setDuration(alphaAnimationDuration).start()
            Utils.setViewAndChildrenEnabled(binding.inputBlock, true)
        } else {
            binding.inputBlock.animate().alpha(disabledAlphaValue).setDuration(alphaAnimationDuration).start()
            Utils.setViewAndChildrenEnabled(binding.inputBlock, false)
        }
    }

    private fun toggleNumberValidationImage(visible: Boolean) {
        if (visible) binding.numberValidationImage.visibility = View.VISIBLE
        else binding.numberValidationImage.visibility = View.GONE
    }

    /**
     * While the spinner shows, the button text is emptied; hiding the spinner restores the confirm
     * label.
     */
    fun toggleConfirmButtonProgressBar(visible: Boolean) {
        if (visible) {
            binding.confirmButtonProgressBar.visibility = View.VISIBLE
            binding.confirmButton.setText("")
        } else {
            binding.confirmButtonProgressBar.visibility = View.GONE
            binding.confirmButton.setText(LabelHandler.getLabelForKey(getString(R.string.generic_confirm)))
        }
    }

    /**
     * Both social logins go straight to loginManager, and any exception is swallowed, so a failed
     * start leaves the screen unchanged.
     */
    private fun setupSocialLogin() {
        binding.facebookButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    loginManager.loginWithFacebook()
                } catch (e: Exception) {}
            }
        })

        binding.googleButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    loginManager.loginWithGoogle()
                } catch (e: Exception) {}
            }
        })
    }

    private fun setupPhoneInputDoneHandling() {
        binding.phoneNumber.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Same check as the confirm button, which is disabled while a PIN request runs.
                // Returning false lets the default Done action, such as closing the keyboard, still run.
                if (actionId == EditorInfo.IME_ACTION_DONE && phoneNumberValid() && binding.confirmButton.isEnabled) requestVerificationPin()
                return false
            }
        })
    }
}
