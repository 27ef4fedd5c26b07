/*
 * Reacts to LiveData emissions for a BrivaNorFragmentV3 through one Observer class whose integer
 * eventType, fixed at construction, picks the branch that runs. Each branch casts the emitted
 * value to the type that branch expects and then acts on the fragment: toasts, alert dialogs, a
 * LINE login launch, dialogs for LINE binding results, coupon and home navigation, the progress
 * bar, a member-info check, logout, and the LINE binding entry dialog. An observer must be
 * attached to a stream whose values match its eventType, because a mismatched value fails at the
 * cast before anything else runs. Several branches read or update state held by the fragment
 * (viewModel, savedBundle, hasCarrierCode, loginDelegate) and call back into the view model
 * (dismissLoading, checkLineAppLoginState, bindLineMember), so they need a fragment that is
 * attached.
 */
package app.brivanor

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import app.startup.R.string as StringRes
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.torlanix.base.router.args.coupon.CouponMainTabEnum as CouponListType
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.data.model.brivanor.LineDiscountTypeDef
import com.torlanix.brivanor.MemberStatusLevel as MemberType
import com.torlanix.brivanor.evlalin.LineBindingEntryDialogFragment
import com.torlanix.brivanor.evlalin.LineBindingSuccessPopup
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import app.poller.CouponTicketCard
import app.poller.NetworkUtils
import app.brivanor.BrivaNorViewModelV3 as BrivaNorViewModel
import app.brivanor.ShowProgressBar as ShowProgressBarResult
import app.brivanor.StabilityStub as StabilityMarkerC
import app.brivanor.StabilityTag as StabilityMarkerD
import app.brivanor.DialogDismissListener.Companion.DISMISS_LISTENER as DismissListener
import app.brivanor.ViewModelCallbackLambda as LineEntryClickListener
import app.brivanor.DismissLineBindingLambda as LineBindingConfirmListener
import app.brivanor.DismissDialogLambda as LineBindingCancelListener
import app.config.AppConfig
import app.config.MemberFeature
import app.routes.RouteFactory
import analytics.Analytics
import config.NyConfigV2 as AppInfoUtils
import app.navigation.ProductBrandNavigator
import app.evlalin.PriceFormatHelperHolder
import price.PriceFormatHelper
import price.PriceFormat
import currencyutil.CurrencyUtils
import app.ecoupon.ECouponUtils
import app.locale.LocalePreferences
import app.cms.AppComponent
import app.text.StringCompare
import app.line.LineLoginConfig
import coupon.CouponRouteBuilder
import app.memberdata.BrivaNorFlag
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Binds one fragment to one event branch, so a separate instance is created for each stream the
 * fragment observes.
 */
class BrivaNorFragmentObserver(val fragment: BrivaNorFragmentV3, val eventType: Int) : Observer<Any?> {

