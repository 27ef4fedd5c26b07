/*
 * Sets up a product-card image view with three images and a cover, then with one image and no
 * cover. The pager, the dot indicator and the cover must follow each setup: one page and one dot
 * per image, and both the indicator and the cover hidden in the second case.
 */
package com.torlanix.productcard.view.component.image

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.startup.R
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import imagepager.ImageItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import productcard.CoverTextPosition
import productcard.ProductCardImageCover
import productcard.ProductCardImageInfo

@RunWith(RobolectricTestRunner::class)
class ProductCardImageViewTest {

    @Test
    fun cardImagesBecomePagesWithADotEachAndTheCoverFollowsTheData() {
        val view = ProductCardImageView(RuntimeEnvironment.getApplication())
        val cover = ProductCardImageCover("Sold out", CoverTextPosition.values().first(), isWhiteBackground = true)

        // Three images give three pager pages and three indicator dots. The cover is shown because
        // coverInfo is set.
        view.setup(ProductCardImageInfo(listOf(ImageItem("a.jpg"), ImageItem("b.jpg"), ImageItem("c.jpg")), coverInfo = cover))
        val pager = view.findViewById<ViewPager>(R.id.product_card_image_pager)
        val indicator = view.findViewById<OverflowIndicator>(R.id.product_card_image_pager_indicator)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(3, indicator.childCount)
        assertEquals(View.VISIBLE, indicator.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.product_card_image_cover).visibility)

        // A single image hides the indicator. Leaving coverInfo unset hides the cover that the
        // first setup showed.
        view.setup(ProductCardImageInfo(listOf(ImageItem("d.jpg"))))
        assertEquals(1, pager.adapter!!.count)
        assertEquals(View.GONE, indicator.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.product_card_image_cover).visibility)
    }
}
