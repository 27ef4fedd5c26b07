/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each public
 * constructor pairs its host object with a fixed kind code from 0 to 23. onClick switches on that
 * code, casts target back to the host's type and runs that host's action. The actions dismiss
 * dialogs after calling their callbacks, navigate by route, go back, open the system notification
 * settings, return an activity result or open wallet verification and passcode screens. The pair
 * never changes after construction, so each listener always does the same thing.
 */
package referee

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.referee.EmployeeReferralCodePopup
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.ixrorix.order.DropdownLayout
import com.torlanix.ixrorix.ui.IxroRixFilterLayout
import com.torlanix.staffboarddetail.ui.SingleItemView
import com.torlanix.staffboarddetail.ui.IxroRixSingleItemList
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import com.torlanix.trace.view.InfoHeaderView
import com.torlanix.wallet.WalletWelcomeActivity
import com.torlanix.web.WebViewContentActivity
import com.garravio.sdk.wallet.ConfirmDialogFragment
import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.ForgetVerifyDialogFragment
import com.garravio.sdk.wallet.PassCodeFragment
import com.garravio.sdk.wallet.PassCodeFragment4
import com.garravio.sdk.wallet.PayFailDialog
import com.garravio.sdk.wallet.PaySuccessDialogFragment
import com.garravio.sdk.wallet.RestrictedFragment
import com.garravio.sdk.wallet.SettingsFragment2
import com.garravio.sdk.wallet.SmsVerifyDialogFragment
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.StoredValueSuccessDialog
import com.garravio.sdk.wallet.UserStatus
import com.garravio.sdk.wallet.WalletOperation
import com.garravio.sdk.wallet.WelcomeFragment
import backinstock2.BackInStockProductCardView
import app.wallet.ui.ShowDialogAction
import app.wallet.ui.ShowDialogFunction
import app.wallet.ui.commitFragment
import app.routes.RouteFactory
import app.navigation.routes.mainActivity
import com.torlanix.base.router.args.MainActivityArgs
import sidebar.SideBarAdapter
import ixrorix.IxroRixFilterRadioButton as IxroRixRadioButton
import s3.RouteBuilder
import app.startup.R.string as StringRes2
import vk.DialogClickListener
import wk.ItemClickHolder
import app.navigation.ProductBrandNavigator

/**
 * The primary constructor is private, so kind and target can only be set together by the typed
 * constructors below; this keeps each cast in onClick matched to its code.
 */
