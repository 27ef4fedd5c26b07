/*
 * One Observer implementation serves many screens: each secondary constructor stores a fixed kind
 * code and four views, fragments or LiveData in the slots first to fourth, and onChanged switches
 * on kind, casts the slots back to their concrete types and applies the emitted value to them.
 * Kinds 0 and 1 fill invite-code screens, 2 and 3 update a product SKU view, and the rest apply
 * wallet ThemeData colors and texts. The slot each constructor argument lands in must match the
 * casts in the matching branch, or onChanged throws ClassCastException. formatCurrency is used
 * only by kind 1.
 */
package app.invitecode.ui

import action.SkuAction
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.cms.productcard.LoadCardsDetailFunction
import android.view.LayoutInflater as LayoutInflaters
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import app.startup.R.string as StringRes2
import app.wallet.ui.StringIds
import app.wallet.ui.WalletThemeColor
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.product.sku.QtyLayout
import com.torlanix.product.sku.BrireDexTimesLayout
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import com.garravio.sdk.wallet.OpenInstalmentFragment
import com.garravio.sdk.wallet.PassCodeFragment
import com.garravio.sdk.wallet.PassCodeFragment2
import com.garravio.sdk.wallet.PassCodeFragment3
import com.garravio.sdk.wallet.PassCodeFragment4
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.RestrictedFragment
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.WelcomeFragment
import com.garravio.sdk.wallet.view.SimpleToolBar
import coroutine.ViewCoroutines
import currency.CurrencyText
import kotlin.text.Regex as CurrencyPattern
import product.sku.briredex.ProductSkuUpdate
import product.sku.briredex.ProductSkuView
import productstate.ProductState
import app.skuoption.PromotionTabItem
import referee.ClickDispatcher
import skustatus.SkuStatus
import skustatus.StockStatus
import theme.CartManager as ButtonStyler

/**
 * Observer shared by several screens; [kind] selects which screen's views are updated.
 */
class ScreenUpdateObserver : Observer<Any?> {

    /**
     * Set only by the constructor that was called: 0 and 1 invite code, 2 stock status, 3 product
     * state, 4, 5, 6 and 8 passcode themes, 7 restricted page, 9 welcome page, 10 pay-offline
     * page, and 11, which no branch names and so reaches the else branch.
     */
    @JvmField
    val kind: Int

    /**
     * The four slots are typed Any? so one class can hold every screen's objects; the concrete
     * type in each slot depends on kind and is recovered only by the casts in onChanged, so a
     * slot's meaning differs between kinds.
     */
    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val first: Any?

    @JvmField
    val fourth: Any?

