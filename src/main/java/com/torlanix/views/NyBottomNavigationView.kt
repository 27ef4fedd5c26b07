package com.torlanix.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.torlanix.base.router.LoginInterceptor
import app.navigation.routes.mainActivity
import app.routes.RouteFactory
import com.torlanix.base.router.args.MainActivityArgs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.px.main.PxShopMainFragment
import com.torlanix.trace.pager.TraceListTabFragment

/**
 * The main page's tabs: home, trace list, wallet and member zone. A tab puts its host fragment
 * into the page's content_frame; the wallet tab opens the wallet instead (setOnWalletPageClickListener).
 * The member zone is a member's: a logged-out member goes to the login first, and is shown the
 * member tab on coming back logged in.
 */
class NyBottomNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomNavigationView(context, attrs) {
    private var walletListener: OnClickListener? = null
    private var memberTabAfterLogin = false

    init {
        if (menu.size() == 0) inflateMenu(R.menu.bottom_navigation)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && memberTabAfterLogin && LoginInterceptor.isLoggedIn()) {
                memberTabAfterLogin = false
                selectedItemId = R.id.tab_member
            }
        })
        setOnItemSelectedListener { item ->
            if (item.itemId == R.id.tab_wallet) {
                walletListener?.onClick(this)
                return@setOnItemSelectedListener false
            }
            // A screen other than the main page (no content_frame, e.g. the brand page) opens the main page instead.
            if (rootView.findViewById<View>(R.id.content_frame) == null) {
                RouteFactory.mainActivity(MainActivityArgs()).navigate(context, null)
                return@setOnItemSelectedListener false
            }
            if (item.itemId == R.id.tab_member && !LoginInterceptor.isLoggedIn()) {
                memberTabAfterLogin = true
                RouteFactory.createLoginRedirectRoute().navigate(context, null)
                return@setOnItemSelectedListener false
            }
            val fragment: Fragment = when (item.itemId) {
                R.id.tab_trace -> TraceListTabFragment()
                R.id.tab_member -> BrivaNorFragmentV3()
                else -> PxShopMainFragment.newHomePage()
            }
            (context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.content_frame, fragment)?.commitAllowingStateLoss()
            true
        }
    }

    fun setOnWalletPageClickListener(listener: View.OnClickListener?) {
        walletListener = listener
    }

    companion object {
        /** Gives the bar the custom-UI bottom bar's look: its background colour, when the shop sets one. */
        @JvmStatic
        fun setup(view: NyBottomNavigationView, wrapper: CustomUIPageDataWrapper?) {
            wrapper?.pageAttribute?.backgroundColor?.let { view.setBackgroundColor(Color.parseColor(it)) }
        }
    }
}
