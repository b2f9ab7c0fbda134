/*
 * Receives incoming SMS broadcasts and passes their text to the single listener set through
 * setListener.
 */
package com.solbemex.widekhaliji

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Telephony

object SmsPinHandler : BroadcastReceiver() {

  private lateinit var pinListener: SmsPinListener

  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action == Telephony.Sms.Intents.SMS_RECEIVED_ACTION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent)
      var pin = ""
      // The message parts are concatenated, and the listener is called after each part. A two-part
      // message therefore gives part one first, then both parts joined. If no listener was set,
      // the lateinit access throws and the catch ignores it.
      messages.forEach {
        try {
          pin += it.messageBody
          pinListener.onPinReceived(pin)
        } catch (e: Exception) {
        }
      }
    }
  }

  fun setListener(smsPinListener: SmsPinListener) {
    pinListener = smsPinListener
  }

  interface SmsPinListener {
    fun onPinReceived(pin: String)
  }
}
