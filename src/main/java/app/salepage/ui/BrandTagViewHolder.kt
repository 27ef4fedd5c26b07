/*
 * Renders a BrandTagsElement's brands as one run of clickable names in a TextView, separated by
 * divider spans. Each name gets a BrandClickableSpan whose action passes that brand to a
 * BrandTagClickListener, so a tap both navigates and logs analytics.
 */
package app.salepage.ui

import adapter.BaseViewHolder
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.startup.R.id as IdRes2
import com.torlanix.product.firstscreen.viewholder.BrandTagDividerSpan as ProductBrandTagDivider
import elements.BrandTagsElement
import spans.SpannableUtil
import app.display.DisplayUtil

class BrandTagViewHolder(itemView: View) : BaseViewHolder<BrandTagsElement?>(itemView) {

    /**
     * Looks the TextView up once, on first use, and reuses it on every later bind.
     */
    private val tagViewLazy = lazy {
        itemView.findViewById<TextView>(
            IdRes2.sale_page_brand_tags
        )
    }
    val tagView: TextView by tagViewLazy

    override fun bind(element: BrandTagsElement?, position: Int) {
        // A null element leaves the previous text and settings untouched.
        element?.let { tagsElement ->
            tagView.text = SpannableStringBuilder().apply {
                tagsElement.brands.forEachIndexed { index, brand ->
                    SpannableUtil.appendWithSpans(
                        this,
                        brand.name,
                        BrandClickableSpan(
                            onClickAction = BrandClickAction(
                                function = BrandTagClickListener(this@BrandTagViewHolder, tagsElement),
                                brand = brand
                            ),
                            viewHolder = this@BrandTagViewHolder
                        )
                    )
                    // Dividers go only between names: brands A, B, C give "A ｜ B ｜ C", and an
                    // empty list gives empty text.
                    if (index != tagsElement.brands.lastIndex) {
                        SpannableUtil.appendWithSpans(
                            this, " ｜ ",
                            ProductBrandTagDivider(
                                this@BrandTagViewHolder
                            )
                        )
                    }
                }
            }

            // TextView.setLineHeight exists only from API 28, so older devices keep their default
            // line spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                tagView.lineHeight = DisplayUtil.toPixels(
                    21f,
                    itemView.resources.displayMetrics
                )
            }

            // Without a link movement method, the ClickableSpans would not receive taps.
            tagView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
