/*
 * Works out image links and resizes list item views from an image type. getImageUrl picks an image
 * link from a viewable's extra images and falls back to Const.BLANK. The two resize methods run
 * only while a view's measured width equals its measured height. They post a Runnable that scales
 * one side from the view's current width, so the new size is applied after layout.
 */
package com.solbemex.widekhaliji.screen_components

import android.view.View

import com.solbemex.widekhaliji.business.models.enums.ImageType
import com.solbemex.widekhaliji.business.models.enums.ResourceType
import com.solbemex.widekhaliji.business.models.responses.Viewable
import com.solbemex.widekhaliji.util.Const

object ScreenComponentsUtils {

    /**
     * The type is lowercased before the map lookup, and the first image's large_url is used. A
     * missing key gives Const.BLANK, and so does any exception, such as an empty list throwing on
     * get(0).
     */
    fun getImageUrl(imageType: String?, viewable: Viewable): String =
        try {
            viewable.additional_images[imageType?.toLowerCase()]?.get(0)?.large_url ?: Const.BLANK

        } catch (e: Exception) {
            Const.BLANK
        }

    val IMAGE_TYPE = "imageType"
    val SMALL_SCALE = 2.0f / 3.0f
    val LARGE_SCALE = 3.0f / 2.0f

    /**
     * Landscape widens the view to 1.5 times its width, so 200 becomes 300. Portrait sets the
     * height to 1.5 times the width. Other types do nothing.
     */
    fun resizeScreenComponent(view: View, imageType: ImageType) {
        if (isNotResized(view)) {
            val resizeAction = when (imageType) {
                ImageType.LANDSCAPE -> Runnable {
                    view.layoutParams.width = (view.width * LARGE_SCALE).toInt()
                    view.requestLayout()
                }
                ImageType.PORTRAIT -> Runnable {
                    view.layoutParams.height = (view.width * LARGE_SCALE).toInt()
                    view.requestLayout()
                }
                else -> Runnable{}
            }
            // Posting defers the resize until the view has been laid out, so view.width holds a
            // real value.
            view.post(resizeAction)
        }
    }

    /**
     * Here the width stays fixed. Landscape sets the height to two thirds of the width, so 200
     * gives 133 after toInt truncation. Portrait sets it to 1.5 times the width, so 200 gives 300.
     */
    fun resizeFixedWidthScreenComponent(view: View, imageType: ImageType) {
        if (isNotResized(view)) {
            val resizeAction = when (imageType) {
                ImageType.LANDSCAPE -> Runnable {
                    view.layoutParams.height = (view.width * SMALL_SCALE).toInt()
                    view.requestLayout()
                }
                ImageType.PORTRAIT -> Runnable {
                    view.layoutParams.height = (view.width * LARGE_SCALE).toInt()
                    view.requestLayout()
                }
                else -> Runnable{}
            }
            view.post(resizeAction)
        }
    }

    /**
     * Equal measured sides, including 0x0 before the first measure, are treated as not yet
     * resized.
     */
    private fun isNotResized(view: View) = view.measuredWidth == view.measuredHeight

    /**
     * Associates get square images and every other resource type gets landscape.
     */
    fun getImageType(viewable: Viewable) : ImageType {
      return if (viewable.resource_type == ResourceType.ASSOCIATE)
          ImageType.SQUARE
      else ImageType.LANDSCAPE
    }
}
