/*
 * Event carrying a single flag that tells whether a purchase went through.
 */
package com.solbemex.widekhaliji.payment

data class PurchaseCompletedEvent(val purchased: Boolean)
