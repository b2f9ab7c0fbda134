/*
 * Country with phone prefix, images and operators; a plain class, so equality is by reference.
 */
package com.solbemex.widekhaliji.business.models.responses

class Country(val id: Int, val iso_name: String, val name: String, val phone_prefix: String, val images: List<Image>,val country_operators: List<Operator>)
