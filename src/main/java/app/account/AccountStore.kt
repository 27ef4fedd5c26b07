package app.account

/**
 * The account and password of a login in progress: cleared before a forced password reset is
 * sent, and set to the new ones once it succeeds, so the login screen can sign in with them.
 */
class AccountStore private constructor() {
    private var storedAccount: String? = null
    private var storedPassword: String? = null

    val account: String? get() = storedAccount
    val password: String? get() = storedPassword

    fun setAccount(account: String?) {
        storedAccount = account
    }

    fun setPassword(password: String?) {
        storedPassword = password
    }

    fun clear() {
        storedAccount = null
        storedPassword = null
    }

    companion object {
        private val store = AccountStore()

        @JvmStatic
        fun instance(): AccountStore = store

        @JvmStatic
        fun getInstance(): AccountStore = store
    }
}
