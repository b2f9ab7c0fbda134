/*
 * Builds and shows the app's modal dialogs: a progress spinner, alert messages, and pickers for
 * gender, country, date and subscription bundle. Button and title texts go through LabelHandler
 * using string-resource keys. Each picker reports the chosen value or index through the callback
 * it is given. The country picker reads the list that CountriesHandler loads, so that list must be
 * fetched first.
 */
package com.solbemex.widekhaliji

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import com.solbemex.widekhaliji.business.models.enums.Gender
import com.solbemex.widekhaliji.business.models.responses.Country
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.labels.LabelHandler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Keeps one reference per dialog kind; showing another dialog of the same kind replaces the stored
 * reference. A progress dialog still showing is dismissed before its reference is replaced.
 */
object DialogHandler {

  private var progressDialog: ProgressDialog? = null
  private var alertDialog: AlertDialog? = null

  fun showProgressDialog(context: Context) {
    // Dismissing first means only the latest progress dialog started here stays on screen.
    progressDialog?.dismiss()
    progressDialog = ProgressDialog(context)
    progressDialog?.setCancelable(false)
    progressDialog?.setMessage(LabelHandler.getLabelForKey(context.getString(R.string.generic_please_wait)))
    // Any exception thrown by show is swallowed, so the spinner may simply not appear.
    try {
      progressDialog?.show()
    } catch (e: Exception) {
    }
  }

  fun dismissProgressDialog() {
    progressDialog?.dismiss()
  }

  fun showAlertDialog(context: Context, message: String) {
    alertDialog = AlertDialog.Builder(context).create()
    alertDialog?.setMessage(message)
    alertDialog?.setButton(AlertDialog.BUTTON_POSITIVE, LabelHandler.getLabelForKey(context.getString(R.string.button_generic_ok)), { _, _ -> alertDialog?.dismiss() })
    // It is not cancelable, so the button is the only way to close it.
    alertDialog?.setCancelable(false)
    alertDialog?.show()
  }

  /**
   * Works like the single-button form, except that the caller supplies the button text and the
   * click listener.
   */
  fun showAlertDialog(context: Context, message: String, buttonText: String, listener: DialogInterface.OnClickListener) {
    alertDialog = AlertDialog.Builder(context).create()
    alertDialog?.setMessage(message)
    alertDialog?.setButton(AlertDialog.BUTTON_POSITIVE, buttonText, listener)
    alertDialog?.setCancelable(false)
    alertDialog?.show()
  }

  fun showGenderPickerDialog(context: Context, genderSelectListener: (Gender) -> Unit) {
    val builder = AlertDialog.Builder(context)
    val items = arrayOf(LabelHandler.getLabelForKey(context.getString(R.string.generic_gender_male)),
        LabelHandler.getLabelForKey(context.getString(R.string.generic_gender_female)))
    // The tapped index maps straight into Gender.values(), so the item order (male, female) must
    // match the declaration order of Gender. Tapping the second item (which = 1) yields
    // Gender.values()[1].
    builder.setItems(items, { _, which -> genderSelectListener(Gender.values()[which]) })
    builder.show()
  }

  fun showCountryPickerDialog(context: Context, countrySelectListener: (Country) -> Unit) {
    val builder = AlertDialog.Builder(context)
    // Requires CountriesHandler.countries to be loaded. Each name goes to the same index as its
    // country, so the tapped index selects the matching Country.
    val items = arrayOfNulls<String>(CountriesHandler.countries?.size as Int)
    CountriesHandler.countries?.forEachIndexed { index, country -> items[index] = country.name }
    builder.setItems(items, { _, which -> countrySelectListener(CountriesHandler.countries?.get(which) as Country) })
    builder.show()
  }

  fun showDatePickerDialog(context: Context, dateSelectListener: (String) -> Unit) {
    val calendar = Calendar.getInstance()
    val year = Calendar.getInstance().get(Calendar.YEAR)
    val month = Calendar.getInstance().get(Calendar.MONTH)
    val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    val datePickerDialog = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { datePicker, y, m, d ->
      calendar.set(y, m, d)
      val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
      dateSelectListener(format.format(calendar.time))
    }, year, month, day)
    datePickerDialog.show()
  }

  fun showBundlePickerDialog(context: Context, bundles: List<RestAPI.SubscriptionBundle>, listener: ((DialogInterface, Int) -> Unit)) {
    // Names are added in list order, so the index passed to listener is the position of the chosen
    // bundle in bundles.
    val bundleStrings = mutableListOf<String>()
    for (bundle in bundles) {
      bundleStrings.add(bundle.name)
    }
    val builder = AlertDialog.Builder(context)
    val titleText = LabelHandler.getLabelForKey(context.getString(R.string.select_bundle_query_detailed))
    val textView = TextView(context)
    textView.text = titleText
    textView.textSize = 16f
    // The custom title uses default_margin as left, top and right padding, with no bottom padding.
    val padding = context.resources.getDimension(R.dimen.default_margin).toInt()
    textView.setPadding(padding, padding, padding, 0)
    builder.setCustomTitle(textView)
    builder.setItems(bundleStrings.toTypedArray(), { dialogInterface, i -> listener(dialogInterface, i) })
    builder.show()
  }
}
