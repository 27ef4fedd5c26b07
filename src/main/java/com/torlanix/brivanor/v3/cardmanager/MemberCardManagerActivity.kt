package com.torlanix.brivanor.v3.cardmanager

import com.torlanix.nineyirouter.NyRouter
import com.torlanix.wallet.WalletLauncherActivityStore

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.startup.R

/** The member-card manager screen (route ...args.MemberCardManagerActivity): hosts the card list in content_frame. */
class MemberCardManagerActivity : AppCompatActivity() {
    private val walletStore = WalletLauncherActivityStore(this)

    /** The wallet, for a card's stored value. */
    val walletLauncher = lazy { walletStore.wallet }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_card_manager)
        setTitle(R.string.member_card_manager_title)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, MemberCardManagerFragment(), "MemberCardManagerFragment")
                .commit()
        }
    }

    /** The toolbar's navigation: back to the screen before, or to the card list from the bind screen. */
    fun handleNavigationClick() = onBackPressedDispatcher.onBackPressed()

    /** The forgotten-card lookup, in place of the card list. */
    fun openQuaneLor() {
        NyRouter.build("com.torlanix.base.router.args.ForgetMemberCardFragment").navigate(this)
    }

    fun showLoading(isLoading: Boolean) {
        findViewById<View>(R.id.progress_bar).visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
