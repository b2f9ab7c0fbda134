/*
 * Lets the user edit their profile and save the changes to the server. Each fragment instance
 * builds its own userData from the stored user data, and the picker dialogs write the user's
 * choices straight into that object. Nothing is sent until the action bar's save button runs
 * saveEditedUserData, which sends the current userData and shows a progress dialog. When the
 * server accepts the change, the returned data replaces the stored user data and a confirmation
 * dialog is shown. onCreateView expects the parent fragment to be a PagerNavigationFragment.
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
import com.solbemex.widekhaliji.business.cache.CacheHandler
import com.solbemex.widekhaliji.business.models.responses.UserData
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import com.solbemex.widekhaliji.databinding.EditProfileFragmentBinding
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.util.Utils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditProfileFragment : Fragment() {

    private lateinit var binding: EditProfileFragmentBinding

    /**
     * Built once when the fragment is created, and changed in place by the picker callbacks until
     * it is saved.
     */
    var userData = UserData(UserDataHandler.getUserData())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.edit_profile_fragment, container, false)
        // Gives this fragment to the layout's binding variable, so the layout's expressions can
        // reach userData and the public show...Dialog methods.
        binding.fragment = this

        //Show save button
        Utils.addActionBarTextButton(context!!, parentFragment as PagerNavigationFragment, getString(R.string.button_generic_save), View.OnClickListener {
          saveEditedUserData()
        })

        // This must run after the binding is inflated, because it changes the bound views. It only
        // ever hides fields and never shows them again.
        toggleAvailableDataVisibility()

        return binding.root
    }

    /*
     Some data types will be optional, so we are only going to show/care about
     them if they have values.
     */
    private fun toggleAvailableDataVisibility() {
        // Only null counts as missing, so an empty email is still shown.
        if (userData.email==null){
            binding.email.visibility = View.GONE
            binding.emailHeader.visibility = View.GONE
        }
        if (userData.phone_number==null){
            binding.phoneNumberWrapper.visibility = View.GONE
            binding.phoneNumberHeader.visibility = View.GONE
        }
    }

    /**
     * The picked value only changes userData, and it reaches the server only when the user taps
     * save.
     */
    fun showGenderDialog(){
        DialogHandler.showGenderPickerDialog(context!!, { gender ->
            userData.gender = gender
        })
    }

    fun showDateOfBirthDialog(){
        DialogHandler.showDatePickerDialog(context!!, { dateString ->
           userData.date_of_birth = dateString
        })
    }

    fun showCountryDialog(){
        DialogHandler.showCountryPickerDialog(context!!, { country ->
            userData.country = country
        })
    }

    /**
     * Unset gender or country are sent as null through the safe calls.
     */
    private fun saveEditedUserData() {
        val updateUserDataParameters = RestAPI.UpdateUserDataParameters(userData.date_of_birth,
            userData.first_name,
            userData.last_name,
            userData.gender?.name,
            userData.phone_number,
            userData.country?.id)

        //Update user data on the server
        DialogHandler.showProgressDialog(context!!)
        // The request runs asynchronously, and the progress dialog shown just above is closed in
        // both callbacks.
        RestService.api.updateUserData(1, CacheHandler.getUserId(), RestAPI.UpdateUserDataBody(updateUserDataParameters)).enqueue(object : Callback<UserData>{
            override fun onResponse(call: Call<UserData>, response: Response<UserData>) {
                // An unsuccessful response shows no dialog and keeps the edits in userData.
                if (response.isSuccessful){
                    UserDataHandler.updateUserData(response.body() as UserData)
                    // Runs on the response, so context is non-null only while the fragment is
                    // still attached, and a detached fragment shows no dialog; going back happens
                    // after the dialog is confirmed.
                    context?.let { DialogHandler.showAlertDialog(it,
                            LabelHandler.getLabelForKey(getString(R.string.generic_change_successful_dialog)),
                            LabelHandler.getLabelForKey(getString(R.string.button_generic_ok)),
                            object : DialogInterface.OnClickListener{ override fun onClick(di: DialogInterface?, i: Int) { (context as MainActivity).goBack() }}) }
                }
                // Runs after both branches, so the progress dialog also closes when the server
                // rejects the update.
                DialogHandler.dismissProgressDialog()
            }

            // Network failures close the progress dialog and show the generic error; the edits
            // stay in userData so saving can be retried.
            override fun onFailure(call: Call<UserData>?, t: Throwable?) {
               DialogHandler.dismissProgressDialog()
               context?.let { DialogHandler.showAlertDialog(it, LabelHandler.getLabelForKey(it.getString(R.string.generic_error_message))) }
            }
        })

    }


}
