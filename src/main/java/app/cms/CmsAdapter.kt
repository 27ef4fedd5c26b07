/*
 * Feeds a RecyclerView of CMS modules. Each CmsModuleItem in items supplies a view type, and
 * onCreateViewHolder turns that type into a holder wired to one of the adapter's listener fields.
 * onBindViewHolder binds the item and asks the base adapter to load more near the end of the list.
 * Banner, blog and product clicks are reported to Analytics with pageTitle, which init derives
 * from the page type. Banner and blog links then pass through decodeUrl and handleLink, which
 * sends each link to the app's own apk action, a companion app, an AdsHandlerRegistry action, or
 * internal or external navigation.
 */
package app.cms

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import cmsviewholder.CmsAttachable
import cmsviewholder.CmsBlogTextViewHolder
import cmsviewholder.CmsBlogViewHolder
import cmsviewholder.CmsBuyAgainViewHolder
import productcard.CmsBannerSlideViewHolder as CmsCarouselAltViewHolder
import productcard.CmsBannerSlideViewHolder as CmsCarouselTwoImgViewHolder
import productcard.CmsBannerSlideViewHolder as CmsCarouselViewHolder
import cmsviewholder.CmsCateringReservationViewHolder
import productcard.CmsBannerViewHolder as CmsColumnsAltViewHolder
import productcard.CmsBannerViewHolder as CmsColumnsLabelViewHolder
import productcard.CmsBannerViewHolder as CmsColumnsViewHolder
import productcard.CmsBannerViewHolder as CmsColumnsWithMoreViewHolder
import cmsviewholder.CmsCountdownTimerViewHolder
import cmsviewholder.CmsMemberCardViewHolder
import cmsviewholder.CmsPromotionViewHolder
import app.cms.productcard.CmsProductViewHolder as CmsProductListViewHolder
import app.cms.productcard.CmsProductViewHolder
import app.cms.productcard.CmsProductViewHolderBase
import cmsviewholder.CmsQuickEntryViewHolder
import cmsviewholder.CmsReservationViewHolder
import cmsviewholder.CmsSearchViewHolder
import cmsviewholder.CmsIxroRixFooterViewHolder
import cmsviewholder.CmsIxroRixViewHolder
import cmsviewholder.CmsTitleViewHolder
import cmsadapter.ModuleAdapter
import cmsview.ProductCardContainer
import cmsdata.CmsBlogItem
import cmsdata.CmsModuleItem
import cmspage.CmsPageHost
import app.config.AppConfig
import app.thirdparty.AppType
import app.poller.ActionCallback
import apputil.AppInstallChecker
import app.dialog.SnackbarUtils
import modules.AdsHandlerRegistry
import modules.AdsHandlerRegistry.AdsAction
import app.navigation.ProductBrandNavigator
import app.poller.UrlChecker
import app.ui.observer.ActivityNavigator
import app.routes.RouteFactory
import routing.createCouponDetailRoute
import routing.createPhoneVerifyRoute
import analytics.Analytics
import resources.R
import com.torlanix.base.helper.ActivityHelper
import com.torlanix.cms.CmsPageType
import com.torlanix.cms.views.CmsTitleView
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import java.util.regex.Pattern

