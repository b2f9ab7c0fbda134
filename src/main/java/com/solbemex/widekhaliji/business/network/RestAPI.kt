/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, along with the data classes used
 * as request bodies and response shapes. Every endpoint takes an apiVersion that fills the
 * "v{apiVersion}" prefix, so a caller can choose the API version for each request. Each method
 * returns a Retrofit Call, and no request is sent until the caller executes or enqueues it. Body
 * classes use snake_case property names, so a converter that uses property names as JSON keys
 * sends and reads them unchanged.
 */
package com.solbemex.widekhaliji.business.network

import com.solbemex.widekhaliji.business.models.enums.ResourceType
import com.solbemex.widekhaliji.business.models.responses.Associate
import com.solbemex.widekhaliji.business.models.responses.AvailableSubscription
import com.solbemex.widekhaliji.business.models.responses.Country
import com.solbemex.widekhaliji.business.models.responses.CurrentSubscription
import com.solbemex.widekhaliji.business.models.responses.Label
import com.solbemex.widekhaliji.business.models.responses.OwnedProduct
import com.solbemex.widekhaliji.business.models.responses.ScreenComponent
import com.solbemex.widekhaliji.business.models.responses.TvShow
import com.solbemex.widekhaliji.business.models.responses.UserData
import com.solbemex.widekhaliji.business.models.responses.Viewable

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RestAPI {

    /**
     * Exchanges a mobile number, the PIN sent to it, and a country id for the user's UserData; the
     * PIN comes from sendVerificationPin or resendPin.
     */
    @POST("v{apiVersion}/sms_authentication/login")
    fun logIn(@Path("apiVersion") version: Int, @Body mobileNumberWithPinAndCountryId: MobileNumberWithPinAndCountryId): Call<UserData>

    @POST("v{apiVersion}/users/google_sign_in")
    fun loginWithGoogle(@Path("apiVersion") version: Int, @Body googleToken: GoogleToken): Call<UserData>

    @POST("v{apiVersion}/users/facebook_sign_in")
    fun loginWithFacebook(@Path("apiVersion") version: Int, @Body facebookToken: FacebookToken): Call<UserData>

    /**
     * Returns the server's resend_timer value in ResendTimerResponse, and sendVerificationPin
     * returns the same shape.
     */
    @POST("v{apiVersion}/sms_authentication/resend_pin")
    fun resendPin(@Path("apiVersion") version: Int, @Body mobileNumber: MobileNumber): Call<ResendTimerResponse>

    @POST("v{apiVersion}/sms_authentication/send_verification_pin")
    fun sendVerificationPin(@Path("apiVersion") version: Int, @Body mobileNumber: MobileNumber): Call<ResendTimerResponse>

    @GET("v{apiVersion}/screens/{screenId}")
    fun getScreen(@Path("apiVersion") version: Int, @Path("screenId") screenId: String): Call<ScreenResponse>

    /**
     * Because the path is encoded, slashes in suffixPath are kept rather than escaped to %2F. For
     * example, version 1 with suffixPath "tv_shows/5" requests "v1/tv_shows/5". This lets one
     * method reach any listing that returns viewable_items.
     */
    @GET("v{apiVersion}/{path}")
    fun getViewables(@Path("apiVersion") version: Int, @Path(encoded = true, value = "path") suffixPath: String): Call<ViewablesResponse>

    @GET("v{apiVersion}/featured/popular_tv_shows")
    fun getPopularTvShows(@Path("apiVersion") version: Int): Call<ScreenComponent>

    @GET("v{apiVersion}/featured/popular_people")
    fun getPopularPeople(@Path("apiVersion") version: Int): Call<ScreenComponent>

    @GET("v{apiVersion}/favorites")
    fun getFavorites(@Path("apiVersion") version: Int): Call<FavoritesResponse>

    @POST("v{apiVersion}/favorites")
    fun addToFavorites(@Path("apiVersion") version: Int, @Body favorite: AddFavorite): Call<ResponseBody>

    /**
     * Unlike addToFavorites, this sends the resource as query parameters rather than a body.
     * Retrofit turns the ResourceType into its query value through its string converter, which by
     * default uses toString.
     */
    @DELETE("v{apiVersion}/favorites")
    fun removeFromFavorites(@Path("apiVersion") version: Int, @Query("resource_id") resourceId: Int, @Query("resource_type") resourceType: ResourceType): Call<ResponseBody>

    /**
     * The search text is sent under the query key "q[name_cont]", and results come back as
     * ScreenComponent items under "search".
     */
    @GET("v{apiVersion}/search")
    fun searchQuery(@Path("apiVersion") version: Int, @Query("q[name_cont]") query: String): Call<SearchResponse>

    /**
     * resourceId is an Int, so it renders as plain digits and the encoded flag makes no difference
     * here. The same holds for getAssociateDetails and getUserData.
     */
    @GET("v{apiVersion}/tv_shows/{resourceId}")
    fun getTvShowDetails(@Path("apiVersion") version: Int, @Path(encoded = true, value = "resourceId") resourceId: Int): Call<TvShow>

    @GET("v{apiVersion}/associates/{resourceId}")
    fun getAssociateDetails(@Path("apiVersion") version: Int, @Path(encoded = true, value = "resourceId") resourceId: Int): Call<Associate>

    @GET("v{apiVersion}/play_history")
    fun getRecentItems(@Path("apiVersion") version: Int): Call<PlayHistoryResponse>

    @GET("v{apiVersion}/products/svod")
    fun getPurchasedSvod(@Path("apiVersion") version: Int): Call<ProductsResponse>

    @GET("v{apiVersion}/products/tvod")
    fun getPurchasedTvod(@Path("apiVersion") version: Int): Call<ProductsResponse>

    @GET("v{apiVersion}/products/owned")
    fun getOwnedProducts(@Path("apiVersion") version: Int): Call<OwnedProductsResponse>

    @GET("v{apiVersion}/labels")
    fun getLabels(@Path("apiVersion") version: Int): Call<LabelsResponse>

    //ACCOUNT
    @GET("v{apiVersion}/users/{userId}")
    fun getUserData(@Path("apiVersion") version: Int, @Path(encoded = true, value = "userId") userId: Int): Call<UserData>

    /**
     * Uses the same user id path as getUserData, but sends an UpdateUserDataBody and returns the
     * updated UserData.
     */
    @PUT("v{apiVersion}/users/{userId}")
    fun updateUserData(@Path("apiVersion") version: Int,
                       @Path(encoded = true, value = "userId") userId: Int,
                       @Body body: UpdateUserDataBody): Call<UserData>

    @PUT("v{apiVersion}/users/password")
    fun changePassword(@Path("apiVersion") version: Int, @Body body: ChangePasswordBody): Call<UserData>
    //ACCOUNT

    @GET("v{apiVersion}/play")
    fun getVideoPath(@Path("apiVersion") version: Int, @Query("resource") resourceId: Int): Call<VideoPath>

    @GET("v{apiVersion}/countries")
    fun getCountries(@Path("apiVersion") version: Int): Call<CountryResponse>

    @GET("v{apiVersion}/countries/current")
    fun getCurrentCountry(@Path("apiVersion") version: Int): Call<Country>

    /**
     * Returns the raw ResponseBody without parsing it, like the other endpoints typed this way.
     * Under OkHttp, a caller that reads the body must close it.
     */
    @POST("v{apiVersion}/devices")
    fun registerDevice(@Path("apiVersion") version: Int, @Body data: Device): Call<ResponseBody>

    /**
     * Posts a store receipt with its signature, together with the product and bundle ids, to the
     * google_play orders endpoint.
     */
    @POST("v{apiVersion}/orders/google_play")
    fun makePaymentRequest(@Path("apiVersion") version: Int, @Body data: PaymentRequest): Call<ResponseBody>

    @GET("v{apiVersion}/subscriptions/bundles")
    fun getSubscriptionBundles(@Path("apiVersion") version: Int): Call<SubscriptionBundles>

    @GET("v{apiVersion}/subscriptions/available")
    fun getAvailableSubscriptions(@Path("apiVersion") version: Int): Call<AvailableSubscriptions>

    @GET("v{apiVersion}/subscriptions/current")
    fun getCurrentSubscription(@Path("apiVersion") version: Int): Call<CurrentSubscription>

    /**
     * The chosen bundle's id goes in a SelectSubscriptionBundleRequest, and the reply is returned
     * unparsed as a ResponseBody.
     */
    @POST("v{apiVersion}/subscriptions/select_bundle")
    fun selectSubscriptionBundle(@Path("apiVersion") version: Int, @Body data: SelectSubscriptionBundleRequest): Call<ResponseBody>

    data class MobileNumberWithPinAndCountryId(val mobile_number: String, val pin: String, val country_id: Int)

    data class GoogleToken(val token: String, val auth_code: String)

    data class FacebookToken(val token: String)

    data class MobileNumber(val mobile_number: String, val country_id: Int)

    data class ResendTimerResponse(val resend_timer: Long)

    data class PaymentRequest(val receipt_data: String, val signature: String, val product_id: Int, val bundle_id: Int)

    data class CountryResponse(val countries: List<Country>)

    data class Device(val name: String, val uid: String)

    data class ScreenResponse(val id: String, val name: String, val components: List<ScreenComponent>)

    data class ViewablesResponse(val viewable_items: List<Viewable>)

    data class FavoritesResponse(val favorites: List<ScreenComponent>)

    /**
     * These properties are var, unlike the other body classes, so an instance can be changed after
     * it is built.
     */
    data class AddFavorite(var resource_id: Int, var resource_type: ResourceType)

    data class SearchResponse(val search: List<ScreenComponent>)

    data class PlayHistoryResponse(val play_history: List<Viewable>)

    data class ProductsResponse(val products: List<Viewable>)

    data class OwnedProductsResponse(val owned: List<OwnedProduct>)

    data class LabelsResponse(val labels: List<Label>)

    /**
     * Wraps the parameters so the fields are nested under a "user" key instead of sitting at the
     * top level. ChangePasswordBody follows the same pattern.
     */
    data class UpdateUserDataBody(val user: UpdateUserDataParameters)

    /**
     * Every field is nullable, so a caller can build a partial update. Whether null fields are
     * sent or left out depends on the converter's settings.
     */
    data class UpdateUserDataParameters(val date_of_birth: String?,
                                        val first_name: String?,
                                        val last_name: String?,
                                        val gender: String?,
                                        val phone_number: String?,
                                        val country_id: Int?)

    data class ChangePasswordBody(val user: ChangePasswordParameters)

    data class ChangePasswordParameters(val old_password: String, val new_password: String)

    data class SubscriptionBundles(val subscription_bundles: List<SubscriptionBundle>)

    data class AvailableSubscriptions(val available_subscriptions: List<AvailableSubscription>)

    /**
     * Extends ScreenComponent, so a bundle can be passed wherever a ScreenComponent is expected.
     * This relies on ScreenComponent being open and having a no-argument constructor.
     */
    data class SubscriptionBundle(val name: String) : ScreenComponent()

    data class SelectSubscriptionBundleRequest(val bundle_id: Int)

    data class VideoPath(val path: String)
}
