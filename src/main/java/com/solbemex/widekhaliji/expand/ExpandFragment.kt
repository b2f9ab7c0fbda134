/*
 * Lists a given set of Viewable items as vertical rows, each showing its image as square or
 * landscape. instantiate packs the list and image type into a new fragment's arguments;
 * onCreateView reads them back, normalises the type, writes it into every item's metadata and
 * appends one VerticalItemViewHolder per item.
 */
package com.solbemex.widekhaliji.expand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbemex.mvvh_recycler.MVVHRecyclerViewAdapter
import com.solbemex.mvvh_recycler.MVVHRecyclerViewFragment
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolderBuilder
import com.solbemex.widekhaliji.business.models.enums.ImageType
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.details.VerticalItemDecoration
import com.solbemex.widekhaliji.screen_components.ScreenComponentsUtils
import com.solbemex.widekhaliji.screen_components.VerticalItemViewHolder
import com.solbemex.widekhaliji.screen_components.ViewableViewHolderData
import java.io.Serializable

class ExpandFragment : MVVHRecyclerViewFragment() {

    private var expandList = ArrayList<Viewable>()
    private lateinit var imageType: String
    private val expandListKey = "expandListKey"
    private val imageTypeKey = "imageTypeKey"

    /**
     * Called on an existing instance but returns a new fragment; the cast fails at runtime unless
     * the passed list is itself Serializable.
     */
    fun instantiate(expandList: List<Viewable>, imageType: String): ExpandFragment {
        val fragment = ExpandFragment()
        val bundle = Bundle()
        bundle.putSerializable(expandListKey, expandList as Serializable)
        bundle.putString(imageTypeKey, imageType)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Requires arguments built by instantiate, otherwise the !! throws; the cast assumes the
        // stored list is an ArrayList.
        expandList = arguments!!.getSerializable(expandListKey) as ArrayList<Viewable>
        imageType = arguments!!.getString(imageTypeKey)!!
        // Any image type other than square is shown as landscape
        if (imageType != ImageType.SQUARE.toString()) {
            imageType = ImageType.LANDSCAPE.toString()
        }
        for (data in expandList) {
            // Writes into each item's own metadata map, so every holder can read the image type
            // through its item.
            data.metadata.put(ScreenComponentsUtils.IMAGE_TYPE, imageType)
            (recyclerView.adapter as MVVHRecyclerViewAdapter).appendViewHolder(MVVHRecyclerViewHolderBuilder(
                    ViewableViewHolderData(data, expandList), VerticalItemViewHolder::class.java))
        }
        recyclerView.addItemDecoration(VerticalItemDecoration(context!!))
        return view
    }

}