    /**
     * Every branch starts with a cast. It either narrows value so its fields can be read, or, for
     * the marker types, only asserts that the emission belongs to this branch.
     */
    override fun onChanged(value: Any?) {
        when (eventType) {
            0 -> {
                value as ShowToast
                Toast.makeText(fragment.context, value.message, Toast.LENGTH_LONG).show()
            }
            1 -> {
                value as BrivaNorStabilityMarker
                // The `!!` throws if the fragment is no longer attached. Event 9 uses
                // requireActivity() for the same need.
                val activity = fragment.activity!!
                val message = activity.getString(StringRes.alert_suggest_update_to_download)
                val positiveText = activity.getString(StringRes.ok)
                val negativeText = activity.getString(StringRes.infomodule_update)

                val dialog = AlertDialogFragment()
                // The null title and null-free button texts are passed as Bundle entries, and
                // cancelable is passed as false, so the user answers through one of the two
                // buttons.
                dialog.arguments = Bundle().apply {
                    putString("title", null)
                    putString("message", message)
                    putBoolean("cancelable", false)
                    putString("positiveButtonText", positiveText)
                    putString("negativeButtonText", negativeText)
                }
                // The positive button only dismisses. The negative button hands off to
                // BrivaNorDialogClickListener with code 0.
                dialog.positiveListener = DismissListener
                dialog.negativeListener = BrivaNorDialogClickListener(fragment, 0)
                dialog.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
            }
            2 -> {
                value as String
                // An empty channel id skips the login entirely. A non-empty one is treated as the
                // LINE channel to log in to.
                if (value.isNotEmpty()) {
                    // The button is built in code and never added to a layout. It only carries the
                    // channel, parameters, delegate and listener, and performClick() below starts
                    // the login at once without a user tap.
                    val lineLoginBtn = LineLoginButton(fragment.requireContext())
                    lineLoginBtn.setFragment(fragment)
                    lineLoginBtn.setChannelId(value)
                    // The aggressive bot prompt asks LINE to offer adding the channel's linked
                    // official account as a friend during login.
                    val params = LineAuthenticationParams.Builder()
                            .scopes(listOf(LineLoginConfig.scope))
                            .botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
                            .build()
                    lineLoginBtn.setAuthenticationParams(params)
                    lineLoginBtn.setLoginDelegate(fragment.loginDelegate)
                    lineLoginBtn.addLoginListener(LineLoginListener(fragment))
                    lineLoginBtn.performClick()
                }
            }
            3 -> {
                value as BindingLineMemberResult?
                fragment.viewModel.dismissLoading()
                // Each result becomes a dialog, a toast or a popup. A null result, or any value
                // not listed here, falls through to else and shows the generic error message with
                // no title.
                when (value) {
                    // ErrorUnknown and ErrorHaveBoundOtherLineMember show the same title, message
                    // and button. Only ErrorHaveBoundLineMember uses the had-bound-before message.
                    BindingLineMemberResult.ErrorUnknown -> {
                        fragment.showLineBindingDialog(
                                title = fragment.requireContext().getString(StringRes.brivanor_line_binding_error_title),
                                sub = fragment.requireContext().getString(StringRes.brivanor_line_binding_error_msg),
                                btn = fragment.requireContext().getString(StringRes.brivanor_line_binding_confirm_btn),
                                showBtnCancel = false,
                                isAddFriendButton = false
                        )
                    }
                    BindingLineMemberResult.ErrorHaveBoundLineMember -> {
                        fragment.showLineBindingDialog(
                                title = fragment.requireContext().getString(StringRes.brivanor_line_binding_error_title),
                                sub = fragment.requireContext().getString(StringRes.brivanor_line_binding_had_bound_before),
                                btn = fragment.requireContext().getString(StringRes.brivanor_line_binding_confirm_btn),
                                showBtnCancel = false,
                                isAddFriendButton = false
                        )
                    }
                    BindingLineMemberResult.ErrorHaveBoundOtherLineMember -> {
                        fragment.showLineBindingDialog(
                                title = fragment.requireContext().getString(StringRes.brivanor_line_binding_error_title),
                                sub = fragment.requireContext().getString(StringRes.brivanor_line_binding_error_msg),
                                btn = fragment.requireContext().getString(StringRes.brivanor_line_binding_confirm_btn),
                                showBtnCancel = false,
                                isAddFriendButton = false
                        )
                    }

                    // An empty title is passed, so this dialog shows only the already-taken-coupon
                    // message and the confirm button.
                    BindingLineMemberResult.ErrorHaveTakenBasicCoupon -> {
                        fragment.showLineBindingDialog(
                                title = "",
                                sub = fragment.requireContext().getString(StringRes.brivanor_line_binding_had_taken_coupon),
                                btn = fragment.requireContext().getString(StringRes.brivanor_line_binding_confirm_btn),
                                showBtnCancel = false,
                                isAddFriendButton = false
                        )
                    }

                    // The two not-friends results are the only ones that show a cancel button and
                    // make the button an add-friend action. They differ only in the message text.
                    BindingLineMemberResult.ErrorNotFriendsWithOfficialAccount -> {
                        fragment.showLineBindingDialog(
                                title = fragment.requireContext().getString(StringRes.brivanor_line_binding_add_friend_title_when_no_campaign),
                                sub = fragment.requireContext().getString(StringRes.brivanor_line_binding_add_friend_msg_when_no_campaign),
                                btn = fragment.requireContext().getString(StringRes.brivanor_line_binding_add_friend_btn_when_no_campaign),
                                showBtnCancel = true,
                                isAddFriendButton = true
                        )
                    }
                    BindingLineMemberResult.ErrorNotFriendsWithOfficialAccountWhenHasCampaign -> {
                        fragment.showLineBindingDialog(
                                title = fragment.requireContext().getString(StringRes.brivanor_line_binding_add_friend_title_when_no_campaign),
                                sub = fragment.requireContext().getString(StringRes.brivanor_line_binding_add_friend_msg),
                                btn = fragment.requireContext().getString(StringRes.brivanor_line_binding_add_friend_btn_when_no_campaign),
                                showBtnCancel = true,
                                isAddFriendButton = true
                        )
                    }
                    BindingLineMemberResult.Failure -> {
                        fragment.showLineBindingDialog(
                                title = "",
                                sub = fragment.requireContext().getString(StringRes.brivanor_line_binding_error_msg),
                                btn = fragment.requireContext().getString(StringRes.brivanor_line_binding_confirm_btn),
                                showBtnCancel = false,
                                isAddFriendButton = false
                        )
                    }
                    // Four LINE channel and access-token failures share one branch and show the
                    // same untitled generic error as Failure.
                    BindingLineMemberResult.FailureLineChannelIdExpired,
                    BindingLineMemberResult.FailureLineChannelIdLegacy,
                    BindingLineMemberResult.FailureInvalidLineAccessToken,
                    BindingLineMemberResult.FailureExpiredLineAccessToken -> {
                        fragment.showLineBindingDialog(
                                title = "",
                                sub = fragment.requireContext().getString(StringRes.brivanor_line_binding_error_msg),
                                btn = fragment.requireContext().getString(StringRes.brivanor_line_binding_confirm_btn),
                                showBtnCancel = false,
                                isAddFriendButton = false
                        )
                    }
                    BindingLineMemberResult.UnbindSuccessHaveBoundLine -> {
                        // This result shows the success toast text through
                        // CouponTicketCard.showToast instead of a dialog.
                        CouponTicketCard.showToast(fragment.context, fragment.getString(StringRes.brivanor_line_binding_success_toast))
                    }
                    BindingLineMemberResult.UnbindSuccessNoCard -> {
                        // This result shows LineBindingSuccessPopup in place of a dialog or toast.
                        LineBindingSuccessPopup().show(fragment.requireActivity().supportFragmentManager, "lineBindingSuccessPopup")
                    }
                    else -> {
                        fragment.showLineBindingDialog(
                                title = "",
                                sub = fragment.requireContext().getString(StringRes.brivanor_line_binding_error_msg),
                                btn = fragment.requireContext().getString(StringRes.brivanor_line_binding_confirm_btn),
                                showBtnCancel = false,
                                isAddFriendButton = false
                        )
                    }
                }
            }
            4 -> {
                // Both coupon routes pass the coupon code with 0L and "arg_from_other". The
                // collected-list route is built from requireContext(), while the others use
                // fragment.activity. Subclasses not matched here are ignored.
                value as BrivaNorViewModel.NavigationEvent
                when (value) {
                    is BrivaNorViewModel.NavigationEvent.GoToCouponDetailPage -> {
                        RouteFactory.createCouponDetailRoute(value.couponCode, 0L, "arg_from_other").navigate(fragment.activity, null)
                    }
                    is BrivaNorViewModel.NavigationEvent.GoToCollectedCouponList -> {
                        CouponRouteBuilder(fragment.requireContext()).getCouponListRoute(CouponListType.CollectedCouponList)
                                .navigate(fragment.requireContext(), null)
                    }
                    is BrivaNorViewModel.NavigationEvent.GoToCouponProductPage -> {
                        RouteFactory.createCouponProductRoute(value.couponCode, 0L, "arg_from_other").navigate(fragment.activity, null)
                    }
                    is BrivaNorViewModel.NavigationEvent.ExitEvent -> {
                        ProductBrandNavigator.openMainActivity(fragment.activity, false)
                    }
                    else -> {}
                }
            }
            5 -> {
                value as ShowProgressBarResult
                // Mirrors the emitted shouldShow flag straight onto the fragment's progress bar.
                fragment.setProgressBarVisible(value.shouldShow)
            }
            6 -> {
                value as StabilityMarkerC
                // Decides whether the VIP member info page has to be opened first
                val needVipMemberInfo = if (NetworkUtils.isConnected(fragment.context) && fragment.savedBundle == null) {
                    val viewModel = fragment.viewModel
                    val isShowVipMemberInfo =
                            viewModel.repo.memberCache.vipMemberDisplaySettings?.data?.IsShowVipMemberInfo ?: true
                    if (isShowVipMemberInfo) {
                        if (AppConfig.isEnabledFor(MemberFeature.MemberModule) && viewModel.memberHelper.typeDef.isEmpty()) {
                            true
                        } else {
                            (AppConfig.isEnabledFor(MemberFeature.MemberModule)
                                    && StringCompare.equals(viewModel.memberHelper.typeDef, MemberType.Normal.getName(), true))
                                    || (AppConfig.isEnabledFor(MemberFeature.LocationMember)
                                    && !StringCompare.equals(viewModel.memberHelper.typeDef, MemberType.LocationVip.getName(), true))
                                    || viewModel.repo.memberStatus.isInfoIncomplete()
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
                if (needVipMemberInfo) {
                    // Clears BrivaNorFlag before handing control to the member-info flow, so the
                    // flag reads false afterwards whether or not it was set.
                    if (BrivaNorFlag.active) {
                        BrivaNorFlag.active = false
                    }
                    fragment.onVipMemberInfoRequired()
                } else {
                    // Only the branch that does not need member info dismisses loading here, then
                    // refreshes the page.
                    fragment.viewModel.dismissLoading()
                    val carrierCode = fragment.viewModel.repo.memberCache.getMemberInfo().vipMemberInfo?.carrierCode
                    // hasCarrierCode is true only for a non-null, non-empty carrier code, and it
                    // is set before refreshBrivaNor() is called.
                    fragment.hasCarrierCode = carrierCode != null && carrierCode.isNotEmpty()
                    fragment.refreshBrivaNor()
                }
            }
            7 -> {
                value as StabilityMarkerD
                // This marker only triggers a page refresh.
                fragment.refreshBrivaNor()
            }
            8 -> {
                value as StabilityMarker
                // Sends the logout analytics event, then logs out, then goes home, and last opens
                // the login redirect route. In this branch the home navigation and the login
                // redirect both happen.
                Analytics.getInstance().sendEvent(
                        fragment.getString(StringRes.ga_category_ui_action),
                        fragment.getString(StringRes.ga_action_member),
                        fragment.getString(StringRes.ga_label_logout)
                )
                AppComponent.getInstance().getLoginManager().logout()
                ProductBrandNavigator.goHome(fragment.activity)
                RouteFactory.createLoginRedirectRoute().navigate(fragment.activity, null)
            }
            9 -> {
                // shouldBackToHome is read before the dialog is built so DialogConfirmListener can
                // use it when the single OK button is tapped.
                value as ShowApiError
                val shouldBackToHome = value.shouldBackToHome
                val activity = fragment.requireActivity()
                val message = activity.getString(StringRes.alert_system_busy)
                val positiveText = activity.getString(StringRes.ok)

                val dialog = AlertDialogFragment()
                dialog.arguments = Bundle().apply {
                    putString("title", null)
                    putString("message", message)
                    putBoolean("cancelable", false)
                    putString("positiveButtonText", positiveText)
                    // A null negative text and, below, a null negative listener leave the dialog
                    // with only the positive button.
                    putString("negativeButtonText", null)
                }
                dialog.positiveListener = DialogConfirmListener(shouldBackToHome, fragment)
                dialog.negativeListener = null
                dialog.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
            }
            10 -> {
                value as StabilityHolder
                // Unlike event 8, this branch clears the analytics tracker after sending the
                // logout event, and then opens only one screen. It opens the login redirect when
                // AppConfig requires login and home otherwise.
                Analytics.getInstance().sendEvent(
                        fragment.getString(StringRes.ga_category_ui_action),
                        fragment.getString(StringRes.ga_action_member),
                        fragment.getString(StringRes.ga_label_logout)
                )
                Analytics.getInstance().tracker?.clear()
                AppComponent.getInstance().getLoginManager().logout()
                if (AppConfig.isLoginRequired()) {
                    RouteFactory.createLoginRedirectRoute().navigate(fragment.activity, null)
                } else {
                    ProductBrandNavigator.goHome(fragment.activity)
                }
            }
            11 -> {
                (value as Boolean).also {
                    // Only true starts the LINE app login-state check. False emissions do nothing.
                    if (it) {
                        fragment.viewModel.checkLineAppLoginState()
                    }
                }
            }
            12 -> {
                value as Boolean
                // The current language and the app version name are passed to bindLineMember as
                // named arguments.
                val lang = LocalePreferences(fragment.requireContext()).currentLanguage
                val viewModel = fragment.viewModel
                val appVer = AppInfoUtils.getAppVersionName()
                viewModel.bindLineMember(appVer = appVer, lang = lang)
            }
            else -> {
                // Every eventType outside 0 to 12, including negative ones, lands here and expects
                // this marker type.
                value as PlaceholderStabilityMarker

                val context = fragment.requireContext()
                val viewModel = fragment.viewModel
                // Reward info is read from the current brivaNorInfo value and may be null if none
                // has been emitted yet. It is passed on to the helper as is.
                val lineJoiningRewardInfo = viewModel.brivaNorInfo.value?.lineJoiningRewardInfo

                val priceFormatHelper = PriceFormatHelperHolder(context, lineJoiningRewardInfo)

                // hasCoupon is stored in the dialog arguments. The title suffix stays "" whenever
                // there is no coupon.
                val hasCoupon = priceFormatHelper.hasCoupon()
                var titleSuffix = ""
                if (priceFormatHelper.hasCoupon()) {
                    val lineDiscountType = priceFormatHelper.getDiscountType(priceFormatHelper.rewardInfo)
                    val price = priceFormatHelper.getPrice(priceFormatHelper.rewardInfo)
                    val percent = priceFormatHelper.getPercent(priceFormatHelper.rewardInfo)
                    // The suffix depends on the discount type. ByPercent formats the percent into
                    // the number string and then appends the percent text. ByPrice formats the
                    // price amount. Gift uses the gift text, and the three free-shipping types
                    // share the shipping text. Any other mapped type leaves the suffix empty.
                    when (LineDiscountTypeDef.from(lineDiscountType)) {
                        LineDiscountTypeDef.ByPercent -> {
                            val num = percent?.let { ECouponUtils.formatPercent(it.toDouble()) }
                            val number = priceFormatHelper.context.getString(StringRes.brivanor_line_binding_percent_coupon_number)
                            val percentage = priceFormatHelper.context.getString(StringRes.brivanor_line_binding_percent_coupon)
                            titleSuffix = String.format(number, num) + percentage
                        }
                        LineDiscountTypeDef.ByPrice -> {
                            // Throws IllegalStateException with this message if PriceFormatHelper
                            // has not been initialised before this dialog is shown.
                            val formatHelper = checkNotNull(PriceFormatHelper.instance) {
                                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                            }
                            val formatter = PriceFormat(CurrencyUtils.getCurrencyConfig(formatHelper.settings.currencyCode()))
                            // The currency DecimalFormat is cloned before formatting, so the
                            // formatter held by PriceFormat is not used directly. A null price is
                            // formatted as zero.
                            titleSuffix = (formatter.decimalFormat.clone() as DecimalFormat)
                                    .format((price ?: BigDecimal.ZERO).multiply(BigDecimal.ONE))
                        }
                        LineDiscountTypeDef.Gift -> titleSuffix = priceFormatHelper.context.getString(StringRes.brivanor_line_binding_gift_coupon)
                        LineDiscountTypeDef.FreeShipping, LineDiscountTypeDef.FreeShippingByPercent,
                        LineDiscountTypeDef.FreeShippingByPrice -> titleSuffix = priceFormatHelper.context.getString(StringRes.brivanor_line_binding_shipping_coupon)
                        else -> titleSuffix = ""
                    }
                }

                // The entry dialog reads the coupon flag and the title suffix from these two
                // argument keys.
                val dialog = LineBindingEntryDialogFragment()
                dialog.arguments = Bundle().apply {
                    putBoolean("com.torlanix.extra.exist.coupon", hasCoupon)
                    putString("com.torlanix.title.suffix.text", titleSuffix)
                }

                // The general click handler gets only the fragment, while the positive and
                // negative handlers also receive this dialog instance. That is why the handlers
                // are attached before show().
                dialog.onClick = LineEntryClickListener(fragment)
                dialog.onPositiveClick = LineBindingConfirmListener(fragment, dialog)
                dialog.onNegativeClick = LineBindingCancelListener(dialog)
                dialog.show(fragment.requireActivity().supportFragmentManager, "lineBindingEntryDialog")
            }
        }
    }
}
