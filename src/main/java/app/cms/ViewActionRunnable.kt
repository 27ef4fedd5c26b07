/*
 * Packs many small deferred UI actions into one Runnable. Each public constructor picks an action
 * code for its target's type, and run switches on that code and casts target back to the matching
 * type. Codes 0 to 7 are named constants, while the credit card and web player targets pass
 * literal 8 and 9. The YouTube seek bar's 10 has no branch of its own and goes to else. The
 * constructor that is called therefore decides which cast run performs.
 */
package app.cms

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import app.quaretix.QuareTixController
import app.poller.KindNormalizer
import app.startup.R.color as ColorRes
import app.startup.R.string as StringRes2
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import com.torlanix.module.promotion.ui.v3.SydaZaFragment
import com.torlanix.px.service.ServiceDropDownView
import com.torlanix.px.storestatussection.RetailStoreStatusSection
import com.torlanix.reward.RewardPointTabFragment
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar
import ellipsis.EllipsisTextHolder
import servicedropdown.ServiceDropDownAnimatorListener
import storage.StoreRepositoryProvider
import textspan.SpanImageHelper
import app.display.DisplayUtil
import uiutil.IconDrawableFactory
import webplayer.WebPlayerBridge

/**
 * The constructor is private, so only the typed constructors below can pair a code with a target,
 * which keeps every cast in run consistent.
 */
