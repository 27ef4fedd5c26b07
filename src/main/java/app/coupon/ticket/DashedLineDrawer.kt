/*
 * Draws a dashed horizontal line along the top edge of the drawing area, usable wherever a
 * DrawScope lambda is expected. Dp sizes are converted to pixels with the scope's density on every
 * call.
 */
package app.coupon.ticket

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

internal class DashedLineDrawer(
  private val dashLength: Dp,
  private val gapLength: Dp,
  private val strokeWidth: Dp,
  private val color: Color,
) : (DrawScope) -> Unit {
  public override fun invoke(scope: DrawScope) {
    val dashLengthPx = with(scope) { dashLength.toPx() }
    val gapLengthPx = with(scope) { gapLength.toPx() }
    val strokeWidthPx = with(scope) { strokeWidth.toPx() }
    val start = Offset(x = 0f, y = 0f)
    val end = Offset(x = scope.size.width, y = 0f)
    // Intervals alternate on and off: a 4dp dash and 2dp gap at density 2 give 8px dashes and 4px
    // gaps.
    val pathEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(dashLengthPx,
        gapLengthPx), phase = 0f)
    scope.drawLine(
      color = color,
      start = start,
      end = end,
      strokeWidth = strokeWidthPx,
      pathEffect = pathEffect,
    )
  }
}
