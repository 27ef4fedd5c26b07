/*
 * Turns a tap on a member-zone item into one action chosen by the item's type: an analytics event,
 * a dialog, a LiveData event on the fragment's view model, or navigation to another screen. The
 * handler is itself a function from BrivaNorItemData to Unit, so it can be passed wherever a click
 * callback of that shape is expected. It keeps no state beyond the fragment it acts on, and each
 * branch reads that fragment's activity, view model or repository at click time. The fragment
 * should therefore be attached when invoke runs. Item types without a branch fall to the empty
 * else and are ignored.
 */
package app.brivanor

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import analytics.Analytics
import app.base.R as BaseR
import urls.JsonHelper
import app.config.AppConfig
import app.config.VipLinkStyle
import app.dialog.DialogUtils
import ecarrier.SheetLauncher as EInvoiceCarrierLauncher
import app.observers.EventUtils as LiveDataUtils
import app.login.LoginManager
import app.main.R
import app.memberzonedata.PresentSourceType
import app.memberzoneitem.BrivaNorItemData
import app.memberzoneitem.BrivaNorItemData.ItemType
import app.navigation.ProductBrandNavigator
import app.contextaction.NavigatorImpl
import app.resroute.ResourceRoute
import app.router.RouteBuilder
import app.routes.RouteFactory as Routes
import app.navigation.routes.jaltaDex as loyaltyPoint
import app.navigation.routes.webViewContentActivity as webActivity
import app.brivanor.BrivaNorDialogClickListener as BrivaNorDialogCallback
import app.brivanor.DialogDismissListener.Companion.DISMISS_LISTENER as LineLoginAlertListener
import app.brivanor.DialogDismissListener.Companion.DISMISS_LISTENER as FacebookLoginAlertListener
import app.brivanor.DialogDismissListener.Companion.DISMISS_LISTENER as ThirdPartyLoginAlertListener
import androidx.core.os.bundleOf
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.brivanor.MemberzonChangePasswordFragment
import com.torlanix.brivanor.v2.level.MemberLevelFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.referee.EmployeeReferralCodePopup
import com.torlanix.web.CosmedWebViewWithControlsFragment
import com.torlanix.web.FamilyWebViewWithControlsFragment
import com.torlanix.web.MyCreditCardsFragment
import com.torlanix.web.MyInvoiceBooksFragment

/**
 * Handles a click on an item of the member zone shown by [fragment].
 */
