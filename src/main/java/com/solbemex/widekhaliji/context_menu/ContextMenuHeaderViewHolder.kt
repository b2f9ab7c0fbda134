/*
 * Header row of the context menu. onBind stores the bound Viewable and exposes this holder to the
 * layout. It then loads the image with Picasso from a URL that ScreenComponentsUtils builds from
 * the viewable's IMAGE_TYPE metadata entry. Finally it sets the options text from LabelHandler,
 * keyed by a string resource.
 */
package com.solbemex.widekhaliji.context_menu

import android.content.Context

import androidx.databinding.ViewDataBinding

import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolder
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.databinding.ContextMenuHeaderViewHolderBinding
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.screen_components.ScreenComponentsUtils
import com.squareup.picasso.Picasso

class ContextMenuHeaderViewHolder(dataBinding: ViewDataBinding): MVVHRecyclerViewHolder(dataBinding) {

    private val binding = dataBinding as ContextMenuHeaderViewHolderBinding
    lateinit var viewable: Viewable

    /**
     * The fixed title is independent of the label text written into binding.options during bind.
     */
    val title: String = "Options"

    override fun onBind(context: Context, item: Any) {
        super.onBind(context, item)

        // Any item that is not a Viewable throws ClassCastException here.
        viewable = item as Viewable

        binding.viewHolder = this

        //image
        Picasso.get().load(ScreenComponentsUtils.getImageUrl(viewable.metadata[ScreenComponentsUtils.IMAGE_TYPE], viewable)).into(binding.image)

        //label
        binding.options.text = LabelHandler.getLabelForKey(context.getString(R.string.list_title_context_menu))
    }

}
