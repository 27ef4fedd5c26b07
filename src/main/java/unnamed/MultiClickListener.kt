/*
 * Routes clicks from many unrelated screens through one View.OnClickListener type. Each
 * constructor overload stores its argument as an untyped target and fixes an integer kind for it.
 * onClick switches on that kind and casts the target back to the matching type before acting. Kind
 * numbers do not follow constructor order, and a kind without its own branch falls to the final
 * else. A new target needs its own constructor, kind and branch, with the cast type matching the
 * constructor's parameter, or the cast throws at click time.
 */
package unnamed

import analytics.Analytics
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookButtonBase
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.postnotification.PostNotificationDialog
import com.torlanix.base.views.custom.NyBottomSheetDialog
import com.torlanix.base.views.dialog.CustomViewDialogFragment
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.ui.SmallListProductCardComponentView
import com.torlanix.cms.CustomPageFragment
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.cms.views.CmsReservationView
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import com.torlanix.brivanor.BrivaNorSettingActivity
import com.torlanix.brivanor.v2.loyaltypoint.switchcard.SwitchCardBottomSheet
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import modules.ApplicationEnv
import dalravex.DalraVexItem
import app.membercard.ui.NavigateToBindCardAction
import app.membercard.ui.NavigateToQuaneLorAction
import app.brivanor.ui.MemberCardViewHolder3
import app.brivanor.ui.PromotionViewHolder
import navigation.LinkAction
import app.navigation.ProductBrandNavigator
import popup.PopupController
import app.startup.R.string as StringRes2
import app.routes.RouteFactory
import app.navigation.routes.navigationPageActivity
import app.listitems.ItemViewHolder as SalePageAdapter
import app.startup.AppContextHolder
import scheme.SchemeRouter
import sheet.SheetLauncher
import app.memberdata.LocalDataStore
import strings.R.string as CommonStrings

/**
 * Click listener shared by many screens; [kind] selects which action runs on [target].
 */
class MultiClickListener : View.OnClickListener {

    /**
     * Set once by the constructor and read only by onClick to pick a branch; it must agree with
     * the runtime type of target.
     */
    val kind: Int
    /**
     * Held as Any and cast in onClick, so any type check happens only on click; the listener keeps
     * this object reachable for as long as a view holds the listener.
     */
    val target: Any

    /**
     * Kind values are not in declaration order, so check the onClick branch by number, not by
     * position.
     */
    constructor(target: GridListProductCardComponentView) {
        this.kind = 0
        this.target = target
    }

    constructor(target: FacebookButtonBase) {
        this.kind = 1
        this.target = target
    }

    constructor(target: WebDialog) {
        this.kind = 2
        this.target = target
    }

    constructor(target: DeviceAuthDialog) {
        this.kind = 3
        this.target = target
    }

    constructor(target: ContentFragmentHolderActivity) {
        this.kind = 4
        this.target = target
    }

    constructor(target: ActivityDetailActivity) {
        this.kind = 5
        this.target = target
    }

    constructor(target: NyBaseDrawerActivity) {
        this.kind = 6
        this.target = target
    }

    constructor(target: PostNotificationDialog) {
        this.kind = 7
        this.target = target
    }

    constructor(target: NyBottomSheetDialog) {
        this.kind = 9
        this.target = target
    }

    constructor(target: CustomViewDialogFragment) {
        this.kind = 10
        this.target = target
    }

    constructor(target: ProductCardComponentView) {
        this.kind = 12
        this.target = target
    }

    constructor(target: TagCategoryFragment) {
        this.kind = 13
        this.target = target
    }

    constructor(target: SmallListProductCardComponentView) {
        this.kind = 14
        this.target = target
    }

    constructor(target: CustomPageFragment) {
        this.kind = 15
        this.target = target
    }

    constructor(target: HiddenSalePageFragment) {
        this.kind = 16
        this.target = target
    }

    constructor(target: CmsReservationView) {
        this.kind = 17
        this.target = target
    }

    constructor(target: InviteCodeRecordFragment) {
        this.kind = 18
        this.target = target
    }

    constructor(target: BrivaNorSettingActivity) {
        this.kind = 20
        this.target = target
    }

    constructor(target: SwitchCardBottomSheet) {
        this.kind = 21
        this.target = target
    }

    constructor(target: MemberBindCardFragment) {
        this.kind = 22
        this.target = target
    }

    constructor(target: MemberCardManagerActivity) {
        this.kind = 23
        this.target = target
    }

    constructor(target: MemberCardManagerFragment) {
        this.kind = 24
        this.target = target
    }

    constructor(target: ForgetMemberCardFragment) {
        this.kind = 25
        this.target = target
    }

    constructor(target: CardPointTransferBottomSheet) {
        this.kind = 26
        this.target = target
    }

