/*
 * Routes clicks from many unrelated screens through one View.OnClickListener type. Each secondary
 * constructor stores a fixed integer in tag and two captured objects in target and payload.
 * onClick then switches on tag, casts those objects back and runs the matching action. Actions
 * include forwarding to login buttons and callbacks, tracking analytics and navigating for CMS
 * blocks, binding member cards, confirming point transfers and building consumption-detail rows.
 * The handler's own fields are vals set once by the chosen constructor, so adding a case needs a
 * constructor and a branch that agree on the number and on which object sits in target versus
 * payload.
 */
package ui.listener

import analytics.Analytics
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.R
import app.cms.CmsAdapter
import app.order.QuariRel as CateringOrder
import cmsitem.CmsActivityItem
import cmsitem.CmsBrandItem
import cmsmodel.CmsProductItem as CmsProductAItem
import cmsitem.CmsProductBItem
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.base.router.args.IxroRixListFragmentArgs
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.cms.views.CmsPickerView
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsPickItem
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem
import com.torlanix.data.model.brivanor.FavoriteLocation
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.brivanor.ConsumeInfoType
import com.torlanix.brivanor.MemberStatusLevel as MemberStatusType
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.v2.loyaltypoint.switchcard.SwitchCardBottomSheet
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.config.AppConfig
import app.startup.AppContextHolder
import app.date.DateFormatter
import de.greenrobot.event.EventBus
import dialog.DialogNoOp
import quanelor.bindForgottenCards
import quanelor.ForgottenCardAdapter as QuaneLorAdapter
import quanelor.ForgottenCardItem as QuaneLorItem
import quanelor.ForgottenCardViewHolder
import quanelor.ForgottenCardBindState
import app.poller.PriceTextFormatter as NumberFormatter
import java.math.BigDecimal
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.launch
import app.listitems.ItemViewHolder
import loyaltylist.LoyaltyListAdapter
import loyaltylist.LoyaltyListViewHolder
import loyaltypoint.LoyaltyItem
import app.membercard.ui.bindMemberCardCoroutine
import app.membercard.ui.CardCodeInputState
import app.brivanor.MemberCardData as MemberConsumeData
import app.brivanor.BrivaNorData
import app.brivanor.ui.MemberCardViewHolder2 as FavoriteLocationViewHolder
import app.brivanor.ui.MemberCardViewHolder3 as MemberConsumeViewHolder
import app.brivanor.ui.BrivaNorItemViewHolder
import app.brivanor.ui.PromotionViewHolder
import app.numeric.ProductCardEntity
import pointtransfer.PointTransferAdapter
import pointtransfer.PointTransferItem
import pointtransfer.PointTransferViewHolder
import pointtransfer.TransferPopupNegativeAction
import pointtransfer.TransferPopupPositiveAction
import productcard.CmsActivityViewHolder
import productcard.CmsBannerSlideViewHolder
import productcard.CmsBannerViewHolder
import productcard.CmsBrandViewHolder
import app.cms.productcard.CmsProductViewHolder as CmsProductAViewHolder
import app.cms.productcard.CmsProductViewHolder as CmsProductBViewHolder
import cmsviewholder.CmsIxroRixViewHolder
import cmsviewholder.CmsQuickEntryViewHolder as QuickEntryViewHolder
import app.routes.RouteFactory
import routing.routeOf
import ixrorix.IxroRixCardData
import tagcategory.TagCategoryViewHolder

/**
 * Shared click listener: [tag] selects the handler, [target] and [payload] are the objects it captured.
 */
class ClickHandler : View.OnClickListener {
    /**
     * Selects the onClick branch. Every constructor writes a distinct value from 0 to 28, and
     * value 28 has no explicit case: the else branch serves it.
     */
    val tag: Int
    /**
     * Which of target or payload holds the holder and which holds the data differs per constructor
     * (tag 25 puts the location in target and the holder in payload), so each branch must cast in
     * the same order its constructor assigned.
     */
    val payload: Any?
    val target: Any?

