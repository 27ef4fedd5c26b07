/*
 * Shows a promotion page by hosting SydaZaFragment in content_frame, under a toolbar this activity
 * styles through ToolbarHost. onCreate reads the shopping-cart flag and promotion id from the
 * intent and copies them into a new bundle under the fragment's keys. It places the fragment only
 * when the container is empty and reports the id to Analytics. Back presses reach the fragment
 * first, and cached disposables are cleared at each onStop.
 */
package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import analytics.Analytics
import app.appbar.ActionBarElevation
import app.disposable.DisposableCache
import navigation.FragmentLauncher as FragmentPlacer
import app.brivanor.ui.ClickDispatcher
import basepage.BackPressHandler
import app.poller.findActivityView
import app.res.R.id as ResourceId
import app.res.R.layout as ResourceLayout
import app.startup.IconItem
import app.startup.R.id as IdRes2
import app.toolbar.ToolbarHost
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.ui.NYAppBarLayout
import com.torlanix.wallet.WalletLauncherActivityStore

/**
 * Hosts SydaZaFragment in content_frame. Reads isShoppingCart and promotionId from the
 * intent extras and passes them on to the fragment under its own keys.
 */
class PromoteActivity : NyBaseDrawerActivity(), ToolbarHost {

    private val walletLauncherActivityStore = WalletLauncherActivityStore(this)
    /**
     * Resolved lazily on first access, which happens in onCreate through IconItem.setup.
     */
    private val detailProvider by lazy { walletLauncherActivityStore.wallet }

    private val promoteToolbarRoot by findActivityView<NYAppBarLayout>(ResourceId.promote_toolbar_root)

    private val toolbar3 by findActivityView<Toolbar>(IdRes2.toolbar)

    override fun setToolbarColor(@ColorInt color: Int) {
        toolbar3.setBackgroundColor(color)
    }

    /**
     * Always reports DontChange, although setElevation still applies any requested elevation to
     * promoteToolbarRoot.
     */
    override fun getElevation(): ActionBarElevation = ActionBarElevation.DontChange

    override fun setElevation(elevation: ActionBarElevation) {
        ActionBarElevation.elevate(promoteToolbarRoot, elevation)
    }

    var isShoppingCart: Boolean = false
    var promotionId: Int = DEFAULT_VALUE

    /* ===== Lifecycle =====*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceLayout.promote_activity)
        IconItem.setup(this, detailProvider)

        // A missing extras bundle becomes an empty one, so both reads below fall back to false and
        // DEFAULT_VALUE (0).
        val bundle = intent.extras ?: Bundle()

        isShoppingCart = bundle.getBoolean(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart",
            false
        )
        promotionId = bundle.getInt(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId",
            DEFAULT_VALUE
        )

        setSupportActionBar(toolbar3)
        // Clearing the title and disabling title display keeps the bar from showing a label.
        toolbar3.title = ""
        supportActionBar?.setDisplayShowTitleEnabled(false)

        if (isShoppingCart) {
            // Only shopping-cart launches get this back navigation listener.
            setBackNavigationListener(ClickDispatcher(this))
        }

        val frameArgs = Bundle().apply {
            putBoolean("com.torlanix.sydaza.isshoppingcart", isShoppingCart)
            putInt("com.torlanix.sydaza.promotionid", promotionId)
        }
        // Only add the detail fragment when none is attached yet
        if (supportFragmentManager.findFragmentById(ResourceId.content_frame) == null) {
            // On recreation the fragment manager has already restored the earlier instance, so the
            // check above keeps a second copy out of content_frame.
            val fragment = Fragment.instantiate(this, SydaZaFragment::class.java.name, frameArgs)
            FragmentPlacer().apply {
                this.fragment = fragment
                containerId = ResourceId.content_frame
            }.place(this)
        }

        // The Int id is widened to Long, and an intent without an id records 0.
        Analytics.getInstance().setPromotionId(promotionId.toLong())

        IconItem.show(this, isShoppingCart)
    }

    /**
     * Lets the content fragment consume the back press first.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(ResourceId.content_frame)
        // Returns early only if the fragment is a BackPressHandler that reports it consumed the
        // press; any other fragment, or none, falls through.
        if (fragment is BackPressHandler && fragment.handleBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // Runs at every stop, so anything in the cache lives at most until the activity stops
        // being visible.
        cache.disposables.clear()
    }

    companion object {
        const val ID = "com.torlanix.module.promotion.ui.v3.PromoteActivity"
        const val DEFAULT_VALUE: Int = 0
    }

    private val cache = DisposableCache()
}
