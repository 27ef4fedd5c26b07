package com.torlanix.data.model.login

/** A country a member's phone number can belong to: its id, dialling code and short name. */
data class CountryProfile(
    val id: Int = 0,
    val countryCode: String? = null,
    val aliasCode: String = ""
)