class CmsAdapter(
        val context: Context,
        var cmsPageType: CmsPageType,
        var helper: ActivityHelper?,
        var pageCallback: CmsPageHost.PageCallback?,
        var viewModelOwner: ViewModelStoreOwner?,
        var lifecycleOwner: LifecycleOwner?
) : ModuleAdapter() {
    /**
     * Added as a serviceType query parameter to each non-empty link in handleLink, but only while
     * AppConfig.isServiceTypeEnabled() is true.
     */
    var serviceType: String? = null
    /**
     * Page label passed to every analytics click. Init sets it for three page types; for any other
     * type it stays null unless a caller assigns it.
     */
    var pageTitle: String? = null

    /**
     * Backing list for the adapter. Each item's type selects the holder in onCreateViewHolder, and
     * its size drives getItemCount and the load-more check.
     */
    var items: MutableList<CmsModuleItem> = mutableListOf()

    /**
     * The default product click only records analytics and does not navigate. Holders receive this
     * listener when they are created, so reassigning the field affects only holders built
     * afterward.
     */
    var productClickListener: ProductClickListener = object : ProductClickListener {
        override fun onProductClick(product: CmsProduct, eventCategory: String) {
            // Hidden sale pages are identified by salePageCode and all others by salePageId. A
            // missing value becomes an empty id, so the event is still sent.
            val id: String = if (SalePageKindDef.Hidden.name == product.statusDef) {
                product.salePageCode ?: ""
            } else {
                product.salePageId?.toString() ?: ""
            }

            Analytics.getInstance().trackClick(eventCategory, id, product.title, pageTitle, null, null)
        }
    }

    /**
     * Nothing happens for a null material or a null or empty target url. Otherwise the url is
     * decoded, tracked unless it is a tel: link, and passed to handleLink.
     */
    var bannerClickListener: BannerClickListener = object : BannerClickListener {
        override fun onBannerClick(material: CmsBannerMaterial?) {
            if (material == null) {
                Log.e("CmsAdapter", "onClick: CmsBannerMaterial is NULL")
                return
            }

            val url = material.naviTargetUrl
            if (url.isNullOrEmpty()) {
                return
            }

            // Decoding comes first so that an encoded prefix such as tel%3A is recognised by
            // isTelLink and left out of both the event and the click tracking.
            val decodeUrl = decodeUrl(url)
            if (!isTelLink(decodeUrl)) {
                Analytics.getInstance()
                    .trackEvent(
                        material.getGaCategory(context),
                        material.getGaAction(context),
                        material.getGaLabel(context)
                    )

                // Brand002 clicks get a label that separates static banners (strCarousel null)
                // from carousel ones. Brand001 keeps its material id, so it ends in the same call
                // as the else branch.
                if (material.materialId == "Brand001" || material.materialId == "Brand002") {
                    val materialId = if (material.materialId == "Brand002") {
                        if (material.strCarousel == null) {
                            context.getString(R.string.fa_cms_brand002_static)
                        } else {
                            context.getString(R.string.fa_cms_brand002_carousel)
                        }
                    } else {
                        material.materialId
                    }
                    Analytics.getInstance().trackClick(materialId, null, material.altText, pageTitle, null, decodeUrl)
                } else {
                    Analytics.getInstance().trackClick(material.materialId, null, material.altText, pageTitle, null, decodeUrl)
                }
            }
            // Runs for tel: links too; for them only the analytics calls above are skipped.
            handleLink(decodeUrl)
        }
    }

    /**
     * The marker-interface listeners default to empty objects. Replace them before holders are
     * created, because each holder keeps the instance it was given.
     */
    var blogListener: BlogViewListener = object : BlogViewListener {}

    /**
     * Blog taps are tracked under a video label or an image label depending on mediaType, and tel:
     * links are not tracked. Any non-null link, tel included, is still opened through handleLink.
     * A null linkUrl is only logged.
     */
    var blogClickListener: BlogClickListener = object : BlogClickListener {
        override fun onBlogClick(blog: CmsBlogItem) {
            val rawUrl = blog.blogData.linkUrl
            if (rawUrl != null) {
                val decodeUrl = decodeUrl(rawUrl)
                if (!isTelLink(decodeUrl)) {
                    // Any mediaType other than "video", including null, is tracked with the image
                    // label.
                    if (blog.blogData.mediaType == "video") {
                        Analytics.getInstance().trackClick(
                            context.getString(R.string.fa_cms_blog001_video),
                            null,
                            blog.post.title ?: "",
                            pageTitle,
                            null,
                            decodeUrl
                        )
                    } else {
                        Analytics.getInstance().trackClick(
                            context.getString(R.string.fa_cms_blog001_image),
                            null,
                            blog.post.title ?: "",
                            pageTitle,
                            null,
                            decodeUrl
                        )
                    }
                }
                handleLink(decodeUrl)
            } else {
                Log.e("CmsAdapter", "onClick: Link url is NULL")
            }
        }
    }

    var blogTextListener: BlogTextListener = object : BlogTextListener {}

    var promotionListener: PromotionListener = object : PromotionListener {}

    /**
     * The quick entry and IxroRix modules get handler objects that keep a reference to this
     * adapter instead of empty objects.
     */
    var quickEntryListener: QuickEntryListener = QuickEntryClickHandler(this)

    var cateringListener: CateringReservationListener = object : CateringReservationListener {}

    var ixroRixListener: IxroRixListener = IxroRixClickHandler(this)

    var ixroRixFooterListener: IxroRixFooterListener = object : IxroRixFooterListener {}

    var searchListener: SearchModuleListener = object : SearchModuleListener {}

    /**
     * Runs after the property initializers, so for any page type other than these three, pageTitle
     * stays null.
     */
    init {
        when (cmsPageType) {
            CmsPageType.MainPage -> pageTitle = context.getString(R.string.fa_home)
            CmsPageType.HiddenPage -> pageTitle = context.getString(R.string.fa_hidden_page)
            CmsPageType.CustomPage -> pageTitle = context.getString(R.string.fa_custom_page)
            else -> {}
        }
    }

    /**
     * Hidden sale pages go to the phone verification route keyed by salePageCode, and others go to
     * the coupon detail route keyed by salePageId. If the needed value is null, no navigation
     * happens.
     */
    fun openSalePage(product: CmsProduct) {
        if (SalePageKindDef.Hidden.name == product.statusDef) {
            product.salePageCode?.let {
                createPhoneVerifyRoute(it).navigate(context, null)
            }
        } else {
            product.salePageId?.let {
                createCouponDetailRoute(it).navigate(context, null)
            }
        }
    }

    /**
     * Returns an empty string for null input. URLDecoder turns percent escapes into characters and
     * '+' into a space, so "a%20b+c" becomes "a b c". If decoding throws, the error is logged and
     * the undecoded url is returned.
     */
    fun decodeUrl(rawUrl: String?): String {
        if (rawUrl == null) {
            return ""
        }

        var url = rawUrl
        try {
            url = URLDecoder.decode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            Log.e("CmsAdapter", "Url decode error: $e")
        } catch (e: IllegalArgumentException) {
            Log.e("CmsAdapter", "Url decode error: $e")
        }

        return url
    }

    /**
     * The prefix check is case-sensitive, so "TEL:" is not treated as a telephone link.
     */
    private fun isTelLink(url: String): Boolean {
        return url.startsWith("tel:")
    }

    /**
     * Null or empty input does nothing. The branches are tried in order: the app's own apk path, a
     * companion-app redirect, then a registry action or plain navigation.
     */
    fun handleLink(rawUrl: String?) {
        if (!rawUrl.isNullOrEmpty()) {
            // The serviceType parameter is added before any matching, so every later branch sees
            // the extended url.
            val url = if (AppConfig.isServiceTypeEnabled()) {
                Uri.parse(rawUrl).buildUpon()
                    .appendQueryParameter("serviceType", serviceType)
                    .build()
                    .toString()
            } else {
                rawUrl
            }
            // Appending serviceType changes only the query, so the path used for the apk match is
            // the same either way.
            val urlPath = Uri.parse(url).path
            // Builds this app's apk path from the lower-cased app code and the shop id. With app
            // code "AB" and shop id 12, it is /appgen/ab/public/12/apk/android_app_ab12.apk. The
            // string is compiled as a regular expression and must match the whole path.
            val client1APKPattern = "/appgen/" +
                AppConfig.getAppCode().lowercase(Locale.getDefault()) +
                "/public/" +
                AppConfig.getShopId() +
                "/apk/android_app_" +
                AppConfig.getAppCode().lowercase(Locale.getDefault()) +
                AppConfig.getShopId() +
                ".apk"

            // Only the path is compared, so the host and query do not affect the match. The apk
            // branch does nothing when helper is null and casts context to FragmentActivity. The
            // next branch checks isHierarchical before getQueryParameter, because
            // Uri.getQueryParameter throws UnsupportedOperationException for opaque uris such as
            // tel: links.
            if (urlPath != null && Pattern.compile(client1APKPattern).matcher(urlPath).matches()) {
                // Link points to this app's own apk
                helper?.let { ActionCallback(context as FragmentActivity, it).execute() }
            } else if (Uri.parse(url).isHierarchical && "com-pxmart-pxpay" == Uri.parse(url)
                    .getQueryParameter("schemeRedirect")
            ) {
                // Open the PXPay app, or offer its store page when it is not installed
                val appType = AppType.PXPay
                // The entry for this AppType is read from AppConfig.findByEnum with !! for the
                // package, version code, class name and app name, so the config must contain it.
                val packageName = AppConfig.findByEnum(appType)!!.packageName
                val versionCode = AppConfig.findByEnum(appType)!!.versionCode
                var componentName: ComponentName
                var intent: Intent
                // The installed check uses both the package name and the version code. When it
                // passes, an explicit component intent starts the configured class in a new task.
                if (AppInstallChecker.isAppInstalled(
                        context,
                        packageName,
                        versionCode
                    )
                ) {
                    componentName =
                        ComponentName(packageName, AppConfig.findByEnum(appType)!!.className)
                    intent = Intent().setComponent(componentName).setAction(Intent.ACTION_VIEW)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    // The store intent is only prepared here. It is started only from the first
                    // dialog listener; the second listener does nothing.
                    intent = Intent().setAction(Intent.ACTION_VIEW).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                        .setData(Uri.parse("market://details?id=$packageName"))

                    val confirmDialog = SnackbarUtils.showConfirmDialog(
                        this.context,
                        null,
                        String.format(
                            context.getString(R.string.shop_brand_o2o_app_not_install_message),
                            AppConfig.findByEnum(appType)!!.appName
                        ),
                        DialogInterface.OnClickListener { _, _ ->
                            context.startActivity(
                                intent
                            )
                        },
                        context.getString(R.string.shop_brand_o2o_app_not_install_download),
                        DialogInterface.OnClickListener { _, _ -> }
                    )
                    confirmDialog.show()
                }
            } else {
                // With no registry instance, nothing happens. A resolved AdsAction takes priority;
                // otherwise UrlChecker chooses between internal navigation, which casts context to
                // FragmentActivity, and external opening, which receives null when context is not
                // an Activity.
                AdsHandlerRegistry.instance?.let { holder ->
                    val router: AdsHandlerRegistry = holder
                    val action: AdsAction? = router.resolve(url)
                    if (action != null) {
                        action.perform(context)
                    } else {
                        if (UrlChecker.isInternalUrl(url, false)) {
                            ActivityNavigator.openInternal(context as FragmentActivity, url)
                        } else {
                            ProductBrandNavigator.openExternal(context as? android.app.Activity, url, false)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    /**
     * The cast requires every holder created by onCreateViewHolder to extend
     * CmsProductViewHolderBase.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CmsProductViewHolderBase).bind(items[position])

        // Load-more applies when fewer than 10 items remain from this position. With 30 items,
        // position 21 gives 9 and qualifies, while position 20 gives 10 and does not.
        val canLoadMore = items.size - position < 10
        if (canLoadMore) {
            val loaderMore = object : () -> Unit {
                override fun invoke() {
                    loadMore()
                }
            }

            // hasMore and isLoadingMore belong to ModuleAdapter. Setting the flag before calling
            // loadMore stops later binds from starting another load while it stays true.
            if (hasMore && !isLoadingMore) {
                isLoadingMore = true
                loaderMore()
            }
        }
    }

    /**
     * Types 0 to 21 map to fixed holders. Several share a layout (columns, carousel) but differ in
     * holder class. Types 6 and 13 build a ProductCardContainer with the adapter's context instead
     * of inflating one. Any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cms_item_view_carousel, parent, false)
                CmsCarouselViewHolder(view, bannerClickListener)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cms_item_view_carousel_with_two_img, parent, false)
                CmsCarouselTwoImgViewHolder(view, bannerClickListener)
            }

            2 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cms_item_view_columns, parent, false)
                CmsColumnsViewHolder(view, bannerClickListener)
            }

            3 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cms_item_view_columns, parent, false)
                CmsColumnsAltViewHolder(view, bannerClickListener)
            }

            4 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cms_item_view_columns, parent, false)
                CmsColumnsLabelViewHolder(view, bannerClickListener)
            }

            5 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cms_item_view_carousel, parent, false)
                CmsCarouselAltViewHolder(view, bannerClickListener)
            }

            6 -> {
                val view = ProductCardContainer(context)
                CmsProductListViewHolder(view, productClickListener, viewModelOwner, lifecycleOwner)
            }

            7 -> {
                val textView = CmsTitleView(context)
                CmsTitleViewHolder(textView)
            }

            8 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cms_blog_view, parent, false)
                CmsBlogViewHolder(view, blogClickListener, blogListener)
            }

            9 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cms_blog_text_view, parent, false)
                CmsBlogTextViewHolder(view, blogTextListener)
            }

            10 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cms_countdown_timer_view, parent, false)
                CmsCountdownTimerViewHolder(view)
            }

            11 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cms_promotion, parent, false)
                CmsPromotionViewHolder(view, promotionListener)
            }

            12 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cms_item_view_columns, parent, false)
                CmsColumnsWithMoreViewHolder(view, bannerClickListener)
            }

            // Unlike type 6, this holder gets a ProductClickHandler. Its delegate is the
            // productClickListener current when the holder is created.
            13 -> {
                val view = ProductCardContainer(context)
                CmsProductViewHolder(view, ProductClickHandler(this), viewModelOwner, lifecycleOwner)
            }

            14 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ixrorix_layout, parent, false)
                CmsIxroRixViewHolder(view, ixroRixListener)
            }

            15 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cms_staff_board_footer, parent, false)
                    CmsIxroRixFooterViewHolder(view, ixroRixFooterListener)
            }

            16 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cms_quick_entry_module, parent, false)
                CmsQuickEntryViewHolder(view, quickEntryListener)
            }

            17 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cms_search_module, parent, false)
                CmsSearchViewHolder(view, searchListener)
            }

            18 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cms_buy_again_module, parent, false)
                // The buy-again holder here and the catering holder below also receive
                // cmsPageType.
                CmsBuyAgainViewHolder(view, cmsPageType, productClickListener)
            }

            19 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cms_item_view_reservation, parent, false)
                CmsReservationViewHolder(view)
            }

            20 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cms_catering_reservation_orders_module, parent, false)
                CmsCateringReservationViewHolder(view, cmsPageType, cateringListener)
            }

            21 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cms_item_view_member_card, parent, false)
                CmsMemberCardViewHolder(view)
            }

            else -> throw IllegalArgumentException("No CMS view holder for type $viewType")
        }
    }

    /**
     * On attach, a countdown holder is refreshed with the current time and a true flag. Because of
     * the else-if, a countdown holder does not also receive onAttached here. Other CmsAttachable
     * holders are told that they attached.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val cmsViewHolder = holder as CmsProductViewHolderBase
        super.onViewAttachedToWindow(cmsViewHolder)
        if (cmsViewHolder is CmsCountdownTimerViewHolder) {
            cmsViewHolder.refreshTimer(System.currentTimeMillis(), true)
        } else if (cmsViewHolder is CmsAttachable) {
            cmsViewHolder.onAttached()
        }
    }

    /**
     * After the base call, onDetached goes to any holder that implements CmsAttachable.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val cmsViewHolder = holder as CmsProductViewHolderBase
        super.onViewDetachedFromWindow(cmsViewHolder)
        if (cmsViewHolder is CmsAttachable) {
            cmsViewHolder.onDetached()
        }
    }

    /**
     * The material may be null; the default implementation logs a null material and ignores it.
     */
    interface BannerClickListener {
        fun onBannerClick(material: CmsBannerMaterial?)
    }

    /**
     * eventCategory is passed straight to Analytics as the click category, alongside the chosen id
     * and the product title.
     */
    interface ProductClickListener {
        fun onProductClick(product: CmsProduct, eventCategory: String)
    }

    /**
     * These marker interfaces have no members; the adapter only passes instances of them to their
     * holders.
     */
    interface BlogViewListener

    interface BlogClickListener {
        fun onBlogClick(blog: CmsBlogItem)
    }

    interface BlogTextListener

    interface PromotionListener

    interface IxroRixListener

    interface IxroRixFooterListener

    interface QuickEntryListener

    interface SearchModuleListener

    interface CateringReservationListener

    /** Module listeners that reach their adapter: ui.listener.ClickHandler tracks and opens through it. */
    class ProductClickHandler(val adapter: CmsAdapter) : ProductClickListener by adapter.productClickListener

    class ActivityClickHandler(val adapter: CmsAdapter)

    class BrandClickHandler(val adapter: CmsAdapter)

    class IxroRixClickHandler(val adapter: CmsAdapter) : IxroRixListener

    class QuickEntryClickHandler(val adapter: CmsAdapter) : QuickEntryListener
}
