package com.torlanix.data.model.login

/** The countries the shop accepts phone numbers from. */
data class GetCountryProfileListResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: List<CountryProfile>? = null
)
