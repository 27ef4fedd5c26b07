package resume

/** Set when the cart leaves for a payment app, so that its page checks the payment on return. */
object ResumeVerifyFlag {
    @JvmStatic
    var needResumeVerify: Boolean = false
}
