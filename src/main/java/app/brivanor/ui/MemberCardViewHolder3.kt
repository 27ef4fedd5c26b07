/*
 * Binds one member-card row: the constructor finds every view of the layout by id and wraps them
 * in a MemberCardBinding, and bind then fills three areas in order: the member photo, the small
 * member card with its barcode, and the accumulative consumption block. Each area is switched on
 * or off by flags in the item's displaySettings, and a missing settings object turns every flag
 * off. Colors come from the CartManager singleton and images from ImageLoader. The CRM path uses
 * tier and card-list data to build the level title, progress bar and upgrade or renewal text,
 * while the non-CRM path shows only the total sum. formatPrice and highlightRedText build the
 * amounts and red spans used in that text.
 */
package app.brivanor.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.config.AppConfig
import app.config.RegionCode
import app.brivanor.BrivaNorViewHolder
import app.poller.ImageLoader
import app.poller.KindNormalizer
import app.startup.R
import app.viewbinding.MemberCardBinding
import com.google.android.material.imageview.ShapeableImageView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.brivanor.VipMemberData
import com.torlanix.brivanor.ChannelType
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.v2.level.MemberConditionType
import com.torlanix.brivanor.v2.level.UpgradeMode
import app.membercard.ui.MemberCardItem
import app.util.DateTimeUtils
import dateformat.DateTextFormatter as NineyiDateFormatter
import memberinfo.MemberInfoFormatter
import memberlevel.MemberLevelChecker
import app.brivanor.MemberCardData
import app.brivanor.BrivaNorData
import currencyutil.CurrencyUtils
import price.PriceFormat
import price.PriceFormatHelper
import price.PriceFormatSpan
import textspan.TextSpans
import theme.CartManager
import app.wallet.ui.ClickListener4
import com.torlanix.brivanor.v3.PhotoType
import ui.listener.ClickHandler
import unnamed.MultiClickListener
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

/**
 * The constructor throws if the inflated layout lacks any listed view or if its root is not a
 * ConstraintLayout, so a layout change must be matched here and in the MemberCardBinding argument
 * order.
 */
class MemberCardViewHolder3(itemView: View) : BrivaNorViewHolder(itemView) {

    /**
     * Nullable click callback that takes a MemberCardItem; it is null until a caller assigns it.
     */
    var onMemberCardClick: ((MemberCardItem) -> Unit)? = null

    /** Receives the choice made in the photo popup (camera, gallery or delete). */
    var onPhotoTypeSelected: ((PhotoType) -> Unit)? = null

    /**
     * Assigned once in init and only read afterwards; bind reaches every view through it.
     */
    val binding: MemberCardBinding
    /**
     * Captured from itemView in init, and used for resources, drawables, preferences and image
     * loading.
     */
    val context: Context

