/*
 * Chooses a WebUrlOpener strategy for a URL: resolve normalizes the URL with KindNormalizer and
 * then runs a fixed chain of checks, and the first match returns. URLs accepted by
 * UrlChecker.matchesHttpHost go through error-parameter, path and ref=home rules. Other URLs go
 * through the UrlChecker payment tests, then host, scheme and configured-URL checks. When nothing
 * matches, the caller's strategyFunction is invoked, and the result is null if that function is
 * null. The nested PaymentAppLauncher singleton is the URL-opening callback given to
 * ApayLaterStrategy.
 */
package app.web.strategy

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import app.config.AppConfig
import app.config.RegionCode
import app.host.WebStrategyHost
import app.log.LogTag
import app.thirdparty.AppType
import app.poller.KindNormalizer
import app.poller.UrlChecker
import app.startup.AppContextHolder
import app.web.payment.ApayLaterStrategy
import app.web.payment.BochkStrategy
import app.web.payment.CouponCodeRequest
import app.web.payment.CouponResult
import app.web.payment.DeliveryStoreListError
import app.web.payment.LoadCardsDetailFunction
import app.web.payment.LoginMainView
import app.web.payment.LoginTimer
import app.web.payment.PxPayPlusStrategy
import app.web.payment.PxPayUatStrategy
import app.web.payment.TicketSpacer
import app.pelmeto.WebUrlHandler
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyStrategy
import com.torlanix.module.shoppingcart.ui.payready.PayReadyStrategy
import com.torlanix.web.WebUrlOpener
import com.torlanix.web.webStrategy.CloseDialogStrategy
import com.torlanix.web.webStrategy.ExternalViewStrategy
import com.torlanix.web.webStrategy.JkoPayStrategy
import com.torlanix.web.webStrategy.LinePayStrategy
import com.torlanix.web.webStrategy.PxPayStrategy
import paylater.PaymentSdk
import storage.CartRepositoryProvider
import java.util.regex.Pattern

/**
 * 依 URL 類型決定對應的 WebUrlOpener 策略；
 * 沒有對應策略時改用呼叫端提供的預設策略。
 */
class WebUrlStrategyResolver {