    override fun onChanged(value: Any?) {
        // Each branch first casts its slots and the emitted value; a value of the wrong type, or
        // null where the cast is non-null, throws before any view changes.
        when (kind) {
            // Invite code: the value is a nullable code string, shown as is in titleView.
            0 -> {
                val titleView = first as TextView
                val submitButton = second as TextView
                val submitView = third as View
                val inviteCodeFragment = fourth as InviteCodeFragment
                val code = value as String?
                titleView.text = code

                // A new listener carrying the latest code replaces the previous one on every
                // emission, so a click always uses the most recent code, including null.
                submitButton.setOnClickListener(LoadCardsDetailFunction(submitView, code, inviteCodeFragment))
            }
            // Invite content: the value is cast to a non-null InviteCodeContent, so a null
            // emission throws here.
            1 -> {
                val titleView = first as TextView
                val missionView = second as TextView
                val inviteCodeFragment = fourth as InviteCodeFragment
                val rewardView = third as TextView
                val content = value as InviteCodeContent
                titleView.text = content.title
                // The mission amount is passed through formatCurrency first and then used as the
                // format argument of the localized resource string.
                missionView.text = inviteCodeFragment.getString(StringRes2.invite_code_invite_mission, formatCurrency(content.missionText))
                for (rule in content.rules) {
                    val container = inviteCodeFragment.ruleListContainer
                    // Inflating with attachToRoot false gives the row the container's layout
                    // params without adding it; it is added explicitly on the line after the text
                    // is set.
                    val itemView = LayoutInflaters.from(container.context).inflate(Layout2.invite_code_rule_list_item, container, false)
                    // Each rule passes through formatCurrency, so a null or empty rule, or one
                    // whose replacement fails, yields an empty row rather than being skipped.
                    itemView.findViewById<TextView>(IdRes2.invite_code_rule_list_text).text = formatCurrency(rule)
                    container.addView(itemView)
                }
                // Same pattern as the mission line; reward rows then reuse the rule row layout and
                // text id, only the target container differs.
                rewardView.text = inviteCodeFragment.getString(StringRes2.invite_code_invite_reward, formatCurrency(content.rewardText))
                for (reward in content.rewards) {
                    val container = inviteCodeFragment.rewardListContainer
                    val itemView = LayoutInflaters.from(container.context).inflate(Layout2.invite_code_rule_list_item, container, false)
                    itemView.findViewById<TextView>(IdRes2.invite_code_rule_list_text).text = formatCurrency(reward)
                    container.addView(itemView)
                }
            }
            // Stock status: a null status, or one with a null stockStatus, is treated as
            // NotSoldOut.
            2 -> {
                val confirmButton = second as Button
                val skuView = third as ProductSkuView
                val soldOutText = first as TextView
                val qtyLayout = fourth as QtyLayout
                val status = value as SkuStatus?
                when (status?.stockStatus ?: StockStatus.NotSoldOut) {
                    // Sold out: primary button style with the back-in-stock alert label; the
                    // sold-out text is shown and the quantity picker hidden.
                    StockStatus.SoldOut -> {
                        ButtonStyler.getInstance().setPrimaryStyle(confirmButton)
                        confirmButton.text = skuView.resources.getString(StringRes2.btn_back_in_stock_alert)
                        soldOutText.visibility = View.VISIBLE
                        qtyLayout.visibility = View.GONE
                    }
                    // Already subscribed to the alert: secondary style and the cancel-alert label,
                    // with the same visibility as SoldOut.
                    StockStatus.Subscribed -> {
                        ButtonStyler.getInstance().setSecondaryStyle(confirmButton)
                        confirmButton.text = skuView.resources.getString(StringRes2.btn_cancel_back_in_stock_alert)
                        soldOutText.visibility = View.VISIBLE
                        qtyLayout.visibility = View.GONE
                    }
                    StockStatus.NotSoldOut -> {
                        ButtonStyler.getInstance().setPrimaryStyle(confirmButton)
                        // Label chosen by skuAction; with a null status, as when the emission
                        // itself is null, or any other action it falls back to add-to-cart.
                        val label = when (status?.skuAction) {
                            SkuAction.AddToSydaZaBasket -> skuView.resources.getString(StringRes2.btn_label_sku_add_to_promote_detail_basket)
                            SkuAction.Checkout -> skuView.resources.getString(StringRes2.btn_label_sku_checkout)
                            else -> skuView.resources.getString(StringRes2.btn_label_sku_addtocart)
                        }
                        confirmButton.text = label
                        // This branch is the one that restores the quantity picker and hides the
                        // sold-out text after a SoldOut or Subscribed emission.
                        soldOutText.visibility = View.GONE
                        qtyLayout.visibility = View.VISIBLE
                    }
                }
            }
            // Product state: the view update runs as a coroutine in the scope tied to skuView,
            // while the promotions list is posted right away.
            3 -> {
                val skuView = first as ProductSkuView
                val optionView = second as ProductSkuOptionView
                val brireDexTimesLayout = third as BrireDexTimesLayout
                @Suppress("UNCHECKED_CAST")
                val promotions = fourth as MediatorLiveData<List<PromotionTabItem>>
                // A null state is still passed to ProductSkuUpdate; only the promotions post below
                // is skipped.
                val state = value as ProductState?
                ViewCoroutines.launch(ViewCoroutines.scopeOf(skuView), ProductSkuUpdate(state, optionView, skuView, brireDexTimesLayout))
                val items = state?.items
                if (items != null) {
                    // postValue queues delivery to the main thread; if several posts land before
                    // it runs, observers see only the last. Null items leave the previous list in
                    // place.
                    promotions.postValue(items)
                }
            }
            // Passcode theme: the value must be a non-null ThemeData; the fragment's view model
            // gets the raw color before anything is parsed.
            4 -> {
                val passcodeFragment = first as PassCodeFragment
                val backGround = third as View
                val simpleToolBar = second as SimpleToolBar
                val progressBar = fourth as ProgressBar
                val themeData = value as ThemeData
                // Assigning value is a LiveData setValue, which must run on the main thread;
                // observers are called there, which meets that need.
                passcodeFragment.passCodeViewModel.walletColor.value = themeData.color
                // Color.parseColor throws IllegalArgumentException on a malformed string; since
                // the view model was already updated, such a theme leaves it changed while the
                // views keep their old colors.
                val primaryColor = Color.parseColor(themeData.color.primaryColor)
                passcodeFragment.requireActivity().window.statusBarColor = primaryColor
                backGround.background = ColorDrawable(primaryColor)
                simpleToolBar.background = ColorDrawable(primaryColor)

                // The primary color fills the status bar, background and toolbar; the minor color
                // goes to toolbar icons and the progress spinner.
                val minorColor = Color.parseColor(themeData.color.minorColor)
                simpleToolBar.setIconColor(minorColor)
                progressBar.indeterminateTintList = ColorStateList.valueOf(minorColor)
            }
            // Same steps as kind 4, but the color is handed to sharedViewModel.updateColor instead
            // of a direct LiveData assignment.
            5 -> {
                val passcodeFragment = first as PassCodeFragment2
                val backGround = third as View
                val simpleToolBar = second as SimpleToolBar
                val progressBar = fourth as ProgressBar
                val themeData = value as ThemeData
                passcodeFragment.sharedViewModel.updateColor(themeData.color)
                val primaryColor = Color.parseColor(themeData.color.primaryColor)
                passcodeFragment.requireActivity().window.statusBarColor = primaryColor
                backGround.background = ColorDrawable(primaryColor)
                simpleToolBar.background = ColorDrawable(primaryColor)

                val minorColor = Color.parseColor(themeData.color.minorColor)
                simpleToolBar.setIconColor(minorColor)
                progressBar.indeterminateTintList = ColorStateList.valueOf(minorColor)
            }
            // Same as kind 5, for PassCodeFragment3.
            6 -> {
                val passcodeFragment = first as PassCodeFragment3
                val backGround = third as View
                val simpleToolBar = second as SimpleToolBar
                val progressBar = fourth as ProgressBar
                val themeData = value as ThemeData
                passcodeFragment.sharedViewModel.updateColor(themeData.color)
                val primaryColor = Color.parseColor(themeData.color.primaryColor)
                passcodeFragment.requireActivity().window.statusBarColor = primaryColor
                backGround.background = ColorDrawable(primaryColor)
                simpleToolBar.background = ColorDrawable(primaryColor)

                val minorColor = Color.parseColor(themeData.color.minorColor)
                simpleToolBar.setIconColor(minorColor)
                progressBar.indeterminateTintList = ColorStateList.valueOf(minorColor)
            }
            // Restricted page: a null theme leaves every view untouched.
            7 -> {
                val titleView = first as TextView
                val restrictedFragment = third as RestrictedFragment
                val simpleToolBar = fourth as SimpleToolBar
                val submitButton = second as TextView
                val themeData = value as ThemeData?
                if (themeData != null) {
                    // Both colors are parsed before any view is touched, so a malformed color
                    // throws with the page unchanged.
                    val primaryColor = Color.parseColor(themeData.color.primaryColor)
                    val minorColor = Color.parseColor(themeData.color.minorColor)

                    // The resource string is used as a format pattern with walletName as its only
                    // argument; page and toolbar titles come from two such resources.
                    val pageTitle = String.format(restrictedFragment.getString(StringIds.restricted_page_title), themeData.walletName)
                    titleView.text = pageTitle

                    val toolbarTitle = String.format(restrictedFragment.getString(StringIds.restricted_toolbar_title), themeData.walletName)
                    simpleToolBar.setTitle(toolbarTitle)
                    simpleToolBar.setTitleColor(minorColor)
                    simpleToolBar.background = ColorDrawable(primaryColor)
                    restrictedFragment.requireActivity().window.statusBarColor = primaryColor

                    // set submit button color
                    DrawableCompat.setTint(submitButton.background, primaryColor)
                    submitButton.setTextColor(minorColor)

                    //set click listener
                    submitButton.setOnClickListener(ClickDispatcher(restrictedFragment))

                    // Toolbar icons take the minor color, like the title and button text.
                    simpleToolBar.setIconColor(minorColor)
                }
            }
            // Same as kind 5, for PassCodeFragment4.
            8 -> {
                val passcodeFragment = first as PassCodeFragment4
                val backGround = third as View
                val simpleToolBar = second as SimpleToolBar
                val progressBar = fourth as ProgressBar
                val themeData = value as ThemeData
                passcodeFragment.sharedViewModel.updateColor(themeData.color)
                val primaryColor = Color.parseColor(themeData.color.primaryColor)
                passcodeFragment.requireActivity().window.statusBarColor = primaryColor
                backGround.background = ColorDrawable(primaryColor)
                simpleToolBar.background = ColorDrawable(primaryColor)

                val minorColor = Color.parseColor(themeData.color.minorColor)
                simpleToolBar.setIconColor(minorColor)
                progressBar.indeterminateTintList = ColorStateList.valueOf(minorColor)
            }
            // Welcome page: with a null theme nothing is applied; unlike the other theme branches,
            // this one sets no background or status bar color.
            9 -> {
                val simpleToolBar = third as SimpleToolBar
                val welcomeFragment = fourth as WelcomeFragment
                val titleView = first as TextView
                val submitButton = second as TextView
                val themeData = value as ThemeData?
                if (themeData != null) {
                    // The toolbar title is set before the colors are parsed, so a malformed color
                    // throws after the title has changed.
                    val appName = String.format(welcomeFragment.getString(StringIds.activate_wallet), themeData.walletName)
                    simpleToolBar.setTitle(appName)

                    val primaryColor = Color.parseColor(themeData.color.primaryColor)
                    val minorColor = Color.parseColor(themeData.color.minorColor)

                    val welcomeTitle = String.format(welcomeFragment.getString(StringIds.welcome_title), themeData.walletName)
                    titleView.text = welcomeTitle

                    DrawableCompat.setTint(submitButton.background, primaryColor)
                    submitButton.setTextColor(minorColor)

                    submitButton.setOnClickListener(ClickDispatcher(welcomeFragment))
                }
            }
            // Pay-offline page: a null theme leaves the page unchanged.
            10 -> {
                val payOfflineFragment = first as PayOfflineFragment
                val backGround = third as View
                val simpleToolBar = second as SimpleToolBar
                val progressBar = fourth as ProgressBar
                val themeData = value as ThemeData?
                if (themeData != null) {
                    val walletViewModel = payOfflineFragment.walletViewModel
                    val walletColor = themeData.color
                    // All three colors, including the accent used only here, are parsed before the
                    // assignment, so a malformed one throws before the view model or any view
                    // changes.
                    walletViewModel.themeColor.value = WalletThemeColor(
                        Color.parseColor(walletColor.primaryColor),
                        Color.parseColor(walletColor.minorColor),
                        Color.parseColor(walletColor.accentColor)
                    )

                    val primaryColor = Color.parseColor(themeData.color.primaryColor)
                    backGround.setBackgroundColor(primaryColor)
                    payOfflineFragment.requireActivity().window.statusBarColor = primaryColor
                    simpleToolBar.setBackgroundColor(primaryColor)
                    // Unlike the passcode kinds, the spinner takes the primary color here, and the
                    // toolbar gets separate navigation, title and action colors.
                    progressBar.indeterminateTintList = ColorStateList.valueOf(primaryColor)

                    val minorColor = Color.parseColor(themeData.color.minorColor)
                    simpleToolBar.setNavigationIconColor(minorColor)
                    simpleToolBar.setTitleColor(minorColor)
                    simpleToolBar.setActionIconColor(minorColor)
                }
            }
            else -> {
                // Open-instalment page, kind 11 and any other unlisted kind: the primary button
                // gets a primary-tinted background with minor-colored text, the secondary button
                // primary text on a primary-tinted background.
                val primaryButton = first as TextView
                val secondaryButton = second as TextView
                val descriptionView = third as TextView
                val openInstalmentFragment = fourth as OpenInstalmentFragment
                val themeData = value as ThemeData?
                if (themeData != null) {
                    val primaryColor = Color.parseColor(themeData.color.primaryColor)
                    DrawableCompat.setTint(primaryButton.background, primaryColor)
                    primaryButton.setTextColor(Color.parseColor(themeData.color.minorColor))
                    secondaryButton.setTextColor(primaryColor)
                    DrawableCompat.setTint(secondaryButton.background, primaryColor)

                    // Same format pattern as the other theme branches, filling walletName into the
                    // description resource.
                    val description = String.format(openInstalmentFragment.getString(StringIds.open_instalment_description), themeData.walletName)
                    descriptionView.text = description
                }
            }
        }
    }