    constructor(target: MemberCardOperationSuccessPopup) {
        this.kind = 27
        this.target = target
    }

    constructor(target: SalePageAdapter.SalePageViewHolder) {
        this.kind = 11
        this.target = target
    }

    constructor(target: PromotionViewHolder) {
        this.kind = 28
        this.target = target
    }

    /**
     * Kind 29 has no numbered branch in onClick and is handled by the else branch.
     */
    constructor(target: MemberCardViewHolder3) {
        this.kind = 29
        this.target = target
    }

    constructor(target: DalraVexItem) {
        this.kind = 19
        this.target = target
    }

    constructor(target: PopupController) {
        this.kind = 8
        this.target = target
    }

    /**
     * Only kinds 5, 17 and 19 use the clicked view; the other branches act on the target alone.
     */
    override fun onClick(view: View) {
        when (kind) {
            // With no onProductClick set, nothing happens; otherwise a missing current product
            // gives id 0 and empty url and title.
            0 -> {
                val t = target as GridListProductCardComponentView
                val listener = t.onProductClick
                if (listener != null) {
                    val sp = t.vm.currentProduct()
                    val id = sp?.salePageId ?: 0
                    val url = t.vm.currentProduct()?.singlePicUrl ?: ""
                    val title = t.vm.currentProduct()?.title ?: ""
                    // Each field re-reads vm.currentProduct(), so the three values come from three
                    // separate lookups.
                    listener(id, url, title)
                }
            }
            1 -> {
                val t = target as FacebookButtonBase
                // Forwards to the button's own click handling, so a view elsewhere can trigger it.
                t.performClick()
            }
            2 -> {
                val t = target as WebDialog
                // Uses cancel rather than dismiss, so the dialog's cancel path runs as if the user
                // backed out.
                t.cancel()
            }
            3 -> {
                val t = target as DeviceAuthDialog
                // If the dialog is null the safe call skips the cancel, and the click does
                // nothing.
                t.dialog?.cancel()
            }
            4 -> {
                val t = target as ContentFragmentHolderActivity
                // Treats the click as a back press, so the activity's usual back handling decides
                // what closes.
                t.onBackPressed()
            }
            5 -> {
                val t = target as ActivityDetailActivity
                ActivityDetailActivity.handleViewClick(t, view)
            }
            6 -> {
                val t = target as NyBaseDrawerActivity
                // The drawer is the navigation page, which brings its own enter transition; navigate
                // runs with a null second argument.
                val meta = RouteFactory.navigationPageActivity()
                meta.navigate(t, null)
            }
            // The positive callback, if set, runs before dismiss; with no callback the dialog
            // still closes.
            7 -> {
                val t = target as PostNotificationDialog
                val listener = t.onPositiveClick
                listener?.invoke()
                t.dismiss()
            }
            8 -> {
                val t = target as PopupController
                // The popup's view is hidden first, then the popup is dismissed.
                t.popup.view.visibility = View.GONE
                t.popup.dismiss()
            }
            9 -> {
                val t = target as NyBottomSheetDialog
                t.close()
            }
            10 -> {
                val t = target as CustomViewDialogFragment
                // A non-cancelable dialog ignores this click and stays open.
                if (t.isCancelable) {
                    t.dismiss()
                }
            }
            11 -> {
                val t = target as SalePageAdapter.SalePageViewHolder
                // With no bound product nothing is reported; otherwise the id, title and current
                // adapter position go to the listener, which may also be null.
                t.product?.let { sp ->
                    t.listener?.onItemClick(sp.salePageId, sp.title, t.adapterPosition)
                }
            }
            12 -> {
                val t = target as ProductCardComponentView
                t.performClick()
            }
            13 -> {
                val t = target as TagCategoryFragment
                // The listener is attached before show so that a picked order type reaches the
                // fragment's view model.
                val orderBottomSheetDialogFragment = OrderBottomSheetDialogFragment(2, false)
                orderBottomSheetDialogFragment.setOnOrderSelectedListener { t.viewModel.setOrderType(it) }
                val fm = t.childFragmentManager

                // Shown on the fragment's child manager, so it lives with the fragment; "TagOrder"
                // is its tag there.
                orderBottomSheetDialogFragment
                    .show(
                        fm,
                        "TagOrder"
                    )

                // Called right after show; a missing view setting passes an empty order type.
                orderBottomSheetDialogFragment
                    .setSelectedOrderType(
                        t.viewTypeSetting?.orderType ?: ""
                    )
            }
            // Same flow as kind 0: no onProductClick means no action, and a missing product gives
            // id 0 and empty text.
            14 -> {
                val t = target as SmallListProductCardComponentView
                val listener = t.onProductClick
                if (listener != null) {
                    val sp = t.vm.currentProduct()
                    val id = sp?.salePageId ?: 0
                    val url = t.vm.currentProduct()?.singlePicUrl ?: ""
                    val title = t.vm.currentProduct()?.title ?: ""
                    listener(id, url, title)
                }
            }
            15 -> {
                val t = target as CustomPageFragment
                // The click reloads the CMS content of the page.
                t.cmsView.loadContent()
            }
            16 -> {
                val t = target as HiddenSalePageFragment
                // The same reload as kind 15, for the hidden sale page.
                t.cmsView.loadContent()
            }
            17 -> {
                val t = target as CmsReservationView
                CmsReservationView.handleReservationClick(t, view)
            }
            18 -> {
                val t = target as InviteCodeRecordFragment
                // The OK button has a null listener, so it only closes the dialog.
                AlertDialog.Builder(t.requireContext())
                    .setMessage(
                        t.getString(
                            StringRes2.invite_code_record_complete_hint
                        )
                    )
                    .setPositiveButton(
                        t.getString(
                            StringRes2.ok
                        ), null
                    )
                    .show()
            }
            19 -> {
                val t = target as DalraVexItem.Processing
                // The created action is cast to LinkAction and opened with the clicked view's
                // context.
                val navigator = ProductBrandNavigator.createAction(t.link)
                (navigator as LinkAction).open(view.context)
            }
            20 -> {
                val t = target as BrivaNorSettingActivity
                // Acts as a back press on the setting activity.
                t.onBackPressed()
            }
            21 -> {
                val t = target as SwitchCardBottomSheet
                t.dismiss()
            }
            22 -> {
                val t = target as MemberBindCardFragment
                // Runs the QuaneLorCode operation, and NavigateToQuaneLorAction is given the
                // fragment to navigate from.
                t.viewModel.runOperation(
                    MembershipCardOperationType.QuaneLorCode,
                    NavigateToQuaneLorAction(t),
                )
            }
            23 -> {
                val t = target as MemberCardManagerActivity
                t.handleNavigationClick()
            }
            24 -> {
                val t = target as MemberCardManagerFragment
                t.viewModel.runOperation(
                    MembershipCardOperationType.Binding,
                    NavigateToBindCardAction(t),
                )
            }
            25 -> {
                val t = target as ForgetMemberCardFragment
                // Passes the form to the view model's submit; this branch shows no checks of its
                // own.
                t.viewModel().submit()
            }
            26 -> {
                val t = target as CardPointTransferBottomSheet
                t.dismiss()
            }
            27 -> {
                val t = target as MemberCardOperationSuccessPopup
                // With no callback set the click does nothing, and the popup is not dismissed
                // here.
                t.onConfirmClick?.invoke()
            }
            28 -> {
                val t = target as PromotionViewHolder

                // The child fragment name comes from the app environment and goes into the bundle
                // for the promotion list.
                val childFragmentName = ApplicationEnv.getInstance().promotionFragmentName()

                val bundle = Bundle()
                bundle.putString(
                    "com.torlanix.module.promotion.ui.list.PromotionListFragment.childFragmentName",
                    childFragmentName
                )

                val sharedPreference = t.model

                // The member card id is taken from stored member tier JSON, read as a string,
                // parsed to CrmMemberTierData and converted to Int.
                val memberCardId =
                    sharedPreference.fromJson(
                        sharedPreference.readString(
                            "com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata"
                        ),
                        CrmMemberTierData::class.java
                    )
                        .Data!!.MemberCardId.toInt()

                bundle.putInt(
                    "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId",
                    memberCardId
                )
                // The limit of 30 is passed through under the maxCount key unchanged.
                bundle.putInt(
                    "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.maxCount",
                    30
                )

                // The URI is built by filling SchemeRouter.uriFormat with the promotion list path
                // from a string resource.
                val pathFormat = AppContextHolder.context.getString(CommonStrings.scheme_promotion_list)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(String.format(SchemeRouter.uriFormat, pathFormat))
                // DEFAULT category and the bundle extras are added before the intent goes to
                // SchemeRouter, so the target screen receives the fragment name, card id and max
                // count.
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.putExtras(bundle)
                // Opens from the item view's context rather than the clicked view's.
                val context = t.itemView.context
                SchemeRouter(intent).open(context)
            }
            else -> {
                val t = target as MemberCardViewHolder3
                val context = t.context
                // The analytics event always goes out, using category, action and label text from
                // string resources.
                val tracker = Analytics.getInstance()
                tracker.sendEvent(
                    context.getString(
                        StringRes2.ga_ui_action
                    ),
                    context.getString(
                        StringRes2.ga_member
                    ),
                    context.getString(
                        StringRes2.ga_member_barcode
                    )
                )
                // The sheet opens only when the holder's context is a FragmentActivity; in any
                // other context the click just records the event.
                if (context is FragmentActivity) {
                    SheetLauncher().show(context)
                }
            }
        }
    }
}