    /**
     * host is only passed on to ErrorMessage, and strategyFunction is invoked only on fallback
     * paths, so the caller's opener is built only when no dedicated strategy applies.
     */
    fun resolve(host: WebStrategyHost?, url: String, strategyFunction: (() -> WebUrlOpener)?): WebUrlOpener? {
        val normalizedUrl = KindNormalizer.normalize(url)
        when {
            // This branch is checked first, so a URL accepted here never reaches the payment
            // checks below, even if it would also match one of them.
            UrlChecker.matchesHttpHost(normalizedUrl) -> {
                val uri = Uri.parse(normalizedUrl)
                // A missing query becomes an empty string, so the contains checks below fail
                // instead of needing null handling.
                val query = uri.query ?: ""
                val errParam = uri.getQueryParameter("err")

                // err=xxx 或 errMsg 參數錯誤處理
                if (query.contains("err=") || query.contains("errMsg", ignoreCase = true)) {
                    // Error values are checked before any path rule, so err=NoSpaceLeft on a
                    // ShoppingCart/Index path returns ErrorMessage(host, 2), not a cart result.
                    val errorStrategy = errParam?.let {
                        when {
                            it.contains("NoSpace", ignoreCase = true) ->
                                ErrorMessage(host, 2)
                            it.contains("LinePaymentConfirmFailure", ignoreCase = true) ->
                                PayReadyStrategy()
                            else -> null
                        }
                    }

                    if (errorStrategy != null) {
                        return errorStrategy
                    }

                    // 檢查特定路徑
                    val path = uri.path
                    // Every ShoppingCart/Index path returns inside this branch, so the TradesOrder
                    // checks below see only other paths; a null path gives null here and falls to
                    // else.
                    when (path?.contains("ShoppingCart/Index", ignoreCase = true)) {
                        true -> {
                            // The locationId rule comes before the cart-preview rule, so when
                            // location is enabled a locationId query returns ErrorMessage(host, 1)
                            // even if CartPreview is also present.
                            if (query.contains("locationId", ignoreCase = true) &&
                                AppConfig.isLocationEnabled()
                            ) {
                                return ErrorMessage(host, 1)
                            }
                            // A cart repository is created from the application context on each
                            // call that reaches this point, and its preview flag gates the
                            // CartPreview query test.
                            val isCartPreviewEnabled =
                                CartRepositoryProvider.factory.create(AppContextHolder.getAppContext())
                                    .isCartPreviewEnabled()
                            val showCartPreview = isCartPreviewEnabled &&
                                query.contains("CartPreview", ignoreCase = true)
                            return if (showCartPreview) {
                                ErrorMessage(host, 3)
                            } else {
                                ErrorMessage(host, 0)
                            }
                        }
                        else -> {}
                    }

                    if (path?.contains(
                            "TradesOrder/TradesOrderList",
                            ignoreCase = true
                        ) == true
                    ) {
                        // OrderFailure is tested first, so it wins over the other values; e.g.
                        // err=OrderFailure_DuplicateRequest returns GlobalPayReadyStrategy.
                        if (errParam != null && errParam.contains(
                                "OrderFailure",
                                ignoreCase = true
                            )
                        ) {
                            return GlobalPayReadyStrategy()
                        }
                        if (errParam != null && (errParam.contains(
                                "PaymentWaitingToPay",
                                ignoreCase = true
                            ) || errParam.contains("DuplicateRequest", ignoreCase = true) ||
                                errParam.contains("OrderProcessing", ignoreCase = true))
                        ) {
                            return WebUrlHandler()
                        }
                    }

                    // 有路徑但無對應策略時使用關閉對話框策略
                    return if (path != null) CloseDialogStrategy() else strategyFunction?.invoke()
                }

                // 網址帶有 ref=home
                if (normalizedUrl.contains("ref=home", ignoreCase = true)) {
                    // This is reached only when the query has no error trigger, and ref=home is
                    // matched anywhere in the whole URL, ignoring case.
                    return LoginMainView()
                }

                return strategyFunction?.invoke()
            }

            // LINE Pay 處理
            UrlChecker.isLineUrl(normalizedUrl) -> {
                // The UrlChecker tests in this when run in the order written, and the first true
                // one decides.
                return LinePayStrategy()
            }

            // JKO Pay 處理
            UrlChecker.isJkoPayUrl(normalizedUrl) -> {
                return JkoPayStrategy()
            }

            // ICash Pay 處理
            UrlChecker.isICashPayUrl(normalizedUrl) -> {
                return CouponResult()
            }

            // PX Pay 處理
            UrlChecker.isPxPayUrl(normalizedUrl) -> {
                return PxPayStrategy()
            }

            // Poya Pay 處理
            UrlChecker.isPoyaPayUrl(normalizedUrl) -> {
                return CouponCodeRequest()
            }

            else -> {
                // APayLater 處理
                val isApayLater = try {
                    // The host must contain apaylater and the path must end with /entry; e.g. a
                    // host containing apaylater with path /x/entry matches, while a missing path
                    // counts as false.
                    val uri = Uri.parse(normalizedUrl)
                    val host = uri.host ?: ""
                    host.contains("apaylater", ignoreCase = true) &&
                        Uri.parse(normalizedUrl).path?.endsWith(
                            "/entry",
                            ignoreCase = true
                        ) ?: false
                } catch (e: Exception) {
                    // Any exception while parsing is treated as no match, so the chain continues.
                    false
                }

                if (isApayLater) {
                    // The strategy receives the shared PaymentAppLauncher as its URL-opening
                    // callback.
                    return ApayLaterStrategy(PaymentAppLauncher.get())
                }

                // LINE 登入網址
                if (UrlChecker.startsWithIgnoreCase(
                        normalizedUrl,
                        "https://access.line.me/"
                    )
                ) {
                    return LoginTimer()
                }

                // PayMe 網址
                val payMeUrl = AppConfig.findByEnum(AppType.PayMe)?.getUrl()
                // A missing config entry or URL skips this check; otherwise the configured URL is
                // matched as a case-insensitive substring anywhere in the URL, and the WeChatPayHK
                // and PXPayPlus checks below follow the same rule.
                if (payMeUrl != null && normalizedUrl.contains(payMeUrl, ignoreCase = true)) {
                    return ExternalViewStrategy()
                }

                // WeChatPay HK 網址
                val wechatPayHkUrl = AppConfig.findByEnum(AppType.WeChatPayHK)?.getUrl()
                if (wechatPayHkUrl != null &&
                    normalizedUrl.contains(wechatPayHkUrl, ignoreCase = true)
                ) {
                    return LoadCardsDetailFunction()
                }

                // BOCHK 網址
                if (normalizedUrl.contains("shawn-dev.wallyt.net", ignoreCase = true) ||
                    normalizedUrl.contains("ewa.bochk.com", ignoreCase = true)
                ) {
                    return BochkStrategy()
                }

                // upwrp 自定義 scheme
                var isUpwrp = false
                try {
                    val parsed = Uri.parse(normalizedUrl)
                    // equals on a nullable receiver returns false for a URL without a scheme, so
                    // isUpwrp stays false instead of throwing.
                    isUpwrp = parsed.scheme.equals("upwrp", ignoreCase = true)
                } catch (e: Throwable) {
                    // ignore
                }
                if (isUpwrp) {
                    return DeliveryStoreListError()
                }

                // PXPayPlus 網址
                val pxPayPlusUrl = AppConfig.findByEnum(AppType.PXPayPlus)?.getUrl()
                val isPxPayPlus = pxPayPlusUrl != null && normalizedUrl.contains(
                    pxPayPlusUrl,
                    ignoreCase = true
                )
                if (isPxPayPlus) {
                    return PxPayPlusStrategy()
                }

                // Px 地區的 PXPayPlus 服務網址
                val isPxPayPlusUat = AppConfig.getRegionCode() == RegionCode.Px.value &&
                    (normalizedUrl.contains(
                        "uat.pxpayplus.com",
                        ignoreCase = true
                    ) ||
                        normalizedUrl.contains("service.pxpayplus.com", ignoreCase = true))
                // This runs after the configured PXPayPlus check and also requires the region code
                // to equal RegionCode.Px.value, so in other regions these hosts fall through.
                if (isPxPayPlusUat) {
                    return PxPayUatStrategy()
                }

                // PlusPay 支付連結
                var isPlusPay = false
                try {
                    val parsed = Uri.parse(normalizedUrl)
                    val hostName = parsed.host
                    val pattern = Pattern.compile("payment(-uat|).pluspay.com.tw")
                    val matcher = hostName?.let { pattern.matcher(it) }
                    // A URL without a host leaves matcher null, which gives false.
                    isPlusPay = matcher?.matches() ?: false
                } catch (e: Exception) {
                    // ignore
                }
                if (isPlusPay) {
                    return TicketSpacer()
                }

                return strategyFunction?.invoke()
            }
        }
    }

