/*
 * Builds a settings screen as a vertical list of labelled rows, each pairing a text with a click
 * action, and shows it in a recycler view. onCreateView sets up the adapter first, then builds the
 * rows and hands them to the adapter. Which rows appear depends on login state, a password flag
 * and whether the app is in development. Most rows open an overlay fragment, and the
 * contact-support row opens an email draft filled with device and user details. The fragment stays
 * registered with the default EventBus while attached, so it can rebuild the list when a login
 * event arrives.
 */
package com.solbemex.widekhaliji.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.solbemex.mvvh_recycler.MVVHRecyclerViewAdapter
import com.solbemex.mvvh_recycler.MVVHRecyclerViewFragment
import com.solbemex.mvvh_recycler.MVVHRecyclerViewHolderBuilder
import com.solbemex.widekhaliji.AnalyticsHandler
import com.solbemex.widekhaliji.BuildConfig
import com.solbemex.widekhaliji.R
import com.solbemex.widekhaliji.SubScreenFragmentLoadingHandler
import com.solbemex.widekhaliji.SubscriptionHandler
import com.solbemex.widekhaliji.UserDataHandler
import com.solbemex.widekhaliji.business.models.responses.UserData
import com.solbemex.widekhaliji.databinding.SettingsFragmentBinding
import com.solbemex.widekhaliji.labels.LabelHandler
import com.solbemex.widekhaliji.login.LoginChangedEvent
import com.solbemex.widekhaliji.payment.PaymentFragment
import com.solbemex.widekhaliji.util.Utils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SettingsFragment : MVVHRecyclerViewFragment(), SubScreenFragmentLoadingHandler {

    private lateinit var binding: SettingsFragmentBinding
    /**
     * Starts false. Only when it is true does the change-password row get added.
     */
    private var canChangePassword: Boolean = false
    /**
     * Read once when the fragment is constructed. The other methods call
     * UserDataHandler.getUserData() again, so they see current data instead of this snapshot.
     */
    val userData: UserData = UserDataHandler.getUserData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate<SettingsFragmentBinding>(inflater, R.layout.settings_fragment, container, false)
        binding.fragment = this

        // Must run before the rows are built, because populateButtons casts the recycler's adapter
        // to MVVHRecyclerViewAdapter.
        setupRecyclerView()
        createAndPopulateSettingsButtons()
        // GONE hides the user-data view and also removes its space from the layout.
        toggleUserData(false)
        return binding.root
    }

    /**
     * Row order for a logged-in user is edit profile, optional change password, subscription, sign
     * out, language, optional environment, contact support, version. Logged out in a release
     * build, this leaves three rows: language, contact support and version.
     */
    private fun createAndPopulateSettingsButtons() {
        val settingsButtons = ArrayList<Pair<String, View.OnClickListener>>()
        // Each key is itself a string resource, and LabelHandler turns it into the displayed text.
        val editProfile = LabelHandler.getLabelForKey(getString(R.string.list_item_settings_edit_profile))
        val changePassword = LabelHandler.getLabelForKey(getString(R.string.list_item_settings_change_password))
        val subscription = LabelHandler.getLabelForKey(getString(R.string.list_item_settings_subscriptions))
        val signOutLabel = LabelHandler.getLabelForKey(getString(R.string.list_item_settings_sign_out))
        val chooseLanguage = LabelHandler.getLabelForKey(getString(R.string.list_item_settings_choose_language))
        val chooseEnvironment = LabelHandler.getLabelForKey(getString(R.string.list_item_settings_choose_environment))
        val contactSupportLabel = LabelHandler.getLabelForKey(getString(R.string.list_item_settings_contact_support))

        if (UserDataHandler.userLoggedIn()) {
            val editProfileButton = Pair(editProfile, View.OnClickListener {
                // context!! is checked only when the row is clicked, so a click after detaching
                // throws.
                loadPagerOverlayFragment(context!!, editProfile, EditProfileFragment())
            })

            settingsButtons.add(editProfileButton)

            if (canChangePassword) {
                val changePasswordButton = Pair(changePassword, View.OnClickListener {
                    loadPagerOverlayFragment(context!!, changePassword, ChangePasswordFragment())
                })
                settingsButtons.add(changePasswordButton)
            }

            val subscriptionButton = Pair(subscription, View.OnClickListener {
                val paymentFragment = PaymentFragment()
                // The subscription state is read at click time, not when the list is built.
                if (!SubscriptionHandler.isSubscribed) {
                    paymentFragment.setPaymentStatus(PaymentFragment.PaymentStatus.UNSUBSCRIBED)
                } else {
                    paymentFragment.setPaymentStatus(PaymentFragment.PaymentStatus.SUBSCRIBED)
                }
                loadPagerOverlayFragment(context!!, subscription, paymentFragment)
            })

            settingsButtons.add(subscriptionButton)

            val signOutBtn = Pair(signOutLabel, View.OnClickListener {
                Utils.logOut(context!!)
            })
            settingsButtons.add(signOutBtn)
        }

        val languageButton = Pair(chooseLanguage, View.OnClickListener {
            loadPagerOverlayFragment(context!!, chooseLanguage, ChooseLanguageFragment())
        })
        settingsButtons.add(languageButton)

        if (Utils.appIsInDevelopment()) {
            val chooseEnvironmentButton = Pair(chooseEnvironment, View.OnClickListener {
                loadPagerOverlayFragment(context!!, chooseEnvironment, ChooseEnvironmentFragment())
            })
            settingsButtons.add(chooseEnvironmentButton)
        }

        val contactSupportButton = Pair(contactSupportLabel, View.OnClickListener {
            // Any failure in analytics is swallowed so that the email draft still opens.
            try {
                logContactSupportEvent()
            } catch (e: Exception) {
            }

            // ACTION_SENDTO with mailto data is aimed at email apps.
            val intent = Intent(Intent.ACTION_SENDTO)
            val title = LabelHandler.getLabelForKey(getString(R.string.list_item_settings_contact_support))
            val email = "support@helpdesk.example"
            // The subject and body are encoded into the mailto query string, so the title and the
            // device details arrive as built here.
            intent.data = Uri.parse("mailto:$email?subject=${Uri.encode(title)}&body=" + Uri.encode(createBodyWithInfo()))
            startActivity(intent)
        })

        settingsButtons.add(contactSupportButton)

        // Version row at the bottom; clicking it does nothing
        val version = BuildConfig.VERSION_NAME
        val versionLabel = Pair(version, View.OnClickListener {
        })
        settingsButtons.add(versionLabel)

        // The version row is always last.
        populateButtons(settingsButtons)
    }


    /**
     * A logged-in user is logged by phone number if one is present, otherwise by email. If neither
     * is set, nothing is logged.
     */
    private fun logContactSupportEvent() {
            if (UserDataHandler.userLoggedIn()) {
                if (UserDataHandler.getUserData().phone_number != null) {
                    AnalyticsHandler.logContactSupportEvent("phone_number", UserDataHandler.getUserData().phone_number as String)
                } else if (UserDataHandler.getUserData().email != null) {
                    AnalyticsHandler.logContactSupportEvent("email", UserDataHandler.getUserData().email as String)
                }

            } else {
                AnalyticsHandler.logContactSupportEvent("not_logged_in", "")
            }
        }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // This adapter's data set is cleared and refilled by populateButtons.
        binding.recyclerView.adapter = MVVHRecyclerViewAdapter(context)
        binding.recyclerView.addItemDecoration(SettingsButtonDecoration(context!!))
    }

    /**
     * Clearing first means a rebuild after login replaces the rows instead of adding a second
     * copy.
     */
    private fun populateButtons(settingsButtons: ArrayList<Pair<String, View.OnClickListener>>) {
        (binding.recyclerView.adapter as MVVHRecyclerViewAdapter).clearDataSet()

        // Each pair becomes a SettingsButtonViewHolder row, in the list's order.
        for (settingsButton in settingsButtons) {
            (binding.recyclerView.adapter as MVVHRecyclerViewAdapter).appendViewHolder(MVVHRecyclerViewHolderBuilder(settingsButton, SettingsButtonViewHolder::class.java))
        }
    }


    private fun toggleUserData(visible: Boolean) {
        if (visible)
            binding.userData.visibility = View.VISIBLE
        else
            binding.userData.visibility = View.GONE
    }

    /**
     * Kotlin string concatenation writes a null phone number or email as the text "null". The body
     * ends with a blank area after user_id for the user to write in.
     */
    private fun createBodyWithInfo(): String {
        return "" +
                "app_version: " + BuildConfig.VERSION_NAME + "\n" +
                "phone_number: " + UserDataHandler.getUserData().phone_number + "\n" +
                "device_uid: " + Settings.Secure.getString(activity!!.contentResolver, Settings.Secure.ANDROID_ID) + "\n" +
                "device_model: " + Build.MODEL + "\n" +
                "os_release: " + Build.VERSION.RELEASE + "\n" +
                "user_email: " + UserDataHandler.getUserData().email + "\n" +
                "user_id: " + UserDataHandler.getUserData().id + "\n" +
                "\n" + "\n" +
                ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Pairs with the unregister in onDetach. Registering the same subscriber twice makes
        // EventBus throw, so each attach needs a matching detach.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    /**
     * With the default thread mode, this runs on the thread that posted the event. It rebuilds the
     * list only on login. A logout event leaves the current rows unchanged.
     */
    @Subscribe
    fun onEvent(event: LoginChangedEvent) {
        if (event.isLoggedIn) {
            createAndPopulateSettingsButtons()
        }
    }
}
