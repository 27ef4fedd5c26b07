package analytics

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import price.CurrencySettings

/** The app's analytics hub: the cart tracker and the event tracker that the start-up hands it. */
class Analytics private constructor() {
    var cartController: CartController? = null

    /** Receives the member's id once the member is known; set when Firebase analytics starts. */
    @get:JvmName("getEventTracker")
    var tracker: FirebaseAnalyticsHelper? = null

    /** The screen that the following events are sent from. */
    var screenName: String? = null

    /** The product that the next [sendEvent] carries; set by [setProduct], dropped by [prepare]. */
    private var product: Bundle? = null

    private var promotionId: Long = 0

    private val firebaseEventUtils by lazy { FirebaseEventUtils() }

    private fun log(name: String, params: Bundle) = firebaseEventUtils.analytics.logEvent(name, params)

    /** Sends a screen view (or a popup view) to Firebase Analytics. */
    fun trackScreen(type: String?, name: String?, uid: String?, isPopup: Boolean) {
        firebaseEventUtils.logViewEvent(type, name, uid, null, isPopup)
    }

    /** A screen view of a category page. */
    fun logScreenView(screenName: String?, categoryName: String?, departmentName: String?, isCustomized: Boolean) =
        log(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName,
            "category_name" to categoryName, "department_name" to departmentName, "is_customized" to isCustomized))

    /** A category / action / label event, with the pending product of [setProduct] if there is one. */
    @JvmOverloads
    fun sendEvent(category: String?, action: String?, label: String?, value: Long? = null) {
        val params = bundleOf("category" to category, "action" to action, "label" to label, "screen_name" to screenName)
        value?.let { params.putLong(FirebaseAnalytics.Param.VALUE, it) }
        product?.let { params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(it)) }
        product = null
        log("ga_event", params)
    }

    fun trackEvent(category: String?, action: String?, label: String?) = sendEvent(category, action, label)

    fun trackEvent(category: String?, action: String?, value: Int?, label: String?) = sendEvent(category, action, label, value?.toLong())

    fun logGaEvent(category: String?, action: String?) = sendEvent(category, action, null)

    /** A select_content event: what was chosen (type, id, name), on which view (type, id), and the link it opens. */
    fun trackClick(contentType: String?, itemId: Any?, itemName: String?, viewType: String?, viewId: Any?, url: String?) =
        log(FirebaseAnalytics.Event.SELECT_CONTENT, contentBundle(contentType, itemId, itemName, viewType, viewId, url))

    fun sendSelectContentEvent(contentType: String?, itemId: Any?, itemName: String?, viewType: String?, viewId: Any?, url: String?) =
        trackClick(contentType, itemId, itemName, viewType, viewId, url)

    fun trackEvent(contentType: String?, itemId: Any?, itemName: String?, viewType: String?, viewId: Any?, url: String?) =
        trackClick(contentType, itemId, itemName, viewType, viewId, url)

    /** A share event of the same shape as [trackClick]. */
    fun sendShareEvent(contentType: String?, itemId: Any?, itemName: String?, viewType: String?, viewId: Any?, url: String?) =
        log(FirebaseAnalytics.Event.SHARE, contentBundle(contentType, itemId, itemName, viewType, viewId, url))

    private fun contentBundle(contentType: String?, itemId: Any?, itemName: String?, viewType: String?, viewId: Any?, url: String?) =
        bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to contentType, FirebaseAnalytics.Param.ITEM_ID to itemId?.toString(),
            FirebaseAnalytics.Param.ITEM_NAME to itemName, "view_type" to viewType, "view_id" to viewId?.toString(), "view_url" to url,
            "promotion_id" to promotionId)

    /** Login progress: the method, the step reached, and how long it took. */
    @JvmOverloads
    fun trackLoginEvent(method: String?, status: String?, duration: Number?, source: String? = null) =
        log(FirebaseAnalytics.Event.LOGIN, bundleOf(FirebaseAnalytics.Param.METHOD to method, "status" to status,
            "duration" to duration?.toLong(), "source" to source))

    fun trackLoginEventWithSource(method: String?, status: String?, duration: Number?, source: String?) =
        trackLoginEvent(method, status, duration, source)

    fun trackLoginSuccess(context: Context) = log("login_success", bundleOf("screen_name" to screenName))

    /** The logged-in member's login id becomes the user id of the following events; the password is not sent. */
    fun setUser(loginId: String?, password: String?) = tracker?.setUserId(loginId)

    fun setHashedPhone(hashedPhone: String) = firebaseEventUtils.analytics.setUserProperty("hashed_phone", hashedPhone)

    /** An opened deep link: its utm campaign parameters. */
    fun handle(uri: Uri) = log(FirebaseAnalytics.Event.CAMPAIGN_DETAILS, bundleOf(
        FirebaseAnalytics.Param.SOURCE to uri.getQueryParameter("utm_source"),
        FirebaseAnalytics.Param.MEDIUM to uri.getQueryParameter("utm_medium"),
        FirebaseAnalytics.Param.CAMPAIGN to uri.getQueryParameter("utm_campaign"),
        "link" to uri.toString()))

    /** The promotion page that is open; sent with the following clicks. */
    fun setPromotionId(promotionId: Long) {
        this.promotionId = promotionId
    }

    fun prepare() {
        product = null
    }

    fun startCartTracking() = prepare()

    fun resetEcommerceData() = prepare()

    fun setProduct(salePageId: Number, title: String?) {
        product = firebaseEventUtils.createItemBundle(title, salePageId.toString())
    }

    fun trackProductClick(salePageId: Number, title: String?) = setProduct(salePageId, title)

    fun trackViewItem(salePageId: Number, title: String?) = log(FirebaseAnalytics.Event.VIEW_ITEM,
        bundleOf(FirebaseAnalytics.Param.ITEMS to arrayOf(firebaseEventUtils.createItemBundle(title, salePageId.toString()))))

    fun getCurrency(): String = CurrencySettings().currencyCode()

    fun getCurrencyCode(): String = getCurrency()

    /** The currency the cart's add-to-cart events are sent in. */
    fun getSessionId(): String = getCurrency()

    fun sendAddToCart(context: Context, price: Double, categoryId: Any?, salePageId: Number, title: String?, quantity: Int, currency: String?) =
        trackAddToCart(context, price, categoryId, salePageId, title, quantity, currency)

    fun trackAddToCart(context: Context, price: Double, categoryId: Any?, salePageId: Number, title: String?, quantity: Int, currency: String?) {
        cartController?.onAddToCart(salePageId.toInt(), quantity)
        log(FirebaseAnalytics.Event.ADD_TO_CART, bundleOf(FirebaseAnalytics.Param.CURRENCY to currency,
            FirebaseAnalytics.Param.VALUE to price * quantity, FirebaseAnalytics.Param.ITEM_CATEGORY to categoryId?.toString(),
            FirebaseAnalytics.Param.ITEMS to arrayOf(firebaseEventUtils.createItemBundle(title, salePageId.toString(), quantity.toLong(), price))))
    }

    fun trackAddToCartItem(quantity: Long, itemId: String?, itemName: String?, price: Double, skuId: String?, skuName: String?,
                           listName: String?, categoryName: String?, imageUrl: String?, currency: String?) {
        val item = firebaseEventUtils.createItemBundle(itemName, itemId, quantity, price, skuId, skuName)
        item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryName)
        item.putString("image_url", imageUrl)
        log(FirebaseAnalytics.Event.ADD_TO_CART, bundleOf(FirebaseAnalytics.Param.CURRENCY to currency,
            FirebaseAnalytics.Param.VALUE to price * quantity, FirebaseAnalytics.Param.ITEM_LIST_NAME to listName,
            FirebaseAnalytics.Param.ITEMS to arrayOf(item)))
    }

    fun trackFirebaseAddToCart(quantity: Long, itemId: String?, itemName: String?, price: Double, skuId: String?, skuName: String?,
                               listName: String?, categoryName: String?, imageUrl: String?, currency: String?) =
        trackAddToCartItem(quantity, itemId, itemName, price, skuId, skuName, listName, categoryName, imageUrl, currency)

    fun sendPurchase(quantity: Long, itemId: String?, itemName: String?, price: Double, skuId: String?, skuName: String?,
                     listName: String?, categoryName: String?, imageUrl: String?, currency: String?) =
        trackAddToCartItem(quantity, itemId, itemName, price, skuId, skuName, listName, categoryName, imageUrl, currency)

    fun trackRemoveFromFavorite(itemId: String?, itemName: String?, price: Double, skuId: String?, imageUrl: String?) {
        val item = firebaseEventUtils.createItemBundle(itemName, itemId, null, price, skuId)
        item.putString("image_url", imageUrl)
        log("remove_from_wishlist", bundleOf(FirebaseAnalytics.Param.VALUE to price, FirebaseAnalytics.Param.ITEMS to arrayOf(item)))
    }

    /** The checkout step the shopping-cart web page reached. */
    fun trackCheckout(step: Int, title: String?, ver: String?) = log("checkout_progress",
        bundleOf("checkout_step" to step.toLong(), "checkout_option" to title, "ver" to ver))

    /** An order placed on the shopping-cart web page. */
    fun trackOrder(orderId: Any?, payTypeName: String?, shippingTypeName: String?, totalPayment: Number?, totalQty: Number?,
                   shippingFee: Number?, transactionId: Any?) = log(FirebaseAnalytics.Event.PURCHASE, bundleOf(
        FirebaseAnalytics.Param.TRANSACTION_ID to transactionId?.toString(), "order_id" to orderId?.toString(),
        FirebaseAnalytics.Param.PAYMENT_TYPE to payTypeName, FirebaseAnalytics.Param.SHIPPING_TIER to shippingTypeName,
        FirebaseAnalytics.Param.VALUE to totalPayment?.toDouble(), FirebaseAnalytics.Param.QUANTITY to totalQty?.toLong(),
        FirebaseAnalytics.Param.SHIPPING to shippingFee?.toDouble(), FirebaseAnalytics.Param.CURRENCY to getCurrency()))

    // ---- the web cart's tracking bridges (bridge.*Bridge) ----
    /** Told of the cart's amount as the cart page changes it; nothing listens unless set. */
    var paymentListener: PaymentListener? = null

    /** The Emarsys tracker of the cart's items; off unless the Emarsys SDK is set up. */
    var emarsysEventUtils: EmarsysEventUtils? = null

    fun interface PaymentListener {
        fun onAmountChanged(totalPayment: Double, totalQty: Int?)
    }

    fun trackAddToWishList(itemId: String?, itemName: String?, price: Double, categoryName: String?, imageUrl: String?) {
        val item = firebaseEventUtils.createItemBundle(itemName, itemId, null, price, null)
        item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryName)
        item.putString("image_url", imageUrl)
        log(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundleOf(FirebaseAnalytics.Param.VALUE to price, FirebaseAnalytics.Param.ITEMS to arrayOf(item)))
    }

    fun trackBeginCheckout(salePages: List<Pair<Long?, Long?>>, totalPayment: Double?, totalQty: Int?, ver: String?) =
        log(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundleOf(FirebaseAnalytics.Param.VALUE to totalPayment,
            FirebaseAnalytics.Param.QUANTITY to totalQty?.toLong(), "ver" to ver, FirebaseAnalytics.Param.CURRENCY to getCurrency(),
            FirebaseAnalytics.Param.ITEMS to salePages.map { (id, qty) -> bundleOf(FirebaseAnalytics.Param.ITEM_ID to id?.toString(), FirebaseAnalytics.Param.QUANTITY to qty) }.toTypedArray()))

    /** The stored card the cart page pays with. */
    fun trackPrimeCard(primeCardId: String?) = log("prime_card", bundleOf("prime_card_id" to primeCardId))

    /** The visit's session, which a payment token is kept under. */
    fun sessionId(): String = getSessionId()

    /** Keeps the payment method the cart page chose for this session. */
    fun saveToken(context: Context, paymentMethod: String?, sessionId: String) {
        context.getSharedPreferences("com.torlanix.analytics", Context.MODE_PRIVATE).edit()
            .putString("payment_method_$sessionId", paymentMethod).apply()
    }

    fun updateToken(paymentMethod: String?, sessionId: String) =
        log(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundleOf(FirebaseAnalytics.Param.PAYMENT_TYPE to paymentMethod, "session_id" to sessionId))

    /** A purchase the cart page completed: Firebase's purchase, and its sale pages to Emarsys under its transaction. */
    fun trackEcommercePurchase(context: Context, data: app.analytics.event.EcommercePurchaseEvent) {
        trackOrder(null, data.payTypeName, data.shippingTypeName, data.totalPayment, data.totalQty,
            data.shippingFee, data.transactionId)
        emarsysEventUtils?.trackPurchaseItems(data.salePageList?.map { tracking.PurchaseItem(it.salePageId, it.price, it.qty) },
            data.transactionId.orEmpty())
    }

    companion object {
        @JvmField
        val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance

        @JvmStatic
        fun instance(): Analytics = instance

        /** The tracker of the older home screen views: this same hub. */
        @JvmStatic
        fun getTracker(): Analytics = instance
    }
}
