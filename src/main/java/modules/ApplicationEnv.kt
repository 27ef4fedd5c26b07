package modules

import moduleshell.ModuleProviderShell

/** The modules loaded at start, and the main one among them. */
object ApplicationEnv {
    @JvmStatic
    var moduleApplications: List<ModuleApplication> = emptyList()

    @JvmStatic
    fun getMainModule(): ModuleProviderShell =
        moduleApplications.filterIsInstance<ModuleProviderShell>().first()

    @JvmStatic
    fun getInstance(): ApplicationEnv = this

    /** The screen the promotion list hosts as its child: the member's promotion discounts. */
    fun promotionFragmentName(): String = "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment"
}
