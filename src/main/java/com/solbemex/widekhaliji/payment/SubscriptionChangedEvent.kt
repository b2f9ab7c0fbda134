/*
 * Event carrying a single flag that tells whether the user is subscribed.
 */
package com.solbemex.widekhaliji.payment

data class SubscriptionChangedEvent(val subscribed: Boolean)
