/*
 * Hosts the wallet flow. It builds the shared WalletViewModel3 from intent extras, applies the
 * app's chosen locale to its configuration, observes the view model's streams and routes back
 * presses through the fragment back stack. Fragments use its helpers to tint the content and
 * status bar, show the error dialog or finish with a ResultCode.
 */
package com.garravio.sdk.wallet

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.ui.observer.ChangeObserver
import app.wallet.ui.LayoutResources
import app.wallet.ui.StringIds
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletInfo
import app.wallet.ui.WalletObserver
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.finishWithResult
import app.wallet.ui.getWalletConfig
import app.wallet.ui.showErrorDialog
import factory.WalletViewModelFactory
import settings.SharedPrefsStore
import java.util.Locale

class WalletActivity : AppCompatActivity() {

    /**
     * The factory lambda runs on first access, which is the observe call in onCreate. A missing
     * walletMultiPass extra throws there, and so does a walletLanding value that matches no route;
     * routes are compared ignoring case, so Confirm-To-Pay gives ConfirmToPay. Welcome defaults to
     * false and verify to true.
     */
    private val viewModel: WalletViewModel3 by viewModels {
        val input = intent.getStringExtra("walletMultiPass")
            ?: throw Exception("wallet should have token input")
        val shouldWelcome = intent.getBooleanExtra("shouldWalletWelcome", false)
        val shouldVerify = intent.getBooleanExtra("shouldWalletVerify", true)
        val landingPage = WalletLandingPage.PARSER.fromRoute(intent.getStringExtra("walletLanding"))
            ?: throw Exception("illegal wallet landing page ${intent.getStringExtra("walletLanding")}")
        WalletViewModelFactory(WalletInfo(input, landingPage, shouldVerify, shouldWelcome), getWalletConfig())
    }

    fun setContentBackgroundColor(color: Int) {
        // Must run after setContentView, or the lookup finds no view.
        val contentFragment = findViewById<View>(ViewIds.content_fragment)
        contentFragment.background = ColorDrawable(color)
    }

    fun showError(result: ResultCode) {
        // Clicking the dialog finishes the activity with the given code.
        showErrorDialog(
            description = getString(StringIds.error_dialog_system_description),
            onClick = {
                finishWithResult(result)
            }
        )
    }

    /**
     * The same instance that fragments obtain through activityViewModels.
     */
    fun getWalletViewModel(): WalletViewModel3 = viewModel

    /** The brand's theme colour on the status bar. */
    fun setThemeColor(color: Int) {
        window.statusBarColor = color
    }

    fun finishWithError(error: ResultCode) = finishWithResult(error)

    // for local language switching
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        val setting = SharedPrefsStore(applicationContext)
        // A missing setting, or a tag that fromLocaleTag cannot map, falls back to EN_US.
        val tag = setting.prefs.getString("garravio.locale", "") ?: ""
        val locale = SupportedLocale.fromLocaleTag(tag) ?: SupportedLocale.EN_US
        // A null configuration has nothing set on it but is still passed on.
        overrideConfiguration?.setLocale(Locale(locale.languageCode, locale.countryCode))
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the colour set in setThemeColor to be drawn on the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setContentView(LayoutResources.activity_wallet)

        val progressBar = findViewById<ProgressBar>(ViewIds.progressbar)

        viewModel.combined.observe(this, ChangeObserver(progressBar, this))
        // Each WalletObserver gets this activity and its own index.
        viewModel.failures.observe(this, WalletObserver(this, 0))
        viewModel.sharedErrors.observe(this, WalletObserver(this, 1))
        viewModel.userStatus.observe(this, WalletObserver(this, 2))
        viewModel.progress.observe(this, WalletObserver(this, 3))

        // leaving from the last entry cancels the wallet flow
        onBackPressedDispatcher.addCallback(this) {
            if (supportFragmentManager.backStackEntryCount > 1) {
                // Disabling the callback first lets onBackPressed reach the fragment manager
                // instead of re-entering here. For example, two entries pop to one, and the next
                // back press cancels the flow.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            } else {
                finishWithResult(ResultCode.Cancel)
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // attachBaseContext runs before resources are first loaded, which
        // applyOverrideConfiguration requires.
        applyOverrideConfiguration(newBase?.resources?.configuration)
    }
}
