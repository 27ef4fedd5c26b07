/*
 * Renders a floating toolbox overlay of four image views (pin, box, chat and the chat background)
 * on a ConstraintLayout, plus a bottom-aligned dialog that lists up to six coupon or link entries.
 * On window attach it builds a coupon presenter over remote and local sources and asks it to load.
 * The presenter then drives the view through the CouponListView overrides, which toggle button
 * visibility, pulse the pin and open the dialog. loadIcon and getItemName pick icons and labels by
 * coupon type for both the pin and the dialog rows. openUrl decodes a link and routes it to an ad
 * handler, an internal screen or an external opener.
 */
package com.torlanix.floatingtoolbox.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.transition.AutoTransition
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group

import ao.ViewBinder
import em.ChatIconStyler
import app.config.AppConfig
import app.config.CmsConfig
import app.ui.observer.ActivityNavigator
import coupon.list.CouponListPresenter
import coupon.list.CouponListPresenterImpl
import coupon.list.CouponListView
import coupon.list.CouponRepository
import l7.LocalCouponSource
import l7.RemoteCouponSource
import coupon.model.CouponItem
import coupon.model.CouponType2
import theme.CartManager
import app.display.DisplayUtil
import n7.ChatButtonListener
import n7.DialogDismissListener
import n7.DialogItemClickListener
import n7.LongClickListener
import n7.ToolboxButtonListener
import app.startup.R.drawable as DrawableRes
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import app.startup.R.drawable as ResDrawable
import app.startup.R.string as StringRes2
import analytics.Analytics
import app.poller.ImageLoader
import app.poller.activity
import app.util.layoutInflater
import app.navigation.ProductBrandNavigator
import app.poller.UrlChecker
import modules.AdsHandlerRegistry

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class FloatingToolbox
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0), CouponListView {
    // Timing in milliseconds for the pin pulse in createScaleAnimator: each grow step waits
    // startDelay (400), and every step after the first lasts duration (200).
    private val startDelay = 400L
    private val duration = 200L
    // The pin pulses between these scale factors, shrinking from 1.0 to 0.77 and growing back.
    private val minScale = 0.77f
    private val maxScale = 1.0f
    // Number of grow steps per pulse; the shrink listener stops restarting once its counter
    // reaches this.
    private val repeatCount = 3
    // Resource ids of the six dialog rows as (group, icon, label); this order is the index matched
    // against coupon list positions, so the dialog shows at most six entries.
    private val dialogItemIds = listOf(
        Triple(IdRes2.floating_toolbox_dialog_group_1, IdRes2.floating_toolbox_dialog_icon_1, IdRes2.floating_toolbox_dialog_name_1),
        Triple(IdRes2.floating_toolbox_dialog_group_2, IdRes2.floating_toolbox_dialog_icon_2, IdRes2.floating_toolbox_dialog_name_2),
        Triple(IdRes2.floating_toolbox_dialog_group_3, IdRes2.floating_toolbox_dialog_icon_3, IdRes2.floating_toolbox_dialog_name_3),
        Triple(IdRes2.floating_toolbox_dialog_group_4, IdRes2.floating_toolbox_dialog_icon_4, IdRes2.floating_toolbox_dialog_name_4),
        Triple(IdRes2.floating_toolbox_dialog_group_5, IdRes2.floating_toolbox_dialog_icon_5, IdRes2.floating_toolbox_dialog_name_5),
        Triple(IdRes2.floating_toolbox_dialog_group_6, IdRes2.floating_toolbox_dialog_icon_6, IdRes2.floating_toolbox_dialog_name_6)
    )
    val pinView: ImageView
    val chatView: ImageView
    val chatBackgroundView: ImageView
    val boxView: ImageView
    lateinit var presenter: CouponListPresenter
    // Built in init from dialogItemIds against the inflated dialog layout, in the same order.
    private lateinit var dialogItems: List<Triple<Group, ImageView, TextView>>
    // Created once in init and reused for every showCouponList call.
    lateinit var toolboxDialog: AlertDialog

    // All four image views start GONE, and only presenter callbacks reveal them. The dialog layout
    // is inflated without a parent and handed to the AlertDialog, so its row views are looked up
    // on that layout rather than on this view.
    init {
        val layout = context.layoutInflater.inflate(Layout2.layout_floating_toolbox, this, true)

        ConstraintSet().apply {
            clone(this@FloatingToolbox)
            AutoTransition().apply {
                duration = 100L
            }
        }

        pinView = layout.findViewById(IdRes2.floating_toolbox_pin)
        pinView.apply {
            // The integer passed to ToolboxButtonListener tells the taps apart: 0 for the pin, 1
            // for the box, 2 for the dialog close text.
            setOnClickListener(ToolboxButtonListener(this@FloatingToolbox, 0))
            visibility = View.GONE
        }
        chatView = layout.findViewById(IdRes2.floating_toolbox_chat)
        chatView.apply {
            setOnClickListener(ChatButtonListener(context, 0))
            visibility = View.GONE
            // The same theme color from CartManager is passed for both style arguments.
            ChatIconStyler.style(this, CartManager.getInstance().getThemeColor(), CartManager.getInstance().getThemeColor())
        }
        chatBackgroundView = layout.findViewById(IdRes2.floating_toolbox_chat_background)
        chatBackgroundView.apply {
            visibility = View.GONE
        }
        boxView = layout.findViewById(IdRes2.floating_toolbox_box)
        boxView.apply {
            setOnClickListener(ToolboxButtonListener(this@FloatingToolbox, 1))
            visibility = View.GONE
        }

        context.layoutInflater.inflate(Layout2.layout_floating_toolbox_dialog, null).run {
            dialogItems = dialogItemIds
                .map {
                    Triple(
                        findViewById(it.first),
                        findViewById(it.second),
                        findViewById(it.third)
                    )
                }
            toolboxDialog = AlertDialog.Builder(context)
                .setView(this)
                .create()
            findViewById<TextView>(IdRes2.floating_toolbox_dialog_close).apply {
                text = context.getText(StringRes2.icon_common_close)
                // The close label is a glyph rendered with the icon font from assets, not an
                // image.
                typeface = Typeface.createFromAsset(context?.assets, "fonts/iconEditor.ttf")
                setOnClickListener(ToolboxButtonListener(this@FloatingToolbox, 2))
            }
        }
        toolboxDialog.window?.run {
            attributes = attributes?.apply {
                gravity = Gravity.BOTTOM
                // keeps only the dim-behind flag
                flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
            // Transparent window background so only the inflated layout's own drawing shows at the
            // bottom of the screen.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    // Fills the six rows by position: row index takes couponList[index], and getOrNull hides rows
    // past the list's end. E.g. a list of 8 fills rows from items 0-5 and drops items 6 and 7,
    // while an empty list hides every row but still opens the dialog.
    override fun showCouponList(couponList: List<CouponItem>) {
        dialogItems.forEachIndexed { index, (group, icon, name) ->
            val item = couponList.getOrNull(index)

            if (item != null) {
                val type = item.type
                loadIcon(icon, type, item.iconUrl)
                name.text = getItemName(type, item.name)
                group.visibility = View.VISIBLE
                // The row's label view and index go to the click listener together with the item.
                icon.setOnClickListener(DialogItemClickListener(this, item, name, index))
            } else {
                group.visibility = View.GONE
            }
        }

        // Visibility is captured before the buttons are hidden below, so the dismiss listener gets
        // the state from before the dialog opened; chatBackgroundView is not part of that
        // snapshot.
        val isPinViewVisible = pinView.visibility == View.VISIBLE
        val isBoxViewVisible = boxView.visibility == View.VISIBLE
        val isChatViewVisible = chatView.visibility == View.VISIBLE
        toolboxDialog.setOnDismissListener(
            DialogDismissListener(this, isPinViewVisible, isBoxViewVisible, isChatViewVisible)
        )

        // All floating buttons are hidden while the dialog is open.
        pinView.visibility = View.GONE
        boxView.visibility = View.GONE
        chatView.visibility = View.GONE
        chatBackgroundView.visibility = View.GONE
        toolboxDialog.show()
    }

    // Shows the pin with the coupon icon. When the presenter reports a custom coupon, the pin is
    // enlarged to 90dp square and stays INVISIBLE until the first shrink step of the pulse ends,
    // where the animator listener makes it visible. It reads presenter, so it must only run after
    // onAttachedToWindow.
    override fun showCouponLabel(couponType: CouponType2, iconUrl: String?) {
        pinView.visibility = View.VISIBLE
        if (presenter.hasCustomCoupon()) {
            pinView.visibility = View.INVISIBLE
            pinView.layoutParams = (pinView.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = DisplayUtil.dpToPx(90f, pinView.resources.displayMetrics)
                height = DisplayUtil.dpToPx(90f, pinView.resources.displayMetrics)
            }
            // X and Y scale get separate animators with their own counters, started together so
            // they stay in step.
            AnimatorSet().run {
                playTogether(
                    pinView.createScaleAnimator(View.SCALE_X.name),
                    pinView.createScaleAnimator(View.SCALE_Y.name)
                )
                start()
            }
        }
        // The icon loads whether or not the pulse runs.
        loadIcon(pinView, couponType, iconUrl)
    }

    override fun showPoyaPayState() {
        chatView.visibility = View.VISIBLE
        chatBackgroundView.visibility = View.VISIBLE
    }

    override fun showNormalState() {
        chatView.visibility = View.GONE
        chatBackgroundView.visibility = View.GONE
    }

    override fun showLoading() {
        pinView.visibility = GONE
    }

    override fun hideLoading() {
        boxView.visibility = View.GONE
    }

    override fun clearCoupons() {
        boxView.visibility = View.VISIBLE
    }

    // Decodes the url as UTF-8. If decoding throws, e.g. IllegalArgumentException for a malformed
    // percent sequence, the error is logged and the raw url is used unchanged.
    override fun openUrl(url: String) {
        var decodedUrl: String = url
        try {
            decodedUrl = URLDecoder.decode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            Log.e("FloatingToolbox", "Url decode error: $e", e)
        } catch (e: IllegalArgumentException) {
            Log.e("FloatingToolbox", "Url decode error: $e", e)
        }
        // An empty result opens nothing.
        if (decodedUrl.isNotEmpty()) {
            // An ad handler resolved from the registry gets the url first. If there is no registry
            // instance or the chain ends in null, the url opens as an internal screen when
            // UrlChecker accepts it and otherwise through the external opener.
            AdsHandlerRegistry.instance?.let {
                it.resolve(decodedUrl)
            }?.perform(context) ?: run {
                if (UrlChecker.isInternalUrl(decodedUrl, false)) {
                    ActivityNavigator.openInternal(this.activity(), decodedUrl)
                } else {
                    ProductBrandNavigator.openExternal(this.activity(), decodedUrl, false)
                }
            }
        }
    }

    // Fixed types get a localized name from resources and ignore itemName; any other type uses
    // itemName, or the empty-name string when it is null. E.g. INSTAGRAM with itemName "Sale"
    // still returns the Instagram name.
    fun getItemName(couponType: CouponType2, itemName: String?): String {
        return when (couponType) {
            CouponType2.STORE_INFO ->
                context.getString(StringRes2.floating_toolbox_name_store_info)
            CouponType2.INSTAGRAM ->
                context.getString(StringRes2.floating_toolbox_name_instagram)
            CouponType2.LINE ->
                context.getString(StringRes2.floating_toolbox_name_line)
            CouponType2.FACEBOOK ->
                context.getString(StringRes2.floating_toolbox_name_facebook)
            CouponType2.FB_MESSENGER ->
                context.getString(StringRes2.floating_toolbox_name_messeger)
            CouponType2.COUPON ->
                context.getString(StringRes2.floating_toolbox_name_coupon)
            else -> itemName
                ?: context.getString(StringRes2.floating_toolbox_name_empty)
        }
    }

    // Reports a click with the floating-tool string resource as its first argument; the two
    // arguments after label are always null.
    fun trackEvent(action: String?, label: String?, value: String?) {
        Analytics.getInstance().trackClick(context.getString(StringRes2.fa_floating_tool), action, label, null, null, value)
    }

    // Each attach binds the view and builds a fresh presenter over the remote source (keyed by the
    // shop id), the local source and the CMS config, then starts a load. Results come back through
    // the CouponListView overrides.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        ViewBinder.bind(this, CouponListView::class.java)

        val remoteRepo = RemoteCouponSource(AppConfig.getShopId())
        val localRepo = LocalCouponSource()

        presenter = CouponListPresenterImpl(
            repository = CouponRepository(remoteRepo, localRepo, CmsConfig.getInstance()),
            view = this
        )
        presenter.loadCoupons()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the presenter created by the matching attach; presenter is lateinit, so this
        // relies on attach having run first.
        presenter.clear()
    }

    // Returns the shrink animator of a self-restarting pulse; the grow animator is reached only
    // through the listeners. duration is read once here while count is 0, so the first shrink
    // takes 0 ms and snaps to 0.77. Each shrink end with count below repeatCount (3) starts a grow
    // (400 ms delay, 200 ms long), increments count and sets later shrinks to 200 ms. Each grow
    // end starts a shrink. Trace: snap, grow, shrink, grow, shrink, grow, shrink, then count is 3
    // and it stops at 0.77 scale.
    fun ImageView.createScaleAnimator(propertyName: String): ObjectAnimator {
        return ObjectAnimator.ofFloat(this, propertyName, maxScale, minScale).also { scaleDownAnimator ->
            val scaleUpAnimator = ObjectAnimator.ofFloat(this, propertyName, minScale, maxScale)
            var count = 0
            scaleDownAnimator.apply {
                duration = if (count == 0) {
                    0
                } else {
                    this@FloatingToolbox.duration
                }
                interpolator = BackEaseOutInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (count < repeatCount) {
                            if (count == 0) {
                                // First end only: reveals the view after the instant shrink, so it
                                // appears already at minScale.
                                this@createScaleAnimator.visibility = View.VISIBLE
                            }
                            scaleUpAnimator.start()
                            count++
                            scaleDownAnimator.duration = this@FloatingToolbox.duration
                        }
                    }
                })
            }
            scaleUpAnimator.run {
                duration = this@FloatingToolbox.duration
                startDelay = this@FloatingToolbox.startDelay
                interpolator = BackEaseOutInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        scaleDownAnimator.start()
                    }
                })
            }
        }
    }

    // Easing that overshoots then settles. With t = v - 1 it returns t² × (2.70158t + 1.70158) +
    // 1, which is 0 at v=0 and 1 at v=1. At v=0.8 it gives about 1.046, so the animated value
    // briefly passes its target.
    class BackEaseOutInterpolator : Interpolator {
        override fun getInterpolation(v: Float): Float {
            val t = v - 1.0
            return (t * t * (2.70158 * t + 1.70158) + 1.0).toFloat()
        }
    }

    // Fixed coupon types use bundled drawables and ignore url. For other types a null url shows
    // the empty icon, and an empty string leaves the current image untouched. Any other value is
    // loaded asynchronously with the loader's default placeholder, the loading drawable on error
    // and the loader's shared transformation.
    fun loadIcon(imageView: ImageView, couponType: CouponType2, url: String?) {
        when (couponType) {
            CouponType2.STORE_INFO ->
                imageView.setImageResource(ResDrawable.icon_floatingtoolbox_storeinfo)
            CouponType2.INSTAGRAM ->
                imageView.setImageResource(ResDrawable.icon_floatingtoolbox_instagram)
            CouponType2.LINE ->
                imageView.setImageResource(ResDrawable.icon_floatingtoolbox_line)
            CouponType2.FACEBOOK ->
                imageView.setImageResource(ResDrawable.icon_floatingtoolbox_fb)
            CouponType2.FB_MESSENGER ->
                imageView.setImageResource(ResDrawable.icon_floatingtoolbox_messenger)
            CouponType2.COUPON ->
                imageView.setImageResource(ResDrawable.icon_floatingtoolbox_coupon)
            else -> {
                if (url != null) {
                    val imageLoader = ImageLoader.getInstance(imageView.context)
                    if ("" != url) {
                        val requestCreator = imageLoader.picasso.load(url)
                        requestCreator.placeholder(imageLoader.defaultImage)
                        requestCreator.error(DrawableRes.icon_floatingtoolbox_loading)
                        requestCreator.transform(imageLoader.transformation)
                        requestCreator.into(imageView, null)
                    }
                } else {
                    imageView.setImageResource(ResDrawable.icon_floatingtoolbox_empty)
                }
            }
        }
    }

    // Installs one long-press action on the box, the pin and every dialog row icon; the adapter
    // always returns true, so the long press counts as handled. The second LongClickListener
    // argument differs per source: 0 for the box, 1 for the pin and 2 for the dialog icons.
    fun setHiddenLongClickListener(action: () -> Unit) {
        val longClickAdapter: (View) -> Boolean = { _: View ->
            action()
            true
        }

        boxView.setOnLongClickListener(
            LongClickListener(longClickAdapter, 0)
        )
        pinView.setOnLongClickListener(
            LongClickListener(longClickAdapter, 1)
        )
        dialogItems
            .map { it.second }
            .forEach {
                it.setOnLongClickListener(
                    LongClickListener(longClickAdapter, 2)
                )
            }
    }
}