class ClickDispatcher private constructor(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    /**
     * Each secondary constructor fixes the code for one host type; a new host needs an unused code
     * and a matching branch in onClick, otherwise the cast there throws ClassCastException.
     */
    constructor(popup: EmployeeReferralCodePopup) : this(
        0,
        popup
    )

    constructor(fragment: LocationWizardRewardPointFragment) : this(
        1,
        fragment
    )

    constructor(listFragment: LocationRefereeListFragment) : this(
        2,
        listFragment
    )

    constructor(holder: ItemClickHolder) : this(
        3,
        holder
    )

    constructor(holder: SideBarAdapter.CurrencyViewHolder) : this(
        4,
        holder
    )

    constructor(holder: SideBarAdapter.LanguageViewHolder) : this(
        5,
        holder
    )

    constructor(layout: IxroRixFilterLayout) : this(
        6,
        layout
    )

    constructor(itemList: IxroRixSingleItemList) : this(
        7,
        itemList
    )

    constructor(fragment: SwitchCurrencyFragment) : this(
        8,
        fragment
    )

    constructor(fragment: SwitchEmailLangFragment) : this(
        9,
        fragment
    )

    constructor(fragment: SwitchLangFragment) : this(
        10,
        fragment
    )

    constructor(fragment: BackInStockFragment) : this(
        11,
        fragment
    )

    constructor(card: BackInStockProductCardView) : this(
        12,
        card
    )

    constructor(header: InfoHeaderView) : this(
        13,
        header
    )

    constructor(activity: WalletWelcomeActivity) : this(
        14,
        activity
    )

    constructor(activity: WebViewContentActivity) : this(
        15,
        activity
    )

    constructor(dialog: PaySuccessDialogFragment) : this(
        16,
        dialog
    )

    constructor(dialog: ConfirmDialogFragment) : this(
        17,
        dialog
    )

    constructor(dialog: StoredValueSuccessDialog) : this(
        18,
        dialog
    )

    constructor(fragment: RestrictedFragment) : this(
        19,
        fragment
    )

    constructor(fragment: WelcomeFragment) : this(
        20,
        fragment
    )

    constructor(fragment: SettingsFragment2) : this(
        21,
        fragment
    )

    constructor(dialog: PayFailDialog) : this(
        22,
        dialog
    )

    constructor(dialog: ErrorDialogFragment2) : this(
        23,
        dialog
    )

    /**
     * Only kinds 6 and 7 read view, and both cast it to a concrete type; every other branch
     * ignores it.
     */
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                val target = this.target as EmployeeReferralCodePopup
                val context2 = target.context
                // Brightness is reset only when the popup's context is an Activity; otherwise the
                // popup is just dismissed. ReferralQrListener raises brightness to full when the
                // code is shown, so this undoes it.
                if (context2 != null && (context2 is Activity)) {
                    val activity = context2
                    val attributes = activity.window.attributes
                    // -1 restores the system's preferred brightness
                    attributes.screenBrightness = -1.0f
                    activity.window.attributes = attributes
                }
                // Dismissal happens whether or not the brightness was reset.
                target.dismiss()
            }

            1 -> {
                val target2 = this.target as LocationWizardRewardPointFragment
                // The navigator is notified first, then the reward-point tab route is opened with
                // the fragment's tab argument and 0 packed into its arguments bundle.
                ProductBrandNavigator.onNavigate(target2.activity)
                RouteBuilder.build(
                    RouteFactory.instance,
                    "com.torlanix.base.router.args.RewardPointTabFragment",
                    RewardPointTabFragmentArgs(target2.rewardPointTabArg, 0).toBundle(),
                    null,
                    4
                ).navigate(target2.activity, null)
            }

            2 -> {
                val target3 = this.target as LocationRefereeListFragment
                val context = target3.context
                // When location service is off, a non-cancelable alert is shown; its positive
                // button goes to DialogClickListener with code 2, and cancel closes it without
                // action. onLocationServiceEnabled runs here only when the service is already on.
                if (!target3.isLocationServiceEnabled()) {
                    // The message template gets the app name filled into its placeholder.
                    AlertDialog.Builder(context).setTitle(StringRes2.gps_service_alert_title)
                        .setMessage(
                            String.format(
                                target3.getString(StringRes2.gps_service_alert_message),
                                target3.getString(StringRes2.app_name)
                            )
                        )
                        .setPositiveButton(
                            target3.getString(StringRes2.enable_rightnow),
                            DialogClickListener(target3, 2)
                        )
                        .setNegativeButton(target3.getString(StringRes2.cancel), null).setCancelable(
                            false
                        ).show()
                } else {
                    target3.onLocationServiceEnabled()
                }
            }

            3 -> {
                (this.target as ItemClickHolder).listener.onItemClick()
            }

            4 -> {
                val target4 = this.target as SideBarAdapter.CurrencyViewHolder
                // index must lie within items, or the lookup throws. When navigation is null, both
                // navigation and click tracking are skipped. Tracking uses the side-bar menu label
                // as its category and the item's side-bar title.
                target4.navigation?.navigate(target4.items[target4.index].getNavigateName(), null, target4.index)
                target4.navigation?.trackClick(
                    target4.itemView.context.getString(StringRes2.fa_side_bar_nav_menu),
                    null,
                    target4.items[target4.index].getSideBarTitle(), null
                )
            }

            5 -> {
                val target5 = this.target as SideBarAdapter.LanguageViewHolder
                // Same action as kind 4, for the language row holder.
                target5.navigation?.navigate(target5.items[target5.index].getNavigateName(), null, target5.index)
                target5.navigation?.trackClick(
                    target5.itemView.context.getString(StringRes2.fa_side_bar_nav_menu),
                    null,
                    target5.items[target5.index].getSideBarTitle(), null
                )
            }

            6 -> {
                val target6 = this.target as IxroRixFilterLayout
                val listener = target6.filterListener
                // Without a filter listener, no selection is reported, but the dropdown still
                // collapses below.
                if (listener != null) {
                    // The clicked view must be a IxroRixRadioButton with non-null data whenever
                    // a listener is set, or this throws.
                    val filterRadioButton = view as IxroRixRadioButton
                    listener.onFilterSelected(filterRadioButton.data!!)
                }
                (target6.dropdown as DropdownLayout?)?.collapse(null)
            }

            7 -> {
                val target7 = this.target as IxroRixSingleItemList
                // The safe call skips the whole argument when no listener is set, so view is cast
                // to SingleItemView only when a listener exists.
                target7.itemSelectListener?.onItemSelected((view as SingleItemView).data)
            }

            8 -> {
                // Kinds 8 to 10 act as a back button through the host activity; if the fragment is
                // detached, activity is null and the click does nothing.
                val activity2 = (this.target as SwitchCurrencyFragment).activity
                if (activity2 != null) {
                    activity2.onBackPressed()
                }
            }

            9 -> {
                val activity3 = (this.target as SwitchEmailLangFragment).activity
                if (activity3 != null) {
                    activity3.onBackPressed()
                }
            }

            10 -> {
                val activity4 = (this.target as SwitchLangFragment).activity
                if (activity4 != null) {
                    activity4.onBackPressed()
                }
            }

            11 -> {
                val target11 = this.target as BackInStockFragment
                // requireActivity throws if the fragment is not attached. The main activity route
                // is built with default arguments.
                RouteFactory.mainActivity(MainActivityArgs()).navigate(
                    target11.requireActivity(),
                    null
                )
            }

            12 -> {
                (this.target as BackInStockProductCardView).performClick()
            }

            13 -> {
                val target13 = this.target as InfoHeaderView
                val context3 = target13.hostContext
                val intent2 = Intent()
                // The intent opens the notification settings for the host's package. The channel
                // extra is added only when channelId is non-null, so a null channel leaves just
                // the package extra.
                intent2.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                intent2.putExtra("android.provider.extra.APP_PACKAGE", target13.hostContext.packageName)
                val str = target13.channelId
                if (str != null) {
                    intent2.putExtra("android.provider.extra.CHANNEL_ID", str)
                }
                intent2.addFlags(268435456)
                context3.startActivity(intent2)
            }

            14 -> {
                val target14 = this.target as WalletWelcomeActivity
                val intent = Intent()
                // Reading argsLazy.value creates the args on first access; the redirect URL goes
                // back to the caller under REDIRECT_URL.
                intent.putExtra(
                    "REDIRECT_URL",
                    target14.argsLazy.value.redirectUrl
                )
                // The result is set before finish so it is delivered with the activity's close.
                target14.setResult(Activity.RESULT_OK, intent)
                target14.finish()
            }

            15 -> {
                (this.target as WebViewContentActivity).onBackPressed()
            }

            16 -> {
                val target16 = this.target as PaySuccessDialogFragment
                // Kinds 16, 17, 18, 22 and 23 follow one pattern: run the optional callback, then
                // dismiss. A null callback means the dialog only closes.
                target16.dismissListener?.invoke()
                target16.dismiss()
            }

            17 -> {
                val target17 = this.target as ConfirmDialogFragment
                target17.onConfirm?.invoke()
                target17.dismiss()
            }

            18 -> {
                val target18 = this.target as StoredValueSuccessDialog
                target18.onCloseCallback?.invoke()
                target18.dismiss()
            }

            19 -> {
                val target19 = this.target as RestrictedFragment
                // The forget-verify dialog can be dismissed, and its result callback wraps the
                // dialog itself. It uses the tag "wallet.verify", the same tag the SMS dialog in
                // kind 20 uses.
                val forgetVerifyDialogFragment = ForgetVerifyDialogFragment()
                forgetVerifyDialogFragment.isDismissible = true
                forgetVerifyDialogFragment.onResultCallback = ShowDialogFunction(forgetVerifyDialogFragment)

                forgetVerifyDialogFragment.show(
                    target19.requireActivity().supportFragmentManager,
                    "wallet.verify"
                )
            }

            20 -> {
                val target20 = this.target as WelcomeFragment
                // Only the VerificationRequired status opens the SMS dialog; every other status,
                // null included, opens the passcode screen on the back stack.
                if (target20.viewModelLazy.value
                    .activeStatus
                    .value == UserStatus.VerificationRequired
                ) {
                    val smsVerifyDialogFragment = SmsVerifyDialogFragment()
                    smsVerifyDialogFragment.onErrorCallback = ShowDialogAction(
                        smsVerifyDialogFragment
                    )

                    smsVerifyDialogFragment.show(
                        target20.requireActivity().supportFragmentManager,
                        "wallet.verify"
                    )
                } else {
                    // The passcode fragment is added without an arguments bundle, unlike kind 21.
                    commitFragment(
                        target20.requireActivity(),
                        PassCodeFragment4(),
                        null,
                        StackOperation.AddStack,
                        null,
                        10
                    )
                }
            }

            21 -> {
                val target21 = this.target as SettingsFragment2
                val passCodeFragment = PassCodeFragment()
                val bundle = Bundle()
                // The passcode screen learns its purpose from this key, given as the enum's name
                // string, here ModifyPasscode.
                bundle.putString(
                    "passcode.destination",
                    WalletOperation.ModifyPasscode.name
                )
                commitFragment(
                    target21.requireActivity(),
                    passCodeFragment,
                    bundle,
                    StackOperation.AddStack,
                    null,
                    8
                )
            }

            22 -> {
                val target22 = this.target as PayFailDialog
                target22.listener?.invoke()
                target22.dismiss()
            }

            else -> {
                // The else branch handles kind 23. Because every constructor sets a code from 0 to
                // 23, no other value reaches it.
                val target23 = this.target as ErrorDialogFragment2
                target23.onDismiss?.invoke()
                target23.dismiss()
            }
        }
    }

}
