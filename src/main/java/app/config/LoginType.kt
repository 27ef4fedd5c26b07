package app.config

/** How the member signed in, stored by [value] in the login preferences; [None] when signed out. */
enum class LoginType(val value: Int) {
    None(0), Torlanix(1), Facebook(2), ThirdParty(3), Line(4);

    /** Only a member who signed in with the shop's own password can change it here. */
    fun canChangePassword(): Boolean = this == Torlanix
    fun isLineLogin(): Boolean = this == Line
    fun isFacebookLogin(): Boolean = this == Facebook
    fun isThirdPartyLogin(): Boolean = this == ThirdParty
}
