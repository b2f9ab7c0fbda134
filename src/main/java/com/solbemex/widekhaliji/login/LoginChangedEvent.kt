/*
 * Event object carrying the new login state, delivered through EventBus.
 */
package com.solbemex.widekhaliji.login

data class LoginChangedEvent(val isLoggedIn: Boolean)
