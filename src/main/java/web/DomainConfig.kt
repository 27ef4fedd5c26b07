package web

import app.config.AppConfig

/** The shop's web host: its cookies' domain and its pages' address. */
object DomainConfig {
    @JvmStatic
    fun getCookieDomain(): String = AppConfig.getWebServerHostName().substringBefore(':')

    @JvmStatic
    fun getWebDomain(): String = "http://" + AppConfig.getWebServerHostName()
}