    /**
     * 開啟支付 App；未設定支付 App 套件名稱時，
     * 改以帶有 payUsingApp 參數的網址開啟。
     */
    private class PaymentAppLauncher : Function1<String, Unit> {
        /**
         * The missing-application exception is thrown outside the try, so it reaches the caller;
         * failures inside the try are only logged.
         */
        override fun invoke(url: String) {
            val application = PaymentSdk.application
                ?: throw RuntimeException("Please call the init method before calling setPaymentUrl method ！")

            try {
                val pm: PackageManager? = application.getPackageManager()
                val packageName = PaymentSdk.getPaymentAppPackage()
                // When a payment app package is set, that app's launch intent gets the URL as its
                // data and is started directly.
                if (packageName != null) {
                    val intent: Intent? = pm?.getLaunchIntentForPackage(packageName)
                    intent?.setData(Uri.parse(url))
                    application.startActivity(intent)
                } else {
                    val uri = Uri.parse(url)
                    val builder = uri.buildUpon()
                    builder.appendQueryParameter("payUsingApp", "true")
                    val payIntent = Intent("android.intent.action.VIEW")
                    val buildUri = builder.build()
                    val uriObject: Uri? = buildUri
                    payIntent.setData(uriObject)
                    payIntent.setFlags(268435456)

                    val appPm = application.getPackageManager()
                    // The intent starts only when some activity resolves it; with no handler
                    // nothing opens and nothing is logged.
                    if (payIntent.resolveActivity(appPm) != null) {
                        application.getApplicationContext()?.startActivity(payIntent)
                    }
                }
            } catch (e: Exception) {
                val msg = "setPaymentUrl method Exception: $e"
                val logTag = LogTag.getTag()
                val resolvedTag = logTag
                Log.e(resolvedTag, msg)
            }
        }

        companion object {
            fun get(): PaymentAppLauncher = INSTANCE
            /**
             * One instance is created with the companion object and is shared by every
             * ApayLaterStrategy that resolve builds.
             */
            private val INSTANCE = PaymentAppLauncher()
        }
    }
}
