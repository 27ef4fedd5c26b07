package modules

import app.shoppingcart.event.CheckoutEventDispatcher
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

    fun instance(): ApplicationEnv = this

    /** The app's component (CmsContext), set by NyApp at start. */
    fun getAppComponent(): app.cms.AppComponent = app.startup.AppContextHolder.getInstance().component

    private val checkoutEvents = CheckoutEventDispatcher()

    /** The checkout events' hub: the checkout session listens, the cart's pickers send. */
    fun dispatcher(): CheckoutEventDispatcher = checkoutEvents

    /** The screen the promotion list hosts as its child: the member's promotion discounts. */
    fun promotionFragmentName(): String = "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment"

    /** The quick checkout's order-info popup maker (the price hint opens it). */
    @JvmStatic
    fun getMelnoLorPopupFactory() = com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorPopupFactory()
}
