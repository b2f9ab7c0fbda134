package com.solbemex.widekhaliji.screen_components

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolder
import com.solbemex.widekhaliji.business.models.enums.ImageType
import com.squareup.picasso.Picasso

/**
 * An image item of a horizontal or grid section; the two layouts bind the same views under two
 * generated binding types.
 */
abstract class ImageItemViewHolder(dataBinding: ViewDataBinding): MVVHRecyclerViewHolder(dataBinding),
    ViewableHandler {

    /**
     * Set in onBind; reading it before the first bind throws.
     */
    lateinit var data: ViewableViewHolderData
    protected abstract val image: ImageView
    protected abstract val quality: TextView

    /** Hands this holder to the binding, which reads the texts and the video quality through data. */
    protected abstract fun bindViewHolder()

    override fun onBind(context: Context, item: Any?) {
        super.onBind(context, item)
        data = item as ViewableViewHolderData
        bindViewHolder()
        // A new listener is set on every bind, so a recycled holder opens the item it now shows.
        dataBinding.root.setOnClickListener {
            loadSubscreen(context, data)
        }

        // With no image type in the metadata, or an unknown name, valueOf throws and the image
        // keeps its current size.
        try {
            // The item keeps its width; the image height follows the image type.
            ScreenComponentsUtils.resizeFixedWidthScreenComponent(image,
                ImageType.valueOf("${data.selectedViewable.metadata[ScreenComponentsUtils.IMAGE_TYPE]}"))
        } catch (e: Exception) {
            //Invalid enum argument
        }

        Picasso
            .get()
            .load(ScreenComponentsUtils.getImageUrl(data.selectedViewable.metadata[ScreenComponentsUtils.IMAGE_TYPE],
                data.selectedViewable))
            .into(image)

        toggleVideoQuality(data.selectedViewable, quality)
    }
}
