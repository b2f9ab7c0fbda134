/*
 * Lets the user change the account password from a settings screen. A save button placed in the
 * parent pager's action bar checks that the two new-password fields agree and are filled, and only
 * then sends the current and new password to the server. Mismatch, failure and success are all
 * reported through alert dialogs, and success goes back through the host activity once the user
 * confirms.
 */
package com.solbemex.widekhaliji.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.solbemex.pager_navigation.PagerNavigationFragment
import com.solbemex.widekhaliji.DialogHandler
import com.solbemex.widekhaliji.MainActivity
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.UserDataHandler
import com.solbemex.widekhaliji.business.models.responses.UserData
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.databinding.ChangePasswordFragmentBinding
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.util.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordFragment : Fragment() {

    /**
     * Assigned in onCreateView; the click handler and both helper methods read the text fields
     * through it, so they rely on the view having been created first.
     */
    private lateinit var binding: ChangePasswordFragmentBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.change_password_fragment, container, false)
        binding.fragment = this
        // Requires the fragment to be attached and its parent to be a PagerNavigationFragment; the
        // !! and the cast throw otherwise. The save button goes into the parent's action bar, not
        // this layout.
        Utils.addActionBarTextButton(context!!, parentFragment as PagerNavigationFragment, context!!.getString(R.string.button_generic_save), object : View.OnClickListener {
            override fun onClick(v: View) {
                if (passwordInputCorrect()) {
                    makePasswordChangeRequest()
                } else {
                    // Empty fields also end up here, because passwordInputCorrect rejects them as
                    // well as differing entries.
                    DialogHandler.showAlertDialog(context!!, LabelHandler.getLabelForKey(getString(R.string.alert_password_mismatch)))
                }
            }
        })
        return binding.root
    }

    private fun passwordInputCorrect(): Boolean {
        // For example "abc" and "abc" pass, "abc" and "abd" fail, and two empty fields fail even
        // though they are equal.
        return binding.newPassword.text.toString() == binding.repeatNewPassword.text.toString()
                && binding.newPassword.text.toString().isNotEmpty()
                && binding.repeatNewPassword.text.toString().isNotEmpty()
    }

    private fun makePasswordChangeRequest() {
        // The current password is sent as typed; only the new-password pair is checked before this
        // point.
        val params = RestAPI.ChangePasswordParameters(
                binding.currentPassword.text.toString(),
                binding.newPassword.text.toString())

        val body = RestAPI.ChangePasswordBody(params)

        // On a successful response, the returned user data replaces the stored copy before the
        // confirmation dialog is shown. Only an unsuccessful or null response leaves the stored
        // data untouched, and shows the generic error. A detached fragment shows no dialog.
        RestService.api.changePassword(1, body).enqueue(object : Callback<UserData> {
            override fun onResponse(call: Call<UserData>, response: Response<UserData>?) {
                if (response != null && response.isSuccessful) {
                    UserDataHandler.updateUserData(response.body()!!)
                    val context = context ?: return
                    // The OK button casts the context to MainActivity to go back, so this assumes
                    // the host activity is MainActivity.
                    DialogHandler.showAlertDialog(context, LabelHandler.getLabelForKey(context.getString(R.string.android_alert_password_change_successful)), LabelHandler.getLabelForKey(context.getString(R.string.button_generic_ok)), object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            (context as MainActivity).goBack()
                        }
                    })
                } else {
                    context?.let { DialogHandler.showAlertDialog(it, LabelHandler.getLabelForKey(it.getString(R.string.generic_error_message))) }
                }
            }

            // A network failure shows the generic error, and the user stays on this screen with
            // the fields still filled.
            override fun onFailure(call: Call<UserData>, t: Throwable) {
                context?.let { DialogHandler.showAlertDialog(it, LabelHandler.getLabelForKey(it.getString(R.string.generic_error_message))) }
            }

        })


    }

}
