/*
 * Displays one staff board entry from views inflated from a single layout: name, brand, height, an
 * image chosen by size and an optional video marker. A caller passes an item and an ImageSize to
 * bind, which fills the texts, loads the matching image URL through ImageLoader and sets the video
 * icon from a CMS flag. The single-field setters, setTextSizes, setTextGroupPadding and hideInfo
 * later adjust the same child views. Anything they change stays that way until it is set again.
 */
package com.torlanix.ixrorix

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import board.ImageSize
import board.StaffBoardItem
import app.config.CmsConfig
import app.display.DisplayUtil
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import app.startup.R.drawable as ResDrawable
import app.poller.ImageLoader
import app.poller.findView

class IxroRixItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the layout is
     * inflated into this view before the child lookups below are created.
     */
    init {
        inflate(context, Layout2.layout_ixrorix_item, this)
    }

    /**
     * Each child is looked up by id and read through .value by the private getters below.
     */
    @JvmField
    val imageViewLazy = findView<ImageView>(IdRes2.iv_ixrorix_item)
    @JvmField
    val staffNameLazy = findView<TextView>(IdRes2.tv_ixrorix_item_staff_name)
    @JvmField
    val brandNameLazy = findView<TextView>(IdRes2.tv_ixrorix_item_brand_name)
    @JvmField
    val staffHeightLazy = findView<TextView>(IdRes2.tv_ixrorix_item_height)
    @JvmField
    val textViewGroupLazy = findView<ConstraintLayout>(IdRes2.cs_text_view_group)
    @JvmField
    val videoIconViewLazy = findView<ImageView>(IdRes2.board_img_video_icon)

    private val imageView: ImageView
        get() = imageViewLazy.value

    private val staffName: TextView
        get() = staffNameLazy.value

    private val brandName: TextView
        get() = brandNameLazy.value

    private val staffHeight: TextView
        get() = staffHeightLazy.value

    private val textViewGroup: ConstraintLayout
        get() = textViewGroupLazy.value

    private val videoIconView: ImageView
        get() = videoIconViewLazy.value

    /**
     * Each ImageSize maps to one resized URL, and the !! requires that variant to be non-null. For
     * example, ImageSize.M with a null medium URL throws after the texts are set but before the
     * image or video icon is updated.
     */
    fun bind(staffItem: StaffBoardItem, imageSize: ImageSize) {
        staffName.text = staffItem.staffName
        brandName.text = staffItem.brandName
        staffHeight.text = staffItem.height

        when (imageSize) {
            ImageSize.S ->  setImage(staffItem.resizeImage.small!!)
            ImageSize.M -> setImage(staffItem.resizeImage.medium!!)
            ImageSize.L -> setImage(staffItem.resizeImage.large!!)
            ImageSize.Origin -> setImage(staffItem.resizeImage.origin!!)
        }

        // The icon shows only when the CMS flag is on and the item has video. In both other cases
        // it is GONE, so it takes no layout space.
        if (CmsConfig.getInstance().isIxroRixVideoEnable) {
            if (staffItem.hasVideo) {
                videoIconView.visibility = View.VISIBLE
            } else {
                videoIconView.visibility = View.GONE
            }
        } else {
            videoIconView.visibility = View.GONE
        }

    }

    @Suppress("SameParameterValue")
    fun setImage(imageUrlInput: String) {
        val imageLoader = ImageLoader.getInstance(context)
        imageLoader.loadImage(imageUrlInput, imageView, ResDrawable.bg_default, ResDrawable.ic_cms_nodata)
    }

    @Suppress("SameParameterValue")
    fun setStaffName(nameInput: String) {
        staffName.text = nameInput
    }

    @Suppress("SameParameterValue")
    fun setBrandName(staffNameInput: String) {
        brandName.text = staffNameInput
    }

    @Suppress("SameParameterValue")
    fun setStaffHeight(staffHeightInput: String) {
        staffHeight.text = staffHeightInput
    }

    /**
     * TextView.setTextSize(float) treats each value as sp.
     */
    fun setTextSizes(spNameSize: Float, spBrandSize: Float, spHeightSize: Float) {
        staffName.setTextSize(spNameSize)
        brandName.setTextSize(spBrandSize)
        staffHeight.setTextSize(spHeightSize)
    }

    /**
     * Each dp value is converted to pixels with the device's display metrics, because setPadding
     * takes pixels.
     */
    fun setTextGroupPadding(leftDp: Float, topDp: Float, rightDp: Float, bottomDp: Float) {
        textViewGroup.setPadding(
            DisplayUtil.dpToPx(leftDp, context.resources.displayMetrics),
            DisplayUtil.dpToPx(topDp, context.resources.displayMetrics),
            DisplayUtil.dpToPx(rightDp, context.resources.displayMetrics),
            DisplayUtil.dpToPx(bottomDp, context.resources.displayMetrics),
        )
    }

    /**
     * Nothing in this class sets these back to VISIBLE, and bind only changes their text, so a
     * view stays hidden after this call.
     */
    fun hideInfo() {
        staffName.visibility = View.GONE
        brandName.visibility = View.GONE
        staffHeight.visibility = View.GONE
    }
}
