package app.config

/** The shop's reCAPTCHA for the login: whether it is on and its site key. */
data class RecaptchaConfig(val enabled: Boolean? = null, val apiKey: String? = null)
