/*
 * Base for the login step screens, giving each a shared LoginManager callback and common fade
 * values.
 */
package com.solbemex.widekhaliji.login

import androidx.fragment.app.Fragment

abstract class LoginStepFragment : Fragment() {

    interface LoginManager {
        fun loadFirstStep()
        fun loadSecondStep(timeout: Long, phoneNumber: String, fullPhoneNumber: String, countryId: Int)
        fun loadThirdStep()
        fun hideCancelButton()
        fun finishLogin()
        fun loginWithGoogle()
        fun loginWithFacebook()
    }

    /**
     * Must be assigned before the view is created, since subclasses call it from onCreateView.
     */
    lateinit var loginManager: LoginManager

    protected val disabledAlphaValue = 0.35f

    protected val alphaAnimationDuration = 300L

}
