/*
 * Draws a star rating from a numeric string on five star images in the inflated rating_view
 * layout. setRating parses the string to a float and, for each whole or half value from 1 to 5,
 * sets that many stars filled and the next one half; stars past those are left unchanged. Values
 * outside that set change no image.
 */
package com.solbemex.widekhaliji.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.databinding.RatingViewBinding

/**
 * The only constructor takes non-null attrs, which layout inflation supplies.
 */
class RatingView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding: RatingViewBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // binding reaches them as one through five.
        binding = DataBindingUtil.inflate(inflater, R.layout.rating_view, this, true)
    }

    /**
     * Accepts null or any string; nothing is thrown, since parse failures are caught below.
     */
    fun setRating(rating: String?) {
        var rate: Float?
        if (rating != null) {
            try {
                rate = rating.toFloat()
            } catch (e: Exception) {
                // An unparseable string such as "abc" becomes 0, which matches no branch, so no
                // star changes.
                rate = 0F
            }
        } else {
            // A null rating keeps rate null, so every comparison below is false.
            rate = null
        }
        // Exact float equality: halves like 2.5 are exact in binary, so "2.5" from toFloat
        // matches, but "2.4", "0.5" or "6" match nothing. Example: "3.5" fills stars one to three
        // and sets four to half.
        if (rate == 1F) {
            // Each branch resolves the drawable resource against this view's context through
            // ContextCompat.getDrawable.
            binding.one.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
        } else if (rate == 1.5F) {
            binding.one.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.two.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_half))
        } else if (rate == 2F) {
            binding.one.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.two.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
        } else if (rate == 2.5F) {
            binding.one.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.two.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.three.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_half))
        } else if (rate == 3F) {
            binding.one.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.two.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.three.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
        } else if (rate == 3.5F) {
            binding.one.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.two.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.three.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.four.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_half))
        } else if (rate == 4F) {
            binding.one.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.two.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.three.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.four.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
        } else if (rate == 4.5F) {
            binding.one.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.two.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.three.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.four.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            // Only this branch and the 5 branch touch the fifth star.
            binding.five.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_half))
        } else if (rate == 5F) {
            binding.one.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.two.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.three.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.four.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
            binding.five.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_filled))
        }
    }
}