    /**
     * Applies the currency pattern to [text]; null, empty or failing input yields an empty string.
     */
    private fun formatCurrency(text: String?): String {
        // Null and empty input return early, so the regex never runs on them.
        if (text == null || text.isEmpty()) {
            return ""
        }
        return try {
            // Group 1 matches NT$, RM or HK$, group 2 an optional single space and an amount that
            // must end in a digit; in "Earn NT$ 1,000." the match is "NT$ 1,000", leaving the
            // final period out. Each match is rewritten by CurrencyText.currencyReplacer, and the
            // pattern is compiled on every call.
            CurrencyPattern("(NT\\\$|RM|HK\\\$)( ?[\\d,.]*[\\d])").replace(text, CurrencyText.currencyReplacer)
        } catch (e: Exception) {
            // Any exception, including one from the replacer, is printed and turns the whole text
            // into an empty string instead of crashing the observer.
            e.printStackTrace()
            ""
        }
    }

    /**
     * Stock-status kind; note the slot order differs from the parameter order: the button goes to
     * second and the sold-out text to first, matching the casts in branch 2.
     */
    constructor(confirmButton: Button, skuView: ProductSkuView, soldOutText: TextView, qtyLayout: QtyLayout) {
        kind = 2
        second = confirmButton
        third = skuView
        first = soldOutText
        fourth = qtyLayout
    }

