/*
 * Final login step: inflates its layout, hides the cancel button, then runs a one-second countdown
 * and asks the LoginManager to finish the login.
 */
package com.solbemex.widekhaliji.login

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.databinding.LoginThirdStepFragmentBinding

class LoginThirdStepFragment : LoginStepFragment() {


    private lateinit var binding: LoginThirdStepFragmentBinding

    /**
     * Used as both total time and tick interval, so login finishes about one second after the view
     * is created.
     */
    private val countdownDuration: Long = 1000

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_third_step_fragment, container, false)

        setupCountdown()
        // Like the timer's onFinish, this needs loginManager assigned before onCreateView runs.
        loginManager.hideCancelButton()

        return binding.root
    }

    private fun setupCountdown() {
        object : CountDownTimer(countdownDuration, countdownDuration) {
            override fun onFinish() {
                loginManager.finishLogin()
            }

            override fun onTick(millisUntilFinished: Long) {
                // not needed
            }
        }.start()
    }
}
