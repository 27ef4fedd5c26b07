/*
 * Sets up a product-card image cover twice on the same view. The first setup must show the text,
 * give the view a color background, and place the text at the position's vertical bias; the
 * second, without a white background, must replace the text and remove the background.
 */
package com.torlanix.productcard.view.component.image

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.startup.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import productcard.CoverTextPosition
import productcard.ProductCardImageCover

@RunWith(RobolectricTestRunner::class)
class ProductCardImageCoverViewTest {

    @Test
    fun coverShowsItsTextAtItsPositionAndDropsTheWhiteBackgroundWhenSetUpAgain() {
        val view = ProductCardImageCoverView(RuntimeEnvironment.getApplication())
        // The last position is taken, and only its bias is compared, so the test does not depend
        // on which position it is.
        val position = CoverTextPosition.values().last()

        view.setup(ProductCardImageCover("Sold out", position, isWhiteBackground = true))
        val text = view.findViewById<TextView>(R.id.product_card_image_cover_text)
        assertEquals("Sold out", text.text.toString())
        assertEquals(0xBFFFFFFF.toInt(), (view.background as ColorDrawable).color)
        // The text's constraint vertical bias comes straight from the position's bias.
        assertEquals(position.bias, (text.layoutParams as ConstraintLayout.LayoutParams).verticalBias)

        // The same view is set up again, so setup must clear the background it set before, not
        // only add to it.
        view.setup(ProductCardImageCover("Coming soon", position, isWhiteBackground = false))
        assertEquals("Coming soon", text.text.toString())
        assertNull(view.background)
    }
}
