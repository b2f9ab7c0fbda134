/*
 * Binds one carousel entry. It keeps the entry's data, sends taps on the whole view to
 * loadSubscreen, and loads the image with Picasso. The image URL is chosen from the image type
 * that BannerComponentViewHolder stored in the viewable's metadata.
 */
package com.solbemex.widekhaliji.screen_components

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolder
import com.solbemex.widekhaliji.databinding.BannerItemViewHolderBinding
import com.squareup.picasso.Picasso

class BannerItemViewHolder(dataBinding: ViewDataBinding?) : MVVHRecyclerViewHolder(dataBinding),
    ViewableHandler {
    lateinit var data: ViewableViewHolderData

    private val binding = dataBinding as BannerItemViewHolderBinding

    override fun onBind(context: Context, item: Any?) {
        super.onBind(context, item)
        data = item as ViewableViewHolderData
        binding.setViewHolder(this)
        binding.root.setOnClickListener { loadSubscreen(context, data) }
        Picasso.get().load(
            ScreenComponentsUtils.getImageUrl(
                data.selectedViewable.metadata[ScreenComponentsUtils.IMAGE_TYPE],
                data.selectedViewable
            )
        ).into(binding.image)
    }
}
