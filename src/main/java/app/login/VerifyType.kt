package app.login

/** Which third-party sign-in a social register request verifies the member with. */
enum class VerifyType { Facebook, Line }
