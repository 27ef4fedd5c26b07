/*
 * Fills a right triangle from the drawing area's origin, converting its Dp sizes to pixels on each
 * call.
 */
package app.coupon.ticket

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

internal class TriangleDrawer(
  private val width: Dp,
  private val height: Dp,
  private val color: Color,
) : (DrawScope) -> Unit {
  public override fun invoke(scope: DrawScope) {
    val widthPx = with(scope) { width.toPx() }
    val heightPx = with(scope) { height.toPx() }
    // Corners (0,0), (width,0), (width,height) put the right angle at the top-right; the last
    // lineTo returns to the origin.
    val path = Path().apply {
      moveTo(x = 0f, y = 0f)
      lineTo(x = widthPx, y = 0f)
      lineTo(x = widthPx, y = heightPx)
      lineTo(x = 0f, y = 0f)
    }
    scope.drawPath(path = path, color = color)
  }
}
