/*
 * Holds a login response's id, API key, email, confirmation time and missing-data flag.
 */
package com.solbemex.widekhaliji.business.models.responses

class UserLogin(
    val id: Int,
    val spree_api_key: String,
    val email: String,
    val confirmed_at: String,
    val mandatory_data_missing: Boolean
) {
}
