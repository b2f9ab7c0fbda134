/*
 * Event carrying the integer id of a changed subscription bundle.
 */
package com.solbemex.widekhaliji.payment

data class SubscriptionBundleChangedEvent(val id: Int)
