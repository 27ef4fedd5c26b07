/*
 * Fills a grid of dashboard shortcut cells from DashboardData. bind first builds an ordered list
 * of DashboardItem entries from settings flags and wallet configuration. It then sizes the
 * GridLayout to three or four columns and clears it. Next it inflates one cell per entry through
 * createItemView, wiring a click action that tracks analytics and/or navigates. The grid binding
 * is resolved once at construction, and the cells are rebuilt from scratch on every bind.
 */
package app.brivanor.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.gridlayout.widget.GridLayout
import androidx.viewbinding.ViewBindings
import app.config.AppConfig
import app.brivanor.DashboardData
import app.brivanor.BrivaNorData
import app.brivanor.BrivaNorViewHolder
import app.routes.RouteFactory
import app.navigation.routes.memberCardManagerActivity
import app.poller.InflaterUtils
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import app.startup.R.string as StringRes2
import app.viewbinding.DashboardBinding
import app.viewbinding.DashboardItemBinding
import analytics.Analytics
import app.brivanor.ui.FunctionClickListener
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductType
import com.torlanix.base.router.args.coupon.CouponMainTabEnum as CouponArgs
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.notify.NotifyType
import kotlin.math.ceil
import wallet.WalletSwitchStore
import app.navigation.ProductBrandNavigator
import routing.RouterHelper
import coupon.CouponRouteBuilder

