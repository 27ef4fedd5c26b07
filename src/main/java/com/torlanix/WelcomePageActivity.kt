/*
 * Runs the welcome screen. It shows a themed splash layout, checks the network, and starts
 * WelcomePageViewModel's data fetch, or shows an offline page instead. onCreate builds the view
 * model and checks for an app update once per process. onResume resets the layout and color,
 * re-registers the observers, and starts the flow again through ActionDispatcher. When the view
 * model's state is true the app exits, when it is false the offline page appears, and any result
 * finishes the activity. The offline page's reconnect button calls startAppFlow again, and that
 * method keeps a second fetch from starting while one is active.
 */
package com.torlanix

import analytics.FirebaseAnalyticsHelper
import analytics.LoginTimer
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.OfflineDialog
import app.startup.PageTracker
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.main.WelcomeOfflineView
import app.config.AppConfig
import app.config.RegionCode
import dispatch.ActionDispatcher
import kotlinx.coroutines.launch
import lifecycle.DynamicLinkParser
import modules.ApplicationEnv
import app.censor.CensorConfig as CensorHelper
import security.LoginChecker
import settings.ConfigSingleton
import theme.CartManager
import theme.ColorDefaults
import theme.ThemeColorKey
import util.NetworkChecker
import app.welcomepage.WelcomePageViewModel
import app.welcomepage.WelcomePageViewModelFactory

open class WelcomePageActivity : NyActionBarActivity() {

    /**
     * Created on the first offline page. Later offline pages show it again if it is hidden, and
     * onDestroy dismisses it.
     */
    var offlineDialog: OfflineDialog? = null

    val handler = Handler()

    lateinit var viewModel: WelcomePageViewModel

    var offlineView: WelcomeOfflineView? = null

    val actionDispatcher = ActionDispatcher(this)

    /**
     * onDestroy removes this from the handler, so a pending post cannot call startAppFlow after
     * the activity is gone.
     */
    val delayedStartRunnable = Runnable { startAppFlow() }

    /**
     * The login helper is told about the exit only when a member is logged in. System.exit(0) then
     * ends the whole process, not just this activity.
     */
    fun exitApp() {
        if (LoginChecker.isLoggedIn()) {
            ApplicationEnv.getMainModule().getLoginHelper().onAppExit()
        }
        this.finish()
        System.exit(0)
    }

    /**
     * Replaces the content view with the offline layout. Reconnect reruns startAppFlow, and the
     * member bar code button exits the app. A non-null errorCode swaps the image and texts for a
     * data error message that shows its display code. With null, the layout's own no-connection
     * texts stay.
     */
    fun showOfflinePage(errorCode: DisplayCodeException?) {
        setContentView(R.layout.welcome_page_offline)
        val holder = this

        holder.offlineView = findViewById(R.id.offline_view)
        holder.offlineView!!.setOnClickReconnectListener {
            startAppFlow()
        }
        holder.offlineView!!.setOnClickMemberBarCodeListener {
            exitApp()
        }

        errorCode?.let {
            val offlineView = holder.offlineView!!
            val image = offlineView.findViewById<ImageView>(R.id.offline_image)
            val title = offlineView.findViewById<TextView>(R.id.welcome_not_connect)
            val hint = offlineView.findViewById<TextView>(R.id.welcome_check_wifi)
            image.setImageResource(R.drawable.ic_fixing_view)
            title.text = offlineView.context.getString(R.string.welcome_error_page_data_error)
            hint.text = offlineView.context.getString(
                R.string.welcome_error_page_data_error_error_code,
                errorCode.displayCode
            )
        }

        val offlineDialog = offlineDialog
        if (offlineDialog == null) {
            holder.offlineDialog = OfflineDialog(this) {
                exitApp()
            }
        } else if (!offlineDialog.dialog.isShowing) {
            offlineDialog.dialog.show()
        }
    }

