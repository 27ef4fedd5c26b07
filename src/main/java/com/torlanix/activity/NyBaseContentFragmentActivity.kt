/*
 * Hosts one content fragment in the content_frame container, under a toolbar and an optional
 * bottom navigation bar, and passes finish and back-press events to whichever fragment currently
 * sits in that frame. Subclasses supply the fragment through getContentFragment, and onCreate
 * installs it only on a fresh start. finish and onBackPressed both look the fragment up by the
 * content_frame id, so they reach only a fragment placed in that container.
 */
package com.torlanix.activity

import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.wallet.WalletLauncherActivityStore
import navigation.FragmentLauncher
import s2.ActivityFinishListener
import mainpage.WalletNavigation as BottomNavigationWallet
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import basepage.BackPressHandler
import wallet.WalletProvider

abstract class NyBaseContentFragmentActivity : NyBaseDrawerActivity() {

    /**
     * Built at construction with this activity; onCreate reads its wallet to build the bottom
     * bar's wallet click listener.
     */
    val walletLauncherStore: WalletProvider = WalletLauncherActivityStore(this)

    @JvmField
    var toolbar2: Toolbar? = null

    /**
     * Called only when there is no saved state; returning null leaves the content frame empty.
     */
    abstract fun getContentFragment(): Fragment?

    override fun finish() {
        // The fragment's finish hook runs before super.finish; fragments that are not
        // ActivityFinishListener are skipped.
        val content = supportFragmentManager.findFragmentById(IdRes2.content_frame)
        if (content is ActivityFinishListener)
            content.onActivityFinish()
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onBackPressed() {
        val content = supportFragmentManager.findFragmentById(IdRes2.content_frame)
        // A true result means the fragment consumed the press, so default back handling is
        // skipped.
        if (content is BackPressHandler && content.handleBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before the content is set; requesting a window feature after that throws.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS) // 把ProgressBar要求到的特性集合加进来
        super.onCreate(savedInstanceState)
        // Goes through NyBaseDrawerActivity's override, which also adds the progress overlay; the
        // lookups below need this layout.
        setContentView(Layout2.content_holder)

        val wallet = walletLauncherStore.wallet
        val bottomNavigationView = findViewById<NyBottomNavigationView>(IdRes2.bottom_navigation_view)
        // findViewById returns null if the layout has no such view, so the safe call skips the
        // wallet listener then.
        bottomNavigationView?.setOnWalletPageClickListener(BottomNavigationWallet.ClickListener(wallet))
        toolbar2 = findViewById(IdRes2.toolbar)
        // NyBaseDrawerActivity's override also stores the toolbar and installs the hamburger icon.
        setSupportActionBar(toolbar2)
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val mainContent = getContentFragment()
            if (mainContent != null) {
                FragmentLauncher().apply {
                    fragment = mainContent
                    containerId = IdRes2.content_frame
                    prepare()
                    launch(this@NyBaseContentFragmentActivity)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }
}
