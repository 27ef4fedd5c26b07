package registration

/** Why a phone number is verified by an SMS code: [Register], a new member registers with it. */
enum class RegisterMode(val value: String) {
    Register("register"),
}
