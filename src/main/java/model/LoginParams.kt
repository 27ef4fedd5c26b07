package model

/** What a login sends besides its token: the member's phone and its country, when the login step asked for them. */
data class LoginParams(val countryCode: String = "", val phone: String = "")
