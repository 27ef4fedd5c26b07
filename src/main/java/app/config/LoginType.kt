package app.config

/** How the member signed in, stored by [value] in the login preferences; [None] when signed out. */
enum class LoginType(val value: Int) { None(0), Torlanix(1), Facebook(2), ThirdParty(3), Line(4) }
