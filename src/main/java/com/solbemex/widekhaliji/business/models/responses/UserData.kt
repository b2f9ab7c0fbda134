/*
 * Holds a user's profile as an observable data-binding source. Each bindable field's setter stores
 * the value and then calls notifyPropertyChanged with its generated BR id, so views bound to that
 * field are told to refresh. The id and spree_api_key fields notify nothing. The second
 * constructor builds a separate instance with the same field values.
 */
package com.solbemex.widekhaliji.business.models.responses

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.solbemex.widekhaliji.BR
import com.solbemex.widekhaliji.business.models.enums.Gender

class UserData() : BaseObservable() {

    /**
     * These two fields have plain accessors and are not bindable, so changing them raises no
     * notification.
     */
    var id: Int = 0
    var spree_api_key: String = ""
    @get:Bindable var email: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.email)
        }

    @get:Bindable var first_name: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.first_name)
        }

    var gender: Gender? = null
        @Bindable get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.gender)
        }

    @get:Bindable var date_of_birth: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.date_of_birth)
        }

    @get:Bindable var last_name: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.last_name)
        }

    var country: Country? = null
        @Bindable get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.country)
        }

    @get:Bindable var phone_number: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.phone_number)
        }

    /**
     * Assigns through the setters, so each bindable field also fires notifyPropertyChanged, and
     * the same Country object is assigned rather than duplicated.
     */
    constructor(userData: UserData) : this() {
        this.id = userData.id
        this.email = userData.email
        this.spree_api_key = userData.spree_api_key
        this.date_of_birth = userData.date_of_birth
        this.first_name = userData.first_name
        this.last_name = userData.last_name
        this.gender = userData.gender
        this.country = userData.country
        this.phone_number = userData.phone_number
    }
}
