package app.feature

/** Whether the shop runs its members through the CRM (card tiers, CRM promotions). Off unless the shop turns it on. */
object ConfigSwitch {
    @JvmStatic
    var enabled: Boolean = java.lang.Boolean.getBoolean("torlanix.crm")

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
