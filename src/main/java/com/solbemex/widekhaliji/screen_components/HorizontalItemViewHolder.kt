/*
 * The row-layout holder for an image item: it casts the generic binding to the horizontal binding
 * and hands that binding's image and quality views to ImageItemViewHolder's onBind.
 */
package com.solbemex.widekhaliji.screen_components

import androidx.databinding.ViewDataBinding

import com.solbemex.widekhaliji.databinding.HorizontalItemViewHolderBinding

class HorizontalItemViewHolder(dataBinding: ViewDataBinding): ImageItemViewHolder(dataBinding) {

    /**
     * The cast throws if the holder is built with another layout's binding.
     */
    private val binding = dataBinding as HorizontalItemViewHolderBinding
    override val image get() = binding.image
    override val quality get() = binding.quality

    override fun bindViewHolder() {
        binding.viewHolder = this
    }
}
