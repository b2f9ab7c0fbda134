/*
 * Binds one settings row, whose item is a Pair of a label string and the listener its button runs.
 */
package com.solbemex.widekhaliji.settings

import android.content.Context
import android.view.View

import androidx.databinding.ViewDataBinding

import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolder
import com.solbemex.widekhaliji.databinding.SettingsButtonViewHolderBinding

class SettingsButtonViewHolder(dataBinding: ViewDataBinding?): MVVHRecyclerViewHolder(dataBinding){

  private val binding = dataBinding as SettingsButtonViewHolderBinding

  lateinit var settingsItem: Pair<String, View.OnClickListener>

  override fun onBind(context: Context?, item: Any?) {
    super.onBind(context, item)

    // An unchecked cast, so the adapter must pass a Pair<String, View.OnClickListener>.
    settingsItem = item as Pair<String, View.OnClickListener>
    binding.viewHolder = this
    // The listener is set again on every bind, so a recycled holder never keeps the previous row's
    // action.
    binding.button.setOnClickListener(settingsItem.second)

  }
}
