/*
 * Routes clicks from many screens through one View.OnClickListener class. Each constructor stores
 * the object it was given in target and fixes a numeric kind for it. onClick switches on that
 * kind, casts target back to the matching type and runs one action for it, such as dismissing,
 * navigating back, toggling a state, showing a dialog or calling a listener. Kind and target are
 * set together once and never change, so one instance always does the same thing.
 */
package ralrenia

import actionsheet.ActionSheet
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import app.startup.R.string as StringRes2
import cardutils.CardUtils
import dialog.DialogNoOp
import cartresources.R.string as Strings
import app.quaretix.QuareTixController
import quaretix.QuareTixFooterView
import quaretix.QuareTixHeaderView
import app.quaretix.CollapseChipView
import chippanelitems.QuareTixHolder
import chippanelitems.QuareTixItem
import clickhandler.ClickHandler
import closeresult.CloseResult
import com.google.android.gms.common.GoogleApiAvailability
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.px.salepagelist.PxSalePageListMainViewModel.ViewMode
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import app.dialog.DialogUtils
import dialog.OkDialogs
import expandablesection.ExpandAction
import expandablesection.ExpandTransitionListener
import expandablesection.ExpandableSectionViewHolder
import livedata.EventLiveData
import mutuallyexclusive.MutuallyExclusiveViewHolder
import app.navigation.ProductBrandNavigator
import radioitem.RadioItem
import app.salepage.ui.ProductViewHolder
import retailstore.PopupEvent
import retailstore.RetailStoreViewModel
import com.torlanix.nineyirouter.NyRouter
import selectordialog.SelectorDialogFragment
import product.filter.view.ExpandableTagViewHolder
import product.filter.view.ShowMoreViewHolder

class ClickActionListener : View.OnClickListener {
    /**
     * Selects the branch in onClick. The constructors set 0 to 26, 28 and 29, one value per
     * constructor.
     */
    val kind: Int
    /**
     * The object the click acts on. Its runtime type depends on kind, so onClick casts it without
     * checking. For kind 12 it is a function value, and for kind 19 it may be null.
     */
    val target: Any?

    constructor(promoCodeViewHolder: PromoCodeViewHolder) {
        kind = 0
        target = promoCodeViewHolder
    }

    constructor(selectorDialogFragment: SelectorDialogFragment) {
        kind = 1
        target = selectorDialogFragment
    }

    constructor(actionSheet: ActionSheet) {
        kind = 2
        target = actionSheet
    }

    constructor(closeable: CloseResult) {
        kind = 3
        target = closeable
    }

    constructor(clickHandler: ClickHandler) {
        kind = 4
        target = clickHandler
    }

    constructor(topRootHolder: ExpandableSectionViewHolder) {
        kind = 5
        target = topRootHolder
    }

    constructor(mutuallyExclusiveViewHolder: MutuallyExclusiveViewHolder) {
        kind = 6
        target = mutuallyExclusiveViewHolder
    }

    constructor(holder: RadioItem) {
        kind = 7
        target = holder
    }

    constructor(fragment: MultiLayerNavigationFragment) {
        kind = 8
        target = fragment
    }

    constructor(fragment: NotifyTabFragment) {
        kind = 9
        target = fragment
    }

    constructor(o2oStoreDetailFragment: O2OStoreDetailFragment) {
        kind = 10
        target = o2oStoreDetailFragment
    }

    constructor(o2OLocationListFragment: O2OLocationListFragment) {
        kind = 11
        target = o2OLocationListFragment
    }

    /**
     * Kind 12 wraps a plain lambda, and onClick passes it the clicked view.
     */
    constructor(function: (View) -> Unit) {
        kind = 12
        target = function
    }

    constructor(productViewHolder: ProductViewHolder) {
        kind = 13
        target = productViewHolder
    }

    constructor(productCardGridView: ProductCardGridView) {
        kind = 14
        target = productCardGridView
    }

    constructor(productCardListView: ProductCardListView) {
        kind = 15
        target = productCardListView
    }

    constructor(productCardFavButton: ProductCardFavButton) {
        kind = 16
        target = productCardFavButton
    }

    constructor(pxSalePageListMainFragment: PxSalePageListMainFragment) {
        kind = 21
        target = pxSalePageListMainFragment
    }

    constructor(quareTixHeaderView: QuareTixHeaderView) {
        kind = 22
        target = quareTixHeaderView
    }

    constructor(quareTixFooterView: QuareTixFooterView) {
        kind = 23
        target = quareTixFooterView
    }

    constructor(collapseChipView: CollapseChipView) {
        kind = 24
        target = collapseChipView
    }

    constructor(controller: QuareTixController) {
        kind = 25
        target = controller
    }

    constructor(selectRetailStoreActivity: SelectRetailStoreActivity) {
        kind = 26
        target = selectRetailStoreActivity
    }

    constructor(popup: NearbyRetailStoreStocksPopup) {
        kind = 28
        target = popup
    }

