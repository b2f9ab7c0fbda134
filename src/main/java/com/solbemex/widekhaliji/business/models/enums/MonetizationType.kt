/*
 * Enum of three monetization modes: free, subscription and transactional.
 */
package com.solbemex.widekhaliji.business.models.enums

enum class MonetizationType {
    FREE, SUBSCRIPTION, TRANSACTIONAL
}
