/*
 * Shows one sale page as a promotion card with an image and badge, a title, a price, an optional
 * rank icon, a selection mark, a sold-out mask and an add button. The layout is inflated and the
 * rank icon array is loaded once at construction. After that, setData restyles the card from a
 * SalePageWrapper, setting each part's visibility and look in both the sold-out and the in-stock
 * branches. bindClickListener uses the same sold-out test as setData to decide whether the add
 * button gets a listener.
 */
package promote

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.card.CardUtils
import app.config.StockStatus
import imagepager.ImageItem
import app.poller.findView
import app.res.R
import services.AppServices
import app.startup.R as StartupR
import app.theme.R as ThemeR
import theme.CartManager
import app.ui.ColorUtils
import app.display.DisplayUtil
import app.ui.TextStyleUtils
import app.widget.ImageBackgroundUtils
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.productcard.view.component.image.ProductCardImageView
import productcard.ProductCardImageInfo
import salepage.SalePageWrapper

class PromoteSalePageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val promoteRank: ImageView by findView(R.id.promote_rank)
    private val promoteSelectedItem: ImageView by findView(R.id.promote_select_item)
    /**
     * maskFrame and maskTextView are both looked up with the id promote_sold_out_mask, once as a
     * View and once as a TextView.
     */
    private val promoteMask: View by findView(R.id.promote_sold_out_mask)
    private val promoteSalePageAddWording: TextView by findView(R.id.promote_salepage_add_wording)
    private val promoteCheck: View by findView(R.id.promote_check_confirm)

    private val promoteProductImg: ProductCardImageView by findView(R.id.promote_salepage_img)
    private val promoteProductTitle: TextView by findView(R.id.promote_salepage_title)
    private val promotePrice: ProductPriceView by findView(R.id.promote_salepage_price)
    private val promoteMaskView: View by findView(R.id.promote_sold_out_mask_view)
    private val promoteMaskText: TextView by findView(R.id.promote_sold_out_mask)

    /**
     * These private aliases give the binding code role-based names, and each one returns the
     * delegated view declared above.
     */
    private val maskTextView: TextView
        get() = promoteMaskText
    private val maskView: View
        get() = promoteMaskView
    private val priceView: ProductPriceView
        get() = promotePrice
    private val checkView: View
        get() = promoteCheck
    private val maskFrame: View
        get() = promoteMask
    private val productImgView: ProductCardImageView
        get() = promoteProductImg
    private val productTitleView: TextView
        get() = promoteProductTitle
    private val rankView: ImageView
        get() = promoteRank
    private val addWordingView: TextView
        get() = promoteSalePageAddWording

    /**
     * Holds the rank icon drawables that setData indexes with the wrapper's rankIconRes; it is
     * assigned in init, before any setData call can read it.
     */
    private lateinit var rankIcons: TypedArray
    private val selectedItemView: ImageView
        get() = promoteSelectedItem

    init {
        LayoutInflater.from(context).inflate(R.layout.promote_salepage_layout_v2, this, true)
        ViewCompat.setElevation(this, 1f)
        setBackgroundColor(Color.WHITE)
        rankIcons = resources.obtainTypedArray(R.array.rank_icons)
        rankIcons.length()
    }

    /**
     * Attaches the listener only when the add button can act: for an in-stock page, or for a
     * sold-out page whose action type is the back-in-stock alert. Otherwise any earlier listener
     * is removed, which matters when the view is reused.
     */
    fun bindClickListener(salePage: SalePage, listener: OnClickListener) {
        // The comparison ignores case, so the action type matches the alert value in any letter
        // case.
        if (salePage.isSoldOut && !salePage.soldOutActionType.equals(StockStatus.BACK_IN_STOCK_ALERT.value, true)) {
            addWordingView.setOnClickListener(null)
        } else {
            addWordingView.setOnClickListener(listener)
        }
    }

    /**
     * Content and stock state come from salePage, while the rank icon index, the selection flag
     * and the check colour come from the wrapper itself.
     */
    fun setData(salePageWrapper: SalePageWrapper) {
        val salePage = salePageWrapper.salePage
        val rank: Int = salePageWrapper.rankIconRes
        // For a sold-out page, the mask is shown with the status text for its action type and the
        // price is greyed. The add button stays enabled only for the back-in-stock alert, the same
        // test that bindClickListener uses.
        if (salePage.isSoldOut) {
            maskFrame.visibility = View.VISIBLE
            maskView.visibility = View.VISIBLE
            TextStyleUtils.setText(maskTextView, StockStatus.fromActionType(salePage.soldOutActionType))
            if (salePage.soldOutActionType.equals(StockStatus.BACK_IN_STOCK_ALERT.value, true)) {
                addWordingView.isEnabled = true
                CartManager.getInstance().applyTextStyle(addWordingView)
            } else {
                // Other sold-out types get a disabled button drawn in code: grey text and a 1dp
                // outline with 5dp corners, with the stroke colour passed through CartManager
                // first.
                addWordingView.isEnabled = false
                val disableColor = Color.parseColor("#dddddd")
                addWordingView.setTextColor(disableColor)
                val gradient = GradientDrawable()
                gradient.setStroke(
                    DisplayUtil.dpToPx(1f, resources.displayMetrics),
                    CartManager.getInstance().adjustStrokeColor(disableColor),
                )
                gradient.cornerRadius = DisplayUtil.dpToPx(5f, resources.displayMetrics).toFloat()
                addWordingView.background = gradient
            }
            priceView.setMainPriceColor(context.getColor(R.color.cms_color_black_40))
        } else {
            // For an in-stock page, both mask views are hidden, the add button is re-enabled with
            // the cart style, and the price goes back to red as adjusted by CartManager.
            maskFrame.visibility = View.GONE
            maskView.visibility = View.GONE
            addWordingView.isEnabled = true
            CartManager.getInstance().applyTextStyle(addWordingView)
            priceView.setMainPriceColor(CartManager.getInstance().adjustPriceColor(context.getColor(R.color.cms_color_regularRed)))
        }
        // A selected item shows both the check bar and the tick. Both use the same tint: the
        // wrapper's checkColor when it is valid, otherwise CartManager's adjusted red, so an
        // invalid checkColor keeps the red.
        if (salePageWrapper.isChecked) {
            var tintColor = CartManager.getInstance().adjustPriceColor(resources.getColor(R.color.cms_color_regularRed, null))
            // Both checks run before Color.parseColor, which throws on a string it cannot parse.
            if (salePageWrapper.checkColor.isNotEmpty() && ColorUtils.isValidColor(salePageWrapper.checkColor)) {
                tintColor = Color.parseColor(salePageWrapper.checkColor)
            }
            checkView.setBackgroundColor(tintColor)
            selectedItemView.imageTintList = ColorStateList.valueOf(tintColor)
            checkView.visibility = View.VISIBLE
            selectedItemView.visibility = View.VISIBLE
        } else {
            checkView.visibility = View.GONE
            selectedItemView.visibility = View.GONE
        }
        // The rank icon shows only for ranks 1 to 9. The drawable index comes from the wrapper's
        // rankIconRes, not from rank itself, and the icon sits on the common rank background
        // tinted with the theme's selected-icon colour.
        if (salePage.rank in 1..9) {
            rankView.visibility = View.VISIBLE
            rankView.setImageDrawable(rankIcons.getDrawable(rank))
            ImageBackgroundUtils.setBackgroundWithTint(
                rankView,
                StartupR.drawable.bg_common_rank,
                AppServices.getInstance().themeHolder.getColor(ThemeR.color.icon_sidebar_all_selected),
            )
        } else {
            rankView.visibility = View.GONE
        }
        val displayTags = salePage.displayTags
        // The image card gets a single page: the sale page image, with the badge URL chosen from
        // its display tags as its tags. Null display tags are passed as an empty list.
        val cardInfo = ProductCardImageInfo(
            imagePages = CardUtils.wrapInList(
                ImageItem(
                    salePage.salePageImageUrl,
                    tags = CardUtils.wrapInList(DisplayTagUtils.getProductBadgeImageUrl(displayTags ?: emptyList())),
                ),
            ),
        )
        productImgView.setup(cardInfo)
        productTitleView.text = salePage.title
        // Pair price and pair points are shown only for PointPay pages; every other display type
        // passes null for both.
        if (salePage.priceDisplayType == PriceDisplayType.PointPay) {
            priceView.setPriceText(
                price = salePage.price,
                shelvePrice = salePage.suggestPrice,
                pairPrice = salePage.pairsPrice,
                pairPoint = salePage.pairsPoints,
            )
        } else {
            priceView.setPriceText(
                price = salePage.price,
                shelvePrice = salePage.suggestPrice,
                pairPrice = null,
                pairPoint = null,
            )
        }
    }

    /**
     * The image view receives the same listener as the card itself, so taps on the image reach it
     * too, while the add button is wired separately by bindClickListener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        productImgView.setOnClickListener(l)
        super.setOnClickListener(l)
    }
}
