/*
 * Tab shown by MyTvShowsFragment when no user is logged in; its one button, labelled through
 * LabelHandler, opens LoginActivity.
 */
package com.solbemex.widekhaliji.my_tv_shows

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.databinding.LoginPromptFragmentBinding
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.login.LoginActivity

class LoginPromptFragment : Fragment() {

    lateinit var binding: LoginPromptFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_prompt_fragment, container, false)

        binding.logInButton.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        // The string resource serves as the key passed to LabelHandler, which supplies the text
        // shown.
        binding.logInButton.text = LabelHandler.getLabelForKey(getString(R.string.generic_log_in))
        binding.logInButton.setOnClickListener {
            loadLoginActivity()
        }

        return binding.root
    }

    private fun loadLoginActivity() {
        // No result is requested here; after login, MyTvShowsFragment swaps the tabs when it
        // receives a LoginChangedEvent.
        val intent = Intent(context, LoginActivity::class.java)
        startActivity(intent)
    }
}