class ViewActionRunnable private constructor(
    private val actionType: Int,
    private val target: Any,
) : Runnable {

    constructor(target: PhotoEditActivity) : this(photoEditCanvasViewReset, target)

    constructor(target: SydaZaFragment) : this(storePopupRetryButtonClicked, target)

    constructor(target: ServiceDropDownView) : this(showDrop, target)

    constructor(target: RetailStoreStatusSection) : this(checkDeliveryAddressAvailable, target)

    constructor(target: RewardPointTabFragment) : this(rewardPointTabReset, target)

    constructor(target: AddCreditCardFragment) : this(8, target)

    /**
     * Code 10 is not matched by name in run; it reaches the else branch.
     */
    constructor(target: YouTubePlayerSeekBar) : this(10, target)

    constructor(target: QuareTixController) : this(setChipValues, target)

    constructor(target: WebPlayerBridge) : this(9, target)

    constructor(target: CmsViewImpl) : this(cmsViewReset, target)

    constructor(target: EllipsisTextHolder) : this(expandTextMore, target)

    override fun run() {
        when (actionType) {
            cmsViewReset -> {
                CmsViewImpl.reset(target as CmsViewImpl)
            }
            photoEditCanvasViewReset -> {
                val photoEditActivity = target as PhotoEditActivity
                val overlay = photoEditActivity.binding.photoEditOverlay
                // These values are the overlay's laid-out size, so this must run after layout;
                // before layout both are zero.
                val width = overlay.width.toFloat()
                val height = overlay.height.toFloat()
                val photo = photoEditActivity.binding.photoImage
                // The overlay gets the photo view and the canvas size, and invalidate then has it
                // redraw with them.
                overlay.targetImage = photo
                overlay.canvasWidth = width
                overlay.canvasHeight = height
                overlay.invalidate()
            }
            storePopupRetryButtonClicked -> {
                val sydaZaFragment = target as SydaZaFragment
                // Nothing happens when the controller has no section yet.
                sydaZaFragment.detailController.section?.refresh()
            }
            expandTextMore -> {
                val ellipsisTextHolder = target as EllipsisTextHolder
                val layout = ellipsisTextHolder.contentTextView.layout
                // Only the last line is checked. A positive ellipsis count there means the text
                // was cut, so the more button shows. A null layout counts as zero and hides the
                // button.
                if ((layout?.getEllipsisCount(ellipsisTextHolder.contentTextView.lineCount - 1) ?: 0) > 0) {
                    ellipsisTextHolder.moreButton.visibility = View.VISIBLE
                } else {
                    ellipsisTextHolder.moreButton.visibility = View.GONE
                }
            }
            setChipValues -> {
                val quareTixController = target as QuareTixController
                // Pulls the current chip values from the source and pushes them into the view.
                quareTixController.quareTix.setChipValues(quareTixController.chipSource.getChipValues())
            }
            showDrop -> {
                val serviceDropDownView = target as ServiceDropDownView
                val height = serviceDropDownView.binding.dropDownContent.measuredHeight.toFloat()
                // A translationY of 0 is taken as the resting state, so the content is first moved
                // up by its own measured height and then animated back down. For example, 400px of
                // content starts at -400 and animates to 0.
                if (serviceDropDownView.binding.dropDownContent.translationY == 0f) {
                    serviceDropDownView.binding.dropDownContent.translationY = -height
                }
                val animatorSet = AnimatorSet()
                animatorSet.duration = 250L
                // For 250 ms, three things run together: the arrow turns to 180 degrees, the
                // content slides to 0 and the background fades to full opacity.
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(serviceDropDownView.actionBar.arrow, View.ROTATION, 180f),
                    ObjectAnimator.ofFloat(serviceDropDownView.binding.dropDownContent, View.TRANSLATION_Y, 0f),
                    ObjectAnimator.ofFloat(serviceDropDownView.binding.dropDownBackground, View.ALPHA, 1f),
                )
                animatorSet.addListener(ServiceDropDownAnimatorListener(serviceDropDownView))
                animatorSet.start()
            }
            checkDeliveryAddressAvailable -> {
                val retailStoreStatusSection = target as RetailStoreStatusSection
                val provider = StoreRepositoryProvider.getInstance(retailStoreStatusSection.context)
                // The typed title and the real address appear only in delivery mode with a saved
                // address. Otherwise a generic title and an input prompt are shown.
                if (!provider.isStorePickup() && provider.hasDeliveryAddress()) {
                    // The title is the normalized delivery type, then a space, then the localized
                    // suffix.
                    retailStoreStatusSection.binding.deliveryTitle.text =
                        KindNormalizer.normalize(provider.getDeliveryType()) + " " +
                            retailStoreStatusSection.context.getString(
                                StringRes2.retail_store_page_retail_store_section_delivery_to
                            )
                    val builder = SpannableStringBuilder(provider.getDeliveryAddress())
                    val drawable = IconDrawableFactory.createIconDrawable(
                        retailStoreStatusSection.context,
                        iconRes = StringRes2.icon_common_down,
                        iconSizeDp = 16f,
                        iconStyle = 1,
                        iconColor = ContextCompat.getColor(retailStoreStatusSection.context, ColorRes.cms_color_black),
                    )
                    // A drawable without bounds has zero size, so bounds are set to its intrinsic
                    // size before it goes into the span.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    // Appends the 16dp down icon after the address text, passing 8dp converted to
                    // pixels.
                    SpanImageHelper.appendImage(
                        builder,
                        drawable,
                        1,
                        DisplayUtil.dpToPx(8f, retailStoreStatusSection.resources.displayMetrics)
                    )
                    retailStoreStatusSection.binding.deliveryAddress.text = builder
                } else {
                    retailStoreStatusSection.binding.deliveryTitle.text = retailStoreStatusSection.context
                        .getString(StringRes2.retail_store_page_retail_store_section_delivery_to)
                    retailStoreStatusSection.binding.deliveryAddress.text = retailStoreStatusSection.context
                        .getString(StringRes2.retail_store_page_retail_store_section_input_delivery_address)
                }
            }
            rewardPointTabReset -> {
                val rewardPointTabFragment = target as RewardPointTabFragment
                val viewPager = rewardPointTabFragment.viewPager
                // Replays onPageSelected for the pager's current page, or for page 0 when there is
                // no pager.
                rewardPointTabFragment.onPageSelected(viewPager?.currentItem ?: 0)
                val fragments = rewardPointTabFragment.childFragmentManager.fragments
                for (fragment in fragments) {
                    // Only child fragments that are RewardPointTab get updated. Each one receives
                    // both root datums, and either of them may be null.
                    val rewardPointTab = fragment as? RewardPointTabFragment.RewardPointTab
                    if (rewardPointTab != null) {
                        rewardPointTab.updateRewardPoint(
                            rewardPointTabFragment.memberRewardPointRoot?.datum,
                            rewardPointTabFragment.rewardPointDetailRoot?.datum
                        )
                    }
                }
            }
            8 -> {
                val addCreditCardFragment = target as AddCreditCardFragment
                // The fragment's own back callback is disabled first, so the dispatched back press
                // passes it instead of coming back to the same handler.
                addCreditCardFragment.backCallback?.isEnabled = false
                addCreditCardFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            9 -> {
                val webPlayerBridge = target as WebPlayerBridge
                // Calls the page's pauseVideo JavaScript function through a javascript: URL.
                webPlayerBridge.loadUrl("javascript:pauseVideo()")
            }
            else -> {
                // Reached by the YouTube seek bar's code 10, and clears the duration text.
                val youTubePlayerSeekBar = target as YouTubePlayerSeekBar
                youTubePlayerSeekBar.videoDurationTextView.text = ""
            }
        }
    }

    companion object {
        private const val cmsViewReset = 0
        private const val photoEditCanvasViewReset = 1
        private const val storePopupRetryButtonClicked = 2
        private const val expandTextMore = 3
        private const val setChipValues = 4
        private const val showDrop = 5
        private const val checkDeliveryAddressAvailable = 6
        private const val rewardPointTabReset = 7
    }
}