    /**
     * No branch in onClick names kind 29. It reaches the final else branch, which casts target to
     * RetailStoreListPopup.
     */
    constructor(retailStoreListPopup: RetailStoreListPopup) {
        kind = 29
        target = retailStoreListPopup
    }

    /**
     * Kinds 17 to 20 are declared after 29. Declaration order has no effect, because Kotlin picks
     * the constructor by argument type.
     */
    constructor(expandableTagViewHolder: ExpandableTagViewHolder) {
        kind = 17
        target = expandableTagViewHolder
    }

    constructor(holder: ShowMoreViewHolder) {
        kind = 18
        target = holder
    }

    /**
     * The parameter is nullable. Branch 19 uses a safe call, so a listener built with null does
     * nothing on click.
     */
    constructor(viewHolder: QuareTixItem.Holder?) {
        kind = 19
        target = viewHolder
    }

    constructor(quareTixHolder: QuareTixHolder) {
        kind = 20
        target = quareTixHolder
    }

    // Dispatches the click to the action chosen by the constructor that set kind.
    override fun onClick(view: View) {
        // Each branch casts target to the type its constructor accepted, so the kind value and the
        // cast must stay paired.
        when(this.kind) {
            0 -> {
                (this.target as PromoCodeViewHolder).listener.onPromoCodeCancel()
                return
            }
            1 -> {
                (this.target as SelectorDialogFragment).dismiss()
                return
            }
            2 -> {
                (this.target as ActionSheet).listener.onActionClick()
                return
            }
            3 -> {
                (this.target as CloseResult).listener.onClose()
                return
            }
            4 -> {
                (this.target as ClickHandler).listener.onItemClick()
                return
            }
            5 -> {
                val topRootHolder = this.target as ExpandableSectionViewHolder
                val state = topRootHolder.state
                // A null state counts as collapsed. The expand path then still runs, but it cannot
                // record the expanded flag.
                if (if (state != null) state.isExpanded else false) {
                    topRootHolder.collapse()
                } else {
                    if (state != null) {
                        state.isExpanded = true
                    }
                    // Turns the arrow half a turn to show the open state. collapse() is left to
                    // handle the reverse.
                    topRootHolder.rotateArrow(180.0f)
                    val expandAction = ExpandAction(topRootHolder)
                    val autoTransition = AutoTransition()
                    autoTransition.addListener(ExpandTransitionListener(topRootHolder))
                    // The expand animation lasts 100 ms.
                    autoTransition.duration = 100L
                    // beginDelayedTransition must run before expandAction.invoke(), so the
                    // transition records the layout before the expand changes it and then animates
                    // to the new layout.
                    TransitionManager.beginDelayedTransition(topRootHolder.itemView as ViewGroup, autoTransition)
                    expandAction.invoke()
                    // Right after the expand, this calls endTransitions on the holder's
                    // transitionRoot(), which ends any transitions running under that root.
                    TransitionManager.endTransitions(topRootHolder.transitionRoot())
                }
                return
            }
            6 -> {
                val mutuallyExclusiveViewHolder = this.target as MutuallyExclusiveViewHolder
                val context = mutuallyExclusiveViewHolder.context
                // Kinds 6 and 7 show the same titled OK dialog about mutually exclusive
                // promotions. They differ only in where they get the Context: the holder's own
                // context here, and itemView.context for RadioItem.
                OkDialogs.showTitledOkDialog(
                    context,
                    context.getString(Strings.promotion_mutually_exclusive_dialog_title),
                    mutuallyExclusiveViewHolder.context.getString(Strings.promotion_mutually_exclusive_dialog_message),
                    DialogNoOp.INSTANCE
                )
                return
            }
            7 -> {
                val holder = this.target as RadioItem
                OkDialogs.showTitledOkDialog(
                    holder.itemView.context,
                    holder.itemView.context.getString(Strings.promotion_mutually_exclusive_dialog_title),
                    holder.itemView.context.getString(Strings.promotion_mutually_exclusive_dialog_message),
                    DialogNoOp.INSTANCE
                )
                return
            }
            8 -> {
                (this.target as MultiLayerNavigationFragment).activity?.onBackPressed()
                return
            }
            9 -> {
                val notifyTabFragment = this.target as NotifyTabFragment
                // Shows a confirmation dialog with no title. Only its listener lambda calls
                // markAllRead(), so nothing is marked until the user confirms.
                DialogUtils.showDialog(
                    notifyTabFragment.requireContext(),
                    null,
                    notifyTabFragment.getString(StringRes2.notify_check_mark_all_read),
                    { _, _ -> notifyTabFragment.markAllRead() },
                    notifyTabFragment.getString(StringRes2.ok),
                    DialogNoOp.INSTANCE
                )
                return
            }
            10 -> {
                val o2oStoreDetailFragment = this.target as O2OStoreDetailFragment
                // If the fragment has no location data, the click does nothing.
                val o2oStore = o2oStoreDetailFragment.locationData
                if (o2oStore != null) {
                    val context = o2oStoreDetailFragment.requireContext()
                    var isMap = false
                    // isGooglePlayServicesAvailable returns ConnectionResult.SUCCESS, which is 0,
                    // when Play services can be used. Only then is the single-store map opened;
                    // any other result leaves the click without effect.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
                        isMap = true
                    }
                    if (isMap) {
                        ProductBrandNavigator.openStoreMap(o2oStoreDetailFragment.activity, CardUtils.listOf(o2oStore), CustomMapFragment.MapType.SHOP_TYPE_DETAIL.description)
                    }
                }
                return
            }
            11 -> {
                val o2OLocationListFragment = this.target as O2OLocationListFragment
                // Clears the search keyword first, so the reload below runs without the earlier
                // filter.
                o2OLocationListFragment.keyword = null
                // With location enabled, the store list is reloaded after a new location request.
                // Otherwise it loads directly with a null argument.
                if (o2OLocationListFragment.isLocationEnabled()) {
                    o2OLocationListFragment.requestLocation()
                } else {
                    o2OLocationListFragment.loadStores(null)
                }
                return
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                (this.target as (View) -> Unit).invoke(view)
                return
            }
            13 -> {
                val holder = this.target as ProductViewHolder
                // Opens a route that NyRouter looks up by this string, using the holder's context
                // and passing null in the second argument.
                NyRouter.build("com.torlanix.base.router.args.BrireDexInstructionFragment")
                    .navigate(holder.context, null)
                return
            }
            14 -> {
                (this.target as ProductCardGridView).performClick()
                return
            }
            15 -> {
                (this.target as ProductCardListView).performClick()
                return
            }
            16 -> {
                val productCardFavButton = this.target as ProductCardFavButton
                // Each click flips the favourite button's checked state.
                productCardFavButton.isChecked = !productCardFavButton.isChecked
                return
            }
            21 -> {
                val salePageListMainViewModel = (this.target as PxSalePageListMainFragment).getSalePageListViewModel()
                // From Linear, the click logs the switch-to-grid event and picks Grid. From any
                // other value, null included, it logs the switch-to-list event and picks Linear.
                val viewMode = if (salePageListMainViewModel.viewMode().value == ViewMode.Linear) {
                    salePageListMainViewModel.trackSwitchMode(
                        view.context.getString(StringRes2.fa_sale_page_category_switch_mode_grid)
                    )
                    ViewMode.Grid
                } else {
                    salePageListMainViewModel.trackSwitchMode(
                        view.context.getString(StringRes2.fa_sale_page_category_switch_mode_list)
                    )
                    ViewMode.Linear
                }
                // postValue hands the value over to the main thread, so viewMode().value may still
                // hold the old mode right after this call.
                salePageListMainViewModel.viewMode().postValue(viewMode)
                return
            }
            22 -> {
                (this.target as QuareTixHeaderView).onHeaderClick?.invoke()
                return
            }
            23 -> {
                (this.target as QuareTixFooterView).onFooterClick?.invoke()
                return
            }
            24 -> {
                (this.target as CollapseChipView).onCollapseClick?.invoke()
                return
            }
            25 -> {
                val controller = this.target as QuareTixController
                val animator = controller.animator
                // Toggles only when an animator exists and is idle. Clicks during a running
                // animation, or before an animator exists, are ignored.
                if (animator != null && !animator.isRunning) {
                    controller.toggle()
                }
                return
            }
            26 -> {
                (this.target as SelectRetailStoreActivity).onBackPressed()
                return
            }
            27 -> {
                // No constructor sets kind 27.
                val viewModel = this.target as RetailStoreViewModel
                @Suppress("UNCHECKED_CAST")
                (viewModel.popupEvent.value as EventLiveData<PopupEvent>).postValue(PopupEvent(true))
                return
            }
            28 -> {
                (target as NearbyRetailStoreStocksPopup).dismiss()
                return
            }
            17 -> {
                val holder = this.target as ExpandableTagViewHolder
                val selectedWrapper = holder.selectedWrapper
                // A click on an expanded group folds it back and clears the flag; on a folded
                // group it asks the listener to show the rest of the group.
                if (selectedWrapper.expanded) {
                    holder.collapseTags(true)
                    holder.selectedWrapper.expanded = false
                } else {
                    holder.listener.onShowMoreClick(selectedWrapper.key)
                }
                return
            }
            18 -> {
                (this.target as ShowMoreViewHolder).listener.onShowMoreClick(null)
                return
            }
            19 -> {
                (this.target as QuareTixItem.Holder?)?.onItemClick()
                return
            }
            20 -> {
                (this.target as QuareTixHolder).listener?.onMoreClick()
                return
            }
            else -> {
                (target as RetailStoreListPopup).dismiss()
                return
            }
        }
    }
}