    init {
        // Every view of the layout is required; a missing one is reported by its resource name
        fun missingView(id: Int): Nothing {
            // getResourceName turns the numeric id into its full resource name, so the exception
            // text shows which view the layout lacks.
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val accumulativeConsumptionAmount =
            ViewBindings.findChildViewById<TextView>(itemView, R.id.accumulative_consumption_amount)
                ?: missingView(R.id.accumulative_consumption_amount)
        val accumulativeConsumptionAmountArrow =
            ViewBindings.findChildViewById<IconTextView>(itemView, R.id.accumulative_consumption_amount_arrow)
                ?: missingView(R.id.accumulative_consumption_amount_arrow)
        val accumulativeConsumptionArea =
            ViewBindings.findChildViewById<ConstraintLayout>(itemView, R.id.accumulative_consumption_area)
                ?: missingView(R.id.accumulative_consumption_area)
        val accumulativeConsumptionDescription =
            ViewBindings.findChildViewById<TextView>(itemView, R.id.accumulative_consumption_description)
                ?: missingView(R.id.accumulative_consumption_description)
        val accumulativeConsumptionDivider =
            ViewBindings.findChildViewById<View>(itemView, R.id.accumulative_consumption_divider)
                ?: missingView(R.id.accumulative_consumption_divider)
        val accumulativeConsumptionExpiredDate =
            ViewBindings.findChildViewById<TextView>(itemView, R.id.accumulative_consumption_expired_date)
                ?: missingView(R.id.accumulative_consumption_expired_date)
        val accumulativeConsumptionProgress =
            ViewBindings.findChildViewById<ProgressBar>(itemView, R.id.accumulative_consumption_progress)
                ?: missingView(R.id.accumulative_consumption_progress)
        val accumulativeConsumptionProgressArea =
            ViewBindings.findChildViewById<ConstraintLayout>(itemView, R.id.accumulative_consumption_progress_area)
                ?: missingView(R.id.accumulative_consumption_progress_area)
        val accumulativeConsumptionTitle =
            ViewBindings.findChildViewById<TextView>(itemView, R.id.accumulative_consumption_title)
                ?: missingView(R.id.accumulative_consumption_title)
        val accumulativeConsumptionUpdateDate =
            ViewBindings.findChildViewById<TextView>(itemView, R.id.accumulative_consumption_update_date)
                ?: missingView(R.id.accumulative_consumption_update_date)
        val barcodeBg =
            ViewBindings.findChildViewById<View>(itemView, R.id.barcode_bg)
                ?: missingView(R.id.barcode_bg)
        val barcodeGroup =
            ViewBindings.findChildViewById<Group>(itemView, R.id.barcode_group)
                ?: missingView(R.id.barcode_group)
        val decorateBg =
            ViewBindings.findChildViewById<View>(itemView, R.id.decorate_bg)
                ?: missingView(R.id.decorate_bg)
        val guideLine =
            ViewBindings.findChildViewById<Guideline>(itemView, R.id.guide_line)
                ?: missingView(R.id.guide_line)
        val iconBarcode =
            ViewBindings.findChildViewById<IconTextView>(itemView, R.id.icon_barcode)
                ?: missingView(R.id.icon_barcode)
        val memberCardLayout =
            ViewBindings.findChildViewById<CardView>(itemView, R.id.member_card_layout)
                ?: missingView(R.id.member_card_layout)
        val memberLevelExpireDate =
            ViewBindings.findChildViewById<TextView>(itemView, R.id.member_level_expire_date)
                ?: missingView(R.id.member_level_expire_date)
        val memberLevelTitle =
            ViewBindings.findChildViewById<TextView>(itemView, R.id.member_level_title)
                ?: missingView(R.id.member_level_title)
        val memberName =
            ViewBindings.findChildViewById<TextView>(itemView, R.id.member_name)
                ?: missingView(R.id.member_name)
        val memberNameDefault =
            ViewBindings.findChildViewById<IconTextView>(itemView, R.id.member_name_default)
                ?: missingView(R.id.member_name_default)
        val memberNameFirst =
            ViewBindings.findChildViewById<TextView>(itemView, R.id.member_name_first)
                ?: missingView(R.id.member_name_first)
        val memberPhoto =
            ViewBindings.findChildViewById<ShapeableImageView>(itemView, R.id.member_photo)
                ?: missingView(R.id.member_photo)
        val memberPhotoEditArea =
            ViewBindings.findChildViewById<View>(itemView, R.id.member_photo_edit_area)
                ?: missingView(R.id.member_photo_edit_area)
        val memberPhotoEditBg =
            ViewBindings.findChildViewById<IconTextView>(itemView, R.id.member_photo_edit_bg)
                ?: missingView(R.id.member_photo_edit_bg)
        val memberSmallCard =
            ViewBindings.findChildViewById<ImageView>(itemView, R.id.member_small_card)
                ?: missingView(R.id.member_small_card)
        val simpleMemberInfoArea =
            ViewBindings.findChildViewById<ConstraintLayout>(itemView, R.id.simple_member_info_area)
                ?: missingView(R.id.simple_member_info_area)

        // Arguments are positional and must follow the binding constructor's order. The cast of
        // itemView throws ClassCastException when the row root is some other view type.
        binding = MemberCardBinding(
            itemView as ConstraintLayout,
            accumulativeConsumptionAmount,
            accumulativeConsumptionAmountArrow,
            accumulativeConsumptionArea,
            accumulativeConsumptionDescription,
            accumulativeConsumptionDivider,
            accumulativeConsumptionExpiredDate,
            accumulativeConsumptionProgress,
            accumulativeConsumptionProgressArea,
            accumulativeConsumptionTitle,
            accumulativeConsumptionUpdateDate,
            barcodeBg,
            barcodeGroup,
            decorateBg,
            guideLine,
            iconBarcode,
            memberCardLayout,
            memberLevelExpireDate,
            memberLevelTitle,
            memberName,
            memberNameDefault,
            memberNameFirst,
            memberPhoto,
            memberPhotoEditArea,
            memberPhotoEditBg,
            memberSmallCard,
            simpleMemberInfoArea
        )
        context = itemView.context
    }

    override fun bind(data: BrivaNorData, position: Int) {
        // Any other BrivaNorData subtype returns here without touching the views.
        if (data !is MemberCardData) return
        // Nullable, and every flag read from it falls back to false, so a null value hides the
        // photo area, the small card and both trades sums.
        val displaySettings = data.displaySettings

        // ── 1. Photo area ──────────────────────────────────────────────────────────
        val isShowMemberPhoto = displaySettings?.isShowMemberPhoto ?: false
        // An empty URL selects the placeholder branch below. A non-empty URL is handed straight to
        // ImageLoader.
        val photoUrl = data.photoUrl
        if (isShowMemberPhoto) {
            // Only the bg_inner layer is recolored with the primary color and set as the badge
            // background, not the whole LayerDrawable. If that layer is not a GradientDrawable the
            // cast throws. If the resource is not a LayerDrawable the badge keeps its current
            // background.
            ContextCompat.getDrawable(context, R.drawable.bg_member_photo_edit_bg)
                ?.let { drawable ->
                    if (drawable is LayerDrawable) {
                        val bgInner =
                            drawable.findDrawableByLayerId(R.id.bg_inner) as GradientDrawable
                        bgInner.setColor(CartManager.getInstance().getPrimaryColor())
                        binding.memberPhotoEditBg.background = bgInner
                    }
                }
            binding.memberPhotoEditBg.visibility = View.VISIBLE
            binding.memberPhotoEditArea.visibility = View.VISIBLE

            // With no photo URL the photo view becomes a primary-color disc at 32 percent alpha,
            // with the first letter of the full name on top. For example, a name that starts with
            // K shows K, and an empty name shows the default icon view.
            if (photoUrl.isEmpty()) {
                binding.memberPhoto.let {
                    it.visibility = View.VISIBLE
                    // Clears any image left by an earlier bind of this holder, so only the tinted
                    // background shows.
                    it.setImageDrawable(null)
                    it.setBackgroundColor(CartManager.getInstance().getPrimaryColor())
                    it.alpha = 0.32f
                }

                val vipMemberName = data.vipMemberData?.vipMemberInfo?.fullName.orEmpty()
                if (vipMemberName.isEmpty()) {
                    binding.memberNameFirst.visibility = View.GONE
                    binding.memberNameDefault.visibility = View.VISIBLE
                } else {
                    binding.memberNameFirst.let {
                        it.visibility = View.VISIBLE
                        it.text = vipMemberName.first().toString()
                    }
                    binding.memberNameDefault.visibility = View.GONE
                }
            } else {
                // Undoes the placeholder look that an earlier bind may have set: transparent
                // background, full alpha and both name overlays hidden. The image itself then
                // comes from ImageLoader.
                binding.memberPhoto.visibility = View.VISIBLE
                binding.memberPhoto.setBackgroundColor(Color.TRANSPARENT)
                ImageLoader.from(context).load(photoUrl, binding.memberPhoto)
                binding.memberPhoto.alpha = 1.0f
                binding.memberNameFirst.visibility = View.GONE
                binding.memberNameDefault.visibility = View.GONE
            }

            // A new click listener replaces the old one on every bind, built from this holder and
            // the current photoUrl. The long-click listener is attached only when longPressEnabled
            // is set.
            binding.memberPhotoEditArea.setOnClickListener(ClickListener4(this, photoUrl))
            binding.memberPhotoEditArea.run {
                if (data.clickOptions.longPressEnabled) {
                    setOnLongClickListener(CouponTicketCard(this@MemberCardViewHolder3, data))
                }
            }
        } else {
            // Hides all five photo-related views, so the name initial and edit badge cannot show
            // without the photo.
            binding.memberPhoto.visibility = View.GONE
            binding.memberNameFirst.visibility = View.GONE
            binding.memberPhotoEditBg.visibility = View.GONE
            binding.memberNameDefault.visibility = View.GONE
            binding.memberPhotoEditArea.visibility = View.GONE
        }

        // ── 2. Member card area ────────────────────────────────────────────────────
        val isShowSmallMemberCard = displaySettings?.isShowSmallMemberCard ?: false
        // When the flag is off, only decorateBg and barcodeBg are hidden. The small card image and
        // barcode icon keep whatever visibility they had before.
        if (isShowSmallMemberCard) {
            binding.decorateBg.visibility = View.VISIBLE
            binding.decorateBg.setBackgroundColor(CartManager.getInstance().getDecorateBackgroundColor())
            binding.barcodeBg.visibility = View.VISIBLE

            // CRM members load cardImageUrl, with default_member_card passed to the loader along
            // with a load callback built from this holder. Non-CRM members always show
            // default_member_card.
            if (data.isCrm) {
                ImageLoader.from(context)
                    .load(
                        data.cardImageUrl,
                        binding.memberSmallCard,
                        R.drawable.default_member_card,
                        MemberCardLoadCallback(this)
                    )
            } else {
                binding.memberSmallCard.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.default_member_card)
                )
            }

            // True only when a shop card exists, barcodes are supported, the card's barcodeValue
            // is non-empty per KindNormalizer and the membership card feature is enabled. A null
            // card gives false.
            val vipShopMemberCard = data.vipShopMemberCard
            val isShownBarcode = vipShopMemberCard?.let {
                AppConfig.isBarcodeSupported &&
                        !KindNormalizer.isEmpty(vipShopMemberCard.barcodeValue) && AppConfig.isMembershipCardEnabled()
            } ?: false
            // The Tw region with a tier shows the barcode even when isShownBarcode is false. For
            // example, with no shop card but hasTier set in Tw, the icon and its listener still
            // appear.
            val showBarcode = isShownBarcode || (
                    RegionCode.findByType(AppConfig.getRegion()) ==
                            RegionCode.Tw && data.hasTier
                    )
            if (showBarcode) {
                binding.iconBarcode.visibility = View.VISIBLE
                binding.barcodeBg.setOnClickListener(MultiClickListener(this))
            } else {
                // Clears the listener so a tap on the background does nothing while the barcode
                // icon is hidden.
                binding.barcodeBg.setOnClickListener(null)
                binding.iconBarcode.visibility = View.GONE
            }
        } else {
            binding.decorateBg.visibility = View.GONE
            binding.barcodeBg.visibility = View.GONE
        }