    /**
     * Invite code kind; overload resolution separates it from the instalment constructor only by
     * the third and fourth parameter types.
     */
    constructor(titleView: TextView, submitButton: TextView, submitView: View, inviteCodeFragment: InviteCodeFragment) {
        kind = 0
        first = titleView
        second = submitButton
        third = submitView
        fourth = inviteCodeFragment
    }

    /**
     * Kind 11 has no case of its own and is handled by the else branch.
     */
    constructor(primaryButton: TextView, secondaryButton: TextView, descriptionView: TextView, openInstalmentFragment: OpenInstalmentFragment) {
        kind = 11
        first = primaryButton
        second = secondaryButton
        third = descriptionView
        fourth = openInstalmentFragment
    }

    /**
     * Invite content kind; the fragment goes to fourth and the reward view to third, matching
     * branch 1.
     */
    constructor(titleView: TextView, missionView: TextView, inviteCodeFragment: InviteCodeFragment, rewardView: TextView) {
        kind = 1
        first = titleView
        second = missionView
        fourth = inviteCodeFragment
        third = rewardView
    }

    /**
     * Restricted-page kind; the fragment sits in third and the toolbar in fourth.
     */
    constructor(titleView: TextView, restrictedFragment: RestrictedFragment, simpleToolBar: SimpleToolBar, submitButton: TextView) {
        kind = 7
        first = titleView
        third = restrictedFragment
        fourth = simpleToolBar
        second = submitButton
    }

