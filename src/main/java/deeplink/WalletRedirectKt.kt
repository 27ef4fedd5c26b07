/*
 * Gathers small coroutine scope helpers and the wallet deep-link handling. The scope helpers make
 * sure a scope carries a Job, so it can be cancelled and its state read. Both wallet checks first
 * require three switches to be on (the local store, the merged config and member prefs) and then
 * test the URL. handleWalletRedirect routes a wallet-sdk-result URI by its host to one of four
 * screens.
 */
package deeplink

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.TradesHistorySubTab
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import com.torlanix.base.router.args.coupon.CouponMainTabEnum as CouponListType
import com.garravio.sdk.wallet.WalletLandingPage
import app.config.AppConfig
import coupon.CouponRouteBuilder
import ecarrier.SheetLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import app.navigation.routes.memberCardManagerActivity
import navigation.FragmentRouteFactory
import app.routes.RouteFactory
import wallet.WalletSwitchStore
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

public fun createScope(context: CoroutineContext): CoroutineScope {
    // An existing Job is kept as it is, so cancelling the returned scope cancels that same Job.
    val contextWithJob = if (context[Job] != null) {
        context
    } else {
        context + Job()
    }
    return CoroutineScope(contextWithJob)
}

public fun createDefaultScope(): CoroutineScope {
    // With SupervisorJob, a failing child does not cancel its sibling coroutines.
    return CoroutineScope(SupervisorJob() + Dispatchers.Main)
}

public fun cancelScope(scope: CoroutineScope, cause: CancellationException? = null) {
    // A scope without a Job throws IllegalStateException here instead of being silently ignored.
    val job = scope.coroutineContext[Job]
        ?: error("Scope cannot be cancelled because it does not have a job: $scope")
    job.cancel(cause)
}

public fun checkToIndex(toIndex: Int, size: Int) {
    // toIndex equal to size is allowed. With size 5, toIndex 5 passes and toIndex 6 throws.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

public suspend fun <R> runInScope(
    block: suspend CoroutineScope.() -> R,
): R = coroutineScope(block)

public fun isScopeActive(scope: CoroutineScope): Boolean {
    // A scope with no Job is treated as active.
    return scope.coroutineContext[Job]?.isActive ?: true
}

fun Context.isWalletRedirect(url: String?): Boolean {
    val isWalletEnabled = WalletSwitchStore(this).isEnableSetting &&
        AppConfig.mergeConfig.getConfig().getWalletSetting().isEnabled() &&
        AppConfig.memberPrefs2.isWalletEnabled

    return isWalletEnabled && url?.let { Uri.parse(it) }?.scheme?.startsWith("wallet-redirect") == true
}

fun Context.isWalletSdkResult(url: String?): Boolean {
    val isWalletEnabled = WalletSwitchStore(this).isEnableSetting &&
        AppConfig.mergeConfig.getConfig().getWalletSetting().isEnabled() &&
        AppConfig.memberPrefs2.isWalletEnabled

    // A non-null result from the landing page parser is what marks the url as a wallet SDK result.
    return isWalletEnabled && url != null && WalletLandingPage.PARSER.fromUri(url) != null
}

fun Context.handleWalletRedirect(redirectUrl: String) {
    val uri = Uri.parse(redirectUrl)
    // URIs with any other scheme are ignored.
    if (uri.scheme?.startsWith("wallet-sdk-result") ==
        true
    ) {
        when {
            // Hosts are compared case-insensitively. A null host matches no branch, so nothing
            // happens.
            uri.host.equals("Coupon", ignoreCase = true) -> {
                CouponRouteBuilder(this)
                    .getCouponListRoute(CouponListType.CollectedCouponList)
                    .navigate(this, null)
            }

            uri.host.equals("ECarrier", ignoreCase = true) -> {
                val sheetLauncher = SheetLauncher()
                // The cast throws ClassCastException if this Context is not a FragmentActivity.
                sheetLauncher.launch(this as FragmentActivity, null)
            }

            uri.host.equals("MemberCards", ignoreCase = true) -> {
                val args = MemberCardManagerActivityArgs(
                    AppConfig.isTwEnabled(),
                )
                RouteFactory.memberCardManagerActivity(args)
                    .navigate(this, null)
            }

            uri.host.equals("TradesHistory", ignoreCase = true) -> {
                val args = TradesHistoryWebFragmentArgs(
                    tab = "wallet-history",
                    subTab = TradesHistorySubTab.All.value,
                )
                // The args' tab and subTab are copied into a Bundle under the keys "tab" and
                // "subTab". The fragment is then named by its class string.
                val bundle = Bundle()
                bundle.putString("tab", args.tab)
                bundle.putString("subTab", args.subTab)
                FragmentRouteFactory.create("com.torlanix.base.router.args.TradesHistoryWebFragment", bundle)
                    .navigate(this, null)
            }
        }
    }
}
