/*
 * Holds one shared string constant, BLANK, reachable app-wide through this object.
 */
package com.solbemex.widekhaliji.util

object Const {
    val BLANK = "blank"
}
