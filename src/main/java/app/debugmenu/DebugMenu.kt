/*
 * Builds the debug menu's list of entries once, in the constructor, from the given Context. One
 * group of locale actions driving an InterceptorRegistry is always added. The other toggles,
 * actions, input fields and groups are added only when AppConfig.isDebugBuild() is true. Each
 * entry holds a lambda that writes a preference or config flag, starts an activity, shows a dialog
 * or navigates, and none of them runs until whoever shows the menu calls the entry's execute. The
 * internal setters write boolean preference keys through PreferenceWriter and are handed to
 * ToggleItem as function references.
 */
package app.debugmenu

import prefs.PreferenceUtils as PreferenceWriter
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.R
import app.config.AppConfig
import app.config.CmsConfig
import app.config.CouponCenterSettings
import app.routes.RouteFactory
import app.poller.HashUtils
import app.shoppingcart.support.ShoppingCartWebViewConfig
import app.navigation.ProductBrandNavigator
import prilavik.PrilaVikPreferences
import storage.CartRepositoryProvider
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.settings.QaEnvSettingDialogFragment
import debug.ShopHomePageArrangeActivty
import interceptor.InterceptorRegistry
import app.navigation.routes.mainActivity
import reminder.WinterReminderDays
import reminder.WinterReminderInitializer
import reminder.WinterReminderPrefs
import theme.CartManager
import uistate.ProductCardConfig
import wallet.WalletSwitchStore

/**
 * The context is captured by the entry lambdas and used again each time they run, not only during
 * construction.
 */
class DebugMenu(context: Context) {

    val entries: List<DebugMenuEntry>

