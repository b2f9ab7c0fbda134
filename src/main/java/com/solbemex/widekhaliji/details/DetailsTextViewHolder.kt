/*
 * Shows one string item in a data-bound row: onBind stores it in text and passes the holder itself
 * to the binding, which reads text from it.
 */
package com.solbemex.widekhaliji.details

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolder
import com.solbemex.widekhaliji.databinding.DetailsTextViewHolderBinding

class DetailsTextViewHolder(dataBinding: ViewDataBinding?) : MVVHRecyclerViewHolder(dataBinding) {

    var text: String? = null
    private val binding: DetailsTextViewHolderBinding

    init {
        binding = dataBinding as DetailsTextViewHolderBinding
    }

    override fun onBind(context: Context?, item: Any?) {
        super.onBind(context, item)
        // A null item shows as empty text.
        text = if (item != null) (item as String) else ""
        binding.viewHolder = this
    }

}