    /**
     * The config reset runs first, even when there is no network. The job is stored in the view
     * model, so resumes and reconnect taps skip launching while a previous fetchData is still
     * active.
     */
    fun startAppFlow() {

        setGoogleInstanceConfig()

        if (NetworkChecker.isNetworkAvailable(this)) {
            val viewModel = viewModel
            val appStatusChecker = PageTracker(this@WelcomePageActivity)
            val censorHelper = CensorHelper.instance
            val dynamicLinkParser = DynamicLinkParser()
            val intent = intent
            // only one fetch may run at a time
            val fetchJob = viewModel.fetchJob
            if (!(fetchJob != null && fetchJob.isActive)) {
                viewModel.fetchJob = viewModel.viewModelScope.launch {
                    viewModel.fetchData(false, censorHelper, dynamicLinkParser, intent, appStatusChecker)
                }
            }
        } else {
            showOfflinePage(null)
        }
    }

    /**
     * Runs only when AppConfig asks for a reset. It builds the singleton with a double-checked
     * lock, then marks it inactive.
     */
    private fun setGoogleInstanceConfig() {
        if (AppConfig.shouldResetConfig()) {
            if (ConfigSingleton.instance == null) {
                synchronized(ConfigSingleton::class.java) {
                    if (ConfigSingleton.instance == null) {
                        ConfigSingleton.instance = ConfigSingleton()
                    }
                }
            }

            ConfigSingleton.instance!!.active = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, WelcomePageViewModelFactory(this)).get(
            WelcomePageViewModel::class.java)
        // isFirstLaunch lives in the companion, so the update check runs once per process, not
        // once per activity instance.
        if (isFirstLaunch) {
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                checkAppUpdate(appUpdateInfo)
            }
            isFirstLaunch = false
        }

        // touch these singletons so they are created early
        FirebaseAnalyticsHelper.getInstance()
        LoginTimer
        AppConfig

        val intent = intent
        actionDispatcher.dispatch {
            setIntent(intent)
        }

        // Turns off the session check that NyActionBarActivity provides for this screen.
        enableSessionCheck = false
    }

    override fun onDestroy() {
        handler.removeCallbacks(delayedStartRunnable)
        offlineDialog?.dialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Closes the activity directly without calling super.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onResume() {
        super.onResume()

        // The Px region gets its own layout, and every other region gets welcome_page. The layout
        // is set again on each resume.
        setContentView(if (RegionCode.findByType(AppConfig.getRegion()) == RegionCode.Px)
            R.layout.welcome_page_px
        else
            R.layout.welcome_page)

        val root = findViewById<View>(R.id.welcome_root)
        val themeManager = CartManager.getInstance()
        // Starts from ColorDefaults. If theme colors exist, it uses the stored mainThemeColor
        // string, or AppConfig's default when that string is null. Color.parseColor throws
        // IllegalArgumentException on a malformed string. The cache entry is written only the
        // first time this key is seen.
        var color = ColorDefaults.getDefaultColor()
        val defaultColor = AppConfig.defaultThemeColor
        val key = ThemeColorKey.mainThemeColor.name
        if (themeManager.hasThemeColors()) {
            val colorString = themeManager.getColorString(key)
            color = if (colorString != null) Color.parseColor(colorString) else Color.parseColor(defaultColor)
            if (!CartManager.colorCache.containsKey(key)) {
                CartManager.colorCache.put(key, colorString)
            }
        }
        root.setBackgroundColor(color)

        // observed once: the previous resume's observers go first
        viewModel.state.removeObservers(this)
        viewModel.result.removeObservers(this)
        // true exits the whole app; false shows the offline page without an error code.
        viewModel.state.observe(this) {
            if (it) {
                exitApp()
            } else {
                showOfflinePage(null)
            }
        }

        viewModel.result.observe(this) {
            finish()
        }

        // Runs on every resume. The fetchJob check in startAppFlow keeps this from starting a
        // second concurrent fetch.
        actionDispatcher.dispatch {
            startAppFlow()
        }
    }

    companion object {
        /**
         * A mutable static field, shared by every instance for the life of the process.
         */
        @JvmField
        var isFirstLaunch = true
    }
}
