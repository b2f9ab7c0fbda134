/*
 * Fragment that inflates the chromecast_mini_player_fragment layout through data binding and
 * returns its root view. It sets no binding variables and holds no other state.
 */
package com.solbemex.widekhaliji.chromecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.databinding.ChromecastMiniPlayerFragmentBinding

class ChromecastMiniPlayerFragment: Fragment() {

    private lateinit var binding: ChromecastMiniPlayerFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the view to the fragment host instead of adding it to
        // container here.
        binding = DataBindingUtil.inflate(inflater, R.layout.chromecast_mini_player_fragment, container, false)

        return binding.root
    }
}
