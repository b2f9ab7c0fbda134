/*
 * Holds a single UserData object for the logged-in user, refreshed from the REST API using the
 * user id stored by CacheHandler. updateUserData copies fields into the existing object, so
 * references from getUserData see new values, whereas clearUserData swaps in a fresh object. A
 * changed spree_api_key is cached as the token and the REST service rebuilt.
 */
package com.solbemex.widekhaliji

import com.solbemex.widekhaliji.business.cache.CacheHandler
import com.solbemex.widekhaliji.business.models.responses.UserData
import com.solbemex.widekhaliji.business.network.RestService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UserDataHandler {

    private var userData : UserData = UserData()

    fun getUserData(): UserData = userData

    /**
     * A cached user id of 0 means nobody is logged in.
     */
    fun userLoggedIn(): Boolean = CacheHandler.getUserId() != 0

    fun fetchUserData() {

        RestService.api.getUserData(1, CacheHandler.getUserId()).enqueue(object : Callback<UserData> {
            override fun onResponse(call: Call<UserData>, response: Response<UserData>) {
                if (response.isSuccessful) {
                    updateUserData(response.body()!!)
                }
            }

            override fun onFailure(call: Call<UserData>, t: Throwable) {
            }
        })
    }

    fun updateUserData(userData: UserData){
        this.userData.id = userData.id
        this.userData.email = userData.email
        this.userData.spree_api_key = userData.spree_api_key
        this.userData.first_name = userData.first_name
        this.userData.last_name = userData.last_name
        this.userData.gender = userData.gender
        this.userData.country = userData.country
        this.userData.date_of_birth = userData.date_of_birth
        this.userData.phone_number = userData.phone_number
        // Compares against the cached token rather than the previous userData, so a key already
        // cached causes no service rebuild.
        if (CacheHandler.getToken() != userData.spree_api_key){
            changeToken(userData.spree_api_key)
        }
    }

    fun clearUserData(){
        // References handed out earlier by getUserData keep the old field values after this.
        userData = UserData()
    }

    private fun changeToken(token: String){
        // The token is cached before the service is recreated.
        CacheHandler.cacheToken(token)
        RestService.recreateService()
    }

}
