package app.login.socialsignin

/**
 * What a social sign-in register answer asks the screen to do next: [phoneBound] when the phone
 * is already held by a member (API3114 / API3315), [memberExists] when the account is one already
 * (API3001); neither set sends the person on with the register form (API3111 / API3311).
 */
data class RegisterState(val phoneBound: Boolean = false, val memberExists: Boolean = false)