    override fun onClick(view: View) {
        // Each branch casts target and payload back to the types its constructor stored, so a tag
        // paired with the wrong objects fails on an as cast when the view is clicked rather than
        // when the handler is built.
        when (tag) {
            // Runs the SDK login button's own click listener first, then the optional extra
            // listener; a null payload only skips the second call.
            0 -> {
                (this.target as LoginButton).loginClickListener.onClick(view)
                (this.payload as View.OnClickListener?)?.onClick(view)
            }

            // Same order as tag 0: the button's login listener runs first, then the optional extra
            // listener, for the LineLoginButton component type.
            1 -> {
                val button = this.target as LineLoginButton
                val listener = this.payload as View.OnClickListener?
                button.loginClickListener.onClick(view)
                listener?.onClick(view)
            }

            // The caller's listener runs before dismiss, so it executes while the dialog is still
            // showing.
            2 -> {
                val listener = this.payload as View.OnClickListener
                val dialog = this.target as AlertDialog
                listener.onClick(view)
                dialog.dismiss()
            }

            3 -> {
                val itemView = this.target as View
                val holder = this.payload as ItemViewHolder.ImageViewHolder
                // Title is null when the holder has no item or the item has no data; the id goes
                // through toString on a nullable value, so a missing id is tracked as the text
                // null.
                val title = holder.item?.getData()?.title
                Analytics.instance().trackClick(
                    itemView.context.getString(R.string.fa_category_banner),
                    null,
                    title,
                    itemView.context.getString(R.string.fa_sale_page_category),
                    holder.item?.getData()?.id.toString(),
                    holder.item?.getData()?.link,
                )
                // The non-null assertion comes after tracking, so a holder without an item sends
                // the analytics event and then throws here instead of posting the event.
                EventBus.getDefault().post(SalePageHeadClickEvent(holder.item!!.getData()))
            }

            4 -> {
                val holder = this.target as TagCategoryViewHolder
                val data = this.payload as ProductCardEntity
                // Passes the sale page id, title and the holder's current adapter position; a null
                // listener drops the click.
                holder.listener?.onItemClick(data.salePageId, data.title, holder.adapterPosition)
            }

            5 -> {
                // Banner and slide-banner holders (tags 5 and 6) both cast their listener to
                // CmsAdapter.BannerClickListener and hand it the captured material unchanged.
                val holder = this.target as CmsBannerViewHolder
                val material = this.payload as CmsBannerMaterial
                (holder.listener as CmsAdapter.BannerClickListener).onBannerClick(material)
            }

            6 -> {
                val holder = this.target as CmsBannerSlideViewHolder
                val material = this.payload as CmsBannerMaterial
                (holder.listener as CmsAdapter.BannerClickListener).onBannerClick(material)
            }

            // CmsProductBViewHolder and CmsProductAViewHolder alias the same class, so only the
            // item type, CmsProductBItem or CmsProductAItem, decides between tag 7 and tag 8 at
            // construction.
            7 -> {
                val holder = this.target as CmsProductBViewHolder
                val productB = this.payload as CmsProductBItem
                val listener = holder.clickListener as CmsAdapter.ProductClickHandler
                val product = productB.product
                // A null product makes the click a no-op; otherwise the click is tracked with the
                // product-B label before the sale page opens.
                if (product != null) {
                    listener.onProductClick(product, listener.adapter.context.getString(R.string.fa_cms_product_b))
                    listener.adapter.openSalePage(product)
                }
            }

            8 -> {
                val holder = this.target as CmsProductAViewHolder
                val productA = this.payload as CmsProductAItem
                val listener = holder.clickListener as CmsAdapter.ProductClickHandler
                val product = productA.product
                // Same flow as tag 7, differing only in the analytics label passed to
                // onProductClick.
                if (product != null) {
                    listener.onProductClick(product, listener.adapter.context.getString(R.string.fa_cms_product_a))
                    listener.adapter.openSalePage(product)
                }
            }

            9 -> {
                val holder = this.target as CmsActivityViewHolder
                val data = this.payload as CmsActivityItem
                val listener = holder.listener as CmsAdapter.ActivityClickHandler
                // Objects.toString turns a null activity title into an empty string for tracking;
                // navigation ignores the item and opens the general activity route.
                Analytics.instance().trackClick(
                    listener.adapter.context.getString(R.string.fa_cms_activity002),
                    null,
                    Objects.toString(data.activity.title, ""),
                    listener.adapter.pageTitle,
                    null,
                    null,
                )
                AppContextHolder.activityRoute().navigate(listener.adapter.context)
            }

            10 -> {
                val holder = this.target as CmsBrandViewHolder
                val data = this.payload as CmsBrandItem
                val brandData: List<String> = data.brand.brandData
                val listener = holder.listener as CmsAdapter.BrandClickHandler
                // Opens the list fragment by its class-name string with the brand strings as an
                // array argument; an empty brand list still navigates, with an empty array.
                routeOf(
                    "com.torlanix.base.router.args.IxroRixListFragment",
                    IxroRixListFragmentArgs(brandData.toTypedArray()).toBundle(),
                ).open(listener.adapter.context, null)
            }

            11 -> {
                val holder = this.target as CmsIxroRixViewHolder
                val card = this.payload as IxroRixCardData
                val listener = holder.listener as CmsAdapter.IxroRixClickHandler
                // The tracked label joins the board title and the card id with an underscore, so
                // id 42 yields the title text followed by _42; the same id and type then build the
                // route.
                Analytics.instance().trackClick(
                    listener.adapter.context.getString(R.string.fa_cms_board_a),
                    card.id,
                    listener.adapter.context.getString(R.string.staff_board_list_title) + "_" + card.id,
                    listener.adapter.pageTitle,
                    null,
                    null,
                )
                RouteFactory.ixroRixRoute(card.id, card.type).navigate(listener.adapter.context)
            }

            12 -> {
                // Rebuilds a single-choice dialog from the picker's items on every click; the
                // title inserts the captured text into a localized format string.
                val pickerView = this.target as CmsPickerView
                val title = this.payload as String
                val builder = android.app.AlertDialog.Builder(pickerView.context)
                val format = pickerView.context.getString(R.string.membercard_opencard_please_select)
                builder.setTitle(String.format(format, title))
                val dialogView = LayoutInflater.from(pickerView.context).inflate(R.layout.dialog_linearlayout, null)
                val group = dialogView.findViewById<RadioGroup>(R.id.dialoglinear_root)
                for (item in pickerView.items) {
                    // Each option gets its own tag-13 handler carrying the picker and that item,
                    // so choosing it reaches CmsPickerView.onPickItemClick; only the item whose id
                    // equals selectedId starts checked.
                    val button = RadioButton(pickerView.context)
                    // -1 and -2 are the platform values for MATCH_PARENT and WRAP_CONTENT, so each
                    // option spans the dialog width and wraps its height.
                    val params = LinearLayout.LayoutParams(-1, -2)
                    button.text = item.name
                    button.setOnClickListener(ClickHandler(pickerView, item))
                    if (pickerView.selectedId == item.id) {
                        button.isChecked = true
                    }
                    params.topMargin = 80
                    params.bottomMargin = 40
                    group.addView(button, params)
                }
                builder.setView(dialogView)
                builder.setNegativeButton(R.string.cancel, DialogNoOp.INSTANCE)
                val dialog = builder.create()
                // The dialog is stored on the picker view before it is shown; the per-option
                // handlers built above capture that same picker.
                pickerView.dialog = dialog
                dialog?.show()
            }

            // Delegates to the picker's static handler with the picker, the chosen item and the
            // clicked view.
            13 -> CmsPickerView.onPickItemClick(
                this.target as CmsPickerView, this.payload as CmsPickItem, view
            )

            14 -> {
                // The constructor accepts a null callback, which turns the click into a no-op; tag
                // 15 treats a null order callback the same way.
                val onProductClick = this.target as ((CmsProduct) -> Unit)?
                val product = this.payload as CmsProduct
                onProductClick?.invoke(product)
            }

            15 -> {
                val onOrderClick = this.target as ((CateringOrder) -> Unit)?
                val order = this.payload as CateringOrder
                onOrderClick?.invoke(order)
            }

            16 -> {
                val holder = this.target as QuickEntryViewHolder
                val data = this.payload as CmsQuickEntryItem
                val listener = holder.listener as CmsAdapter.QuickEntryClickHandler
                // The link is decoded once, and that decoded value feeds both the analytics URL
                // field and handleLink, so both see the same target.
                val url = listener.adapter.decodeUrl(data.linkUrl)
                Analytics.instance().trackClick(
                    listener.adapter.context.getString(R.string.fa_cms_quick_entry_a),
                    data.itemKey,
                    data.title,
                    listener.adapter.pageTitle,
                    null,
                    url,
                )
                listener.adapter.handleLink(url)
            }

            17 -> {
                val bottomSheet = this.target as SwitchCardBottomSheet
                val adapter = this.payload as LoyaltyListAdapter
                val cb = bottomSheet.listener
                // Without a listener nothing happens. With one, first throws
                // NoSuchElementException when no loyalty item is selected, and only the first
                // selected card is passed on.
                if (cb != null) {
                    val selected = adapter.loyaltyList.first { loyaltyItem -> loyaltyItem.isSelected }
                    cb.invoke(selected.card)
                }
            }

            18 -> {
                val holder = this.target as LoyaltyListViewHolder
                val data = this.payload as LoyaltyItem
                // Tags 18, 21, 23 and 27 share this pattern: the captured item goes to the
                // holder's optional onItemClick, and a null callback drops the click.
                holder.onItemClick?.invoke(data)
            }

            19 -> {
                val fragment = this.target as MemberBindCardFragment
                val inputState = this.payload as CardCodeInputState
                // ruleTypeValue is text holding the required code length. Blank input calls
                // initialState(true), a wrong length calls initialState(false), and a value that
                // does not parse as an integer leaves the click with no effect. Example:
                // ruleTypeValue 10 and input 12345 give lengths 5 and 10, so initialState(false)
                // runs.
                val codeLength = inputState.ruleTypeValue
                val cardCode = fragment.binding.codeInputField.text.toString()
                if (!cardCode.isBlank()) {
                    val length = codeLength.toIntOrNull()
                    if (length != null) {
                        if (cardCode.length == length) {
                            val viewModel = fragment.viewModel
                            // Binding runs in the view model's scope, so it continues after this
                            // click returns and is cancelled when that view model is cleared.
                            viewModel.viewModelScope.launch { bindMemberCardCoroutine(false, viewModel, cardCode) }
                        } else {
                            fragment.initialState(false)
                        }
                    }
                } else {
                    fragment.initialState(true)
                }
            }

            20 -> {
                val adapter = this.target as QuaneLorAdapter
                val fragment = this.payload as ForgottenMemberCardBindFragment
                // Collects the codes of checked rows only; with none checked the click does
                // nothing.
                val cardCodeList = adapter.items.filter { it.selected }.map { it.membershipCardCode }
                if (cardCodeList.isNotEmpty()) {
                    val viewModel = fragment.viewModel
                    val setting = fragment.cardManagerViewModel.getOperationSetting(MembershipCardOperationType.Binding)
                    val suffixLength = setting?.ruleTypeValue?.toIntOrNull()
                    // Binding proceeds only when the binding rule is the suffix rule and its value
                    // parses; ruleTypeValue 4 gives suffixLength 4. A missing setting, any other
                    // rule or a non-numeric value posts an error bind state instead.
                    if (setting?.ruleType == MembershipCardOperationValidateRule.SuffixMembershipCardCode &&
                        suffixLength != null
                    ) {
                        // The coroutine's own scope is passed along with the selected codes and
                        // the suffix length.
                        viewModel.viewModelScope.launch { bindForgottenCards(this, false, viewModel, cardCodeList, suffixLength) }
                    } else {
                        viewModel.bindState.postValue(ForgottenCardBindState(isError = true))
                    }
                }
            }

            21 -> {
                val holder = this.target as ForgottenCardViewHolder
                val data = this.payload as QuaneLorItem
                holder.onItemClick?.invoke(data)
            }

            22 -> {
                val bottomSheet = this.target as CardPointTransferBottomSheet
                val adapter = this.payload as PointTransferAdapter
                // first throws NoSuchElementException when no destination card is selected, before
                // any popup is built.
                val selected = adapter.items.first { it.isSelected }
                val title = bottomSheet.requireContext()
                    .getString(R.string.member_card_manager_transfer_point_popup_title)
                val messageFormat = bottomSheet.requireContext()
                    .getString(R.string.member_card_manager_transfer_point_popup_message)
                // From API 33 the class-typed getSerializable overload is used; older releases use
                // the untyped call with a safe cast. On both paths a missing argument becomes
                // zero.
                val point: BigDecimal = if (Build.VERSION.SDK_INT >= 33) {
                    bottomSheet.arguments?.getSerializable("arg_transfer_point", BigDecimal::class.java)
                        ?: BigDecimal.ZERO
                } else {
                    bottomSheet.arguments?.getSerializable("arg_transfer_point") as? BigDecimal ?: BigDecimal.ZERO
                }
                // The message format receives, in order, the formatted point amount, the selected
                // card's name and its code.
                val message = String.format(
                    messageFormat,
                    NumberFormatter.format(point),
                    selected.name,
                    selected.code,
                )
                val normalCustomPopup = NormalCustomPopup()
                val args = Bundle()
                args.putString("arg_title", title)
                args.putString("arg_message", message)
                args.putString("negative_btn_text", "")
                args.putString("positive_btn_text", "")
                normalCustomPopup.arguments = args
                normalCustomPopup.onNegativeClick = TransferPopupNegativeAction(normalCustomPopup)
                // Both actions receive the popup; the positive one also gets the bottom sheet and
                // the chosen card.
                normalCustomPopup.onPositiveClick = TransferPopupPositiveAction(bottomSheet, selected, normalCustomPopup)
                // Shown through the hosting activity's fragment manager under the
                // NormalCustomDialog tag.
                normalCustomPopup.show(bottomSheet.requireActivity().supportFragmentManager, "NormalCustomDialog")
            }

            23 -> {
                val holder = this.target as PointTransferViewHolder
                val data = this.payload as PointTransferItem
                holder.onItemClick?.invoke(data)
            }

            24 -> {
                // The callback receives the icon text view's context.
                val onClick = this.target as (Context) -> Unit
                val textView = this.payload as IconTextView
                onClick.invoke(textView.context)
            }

            25 -> {
                val location = this.target as FavoriteLocation
                val holder = this.payload as FavoriteLocationViewHolder
                // The location id is converted to a string for the route, and navigation uses the
                // holder's item view context.
                RouteFactory.locationRoute(location.id.toString()).navigate(holder.itemView.context)
            }

            26 -> {
                val holder = this.target as PromotionViewHolder
                val item = this.payload as PromotionDiscountItem
                // A click on any view listed in the promotion group's referenced ids opens the
                // generic promotion page. Otherwise a promotion-engine item opens the store
                // promotion when store-only and the engine page when not, and any other item opens
                // the generic page. Example: a view outside the group with isPromotionEngine true
                // and isStoreOnlyPromotion false leads to navigateToPromotionEngine.
                val referencedIds = holder.binding.promotionGroup.referencedIds
                if (!referencedIds.contains(view.id) && item.isPromotionEngine) {
                    if (item.isStoreOnlyPromotion) {
                        AppContextHolder.navigateToStorePromotion(holder.itemView.context, item.promotionId, null, false)
                    } else {
                        AppContextHolder.navigateToPromotionEngine(holder.itemView.context, item.promotionId, false)
                    }
                } else {
                    AppContextHolder.navigateToPromotion(holder.itemView.context, item.promotionId, false)
                }
            }

            27 -> {
                val holder = this.target as BrivaNorItemViewHolder
                val data = this.payload as app.memberzoneitem.BrivaNorItemData
                holder.onItemClick?.invoke(data)
            }

            else -> {
                // Reached by tag 28. Builds the rows for the consume detail screen, and the
                // payload must be a MemberConsumeData or the cast two lines below fails.
                val holder = this.target as MemberConsumeViewHolder
                val data = this.payload as BrivaNorData
                val consumeData = data as MemberConsumeData
                val list: ArrayList<MemberConsumeInfo>
                val locationList: List<*>
                // CRM data yields rows in this order: optional tier total, overall total, online,
                // optional store row, footer. Non-CRM data builds the same shape without the tier
                // row.
                if (consumeData.isCrm) {
                    // If the tier, the member data or the display settings is missing, the whole
                    // click returns without navigating.
                    val crmMemberTier = consumeData.crmMemberTier ?: return
                    val memberData = consumeData.vipMemberData ?: return
                    val displaySettings = consumeData.displaySettings ?: return
                    var validPeriod: String? = null
                    val endDateTime = crmMemberTier.TradesSumEndDateTime
                    if (endDateTime != null) {
                        val endDate = DateFormatter(endDateTime.timeLong).toString()
                        // Only this exact end-date text gets the infinity label. Any other date
                        // goes into the valid-period string. The comparison runs on the formatted
                        // text, so a change in DateFormatter's output stops the match.
                        validPeriod = if (endDate == "9999/12/31") {
                            holder.context.getString(R.string.member_zone_member_level_infinity)
                        } else {
                            holder.context.getString(R.string.member_zone_member_level_valid_period, endDate)
                        }
                    }
                    if (validPeriod == null) {
                        validPeriod = ""
                    }
                    list = ArrayList()
                    // The tier row appears only when the display settings enable it, and it shows
                    // the daily summary's trades sum, not the overall totals.
                    if (displaySettings.IsShowTierTradesSum) {
                        val tierInfo = MemberConsumeInfo()
                        tierInfo.title = holder.context.getString(
                            R.string.brivanor_trades_sum_with_colon_and_name,
                            crmMemberTier.MemberCardName,
                        )
                        tierInfo.value = holder.formatPrice(crmMemberTier.DailySummary.TradesSum)
                        tierInfo.type = ConsumeInfoType.ONLINE.getName()
                        tierInfo.validPeriod = validPeriod
                        list.add(tierInfo)
                    }
                    val totalInfo = MemberConsumeInfo()
                    totalInfo.title = holder.context.getString(R.string.brivanor_consumedetail_title_crm)
                    // Missing sums count as zero, so a location sum of 1200 with no mobile sum
                    // shows 1200, while 1200 plus 300 shows the formatted 1500.
                    val locationTradesSum = memberData.tradesInfo?.locationTradesSum ?: BigDecimal.ZERO
                    val mobileTradesSum = memberData.tradesInfo?.mobileTradesSum ?: BigDecimal.ZERO
                    totalInfo.value = holder.formatPrice(locationTradesSum.add(mobileTradesSum))
                    totalInfo.type = ConsumeInfoType.TOTAL.getName()
                    list.add(totalInfo)
                    val onlineInfo = MemberConsumeInfo()
                    onlineInfo.title = holder.context.getString(R.string.brivanor_buydetail_total_consume_online)
                    onlineInfo.value = memberData.tradesInfo?.mobileTradesSum?.let { holder.formatPrice(it) }
                        ?: holder.formatPrice(BigDecimal.ZERO)
                    onlineInfo.type = ConsumeInfoType.ONLINE.getName()
                    list.add(onlineInfo)
                    val statusType = memberData.vipMember?.statusTypeDef
                    // Vip and Normal members get the ordinary store total only when store purchase
                    // is enabled. LocationVip members get the point-titled row flagged
                    // isLocationVip, and any other status gets no store row. Status names compare
                    // case-insensitively.
                    if (AppConfig.isStorePurchaseEnabled() &&
                        (MemberStatusType.Vip.getName().equals(statusType, ignoreCase = true) ||
                            MemberStatusType.Normal.getName().equals(statusType, ignoreCase = true))
                    ) {
                        val storeInfo = MemberConsumeInfo()
                        storeInfo.title = holder.context.getString(R.string.brivanor_buydetail_total_consume)
                        storeInfo.value = memberData.tradesInfo?.locationTradesSum?.let { holder.formatPrice(it) }
                            ?: holder.formatPrice(BigDecimal.ZERO)
                        storeInfo.type = ConsumeInfoType.STORE.getName()
                        list.add(storeInfo)
                    } else if (MemberStatusType.LocationVip.getName().equals(statusType, ignoreCase = true)) {
                        val storeInfo = MemberConsumeInfo()
                        storeInfo.title = holder.context.getString(R.string.brivanor_consume_point_title)
                        storeInfo.value = memberData.tradesInfo?.locationTradesSum?.let { holder.formatPrice(it) }
                            ?: holder.formatPrice(BigDecimal.ZERO)
                        storeInfo.type = ConsumeInfoType.STORE.getName()
                        storeInfo.isLocationVip = true
                        list.add(storeInfo)
                    }
                    val footerInfo = MemberConsumeInfo()
                    // The footer title is the last-update label followed by the raw timestamp; the
                    // footer row is added even when no timestamp exists.
                    footerInfo.title = memberData.tradesInfo?.lastTradesDataUpdatedDateTime?.let {
                        holder.context.getString(R.string.brivanor_buydetail_lastupdate) + it
                    } ?: ""
                    footerInfo.type = ConsumeInfoType.FOOTER.getName()
                    list.add(footerInfo)
                    val statusTypeDef = consumeData.vipMemberData?.vipMember?.statusTypeDef ?: ""
                    // Only LocationVip members get a location list; every other status passes an
                    // empty list.
                    locationList = if (MemberStatusType.LocationVip.getName().equals(statusTypeDef, ignoreCase = true)) {
                        holder.buildConsumeInfoList(consumeData.vipMemberData)
                    } else {
                        emptyList<Any?>()
                    }
                } else {
                    // Unlike the CRM path, missing member data does not stop navigation: the
                    // detail screen still opens with no consumption rows.
                    val memberData = consumeData.vipMemberData
                    list = ArrayList()
                    if (memberData != null) {
                        val statusTypeDef = memberData.vipMember?.statusTypeDef?.lowercase(Locale.getDefault())
                        val isLocationVip = MemberStatusType.LocationVip.getName().equals(statusTypeDef, ignoreCase = true)
                        val totalInfo = MemberConsumeInfo()
                        totalInfo.title = holder.context.getString(R.string.brivanor_consumedetail_title)
                        val accumulated = (memberData.tradesInfo?.locationTradesSum ?: BigDecimal.ZERO)
                            .add(memberData.tradesInfo?.mobileTradesSum ?: BigDecimal.ZERO)
                        totalInfo.value = holder.formatPrice(accumulated)
                        totalInfo.type = ConsumeInfoType.TOTAL.getName()
                        // Because the list starts empty and rows are added in sequence, inserting
                        // at indexes 0, 1 and 2 gives the same order as appending.
                        list.add(0, totalInfo)
                        val onlineInfo = MemberConsumeInfo()
                        onlineInfo.title = holder.context.getString(R.string.brivanor_buydetail_total_consume_online)
                        onlineInfo.value = holder.formatPrice(memberData.tradesInfo?.mobileTradesSum ?: BigDecimal.ZERO)
                        onlineInfo.type = ConsumeInfoType.ONLINE.getName()
                        list.add(1, onlineInfo)
                        // Here the store row appears for a LocationVip member or whenever store
                        // purchase is enabled, whatever the other status, and LocationVip takes
                        // the point title over the store-total title.
                        if (isLocationVip || AppConfig.isStorePurchaseEnabled()) {
                            val storeInfo = MemberConsumeInfo()
                            storeInfo.title = if (isLocationVip) {
                                holder.context.getString(R.string.brivanor_consume_point_title)
                            } else if (AppConfig.isStorePurchaseEnabled()) {
                                holder.context.getString(R.string.brivanor_buydetail_total_consume)
                            } else {
                                ""
                            }
                            storeInfo.isLocationVip = isLocationVip
                            storeInfo.value = holder.formatPrice(memberData.tradesInfo?.locationTradesSum ?: BigDecimal.ZERO)
                            storeInfo.type = ConsumeInfoType.STORE.getName()
                            list.add(2, storeInfo)
                        }
                        val footerInfo = MemberConsumeInfo()
                        footerInfo.title = memberData.tradesInfo?.lastTradesDataUpdatedDateTime?.let {
                            holder.context.getString(R.string.brivanor_buydetail_lastupdate) + it
                        } ?: ""
                        footerInfo.type = ConsumeInfoType.FOOTER.getName()
                        list.add(footerInfo)
                    }
                    // Built for every non-CRM member regardless of status, from the member data
                    // even when it is null.
                    locationList = holder.buildConsumeInfoList(consumeData.vipMemberData)
                }
                // Both lists are copied into new ArrayLists and handed to the detail screen
                // together with the localized action bar title.
                RouteFactory.openConsumeDetail(
                    holder.context,
                    ArrayList(list),
                    ArrayList(locationList),
                    holder.context.getString(R.string.brivanor_buydetail_actionbartitle),
                )
            }
        }
    }

