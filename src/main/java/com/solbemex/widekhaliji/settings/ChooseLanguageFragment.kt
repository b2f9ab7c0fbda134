/*
 * Shows an English/Arabic picker, marking the language LabelHandler currently reports and asking
 * LabelHandler to switch when an option is tapped. No restart is made here; the switch is left to
 * changeLanguage, which is given the activity.
 */
package com.solbemex.widekhaliji.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.databinding.ChooseLanguageFragmentBinding
import com.solbemex.widekhaliji.labels.LabelHandler

class ChooseLanguageFragment : Fragment() {

    private lateinit var binding: ChooseLanguageFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.choose_language_fragment, container, false)
        binding.fragment = this
        setupButtons()
        return binding.root
    }

    private fun setupButtons() {
        // Any language for which isArabic is false is shown as English.
        if (LabelHandler.isArabic()) {
            binding.arabicSelector.showCheckMark()
        } else {
            binding.englishSelector.showCheckMark()
        }

        binding.arabicSelector.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // activity!! throws if the tap arrives after the fragment is detached; the call is
                // made even when Arabic is already selected.
                LabelHandler.changeLanguage(activity!!, LabelHandler.Language.ARABIC)
            }
        })

        binding.englishSelector.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                LabelHandler.changeLanguage(activity!!, LabelHandler.Language.ENGLISH)
            }
        })
    }
}