internal class DashboardViewHolder(
    itemView: View
) : BrivaNorViewHolder(itemView) {

    /**
     * Data of any other type returns at once, so the grid keeps whatever cells an earlier bind
     * left in it.
     */
    override fun bind(data: BrivaNorData, position: Int) {
        if (data !is DashboardData) return

        val settings = data.settings
        // The order of additions fixes the cell order. MyCoupon, BrowseHistory and NotifyMessage
        // are always added, so the list holds between three and seven entries.
        val items = mutableListOf<DashboardItem>()

        if (settings.isEnableMembershipCard) items.add(DashboardItem.MemberCardManager)

        items.add(DashboardItem.MyCoupon)

        if (settings.IsEnableEVoucher) items.add(DashboardItem.MyEVoucher)

        items.add(DashboardItem.BrowseHistory)

        items.add(DashboardItem.NotifyMessage)

        // Config and member prefs are read only when the switch store enables the setting. The
        // wallet cell needs all three flags to be true.
        val isWalletEnable = if (WalletSwitchStore(context).isEnableSetting) {
            AppConfig.getMergeConfig().config.walletSetting.isEnabled &&
                AppConfig.memberPrefs2.isWalletEnabled
        } else {
            false
        }

        if (isWalletEnable) items.add(DashboardItem.WalletManage)

        if (settings.isShowOuterTradesHistory) items.add(DashboardItem.TradesRecord)

        with(binding) {
            dashboardContainer.orientation = GridLayout.HORIZONTAL
            // More than three entries switch to four columns. For example, 7 entries give 4
            // columns and ceil(7/4) = 2 rows, and 4 entries give 4 columns and 1 row. Since at
            // least three entries are always present, the else branch runs only for exactly 3,
            // giving 3 columns and 1 row.
            if (items.size > DEFAULT_COLUMN_COUNT) {
                dashboardContainer.columnCount = MAX_COLUMN_COUNT
                dashboardContainer.rowCount = ceil(items.size / (MAX_COLUMN_COUNT * 1f)).toInt()
            } else {
                dashboardContainer.columnCount = DEFAULT_COLUMN_COUNT
                dashboardContainer.rowCount = ceil(items.size / (DEFAULT_COLUMN_COUNT * 1f)).toInt()
            }

            // The grid is cleared first; without this, each rebind would stack a new set of cells
            // after the old ones.
            dashboardContainer.removeAllViews()

            for (item in items) {
                // The result is nullable only for MyFavorite. bind never adds MyFavorite to the
                // list, so that branch does not run here.
                val view: View? = when (item) {
                    DashboardItem.MemberCardManager -> {
                        createItemView(
                            titleRes = StringRes2.member_card_manager_title,
                            iconRes = StringRes2.icon_member_card,
                            onClick = {
                                RouteFactory.memberCardManagerActivity(
                                    MemberCardManagerActivityArgs(
                                        data.showMemberCards
                                    )
                                ).navigate(context, null)
                            }
                        )
                    }
                    DashboardItem.MyCoupon -> {
                        createItemView(
                            titleRes = StringRes2.brivanor_dashboard_ecoupon,
                            iconRes = StringRes2.icon_my_coupon,
                            onClick = {
                                Analytics.getInstance().trackEvent(
                                    context.getString(StringRes2.ga_ui_action),
                                    context.getString(StringRes2.ga_member),
                                    context.getString(StringRes2.ga_member_ecoupon)
                                )
                                CouponRouteBuilder(context)
                                    .getCouponListRoute(CouponArgs.CollectedCouponList)
                                    .navigate(context, null)
                            }
                        )
                    }
                    DashboardItem.MyEVoucher -> {
                        createItemView(
                            titleRes = StringRes2.brivanor_dashboard_evoucher,
                            iconRes = StringRes2.icon_my_ticket,
                            onClick = {
                                RouterHelper.route(
                                    "com.torlanix.base.router.args.virtualproduct.VirtualProduct",
                                    VirtualProductArgs(
                                        VirtualProductType.EVoucherList
                                    ).toBundle()
                                ).navigate(context, null)
                            }
                        )
                    }
                    DashboardItem.BrowseHistory -> {
                        createItemView(
                            titleRes = StringRes2.brivanor_dashboard_history,
                            iconRes = StringRes2.icon_record,
                            onClick = {
                                Analytics.getInstance().trackEvent(
                                    context.getString(StringRes2.ga_ui_action),
                                    context.getString(StringRes2.ga_member),
                                    context.getString(StringRes2.ga_member_history)
                                )
                                ProductBrandNavigator.browseHistory().navigate(context)
                            }
                        )
                    }
                    DashboardItem.MyFavorite -> {
                        null
                    }
                    DashboardItem.NotifyMessage -> {
                        // The badge flag is read from shared preferences on every bind and
                        // defaults to false when the key is absent. A change to the flag shows
                        // only after the next bind.
                        val hasNewMessage = context.getSharedPreferences(
                            "com.torlanix.notify.message",
                            Context.MODE_PRIVATE
                        ).getBoolean(
                            "com.torlanix.notifymessage.has.new.notify.message",
                            false
                        )
                        createItemView(
                            isBadgeVisible = hasNewMessage,
                            titleRes = StringRes2.brivanor_dashboard_notify,
                            iconRes = StringRes2.icon_announce,
                            onClick = {
                                Analytics.getInstance().trackEvent(
                                    context.getString(StringRes2.ga_ui_action),
                                    context.getString(StringRes2.ga_member),
                                    context.getString(StringRes2.ga_member_notify)
                                )
                                ProductBrandNavigator.notifications(NotifyType.MemberMessage).navigate(context)
                            }
                        )
                    }
                    DashboardItem.WalletManage -> {
                        createItemView(
                            title = AppConfig.walletName,
                            iconRes = StringRes2.icon_wallet,
                            onClick = { data.onWalletManage.invoke() }
                        )
                    }
                    DashboardItem.TradesRecord -> {
                        createItemView(
                            titleRes = StringRes2.brivanor_trades_history,
                            iconRes = StringRes2.icon_order,
                            onClick = {
                                RouterHelper.route(
                                    "com.torlanix.base.router.args.TradesHistoryWebFragment"
                                ).navigate(context, null)
                            }
                        )
                    }
                }

                // Only non-null views are added; nothing is added for a null result.
                view?.let {
                    dashboardContainer.addView(it)
                }
            }
            // Relayout is requested after the column count, row count and children all change.
            dashboardContainer.requestLayout()
        }
    }

    /**
     * Although declared after bind, this property and binding are set during construction, before
     * any bind call can use them.
     */
    private val context = itemView.context

    /**
     * A hand-written view binding. It throws NullPointerException with the resource name when the
     * grid is absent. The cast needs the item root to be a ConstraintLayout.
     */
    private val binding: DashboardBinding = run {
        val dashboardContainer = ViewBindings.findChildViewById<GridLayout>(itemView, IdRes2.dashboard_container)
        if (dashboardContainer == null) {
            val resourceName = itemView.resources.getResourceName(IdRes2.dashboard_container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        DashboardBinding(itemView as ConstraintLayout, dashboardContainer)
    }

    /**
     * Builds one cell. A non-null titleRes takes priority over title, and the badge shows only
     * when isBadgeVisible is exactly true, so null hides it. The click action goes to
     * FunctionClickListener together with the value 3.
     */
    private fun createItemView(
        @StringRes titleRes: Int? = null,
        title: String = "",
        @StringRes iconRes: Int,
        isBadgeVisible: Boolean? = false,
        onClick: (() -> Unit)? = null
    ): View {
        // The grid is passed as parent with attachToRoot false. The cell gets layout params from
        // the grid but is not attached; bind adds it.
        val cellItemView = InflaterUtils.getInflater(context)
            .inflate(
                Layout2.brivanor_dashboard_item_entry,
                binding.dashboardContainer,
                false
            )

        // missingId always holds the last id looked up, so the exception names the first missing
        // view, checked in the order badge, icon, title.
        var missingId = IdRes2.badge
        val badge = ViewBindings.findChildViewById<TextView>(cellItemView, missingId)
        if (badge != null) {
            missingId = IdRes2.icon
            val icon = ViewBindings.findChildViewById<IconTextView>(cellItemView, missingId)
            if (icon != null) {
                missingId = IdRes2.title
                val titleView = ViewBindings.findChildViewById<TextView>(cellItemView, missingId)
                if (titleView != null) {
                    return DashboardItemBinding(cellItemView as ConstraintLayout, badge, icon, titleView).run {
                        badge.visibility = if (isBadgeVisible == true) View.VISIBLE else View.GONE
                        // The icon's text comes from a string resource, not from a drawable.
                        icon.text = context.getString(iconRes)
                        titleRes?.let {
                            this.title.text = context.getString(it)
                        } ?: run {
                            this.title.text = title
                        }
                        root.setOnClickListener(FunctionClickListener(onClick, 3))
                        root
                    }
                }
            }
        }
        // Reached only when one of the three child views was not found.
        val resourceName = cellItemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The entry order here does not matter; bind's additions set the display order.
     */
    enum class DashboardItem {
        MemberCardManager,
        MyCoupon,
        MyEVoucher,
        BrowseHistory,
        MyFavorite,
        NotifyMessage,
        WalletManage,
        TradesRecord
    }

    companion object {
        /**
         * Four columns are used when there are more than DEFAULT_COLUMN_COUNT entries.
         */
        private const val MAX_COLUMN_COUNT = 4

        private const val DEFAULT_COLUMN_COUNT = 3
    }
}