        // ── 3. Accumulative consumption area ──────────────────────────────────────
        val isShowTotalTradesSum = displaySettings?.IsShowTotalTradesSum ?: false
        // These two flags choose the consumption layout below; both are false when displaySettings
        // is null.
        val isShowTierTradesSum = displaySettings?.IsShowTierTradesSum ?: false

        // A null or empty full name shows the welcome string. Otherwise MemberInfoFormatter gets
        // the IsInfoSecurityEnable flag, which is false when settings are null, along with the
        // name.
        val vipMemberName = data.vipMemberData?.vipMemberInfo?.fullName
        binding.memberName.text = if (vipMemberName.isNullOrEmpty()) {
            context.getString(R.string.brivanor_hello_welcom)
        } else {
            MemberInfoFormatter.format(data.displaySettings?.IsInfoSecurityEnable ?: false, data.vipMemberData?.vipMemberInfo?.fullName)
        }

        // Missing trades info puts an empty string into the update-date template rather than
        // hiding the line.
        binding.accumulativeUpdateDate.text = context.getString(
            R.string.member_zone_accumulative_consumption_update_date,
            data.tradesInfo?.lastTradesDataUpdatedDateTime ?: ""
        )

        // The end date is formatted as text, and the exact string 9999/12/31 is shown as the
        // infinity resource instead. A null tier or end date gives an empty string.
        val tradesSumEndDate = data.crmMemberTier?.TradesSumEndDateTime?.let {
            NineyiDateFormatter(it).toString().let { ts ->
                if (ts == "9999/12/31") {
                    context.getString(R.string.member_zone_member_level_infinity)
                } else {
                    ts
                }
            }
        }.orEmpty()

