/*
 * Shows a two-option picker for the server environment, marking the one stored in the cache and
 * switching on tap. Each tap changes the environment through RestService and then restarts the app
 * through Utils.
 */
package com.solbemex.widekhaliji.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.business.cache.CacheHandler
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.databinding.ChooseEnvironmentFragmentBinding
import com.solbemex.widekhaliji.util.Utils

class ChooseEnvironmentFragment : Fragment() {

    private lateinit var binding: ChooseEnvironmentFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.choose_environment_fragment, container, false)
        binding.fragment = this
        setupButtons()
        return binding.root
    }

    private fun setupButtons() {
        // Any stored value not equal to the staging value marks production as chosen.
        if (CacheHandler.environment == RestService.Environment.STAGING.value) {
            binding.stagingSelector.showCheckMark()
        } else {
            binding.productionSelector.showCheckMark()
        }

        binding.stagingSelector.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Tapping the option that is already selected still sets it again and restarts the
                // app; nothing compares it with the current choice.
                RestService.setEnvironmentToStaging()
                // activity!! throws if the fragment has been detached when the tap arrives.
                Utils.restartApp(activity!!)
            }
        })

        binding.productionSelector.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                RestService.setEnvironmentToProduction()
                Utils.restartApp(activity!!)
            }
        })


    }


}
