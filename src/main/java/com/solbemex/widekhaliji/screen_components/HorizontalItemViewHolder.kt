package com.solbemex.widekhaliji.screen_components

import android.content.Context

import androidx.databinding.ViewDataBinding

import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolder
import com.solbemex.widekhaliji.business.models.enums.ImageType
import com.solbemex.widekhaliji.databinding.HorizontalItemViewHolderBinding
import com.squareup.picasso.Picasso

class HorizontalItemViewHolder(dataBinding: ViewDataBinding): MVVHRecyclerViewHolder(dataBinding),
    ViewableHandler {

    private val binding = dataBinding as HorizontalItemViewHolderBinding
    lateinit var data: ViewableViewHolderData

    override fun onBind(context: Context, item: Any?) {
        super.onBind(context, item)
        data = item as ViewableViewHolderData
        // The binding reads the texts and the video quality through data.
        binding.viewHolder = this
        binding.root.setOnClickListener {
            loadSubscreen(context, data)
        }

        try {
            // The item keeps its width; the image height follows the image type.
            ScreenComponentsUtils.resizeFixedWidthScreenComponent(binding.image,
                ImageType.valueOf("${data.selectedViewable.metadata[ScreenComponentsUtils.IMAGE_TYPE]}"))
        } catch (e: Exception) {
            //Invalid enum argument
        }

        Picasso
            .get()
            .load(ScreenComponentsUtils.getImageUrl(data.selectedViewable.metadata[ScreenComponentsUtils.IMAGE_TYPE],
                data.selectedViewable))
            .into(binding.image)

        toggleVideoQuality(data.selectedViewable, binding.quality)
    }
}