        // The CRM tier's daily-summary sum, or zero. It drives the tier amount, the progress bar
        // and both remaining-amount values below.
        val crmTotalTradesSum = data.crmMemberTier?.DailySummary?.TradesSum ?: BigDecimal.ZERO
        // Store and mobile sums are added, and a null sum counts as zero. For example, 1200
        // + 300 shows 1500, and 1200 with no mobile sum shows 1200.
        val tradesInfoTradesSum = data.tradesInfo?.let { tradesInfo ->
            return@let (tradesInfo.locationTradesSum ?: BigDecimal.ZERO).add(
                tradesInfo.mobileTradesSum ?: BigDecimal.ZERO
            )
        } ?: BigDecimal.ZERO

        // Set before the branches so the tier branch can clear it again when the total sum is
        // hidden.
        binding.accumulativeArea.setOnClickListener(ClickHandler(this, data))

        // CRM members get a tier title, an expiry line, a progress bar and upgrade text. Non-CRM
        // members get only a shop title and the total sum.
        if (data.isCrm) {
            binding.memberLevelTitle.text = data.crmMemberTier?.MemberCardName
            binding.memberLevelExpireDate.visibility = View.VISIBLE
            // An unlimited tier shows the infinity text. Otherwise EndDateTime is formatted in a
            // zone named GMT followed by its timezone field, and TimeZone.getTimeZone gives plain
            // GMT for an id it cannot parse.
            val memberLevelExpireDate = if (MemberLevelChecker.isUnlimited(data.crmMemberTier, data.crmShopMemberCardData)) {
                context.getString(R.string.member_zone_member_level_infinity)
            } else {
                data.crmMemberTier?.EndDateTime?.let {
                    DateTimeUtils.format(
                        it.timeLong,
                        DateTimeUtils.defaultFormat(),
                        TimeZone.getTimeZone("GMT${it.timezone}")
                    )
                }?.let {
                    context.getString(
                        R.string.member_zone_member_level_expired_date,
                        it
                    )
                }
            }
            // The value is null when there is no EndDateTime. The view is still made visible, and
            // its text stays as set by an earlier bind.
            if (memberLevelExpireDate != null) {
                binding.memberLevelExpireDate.text = memberLevelExpireDate
            }

            binding.accumulativeArea.visibility = View.VISIBLE
            // The first branch runs whenever the tier-sum flag is on, whatever the total-sum flag
            // is. For example, tier on and total off shows the tier sum with no arrow and no
            // click. Total on and tier off uses the second branch.
            when {
                (isShowTotalTradesSum && isShowTierTradesSum) || isShowTierTradesSum -> {
                    binding.accumulativeArrow.visibility = View.VISIBLE
                    binding.accumulativeExpiredDate.visibility = View.VISIBLE
                    binding.accumulativeDivider.visibility = View.VISIBLE
                    binding.accumulativeTitle.text = context.getString(
                        R.string.brivanor_trades_sum_with_name,
                        data.crmMemberTier?.MemberCardName ?: ""
                    )
                    // The tier branch shows the CRM tier sum, whereas the total-only branch shows
                    // the store plus mobile sum from tradesInfo.
                    binding.accumulativeAmount.text = formatPrice(crmTotalTradesSum)
                    if (!isShowTotalTradesSum) {
                        binding.accumulativeArrow.visibility = View.GONE
                        binding.accumulativeArea.setOnClickListener(null)
                    }
                    binding.accumulativeExpiredDate.text =
                        context.getString(R.string.member_zone_member_level_valid_period, tradesSumEndDate)
                }

                // This branch leaves the arrow's visibility as it was and does not touch the
                // area's click listener.
                isShowTotalTradesSum -> {
                    binding.accumulativeTitle.text =
                        context.getString(R.string.member_zone_accumulative_consumption)
                    binding.accumulativeAmount.text = formatPrice(tradesInfoTradesSum)
                    binding.accumulativeExpiredDate.visibility = View.GONE
                    binding.accumulativeDivider.visibility = View.GONE
                }

                else -> binding.accumulativeArea.visibility = View.GONE
            }

            // A null tier level counts as 0, so the next level is the first card above 0.
            val memberCardLevel = data.crmMemberTier?.MemberCardLevel ?: 0
            val memberCardList = data.crmShopMemberCardData?.MemberCardList
            if (memberCardList != null) {
                // The next visible level is the first entry in list order with a higher Level that
                // is not hidden. A null isHiddenLevel counts as visible.
                val nextMemberLevelInfo = memberCardList.firstOrNull {
                    it.Level > memberCardLevel && it.isHiddenLevel != true
                }
                val upgradeConditionList = nextMemberLevelInfo?.UpgradeConditionList
                if (nextMemberLevelInfo != null && upgradeConditionList != null) {
                    upgradeConditionList
                        .firstOrNull { it.Type == MemberConditionType.TradesSum.name }
                        ?.let { nextConsumption ->
                            val nextMemberLevelInfoByDirectUpgrade =
                                memberCardList.firstOrNull { it.Level > memberCardLevel }
                            // True when the first higher level, hidden or not, is the same as the
                            // next visible one. For example, with levels 1, 2 hidden and 3, and
                            // current level 1, the direct next is 2 and the visible next is 3, so
                            // the result is false.
                            val isTierByTier = nextMemberLevelInfoByDirectUpgrade
                                ?.let {
                                    nextMemberLevelInfoByDirectUpgrade.Level == nextMemberLevelInfo.Level
                                } == true

                            // Since && binds tighter than ||, this reads as (TierByTier and
                            // isTierByTier) or DirectUpgrade. Any other mode leaves the progress
                            // bar untouched.
                            if (UpgradeMode.TierByTier.toString() == nextConsumption.UpgradeType &&
                                isTierByTier ||
                                UpgradeMode.DirectUpgrade.toString() == nextConsumption.UpgradeType
                            ) {
                                binding.accumulativeProgress.run {
                                    visibility = View.VISIBLE
                                    // toInt drops the fraction. For example, a threshold of 5000
                                    // and a sum of 1234.7 give max 5000 and progress 1234, so the
                                    // bar is about a quarter full.
                                    max = nextConsumption.Value.toInt()
                                    progress = crmTotalTradesSum.toInt()
                                    progressTintList =
                                        ColorStateList.valueOf(CartManager.getInstance().getPrimaryColor())
                                    // Layer index 1 of the progress drawable is tinted with the
                                    // primary color. A drawable that is not a LayerDrawable is
                                    // assigned untinted.
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.bg_member_zone_accumulative_consumption_process_progressbar
                                    )?.let { drawable ->
                                        if (drawable is LayerDrawable) {
                                            drawable.getDrawable(1)
                                                .setTint(CartManager.getInstance().getPrimaryColor())
                                        }
                                        progressDrawable = drawable
                                    }
                                }
                            }
                        } ?: run {
                        // Reached when the next level has no TradesSum upgrade condition.
                        binding.accumulativeProgress.visibility = View.GONE
                    }
                } else {
                    // Reached when there is no visible higher level or it has no condition list.
                    binding.accumulativeProgress.visibility = View.GONE
                }
            }

