/*
 * Integer error codes in one object; 110, 120 and 130 equal values in
 * ErrorHandler.ErrorActionCode.
 */
package com.solbemex.widekhaliji.business.network

object ErrorCodes {
    val UNCONFIRMED_ACCOUNT = 100
    val INVALID_SUBSCRIPTION = 110
    val WRONG_APP_VERSION = 120
    val INVALID_RENT = 130
}
