/*
 * Chrome client whose default video poster is a new 10 by 10 ARGB_8888 bitmap, used instead of the
 * WebView's built-in placeholder image.
 */
package com.solbemex.widekhaliji.player

import android.graphics.Bitmap
import android.webkit.WebChromeClient

class PlayerCustomPoster : WebChromeClient() {

    override fun getDefaultVideoPoster(): Bitmap {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
    }
}