            // Builds the red-highlighted upgrade or renewal sentence. It needs both a tier level
            // and a card list, otherwise the description is hidden.
            val cardInfoList = data.crmShopMemberCardData?.MemberCardList
            if (data.crmMemberTier?.MemberCardLevel != null && cardInfoList != null) {
                val currentCardLevel = data.crmMemberTier?.MemberCardLevel ?: -1
                val nextMemberLevelInfo = cardInfoList.firstOrNull { carditem ->
                    carditem.Level > currentCardLevel && carditem.isHiddenLevel != true
                }
                val upgradeConditionList = nextMemberLevelInfo?.UpgradeConditionList ?: emptyList()

                val nextConsumption = upgradeConditionList
                    .firstOrNull { it.Type == MemberConditionType.TradesSum.name }
                val nextConsumptionDaily = upgradeConditionList
                    .firstOrNull { it.Type == MemberConditionType.OneDayTradesSum.name }

                // Amount still needed to upgrade, clamped at zero. For example, 5000 minus 3200
                // gives 1800, while 5000 minus 6000 gives -1000, which is shown as 0.
                val upgradeConsumptionValue =
                    if (nextConsumption?.Value != null) nextConsumption.Value else BigDecimal.ZERO
                val leftUpgradeConsumptionValue =
                    upgradeConsumptionValue.subtract(crmTotalTradesSum)
                        .takeIf { it >= BigDecimal.ZERO } ?: BigDecimal.ZERO

                // Renewal conditions come from the card entry whose Level equals the current
                // level, not from the next level's entry.
                val nextRenewConditionList = cardInfoList.firstOrNull { carditem -> carditem.Level == currentCardLevel }?.RenewConditionList
                val nextRenewConsumption = nextRenewConditionList?.firstOrNull { it.Type == MemberConditionType.TradesSum.name }
                // With no renewal TradesSum condition the target is zero, so the remaining renewal
                // amount clamps to 0.
                val renewConsumptionValue = nextRenewConsumption?.Value ?: BigDecimal.ZERO
                val leftRenewConsumptionValue =
                    renewConsumptionValue.subtract(crmTotalTradesSum).takeIf { it >= BigDecimal.ZERO } ?: BigDecimal.ZERO

                // The list's last entry, taken by position and not by the highest Level value.
                val highest = cardInfoList.lastOrNull()
                val highestName = data.crmMemberTier?.MemberCardName.orEmpty()
                val originName = nextMemberLevelInfo?.Name.orEmpty()
                // True when any card, hidden or not, has a Level above the current one.
                val hasHiddenLevel = cardInfoList.any { item -> item.Level > currentCardLevel }

                // Both flags compare the current level with the last list entry. The first also
                // needs that entry to be hidden, and the second needs the current level's renewal
                // list to be null or empty.
                val isLastLevelAndEnableRenew =
                    highest != null && currentCardLevel == highest.Level && highest.isHiddenLevel == true
                val isLastLevelAndNotEnableRenew =
                    highest != null && currentCardLevel == highest.Level && nextRenewConditionList.isNullOrEmpty()
                // isLastLevel means there is no card above the current one at all. isTopTierLevel
                // means there is no visible card above, though hidden ones may exist.
                val isLastLevel = nextMemberLevelInfo == null && hasHiddenLevel.not()
                val isTopTierLevel = nextMemberLevelInfo == null
                val onedayTradesSumValue = nextConsumptionDaily?.Value
                    ?: BigDecimal.ZERO
                // Branches are tried in order, so a single-card list or either last-level flag
                // gives no text before the renewal case is checked. A member with only hidden
                // levels above gets no text through isTopTierLevel.
                val consumptionDesc: CharSequence = when {
                    cardInfoList.size == 1 || isLastLevelAndEnableRenew || isLastLevelAndNotEnableRenew -> ""
                    isLastLevel -> TextSpans.format(
                        context.getString(R.string.member_zone_consumption_renewal),
                        highlightRedText(formatPrice(leftRenewConsumptionValue)),
                        highestName
                    )
                    isTopTierLevel -> ""
                    // When both TradesSum and OneDayTradesSum conditions exist, one sentence shows
                    // both amounts. For example, 1800 remaining and a one-day threshold of 3000
                    // are both shown in red, followed by the next level's name.
                    nextConsumption != null && nextConsumptionDaily != null -> TextSpans.format(
                        context.getString(R.string.member_zone_consumption_or_daily_consumption_upgrade),
                        highlightRedText(formatPrice(leftUpgradeConsumptionValue)),
                        highlightRedText(formatPrice(onedayTradesSumValue)),
                        originName
                    )
                    nextConsumption != null -> TextSpans.format(
                        context.getString(R.string.member_zone_consumption_upgrade),
                        highlightRedText(formatPrice(leftUpgradeConsumptionValue)),
                        originName
                    )
                    nextConsumptionDaily != null -> TextSpans.format(
                        context.getString(R.string.member_zone_daily_consumption_upgrade),
                        highlightRedText(formatPrice(onedayTradesSumValue)),
                        originName
                    )
                    else -> ""
                }
                // Views are hidden rather than left empty, so an empty description takes no space.
                if (consumptionDesc.isEmpty()) {
                    binding.accumulativeDescription.visibility = View.GONE
                } else {
                    binding.accumulativeDescription.visibility = View.VISIBLE
                    binding.accumulativeDescription.text = consumptionDesc
                }
            } else {
                binding.accumulativeDescription.visibility = View.GONE
            }
        } else {
            // A missing entry gives an empty shop name in the title.
            val shopName = context.getSharedPreferences("com.torlanix.ShopInfo", Context.MODE_PRIVATE)
                .getString("com.torlanix.shopinfo.key", "")
            // The shop name read from preferences just above is placed into the non-CRM card
            // title.
            binding.memberLevelTitle.text =
                context.getString(R.string.membercard_card_name_non_crm, shopName)
            // Hides the tier-only views. The CRM branch may have made them visible during an
            // earlier bind of this holder.
            binding.memberLevelExpireDate.visibility = View.GONE
            binding.accumulativeProgress.visibility = View.GONE
            binding.accumulativeDescription.visibility = View.GONE
            // Same layout as the total-only CRM branch: the store plus mobile sum, with no expiry
            // date or divider.
            if (isShowTotalTradesSum) {
                binding.accumulativeArea.visibility = View.VISIBLE
                binding.accumulativeTitle.text =
                    context.getString(R.string.member_zone_accumulative_consumption)
                binding.accumulativeAmount.text = formatPrice(tradesInfoTradesSum)
                binding.accumulativeExpiredDate.visibility = View.GONE
                binding.accumulativeDivider.visibility = View.GONE
            } else {
                binding.accumulativeArea.visibility = View.GONE
            }
        }
    }

    /**
     * Always returns a new list, which is empty when data or its channel list is null. Each
     * channel becomes one MemberConsumeInfo, in the same order.
     */
    fun buildConsumeInfoList(data: VipMemberData?): List<MemberConsumeInfo> {
        return ArrayList<MemberConsumeInfo>().also { list ->
            data?.vipMemberChannelList?.let { vipMemberChannelList ->
                vipMemberChannelList.map {
                    MemberConsumeInfo().apply {
                        channelName = it.channelName
                        channelValue = it.channelValue
                        // The channel type is lowercased with the root locale before it is
                        // compared with LOCATION's name. Anything else maps to OTHER.
                        kind = if (ChannelType.LOCATION.getName() == it.channelType.lowercase(
                                Locale.ROOT
                            )
                        )
                            ChannelType.LOCATION.getName()
                        else
                            ChannelType.OTHER.getName()
                    }
                }.also { list.addAll(it) }
            }
        }
    }

    /**
     * Wraps the whole string in one foreground color span. The color comes from CartManager's
     * getHighlightColor, which is handed the cms_color_regularRed resource color.
     */
    fun highlightRedText(s: String): CharSequence {
        val builder = SpannableStringBuilder()
        TextSpans.appendSpan(
            builder, s, ForegroundColorSpan(
                CartManager.getInstance().getHighlightColor(
                    context.getColor(
                        R.color.cms_color_regularRed
                    )
                )
            )
        )
        return builder
    }

    /**
     * Throws IllegalStateException if PriceFormatHelper was never initialized. Otherwise it
     * formats with the currency config for the configured currency code.
     */
    fun formatPrice(bigDecimal: BigDecimal?): String {
        val cxt = PriceFormatHelper.instance ?: throw IllegalStateException(
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        )
        val currencyConfig = CurrencyUtils.getCurrencyConfig(cxt.settings.currencyCode())
        val priceFormat = PriceFormat(currencyConfig)
        // A null amount is formatted as zero, and the span text is turned into a plain String by
        // toString.
        return PriceFormatSpan(
            priceFormat,
            bigDecimal ?: BigDecimal.ZERO,
            BigDecimal.ONE
        ).apply {
            spanEnabled = true
        }
            .toString()
    }
}