    init {
        val list: MutableList<DebugMenuEntry> = mutableListOf()

        // One registry instance is shared by all four locale actions, so each action changes the
        // same object.
        val meService = InterceptorRegistry(context)
        // The first action only disables the registry; the other three enable it and then set a
        // language and country pair on it.
        val meActions = listOf(
            ActionItem("火星人掰掰") { meService.setEnabled(false) },
            ActionItem(
                "我要看 KEY 值"
            ) {
                meService.setEnabled(true)
                meService.setLanguage("kok")
                meService.setCountry("IN")
            },
            ActionItem("字串抽了沒") {
                meService.setEnabled(true)
                meService.setLanguage("xh")
                meService.setCountry("ZA")
            },
            ActionItem("哪裡有破版") {
                meService.setEnabled(true)
                meService.setLanguage("zu")
                meService.setCountry("ZA")
            },
        )


        // This group is added before the debug-build check, so in release builds the list holds
        // just this one group.
        list.add(GroupItem("我要成為火星人", meActions))

        if (AppConfig.isDebugBuild()) {
            val homePageConfigTitle =
                context.getString(R.string.shop_home_page_config)
            list.add(
                ActionItem(homePageConfigTitle) {
                    // Both branches start the same activity; under low memory, trimMemory is
                    // called with the context and a short toast is shown first.
                    context.let {
                        val startsShopHomePageArrangeActivty2 = ShopHomePageArrangeActivty::class.java.run {
                            Intent(context,this)
                        }

                        if(HashUtils.isLowMemory()) {
                            ProductBrandNavigator.trimMemory(context)
                            Toast.makeText(context,context.getString(R.string.low_memory), Toast.LENGTH_SHORT).show()
                            context.startActivity(startsShopHomePageArrangeActivty2)
                        }  else {
                            context.startActivity(startsShopHomePageArrangeActivty2)
                        }
                    }
                })

            val cmsColorLockLabel =
                context.getString(R.string.debug_cms_color_lock)
            list.add(
                ToggleItem(cmsColorLockLabel,::setCmsLinkColorLock)
            )

            list.add(ToggleItem("穿搭模組開關",::setIxroRixEnabled))

            val p0CartItem =
                ToggleItem(
                    "購物車 P0 開關",
                    {
                        // The lambda parameter is the chosen toggle value, written straight into
                        // the repository's isEnabled.
                        CartRepositoryProvider.getInstance(context).isEnabled = it
                    },
                )
            list.add(
                p0CartItem,
            )

            list.add(
                ActionItem(
                    "qa環境切換開關",
                    {
                        // Showing the dialog needs a supportFragmentManager, so with any other
                        // kind of Context this action does nothing.
                        if (context is FragmentActivity) {
                            QaEnvSettingDialogFragment().apply {
                                show(context.supportFragmentManager, "qa_env")
                            }
                        }
                    },
                ),
            )

            list.add(ActionItem("冬眠提醒測試開關") {
                if (AppConfig.isDebugBuild()) {
                    // Clears the stored reminder value and flips the delay between 1 and 60 days.
                    val lazyReminderPrefs = lazy(WinterReminderInitializer(context))
                    // Reading value runs the initializer at once, so the lazy wrapper defers
                    // nothing here.
                    val reminderPrefs: WinterReminderPrefs = lazyReminderPrefs.value
                    reminderPrefs.reminderDays = 0L
                    // Any current value other than 1 also becomes 1: for example 60 becomes 1, 30
                    // becomes 1, and 1 becomes 60.
                    WinterReminderDays.days = if (WinterReminderDays.days == 1L) 60L else 1L
                }

                // The toast runs after the flip, so it reports the new delay.
                Toast.makeText(context, "冬眠推播延遲設定為：${WinterReminderDays.days} 天", Toast.LENGTH_LONG).show()
            })

            list.add(ToggleItem("穿搭模組影片開關", ::setIxroRixVideoEnabled))

            val prilaVik =
                ToggleItem(title = "新版購物車加價購開關", execute = {
                    PrilaVikPreferences(context).isEnabled = it
                })
            val productCardPriceFirst =
                ToggleItem(
                        title = "強制改變讓新版商品卡片價格在上，或者關起來強制在下，重開 App 失效",
                    execute = {
                        ProductCardConfig(context).isPriceFirst = it
                    }
                )
            val productsCardDbgMenuItems = listOf(prilaVik, productCardPriceFirst)
            list.add(GroupItem("新版商品卡相關", productsCardDbgMenuItems))

            // The link and cookie domain are read once here, so each input field's default shows
            // the values from when this menu was built, not later edits.
            val webViewConfig = ShoppingCartWebViewConfig(context)
            val customWebViewLink = webViewConfig.customWebViewLink
            val shoppingCartCookieDomain = webViewConfig.cookieDomain
            val options = listOf(ToggleItem(title = "購物車WebView開關",
                execute = {
                          webViewConfig.shoppingCartWebViewEnable = it
                }), InputItem(title = "自訂WebView連結",
                defaultValue = customWebViewLink,
                execute = {webViewConfig.customWebViewLink = it}), InputItem(title = "自訂 Cookie Domain",
                defaultValue = shoppingCartCookieDomain,
                execute = {webViewConfig.cookieDomain = it}))

            list.add(GroupItem("WebView測試設定", options))

            list.add(ToggleItem("錢包開關") {
                WalletSwitchStore(context).isEnableSetting = it
                Toast.makeText(context, if (it) "已開啟" else "已關閉", Toast.LENGTH_SHORT).show()
                (RouteFactory.mainActivity(MainActivityArgs())).apply {
                    withInfo(ClearTopInfoSetter)
                    navigate(context, null)
                }
            })

            list.add(ToggleItem("範例pay+buy總開關",::setPayBuyEnabled))
            list.add(ToggleItem(
                "新券中心",
                ) {
                    // A new CouponCenterSettings is created on every toggle, bound to the context
                    // captured at construction.
                    val couponCenterSettings = CouponCenterSettings(context)
                couponCenterSettings.couponCenterDebugSetting = it
            })

            val groupToggle = ToggleItem(
                title = "商品群組開關",
                execute = {
                    ProductCardConfig(context).isTalmeRiaEnable = it
                }
            )
            list.add(groupToggle)
        }

        // Assigned once; callers see the mutable list built above only through the read-only List
        // type.
        this.entries = list
    }

    /**
     * Writes to CartManager's preferences, which can be null here; in that case the write is
     * skipped without any message.
     */
    internal fun setCmsLinkColorLock(enabled: Boolean) {
        CartManager.getInstance().preferences?.let {
            PreferenceWriter.putBoolean(it, "com.torlanix.cms.cms_link_color_trigger", enabled)
        }
    }

    internal fun setIxroRixEnabled(enabled: Boolean) {
            // This setter and the two below write to CmsConfig preferences, passing them through
            // with no null check.
            val prefs = CmsConfig.getInstance().preferences
            PreferenceWriter.putBoolean(prefs, "com.torlanix.cms.preference.ixroRixToggle", enabled)

    }

    internal fun setIxroRixVideoEnabled(enabled: Boolean) {
        val prefs = CmsConfig.getInstance().preferences
        PreferenceWriter.putBoolean(prefs, "com.torlanix.cms.preference.ixroRixVideoToggle", enabled)

    }

    /**
     * Same pattern as the two setters above, each under its own preference key.
     */
    internal fun setPayBuyEnabled(enabled: Boolean) {
        PreferenceWriter.putBoolean(
            CmsConfig.getInstance().preferences,
            "com.torlanix.cms.preference.poayPayBuyToggle",
            enabled
        )
    }
}