    /**
     * Each constructor stores the tag its onClick branch expects and places its arguments in
     * target and payload in the order that branch casts them; the argument types alone select the
     * overload.
     */
    constructor(listener: View.OnClickListener, dialog: AlertDialog) {
        tag = 2
        payload = listener
        target = dialog
    }

    constructor(itemView: View, holder: ItemViewHolder.ImageViewHolder) {
        tag = 3
        target = itemView
        payload = holder
    }

    constructor(button: LoginButton, listener: View.OnClickListener?) {
        tag = 0
        target = button
        payload = listener
    }

    constructor(button: LineLoginButton, listener: View.OnClickListener?) {
        tag = 1
        target = button
        payload = listener
    }

    /**
     * Taking a CmsPickItem selects tag 13, the per-option handler, while the String overload below
     * selects tag 12, the dialog opener.
     */
    constructor(pickerView: CmsPickerView, item: CmsPickItem) {
        tag = 13
        target = pickerView
        payload = item
    }

    constructor(pickerView: CmsPickerView, title: String) {
        tag = 12
        target = pickerView
        payload = title
    }

    /**
     * The location goes in target and the holder in payload, the reverse of most holder
     * constructors.
     */
    constructor(location: FavoriteLocation, holder: FavoriteLocationViewHolder) {
        tag = 25
        target = location
        payload = holder
    }

