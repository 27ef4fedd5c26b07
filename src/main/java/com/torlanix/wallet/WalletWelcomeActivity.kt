/*
 * Shows the wallet activation welcome screen. onCreate inflates the layout, binds its five views
 * by id into a WalletWelcomeBinding, and installs the toolbar as the action bar. It then fills the
 * action bar title and the body text with the configured wallet name. The options menu adds a
 * Close item that finishes the activity. A missing view id fails fast with the name of that id, so
 * binding is always set once onCreate returns normally.
 */
package com.torlanix.wallet

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import theme.CartManager
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.closeview.CloseActionProvider
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import app.config.AppConfig
import close.CloseListener
import menus.MenuHelper
import navargs.LazyArgs
import referee.ClickDispatcher
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import res.R.string as StringRes2
import toolbar.ToolbarBinding
import app.viewbinding.WalletWelcomeBinding

class WalletWelcomeActivity : NyActionBarActivity() {

    lateinit var binding: WalletWelcomeBinding

    /**
     * Read lazily from the intent extras on first access; a null intent or null extras throws
     * IllegalStateException rather than yielding empty args.
     */
    val argsLazy = LazyArgs(WalletWelcomeActivityArgs::class) {
        intent?.let { intent ->
            intent.extras ?: throw IllegalStateException("Activity $this has null extras")
        } ?: throw IllegalStateException("Activity $this has null intent")
    }

    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //region BindingView
        val view = layoutInflater.inflate(Layout2.activity_wallet_welcome, null, false)
        // missingId always holds the id being looked up right now. If a lookup returns null, the
        // throw at the end names exactly that id; for example, a null wallet_title leaves
        // missingId equal to wallet_title.
        var missingId = IdRes2.next_step
        val nextStep = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (nextStep != null) {
            missingId = IdRes2.wallet_desc
            val walletDesc = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (walletDesc != null) {
                missingId = IdRes2.wallet_title
                val walletTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (walletTitle != null) {
                    missingId = IdRes2.wallet_welcome
                    val walletWelcome = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (walletWelcome != null) {
                        missingId = IdRes2.wallet_welcome_toolbar
                        val toolbarView = ViewBindings.findChildViewById<View>(view, missingId)
                        if (toolbarView != null) {
                            // Both casts are unchecked: a non-Toolbar under this id or a
                            // non-ConstraintLayout root throws ClassCastException.
                            val toolbar = toolbarView as Toolbar
                            val layout = view as ConstraintLayout
                            // The ToolbarBinding receives the same Toolbar instance for both of
                            // its arguments.
                            binding = WalletWelcomeBinding(
                                layout,
                                nextStep,
                                walletDesc,
                                walletTitle,
                                walletWelcome,
                                ToolbarBinding(toolbar, toolbar)
                            )
                            //endregion BindingView

                            setContentView(layout)

                            // Set toolbar
                            setSupportActionBar(findViewById<Toolbar>(IdRes2.wallet_welcome_toolbar))

                            // activate_wallet is used as a format pattern, and
                            // AppConfig.walletName fills its placeholder.
                            val walletName = getString(StringRes2.activate_wallet)
                            setActionBarTitle(String.format(walletName, AppConfig.walletName))

                            CartManager.getInstance().attachTitle(binding.titleTextView)

                            // Same substitution as the title: wallet_welcome_title is formatted
                            // with the configured wallet name.
                            binding.contentTextView.text =
                                String.format(getString(StringRes2.wallet_welcome_title), AppConfig.walletName)
                            binding.titleTextView.setOnClickListener(ClickDispatcher(this))
                            // Only reached after all five lookups succeeded; returning here skips
                            // the throw below.
                            return
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // With a null menu nothing is added, but the call still falls through to super.
        menu?.let {
            (MenuHelper.addMenuItem(this, it, MenuType.Close).actionProvider as? CloseActionProvider)?.closeListener =
                object : CloseListener {
                    override fun onClose() {
                        finish()
                    }
                }
        }
        return super.onCreateOptionsMenu(menu)
    }

}
