/*
 * Adds a badged hamburger icon to the toolbar, a progress view laid over the content root, and a
 * helper that hides the keyboard and opens the navigation page. onCreate builds the side-menu
 * state and the badge drawable, and onResume recomputes the badge from that state. setContentView
 * appends a hidden progress view, and setSupportActionBar records the toolbar and installs the
 * hamburger. Both icon installs must therefore run after this class's onCreate;
 * setBackNavigationListener later swaps the icon for a back arrow.
 */
package com.torlanix.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import app.routes.RouteFactory
import app.navigation.routes.navigationPageActivity
import kotlin.jvm.JvmField
import theme.CartManager
import n4.IconTextViewHelper
import theme.ColorDefaults as ThemeColors
import app.startup.R.color as ColorRes
import app.startup.R.layout as Layout2
import app.startup.R.string as StringRes2
import unnamed.MultiClickListener
import app.poller.findActivityView

abstract class NyBaseDrawerActivity : NyActionBarActivity() {

    /**
     * Null until onCreate, and onResume then treats it as "no badge".
     */
    var sideMenuState: zk.SideMenuState? = null

    /**
     * Built in onCreate; if setSupportActionBar ran before that, the toolbar would get a null
     * navigation icon.
     */
    @JvmField
    var hamburgerIcon: z1.BadgeDrawable? = null

    var toolbar: Toolbar? = null

    var progressBar: View? = null
    /**
     * Read through value only in setContentView, once the window content exists.
     */
    val contentView: Lazy<View?> = findActivityView(android.R.id.content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sideMenuState = zk.SideMenuState(this)
        hamburgerIcon = z1.BadgeDrawable(
            IconTextViewHelper.createIconDrawable(
                context = this,
                textViewId = null,
                icon = StringRes2.icon_hamburger,
                bgColorNormal = CartManager.getInstance()
                    .getThemeColor(ThemeColors.getDefaultColor(), ColorRes.default_sub_theme_color),
            ),
            Color.parseColor("#ff2750")
        )
    }

    override fun onResume() {
        super.onResume()
        // The "== true" test makes a null state count as false, clearing the badge; it is
        // rechecked on every resume, so changes show on return.
        if (sideMenuState?.shouldShowBadge() == true) {
            hamburgerIcon?.showBadge = true
        } else {
            hamburgerIcon?.showBadge = false
        }
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // The content root is passed as parent only for layout params, with attachToRoot false,
        // then added explicitly; if the root is not a ViewGroup, the view is inflated but never
        // added.
        progressBar = layoutInflater.inflate(Layout2.progress_bar_layout, contentView.value as? ViewGroup, false)
        (contentView.value as? ViewGroup)?.addView(progressBar)
        // It starts hidden; before any setContentView, progressBar is null and show/hide do
        // nothing.
        hideProgressBar()
    }

    /**
     * Overrides must call through, or the toolbar is never stored and the hamburger never applied.
     */
    @CallSuper
    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        this.toolbar = toolbar
        applyHamburgerNavigation()
    }

    fun applyHamburgerNavigation() {
        toolbar?.apply {
            navigationIcon = hamburgerIcon
            setNavigationContentDescription(StringRes2.content_des_toolbar_navigation_icon)
            setNavigationOnClickListener(MultiClickListener(this@NyBaseDrawerActivity))
        }
    }

    fun showProgressBar() {
        progressBar?.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    /**
     * Replaces the hamburger; a later setSupportActionBar call restores it through
     * applyHamburgerNavigation.
     */
    fun setBackNavigationListener(listener: View.OnClickListener) {
        toolbar?.apply {
            navigationIcon = IconTextViewHelper.createIconDrawable(
                context = this@NyBaseDrawerActivity,
                textViewId = null,
                icon = StringRes2.icon_common_back,
                bgColorNormal = CartManager.getInstance()
                    .getThemeColor(ThemeColors.getDefaultColor(), ColorRes.default_sub_theme_color)
            )
            setNavigationOnClickListener(listener)
        }
    }

    /**
     * With nothing focused, a new unattached View supplies the window token, so the lookup never
     * hits a null receiver.
     */
    fun hideKeyboardAndRoute() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            (currentFocus ?: View(this)).windowToken,
            0
        )
        // Flags are attached to the route's activity intent before navigate starts it from this
        // activity.
        val meta = RouteFactory.navigationPageActivity()
        meta.withInfo {
            activity {
                setFlags(8519680)
            }
        }
        meta.navigate(this, null)
    }
}
