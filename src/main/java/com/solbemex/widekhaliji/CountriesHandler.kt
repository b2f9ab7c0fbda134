/*
 * Downloads the country list and keeps it in the shared countries field, without any entry whose
 * iso_name is "Other". The dialog code reads that field to build its country picker.
 */
package com.solbemex.widekhaliji

import com.solbemex.widekhaliji.business.models.responses.Country
import com.solbemex.widekhaliji.business.network.RestAPI
import com.solbemex.widekhaliji.business.network.RestService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CountriesHandler {

  val otherCountryIso = "Other"
  /**
   * Null until the first successful response. A failed request leaves the previous value
   * unchanged.
   */
  var countries: List<Country>? = null

  /**
   * The request runs asynchronously, so countries is not filled yet when this returns.
   */
  fun fetchCountries() {
    RestService.api.getCountries(1)
        .enqueue(object : Callback<RestAPI.CountryResponse> {
          override fun onResponse(call: Call<RestAPI.CountryResponse>, response: Response<RestAPI.CountryResponse>) {
            if (response.isSuccessful) {
              // Drop the "Other" placeholder entry from the received list
              val iterator = (response.body()?.countries as List<Country>).iterator() as MutableIterator<Country>
              while (iterator.hasNext()) {
                if (iterator.next().iso_name == otherCountryIso) {
                  iterator.remove()
                }
              }
              countries = response.body()?.countries
            }
          }

          override fun onFailure(call: Call<RestAPI.CountryResponse>, t: Throwable) {}
        })
  }

}
