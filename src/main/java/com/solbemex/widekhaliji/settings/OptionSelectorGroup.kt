/*
 * A vertical list that acts as a single choice among its OptionSelector children. Each child gets
 * a click listener, and a click shows the clicked child's check mark and hides every other one.
 */
package com.solbemex.widekhaliji.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class OptionSelectorGroup(context: Context?, attrs: AttributeSet?): LinearLayout(context, attrs){

  init {
    orientation = VERTICAL
  }

  /**
   * Listeners are attached once, after inflation, so children added later get no listener.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()
    //Make all of the children clickable
    for (index in 0 until childCount){
            // Each listener captures the index of its own child.
            getChildAt(index).setOnClickListener(object : OnClickListener{
              override fun onClick(view: View?) {
                //Show only the clicked option as active
                for (childIndex in 0 until childCount){
                  // A child that is not an OptionSelector fails the cast, and the empty catch
                  // skips it.
                  try {
                    val optionSelector = getChildAt(childIndex) as OptionSelector
                    if (index == childIndex)
                      optionSelector.showCheckMark()
                    else
                      optionSelector.hideCheckMark()
                  } catch (exception: Exception){}
                }
              }
            })
          }
  }
}