    /**
     * The passcode kinds and the pay-offline kind share one layout: fragment in first, toolbar in
     * second, background in third, progress bar in fourth.
     */
    constructor(passcodeFragment: PassCodeFragment, backGround: View, simpleToolBar: SimpleToolBar, progressBar: ProgressBar) {
        kind = 4
        first = passcodeFragment
        third = backGround
        second = simpleToolBar
        fourth = progressBar
    }

    /**
     * Same slot layout as kind 4, for PassCodeFragment2.
     */
    constructor(passcodeFragment: PassCodeFragment2, backGround: View, simpleToolBar: SimpleToolBar, progressBar: ProgressBar) {
        kind = 5
        first = passcodeFragment
        third = backGround
        second = simpleToolBar
        fourth = progressBar
    }

    /**
     * Same slot layout as kind 4, for PassCodeFragment3.
     */
    constructor(passcodeFragment: PassCodeFragment3, backGround: View, simpleToolBar: SimpleToolBar, progressBar: ProgressBar) {
        kind = 6
        first = passcodeFragment
        third = backGround
        second = simpleToolBar
        fourth = progressBar
    }

    /**
     * Same slot layout as kind 4, for PassCodeFragment4.
     */
    constructor(passcodeFragment: PassCodeFragment4, backGround: View, simpleToolBar: SimpleToolBar, progressBar: ProgressBar) {
        kind = 8
        first = passcodeFragment
        third = backGround
        second = simpleToolBar
        fourth = progressBar
    }

    /**
     * Same slot layout as kind 4, for PayOfflineFragment.
     */
    constructor(payOfflineFragment: PayOfflineFragment, backGround: View, simpleToolBar: SimpleToolBar, progressBar: ProgressBar) {
        kind = 10
        first = payOfflineFragment
        third = backGround
        second = simpleToolBar
        fourth = progressBar
    }

    /**
     * Welcome-page kind; the toolbar sits in third and the fragment in fourth, unlike the
     * restricted page.
     */
    constructor(simpleToolBar: SimpleToolBar, welcomeFragment: WelcomeFragment, titleView: TextView, submitButton: TextView) {
        kind = 9
        third = simpleToolBar
        fourth = welcomeFragment
        first = titleView
        second = submitButton
    }

    /**
     * Product-state kind; the promotions LiveData in fourth is the target of postValue in branch
     * 3.
     */
    constructor(skuView: ProductSkuView, optionView: ProductSkuOptionView, brireDexTimesLayout: BrireDexTimesLayout, promotions: MediatorLiveData<List<PromotionTabItem>>) {
        kind = 3
        first = skuView
        second = optionView
        third = brireDexTimesLayout
        fourth = promotions
    }
}