internal class BrivaNorActionHandler(
    private val fragment: BrivaNorFragmentV3,
) : (BrivaNorItemData) -> Unit {

    /**
     * Called once per click and returns nothing; each branch is independent, and every effect
     * lands on the fragment, its activity or its view model.
     */
    override fun invoke(data: BrivaNorItemData) {
        when (data.type) {
            // The missing-data open-card click logs its event, then shows an error dialog. That
            // dialog's OK button goes to BrivaNorDialogCallback built with 1; the Logout branch
            // builds the same callback class with 2.
            ItemType.NonVIPOpenCard -> {
                Analytics.getInstance().sendEvent(
                    fragment.getString(R.string.ga_category_ui_action),
                    fragment.getString(R.string.ga_action_member),
                    fragment.getString(R.string.ga_label_open_card_button_missing_data),
                )
                // The !! requires an attached fragment; a detached one makes this throw
                // NullPointerException before any dialog is built.
                val activity = fragment.activity!!
                activity.getString(BaseR.string.dialog_error_title)
                val message = activity.getString(R.string.membercard_opencard_notice)
                val listener = BrivaNorDialogCallback(fragment, 1)
                val fragmentManager = activity.supportFragmentManager
                val dialog = ErrorDialogFragment()
                // The listener and arguments are set before show, so the dialog has both its
                // message and its OK handler when the fragment manager creates it.
                dialog.positiveListener = listener
                val bundle = Bundle()
                bundle.putString("title", "")
                bundle.putString("message", message)
                dialog.arguments = bundle
                dialog.show(fragmentManager, "com.torlanix.dialog.errorDialog")
            }
            ItemType.OpenCard -> {
                Analytics.getInstance().sendEvent(
                    fragment.getString(R.string.ga_category_ui_action),
                    fragment.getString(R.string.ga_action_member),
                    fragment.getString(R.string.ga_label_open_card_button_information_already),
                )
                // This reads the present data the repository already holds; nothing is fetched
                // here, so the result reflects whatever the member wrapper last stored.
                val viewModel = fragment.viewModel
                val repo = viewModel.repo
                // A source id that is not a number counts as 0.
                val sourceId = try {
                    Integer.valueOf(repo.memberWrapper.openCardPresentStatusData.Data.SourceId)
                } catch (e: NumberFormatException) {
                    0
                }
                // The parsed id is widened for the action: SourceId "42" gives 42 and then 42L,
                // while "abc" gives 0L.
                val id = sourceId.toLong()
                val sourceType: String = viewModel.repo.memberWrapper.openCardPresentStatusData.Data.SourceType
                // The source type is matched against the enum's string form. Coupon opens a coupon
                // by id and ECoupon opens an e-coupon by id; any other value, including an unknown
                // type, triggers the generic present event instead.
                if (sourceType == PresentSourceType.Coupon.toString()) {
                    // postValue delivers the action on the main thread later, so it may be called
                    // from any thread, but two posts before delivery leave only the last one
                    // observed.
                    viewModel.actionEvent.postValue(BrivaNorViewModelV3.Action.OpenCoupon(id))
                } else if (sourceType == PresentSourceType.ECoupon.toString()) {
                    viewModel.actionEvent.postValue(BrivaNorViewModelV3.Action.OpenECoupon(id))
                } else {
                    LiveDataUtils.trigger(viewModel.presentEvent)
                }
            }
            // Same flow as OpenCard, but it reads the birthday present data instead of the
            // open-card present data.
            ItemType.Birthday -> {
                Analytics.getInstance().sendEvent(
                    fragment.getString(R.string.ga_category_ui_action),
                    fragment.getString(R.string.ga_action_member),
                    fragment.getString(R.string.ga_label_birthday_present_has_data),
                )
                val viewModel = fragment.viewModel
                val repo = viewModel.repo
                // A source id that is not a number counts as 0.
                val sourceId = try {
                    Integer.valueOf(repo.memberWrapper.birthdayPresentStatusData.Data.SourceId)
                } catch (e: NumberFormatException) {
                    0
                }
                val id = sourceId.toLong()
                val sourceType: String = viewModel.repo.memberWrapper.birthdayPresentStatusData.Data.SourceType
                if (sourceType == PresentSourceType.Coupon.toString()) {
                    viewModel.actionEvent.postValue(BrivaNorViewModelV3.Action.OpenCoupon(id))
                } else if (sourceType == PresentSourceType.ECoupon.toString()) {
                    // Unlike the OpenCard branch, the e-coupon case here carries no id; the parsed
                    // id is used only in the plain Coupon case.
                    viewModel.actionEvent.postValue(BrivaNorViewModelV3.Action.OpenBirthdayECoupon)
                } else {
                    LiveDataUtils.trigger(viewModel.presentEvent)
                }
            }
            ItemType.RewardPoint -> {
                Analytics.getInstance().sendEvent(
                    fragment.getString(R.string.ga_category_ui_action),
                    fragment.getString(R.string.ga_action_member),
                    fragment.getString(R.string.ga_label_reward_point),
                )
                val activity = fragment.activity
                // Navigates with an empty bundle, so the reward point screen receives no arguments
                // from this handler.
                ProductBrandNavigator.rewardPoint(Bundle()).navigate(activity)
            }
            ItemType.MemberInfo -> {
                val viewModel = fragment.viewModel
                // The completeness check only selects which analytics label is sent;
                // openMemberInfo runs in both cases.
                if (viewModel.isMemberInfoComplete()) {
                    Analytics.getInstance().sendEvent(
                        fragment.getString(R.string.ga_category_ui_action),
                        fragment.getString(R.string.ga_action_member),
                        fragment.getString(R.string.ga_label_member_button_information_already),
                    )
                } else {
                    Analytics.getInstance().sendEvent(
                        fragment.getString(R.string.ga_category_ui_action),
                        fragment.getString(R.string.ga_action_member),
                        fragment.getString(R.string.ga_label_member_button_missing_data),
                    )
                }
                fragment.openMemberInfo()
            }
            ItemType.EInvoiceCarrier -> {
                val launcher = EInvoiceCarrierLauncher()
                val activity = fragment.activity
                // The callback wraps the fragment so the launcher can report its result back to
                // it.
                launcher.open(activity, EInvoiceCarrierCallback(fragment))
            }
            ItemType.LevelDescription -> {
                val viewModel = fragment.viewModel
                // crmData.value is null until the view model has set CRM data. In that case all
                // three values below become null, and the level screen still opens rather than
                // being skipped.
                val crmData = viewModel.crmData.value
                val activity = fragment.activity
                // Example: with crmData present, memberTier.Data and shopMemberCard.Data are
                // passed through as they are; with crmData null, both keys are stored with null
                // values.
                val crmMemberTier: CrmMemberTier? = if (crmData != null) crmData.memberTier.Data else null
                val cardData: CrmShopMemberCardData? = if (crmData != null) crmData.shopMemberCard.Data else null
                val description: String? = if (crmData != null) crmData.memberTierCalculateDescription else null

                val bundle = Bundle()
                bundle.putSerializable("CrmMemberTier", crmMemberTier)
                bundle.putSerializable("CrmShopMemberCardData", cardData)
                bundle.putString("MemberTierCalculateDescription", description)

                // The bundle is assigned before navigate, so the level fragment is opened with the
                // tier, card and description under the keys set above.
                val navigator = NavigatorImpl.of(MemberLevelFragment::class.java)
                navigator.bundle = bundle
                navigator.navigate(activity)
            }
            ItemType.Question -> {
                // Routes by name, passing default QuestionInsertFragmentArgs converted to a
                // bundle.
                RouteBuilder.route(
                    "com.torlanix.base.router.args.QuestionInsert",
                    QuestionInsertFragmentArgs().toBundle(),
                ).navigate(fragment.activity, null)
            }
            ItemType.ShopQA -> {
                Routes.webActivity(
                    WebActivityArgs("com.torlanix.base.router.args.ShoppingGuideFragment"),
                ).navigate(fragment.activity, null)
            }
            ItemType.LocationBook -> {
                RouteBuilder.route("com.torlanix.base.router.args.MyLocationBooksFragment")
                    .navigate(fragment.activity, null)
            }
            ItemType.Invoice -> {
                val activity = fragment.activity
                ProductBrandNavigator.fragmentRoute(MyInvoiceBooksFragment::class.java, Bundle()).navigate(activity)
            }
            ItemType.CreditCardCommon -> {
                val activity = fragment.activity
                ProductBrandNavigator.fragmentRoute(MyCreditCardsFragment::class.java, Bundle()).navigate(activity)
            }
            ItemType.ChangePassword -> {
                // The login type is queried anew for each check. The order is: allowed password
                // change first, then LINE, Facebook and other third-party logins, each of which
                // gets an explanation dialog. A login type matching none of these does nothing.
                if (LoginManager.getInstance().loginType().canChangePassword()) {
                    val activity = fragment.activity
                    val navigator = NavigatorImpl.of(MemberzonChangePasswordFragment::class.java)
                    navigator.bundle = Bundle()
                    navigator.navigate(activity)
                } else if (LoginManager.getInstance().loginType().isLineLogin()) {
                    // LINE uses the shared titled OK dialog, while the Facebook and third-party
                    // cases build an AlertDialog directly. All three use the same DISMISS_LISTENER
                    // under different import names.
                    DialogUtils.showTitledOkDialog(
                        fragment.activity,
                        fragment.getString(R.string.brivanor_cant_change_password),
                        fragment.getString(R.string.brivanor_change_password_line_alert),
                        LineLoginAlertListener,
                    )
                } else if (LoginManager.getInstance().loginType().isFacebookLogin()) {
                    // The !! requires an attached fragment, because AlertDialog.Builder needs a
                    // non-null context.
                    val activity = fragment.activity!!
                    AlertDialog.Builder(activity)
                        .setTitle(fragment.getString(R.string.brivanor_cant_change_password))
                        .setMessage(fragment.getString(R.string.brivanor_change_password_fb_alert))
                        .setPositiveButton(fragment.getString(R.string.login_process_confirm), FacebookLoginAlertListener)
                        .show()
                } else if (LoginManager.getInstance().loginType().isThirdPartyLogin()) {
                    val activity = fragment.activity!!
                    AlertDialog.Builder(activity)
                        .setTitle(fragment.getString(R.string.brivanor_cant_change_password))
                        .setMessage(fragment.getString(R.string.brivanor_change_password_thirdparty_alert))
                        .setPositiveButton(fragment.getString(R.string.login_process_confirm), ThirdPartyLoginAlertListener)
                        .show()
                }
            }
            ItemType.VipMemberDisplayLink -> {
                // The group name from the clicked item selects the custom link; the style from
                // AppConfig decides only how that link is opened.
                val groupName = data.vipMemberInfo.groupName
                when (AppConfig.vipLinkStyle()) {
                    // FAMILY and COSMED pass the URL under the same extra key to different in-app
                    // web fragments. PX passes it through PxWebFragmentArgs, and NONE opens it
                    // outside the app through openExternal. Any other style does nothing.
                    VipLinkStyle.FAMILY -> {
                        val activity = fragment.activity
                        val url = JsonHelper.getWebVipMemberCustomLink(groupName)
                        val bundle = Bundle()
                        bundle.putString("com.torlanix.extra.url", url)
                        ProductBrandNavigator.fragmentRoute(FamilyWebViewWithControlsFragment::class.java, bundle)
                            .navigate(activity)
                    }
                    VipLinkStyle.PX -> {
                        val url: String = JsonHelper.getWebVipMemberCustomLink(groupName)
                        RouteBuilder.route(
                            "com.torlanix.base.router.args.PxWebWithControlFragment",
                            PxWebFragmentArgs(url).toBundle(),
                        ).navigate(fragment.activity, null)
                    }
                    VipLinkStyle.COSMED -> {
                        val activity = fragment.activity
                        val url = JsonHelper.getWebVipMemberCustomLink(groupName)
                        val bundle = Bundle()
                        bundle.putString("com.torlanix.extra.url", url)
                        ProductBrandNavigator.fragmentRoute(CosmedWebViewWithControlsFragment::class.java, bundle)
                            .navigate(activity)
                    }
                    VipLinkStyle.NONE -> {
                        ProductBrandNavigator.openExternal(
                            fragment.activity,
                            JsonHelper.getWebVipMemberCustomLink(groupName),
                            false,
                        )
                    }
                    else -> {}
                }
            }
            // Always opens the Cosmed web fragment, whatever vipLinkStyle returns. It matches the
            // COSMED case above without consulting AppConfig.
            ItemType.CosmedVipMemberDisplayLink -> {
                val activity = fragment.activity
                val url = JsonHelper.getWebVipMemberCustomLink(data.vipMemberInfo.groupName)
                val bundle = Bundle()
                bundle.putString("com.torlanix.extra.url", url)
                ProductBrandNavigator.fragmentRoute(CosmedWebViewWithControlsFragment::class.java, bundle)
                    .navigate(activity)
            }
            ItemType.VipMemberOtherInfo -> {
                ProductBrandNavigator.openOtherInfo(
                    fragment.activity,
                    data.otherInfoList as ArrayList<*>,
                    null,
                    fragment.getString(R.string.brivanor_member_other_info),
                )
            }
            ItemType.LoyaltyPoint -> {
                Routes.loyaltyPoint().navigate(fragment.activity)
            }
            ItemType.CouponPointExchange -> {
                // The destination comes from a string resource rather than from a class reference
                // or a route name in code.
                ResourceRoute.fromResource(R.string.routingCouponPointExchangeListActivity)
                    .navigate(fragment.activity)
            }
            ItemType.BrireDex -> {
                RouteBuilder.route("com.torlanix.base.router.args.BrireDexFragment")
                    .navigate(fragment.activity, null)
            }
            ItemType.EmployeeReferralCodeInfo -> {
                // The referee name, referee code and scan-code URL all come from the clicked
                // item's wrapper.
                val info = data.employeeReferralInfoWrapper
                val employeeName: String = info.refereeName
                val employeeCode: String = info.refereeCode
                val employeeReferralCode: String = info.scanCodeUrl
                val popup = EmployeeReferralCodePopup()
                // Two arguments go in through bundleOf and the third through putString, so all
                // three end up in the one bundle given to the popup.
                val bundle = bundleOf(
                    "arg_employee_name" to employeeName,
                    "arg_employee_code" to employeeCode,
                )
                bundle.putString("arg_employee_referral_code", employeeReferralCode)
                popup.arguments = bundle
                // This popup is shown through the fragment's parentFragmentManager, while the
                // dialogs in the other branches use the activity's supportFragmentManager.
                popup.show(fragment.parentFragmentManager, "EmployeeReferralCodePopup")
            }
            ItemType.MemberRight -> {
                val viewModel = fragment.viewModel
                // When vipMemberDataRoot is null the click is ignored, so OpenMemberRight is
                // posted only once that data is present.
                if (viewModel.repo.memberWrapper.vipMemberDataRoot != null) {
                    viewModel.actionEvent.postValue(BrivaNorViewModelV3.Action.OpenMemberRight)
                }
            }
            ItemType.Logout -> {
                val activity = fragment.activity!!
                val message = activity.getString(R.string.user_confirm_logout)
                // The same callback class as the open-card dialog, but built with 2.
                val listener = BrivaNorDialogCallback(fragment, 2)
                val positiveText = activity.getString(R.string.ok)
                val negativeText = activity.getString(R.string.cancel)
                val fragmentManager = activity.supportFragmentManager
                val dialog = AlertDialogFragment()
                // Before being attached as arguments, the bundle carries a null title, the
                // confirmation message, a false cancelable flag and both button labels.
                val bundle = bundleOf("title" to null, "message" to message)
                bundle.putBoolean("cancelable", false)
                bundle.putString("positiveButtonText", positiveText)
                bundle.putString("negativeButtonText", negativeText)
                dialog.arguments = bundle
                dialog.positiveListener = listener
                // Cancel has no listener, so only OK reaches BrivaNorDialogCallback.
                dialog.negativeListener = null
                dialog.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
            }
            ItemType.DeleteAccountEntry -> {
                val bundle = Bundle()
                // This branch has no delete screen of its own: it opens the shop information
                // screen with its default tab set to the customer service type.
                bundle.putString("shop_information_default_tab", "shop_information_type_customer_service")
                val route = ProductBrandNavigator.shopInformation(bundle)
                val activity = fragment.activity
                route.navigate(activity)
            }
            else -> {}
        }
    }
}
