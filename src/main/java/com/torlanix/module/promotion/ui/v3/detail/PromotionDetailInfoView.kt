/*
 * Renders the promotion detail card, a view that inflates its layout in init and offers show, hide
 * and set calls for each section. Each setter makes its section visible as it fills it, and each
 * hide call collapses it, so visibility follows the last call made. The countdown goes to a
 * CountDownHolder made on first use. Rule lines have their price amounts rewritten before they
 * become bulleted text.
 */
package com.torlanix.module.promotion.ui.v3.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.poller.BulletColorfulText
import app.poller.BulletTextBuilder
import app.poller.ImageLoader
import app.poller.findView
import app.price.PriceReplacement
import app.res.R.color as ResourceColor
import app.res.R.id as ResourceId
import app.res.R.layout as ResourceLayout
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.ui.PromotionAdImageView

class PromotionDetailInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    init {
        LayoutInflater.from(context).inflate(ResourceLayout.promotion_engine_detail_view, this)
    }

    private val topBlock by findView<ConstraintLayout>(ResourceId.promotion_engine_detail_top_block)
    private val topBlockTitle by findView<TextView>(ResourceId.promotion_detail_header_title)
    private val image by findView<PromotionAdImageView>(ResourceId.promotion_engine_image)
    private val memberInfoLayout by findView<LinearLayout>(ResourceId.promotion_engine_member_info_layout)
    private val memberLevel by findView<TextView>(ResourceId.promotion_engine_member_level)
    private val title by findView<TextView>(ResourceId.promotion_engine_title)
    private val countdownLayout by findView<LinearLayout>(ResourceId.promotion_engine_countdown_layout)
    private val detail by findView<TextView>(ResourceId.promotion_engine_detail)
    private val rulesHead by findView<TextView>(ResourceId.promotion_engine_rules_head)
    private val rules by findView<TextView>(ResourceId.promotion_engine_rules)
    /**
     * Created by the first showCountdown call and reused afterwards.
     */
    private var countDown: CountDownHolder? = null

    fun hideCountdown() { countdownLayout.isVisible = false }
    fun hideImage() { image.isVisible = false }
    fun hideMemberLevel() { memberInfoLayout.isVisible = false }
    fun hideRules() {
        rulesHead.isVisible = false
        rules.isVisible = false
    }

    fun showCountdown(detailData: PromotionEngineDetailData?, listener: () -> Unit) {
        countdownLayout.isVisible = true
        // The listener is kept only when the holder is first created; listeners passed to later
        // calls are ignored.
        if (countDown == null) {
            countDown = CountDownHolder(countdownLayout, listener)
        }
        countDown?.apply {
            this.detailData = detailData
            update()
        }
    }

    fun setImage(url: String) {
        image.isVisible = true
        ImageLoader.get(context).load("https:$url", image)
    }

    fun setMemberLevelText(text: String) {
        memberInfoLayout.isVisible = true
        memberLevel.text = text
    }

    fun setOnClickDetailListener(listener: () -> Unit) {
        detail.isVisible = true
        detail.setOnClickListener { listener() }
    }

    fun setRule(rules: List<String>) {
        rulesHead.isVisible = true
        this.rules.isVisible = true
        this.rules.apply {
            text = BulletTextBuilder().buildText(
                rules.map {
                    BulletColorfulText(
                        if (it.isNotEmpty()) {
                            try {
                                // A new Regex is compiled per line, and each match is passed to
                                // PriceReplacement.
                                Regex(PRICE_REGEXP)
                                    .replace(it, PriceReplacement)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                        } else {
                            ""
                        },
                        null,
                        false
                    )
                },
                resources.getColor(ResourceColor.cms_color_regularRed, null),
                resources.displayMetrics
            )
        }
    }

    fun setTitle(title: String) {
        this.title.text = title
    }

    fun setTopBlock(topBlockTitle: String) {
        // An empty title hides the whole top block rather than showing a blank header.
        if (topBlockTitle.isEmpty()) {
            topBlock.isVisible = false
        } else {
            topBlock.isVisible = true
            this.topBlockTitle.text = topBlockTitle
        }
    }

    companion object {
        /**
         * Group 1 is one of three prefixes; group 2 is an optional space plus digits, commas and
         * dots that must end in a digit, so in "RM 1,200." the final dot stays outside the match.
         */
        private const val PRICE_REGEXP = "(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])"
    }
}