    constructor(bottomSheet: SwitchCardBottomSheet, adapter: LoyaltyListAdapter) {
        tag = 17
        target = bottomSheet
        payload = adapter
    }

    constructor(fragment: MemberBindCardFragment, inputState: CardCodeInputState) {
        tag = 19
        target = fragment
        payload = inputState
    }

    constructor(bottomSheet: CardPointTransferBottomSheet, adapter: PointTransferAdapter) {
        tag = 22
        target = bottomSheet
        payload = adapter
    }

    constructor(holder: LoyaltyListViewHolder, data: LoyaltyItem) {
        tag = 18
        target = holder
        payload = data
    }

    /**
     * The callback sits in target and the view in payload, matching the casts in branch 24.
     */
    constructor(onClick: (Context) -> Unit, textView: IconTextView) {
        tag = 24
        target = onClick
        payload = textView
    }

    /**
     * Accepts a null callback; branch 14 then does nothing on click.
     */
    constructor(onProductClick: ((CmsProduct) -> Unit)?, product: CmsProduct) {
        tag = 14
        target = onProductClick
        payload = product
    }

    constructor(onOrderClick: ((CateringOrder) -> Unit)?, order: CateringOrder) {
        tag = 15
        target = onOrderClick
        payload = order
    }

    constructor(holder: TagCategoryViewHolder, data: ProductCardEntity) {
        tag = 4
        target = holder
        payload = data
    }

