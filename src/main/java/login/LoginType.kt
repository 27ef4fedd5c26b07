package login

/** The third-party logins of the login screen, each with the login type it is kept as ([LoginPreferences]). */
enum class LoginType(val configType: app.config.LoginType) {
    FacebookLogin(app.config.LoginType.Facebook),
    LineLogin(app.config.LoginType.Line),
    ThirdPartyLogin(app.config.LoginType.ThirdParty),
}
