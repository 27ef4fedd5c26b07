/*
 * Builds the product card view that matches the display mode read at call time.
 */
package app.category.ui

import android.content.Context
import androidx.compose.runtime.State
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView

@Suppress("KotlinFunctionalExpressionAsField")
class ProductCardViewFactory(
    private val context: Context,
    private val displayMode: State<CouponResult?>,
) : () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout =
        when (displayMode.value) {
            CouponResult.Grid -> ProductCardGridView(context)
            CouponResult.List -> ProductCardListView(context)
            // Big mode reuses the grid card view class.
            CouponResult.Big -> ProductCardGridView(context)
            else -> throw NoWhenBranchMatchedException()
        }
}