    constructor(holder: ForgottenCardViewHolder, data: QuaneLorItem) {
        tag = 21
        target = holder
        payload = data
    }

    /**
     * The adapter is target and the fragment payload, matching the casts in branch 20.
     */
    constructor(adapter: QuaneLorAdapter, fragment: ForgottenMemberCardBindFragment) {
        tag = 20
        target = adapter
        payload = fragment
    }

    constructor(holder: PointTransferViewHolder, data: PointTransferItem) {
        tag = 23
        target = holder
        payload = data
    }

    constructor(holder: PromotionViewHolder, item: PromotionDiscountItem) {
        tag = 26
        target = holder
        payload = item
    }

    /**
     * Tags 27 and 28 both take BrivaNorData; the holder type alone chooses between the item
     * callback and the consume-detail builder.
     */
    constructor(holder: BrivaNorItemViewHolder, data: BrivaNorData) {
        tag = 27
        target = holder
        payload = data
    }

    constructor(holder: MemberConsumeViewHolder, data: BrivaNorData) {
        tag = 28
        target = holder
        payload = data
    }

    /**
     * Tags 7 and 8 take the same holder class under two aliases, so the product item type picks
     * the overload.
     */
    constructor(holder: CmsProductAViewHolder, productA: CmsProductAItem) {
        tag = 8
        target = holder
        payload = productA
    }

    constructor(holder: CmsActivityViewHolder, data: CmsActivityItem) {
        tag = 9
        target = holder
        payload = data
    }

    constructor(holder: CmsBannerViewHolder, material: CmsBannerMaterial) {
        tag = 5
        target = holder
        payload = material
    }

    constructor(holder: CmsBrandViewHolder, data: CmsBrandItem) {
        tag = 10
        target = holder
        payload = data
    }

    constructor(holder: CmsIxroRixViewHolder, card: IxroRixCardData) {
        tag = 11
        target = holder
        payload = card
    }

    constructor(holder: CmsBannerSlideViewHolder, material: CmsBannerMaterial) {
        tag = 6
        target = holder
        payload = material
    }

    constructor(holder: CmsProductBViewHolder, productB: CmsProductBItem) {
        tag = 7
        target = holder
        payload = productB
    }

    constructor(holder: QuickEntryViewHolder, data: CmsQuickEntryItem) {
        tag = 16
        target = holder
        payload = data
    }
}
