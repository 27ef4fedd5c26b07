package state

/** This session's member state: phone verified, member data synced, and a verification code still pending. */
object SessionState {
    @JvmField
    var isVerified = false

    @JvmField
    var isSynced = false

    @JvmField
    var pendingCode: String? = null
}
