/*
 * Implements AccountProvider on top of several preference stores. Login state comes from the
 * stored auth cookie and from member preferences. Logout wipes member profile keys, WebView
 * cookies, session flags, Facebook data and the store repository in one pass. Navigation to login
 * wraps a clear-top main-activity route in a login redirect route. The last login version is
 * written to and read back from member preferences.
 */
package app.login

import android.content.Context
import android.webkit.CookieManager
import account.AnalyticsTracker
import security.LoginChecker
import account.LoginStorage
import app.config.AppConfig
import app.config.LoginType
import app.routes.RouteFactory
import app.shell.AccountProvider
import app.shoppingcart.support.ShoppingCartWebViewConfig
import app.startup.AppContextHolder
import app.startup.MemberPreferences
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.event.SideBarBrivaNorBadgeEvent
import com.torlanix.module.login.LoginMainActivity
import cookie.AuthCookieHelper
import cookie.CookieDomainProvider
import de.greenrobot.event.EventBus
import facebook.FacebookComponent
import login.LoginPreferences
import app.navigation.routes.mainActivity
import session.LoginSession
import state.SessionState
import storage.CookieCleaner
import storage.CookieStorage
import storage.StoreRepositoryProvider
import web.DomainConfig
import java.io.File

class AccountManager(
    private val context: Context,
    fbComponent: FacebookComponent
) : AccountProvider {
    /**
     * Cookie store; only its authCookie decides isLoggedIn, and clearLoginData removes its auth
     * key.
     */
    private val preferences: CookieStorage = CookieStorage.from(context)
    private val loginPrefs = LoginSession(context)
    private val memberPrefs = LoginPreferences(context)
    private val facebookComponent = fbComponent
    private val brivaNorStore = StoreRepositoryProvider.from(context)

    /**
     * True whenever any auth cookie is stored, whatever the login type.
     */
    override val isLoggedIn: Boolean
        get() = preferences.authCookie != null

    override val cellPhone: String
        get() = memberPrefs.preferences.getString("torlaNixCellPhone", "") ?: ""

    /**
     * Falls back to "886" when no code is saved; clearLoginData removes the key, so the fallback
     * applies after logout.
     */
    override val countryCode: String
        get() = memberPrefs.preferences.getString("com.torlanix.country.code", "886") ?: "886"

    /**
     * Forwards memberPrefs.isLineLogin(); the next three flags likewise forward isThirdPartyLogin,
     * isFacebookLogin and isTorlanixLogin.
     */
    override val isBrivaNorReady: Boolean
        get() = memberPrefs.isLineLogin()

    override val isAuthenticated: Boolean
        get() = memberPrefs.isThirdPartyLogin()

    override val isGuest: Boolean
        get() = memberPrefs.isFacebookLogin()

    override val hasShownWelcome: Boolean
        get() = memberPrefs.isTorlanixLogin()

    /**
     * Logs out by clearing each local store in turn. Most edits use apply() and write in the
     * background, while the auth key and the phone/country keys use commit() and are written
     * before returning.
     */
    override fun clearLoginData() {
        // Clear login session preferences
        loginPrefs.sharedPrefs.edit().run {
            remove("com.login.member.typedef")
            remove("com.login.member.fullname")
            remove("com.login.member.gender")
            remove("com.login.member.einvoicecarrier")
            remove("com.login.member.barcode")
            remove("com.login.member.barcodetype")
            remove("com.login.member.first.name")
            remove("com.login.member.last.name")
            remove("com.login.member.email")
            remove("com.login.member.birthday")
            remove("com.login.member.cellphone")
            remove("com.login.member.country.code")
            remove("com.login.member.country.profile.id")
            remove("com.login.member.default.card.code")
            apply()
        }
        // Clear member card and member ID from MemberPreferences
        MemberPreferences().run {
            if (this.preferences == null) {
                initPreferences()
            }
            this.preferences!!.edit().let {
                it.remove("com.login.member.member.cardid")
                it.apply()
            }
            if (this.preferences == null) {
                initPreferences()
            }
            this.preferences!!.edit().let {
                it.remove("com.login.member.member.id")
                it.apply()
            }
        }
        // Reset app config login state
        AppConfig.isLoginStatus = false
        AppConfig.setOuterMemberCode("")
        AnalyticsTracker.loginLiveData.postValue(0)
        // Clear login storage
        LoginStorage(AppContextHolder.context).run {
            sharedPrefs.edit().clear().apply()
            refresh()
        }
        // Remove auth cookie
        preferences.sharedPreferences.edit().remove("com.torlanix.cookie.auth").commit()
        // Overwrite auth cookies in CookieManager for all domains
        CookieManager.getInstance().setCookie(DomainConfig.getCookieDomain(), "AUTH" + AuthCookieHelper.authCookieValue)
        CookieManager.getInstance().setCookie(DomainConfig.getWebDomain(), "AUTH" + AuthCookieHelper.authCookieValue)
        if (AppConfig.getOfficialShopOuterCode().isNotEmpty()) {
            CookieManager.getInstance()
                .setCookie(AppConfig.getOfficialShopOuterCode(), "AUTH" + AuthCookieHelper.authCookieValue)
        }
        if (AppConfig.getOfficialShopSecret().isNotEmpty()) {
            CookieManager.getInstance()
                .setCookie(AppConfig.getOfficialShopSecret(), "AUTH" + AuthCookieHelper.authCookieValue)
        }
        if (ShoppingCartWebViewConfig(context).isShoppingCartWebViewEnable2) {
            for (domain in CookieDomainProvider(context).domains.value) {
                CookieManager.getInstance().setCookie(domain, "AUTH" + AuthCookieHelper.authCookieValue)
            }
        }
        // Clear cookies
        CookieCleaner(context).clear()
        // Clear session state
        SessionState.isVerified = false
        SessionState.isSynced = false
        SessionState.pendingCode = null
        // Remove user data from preferences
        memberPrefs.preferences.edit()
            .remove("torlaNixCellPhone").commit()
        memberPrefs.preferences.edit()
            .remove("com.torlanix.country.code").commit()
        memberPrefs.setLoginType(LoginType.None)
        // Facebook logout
        AppEventsLogger.newLogger(context)
        AppEventsLogger.clearUserData()
        LoginManager.getInstance().logOut()
        // Store repository reset
        brivaNorStore.setMemberLevel(0)
        brivaNorStore.setIsRefreshed(false)
        brivaNorStore.setIsLoaded(false)
        brivaNorStore.setCardNumber("")
        brivaNorStore.setBarcode("")
        brivaNorStore.setCardName("")
        brivaNorStore.setCouponCode("")
        brivaNorStore.setExpireDate("")
        brivaNorStore.setStoreName("")
        brivaNorStore.setCardList(emptyList())
        // Clear member zone data
        AppContextHolder.context.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata", Context.MODE_PRIVATE)
            .edit()
            .clear().apply()
        // Remove membercard image
        AppContextHolder.context.getDir("imageDir", 0)
            .let { File(it, "membercard.png").delete() }
        AuthCookieHelper.clearAuthCookies(context)
        EventBus.getDefault().post(SideBarBrivaNorBadgeEvent())
    }

    /**
     * Posts a plain String; EventBus dispatches by type, so String subscribers receive it.
     */
    override fun notifyUserLoggedIn() {
        EventBus.getDefault().post("onUserLoggedIn")
    }

    /**
     * The main route carries FLAG_ACTIVITY_CLEAR_TOP. If LoginChecker reports a login, only the
     * redirect wrapping it opens, with CloseResult; otherwise the main route opens first and a
     * login redirect opens on top.
     */
    override fun navigateToLogin(context: Context) {
        val mainRoute = RouteFactory.mainActivity(MainActivityArgs())
        mainRoute.withInfo { activity(ClearTopFlagAction) }
        if (LoginChecker.isLoggedIn()) {
            val loginRoute = RouteFactory.createLoginRedirectRoute(mainRoute)
            loginRoute.withInfo { activity(CloseResult) }
            loginRoute.navigate(context, null)
        } else {
            mainRoute.navigate(context, null)
            RouteFactory.createLoginRedirectRoute(mainRoute).navigate(context, null)
        }
    }

    override fun saveLastLoginVersion() {
        val lastLoginVersion = AppConfig.getVersionName()
        memberPrefs.preferences.edit().putString("com.torlanix.module.login.last.login.version", lastLoginVersion).apply()
    }

    /**
     * Removes every "v", so "v5.2.1" becomes "5.2.1"; a missing key gives "0", and an exception
     * while reading keeps the value reached so far.
     */
    override val lastLoginVersion: String
        get() {
            var version = "0"
            try {
                val stored = memberPrefs.preferences.getString("com.torlanix.module.login.last.login.version", "0")
                if (stored != null) {
                    version = stored
                }
                version = version.replace("v", "")
            } catch (e: Exception) {
            }
            return version
        }

    override fun getLoginActivityClass(): Class<*> {
        return LoginMainActivity::class.java
    }
}
