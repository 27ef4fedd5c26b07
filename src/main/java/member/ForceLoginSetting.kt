package member

/** Whether the shop asks members to log in (torlanix.forceLogin set) and insists on it (set to true). */
object ForceLoginSetting {
    @JvmStatic
    fun isEnabled(): Boolean = System.getProperty("torlanix.forceLogin") != null

    @JvmStatic
    fun isRequired(): Boolean = java.lang.Boolean.getBoolean("torlanix.forceLogin")
}
