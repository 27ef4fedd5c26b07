/*
 * Sets a module view's background colour and padding for a two-column grid. Even positions get the
 * wider gap on the left and odd positions get it on the right. With the "custom" spacing setting,
 * top and bottom padding become percentages of the screen height, applied only to the first row
 * and the last row.
 */
package app.cms.helper

import android.graphics.Color
import android.view.View
import app.display.DisplayUtil
import app.display.DisplayUtil as DimensionUtils
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

internal class SpacingApplier {

    fun applySpacing(root: View, cmsSpaceInfo: CmsSpaceInfo, position: Int, moduleCount: Int, ignoreTopPadding: Boolean) {
        val context = root.context
        val frameLayoutHeight = context.resources.displayMetrics.heightPixels

        var paddingLeft = DisplayUtil.dpToPx(DEFAULT_HORIZONTAL_SPACING_DP, context.resources.displayMetrics)
        var paddingRight = DisplayUtil.dpToPx(DEFAULT_HORIZONTAL_SPACING_DP, context.resources.displayMetrics)
        var paddingBottom = DisplayUtil.dpToPx(DEFAULT_VERTICAL_SPACING_DP, context.resources.displayMetrics)
        var paddingTop = DimensionUtils.dpToPx(context, DEFAULT_VERTICAL_SPACING_DP)

        // Example: position 3 is odd, so it gets 5dp left and 10dp right; the horizontal defaults
        // above are always replaced.
        if (position % 2 == 0) {
            paddingLeft = DimensionUtils.dpToPx(context, 10f)
            paddingRight = DimensionUtils.dpToPx(context, 5f)
        } else {
            paddingLeft = DimensionUtils.dpToPx(context, 5f)
            paddingRight = DimensionUtils.dpToPx(context, 10f)
        }

        // Color.parseColor throws on a string it cannot read, so backgroundColor must be a valid
        // colour such as #RRGGBB.
        root.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))
        if (cmsSpaceInfo.spacingSetting != "custom") {
            // Nothing to do, maintain default spacing.
        } else {
            // Use the custom spacing set-up for the module.
            if (moduleCount <= 2) {
                cmsSpaceInfo.paddingTop?.let { top ->
                    if (!ignoreTopPadding) {
                        // Example: on a 2000px-tall screen with top 5, paddingTop is 2000 * 5 /
                        // 100 = 100px; ignoreTopPadding keeps the 5dp default.
                        paddingTop = frameLayoutHeight * top.toInt() / 100
                    }
                }

                cmsSpaceInfo.paddingBottom?.toInt()?.let {
                    paddingBottom = LoginTimer.scale(it, frameLayoutHeight, 100)
                }
            } else {
                // With more than two modules, only positions 0 and 1 (the first row) take the
                // custom top padding.
                if (position in 0..1) {
                    cmsSpaceInfo.paddingTop?.let { top ->
                        if (!ignoreTopPadding) {
                            paddingTop = frameLayoutHeight * top.toInt() / 100
                        }
                    }
                }

                if (moduleCount % 2 == 0) {
                    // With an even count, the last two positions form the bottom row. For example,
                    // with 6 modules positions 4 and 5 qualify, since 6 - 4 = 2.
                    if (moduleCount - position <= 2) {
                        cmsSpaceInfo.paddingBottom?.toInt()?.let {
                            paddingBottom = LoginTimer.scale(it, frameLayoutHeight, 100)
                        }
                    }
                } else {
                    // With an odd count, only the final position, which sits alone in its row,
                    // takes the custom bottom padding.
                    if (moduleCount - position == 1 || position == -1) {
                        cmsSpaceInfo.paddingBottom?.toInt()?.let {
                            paddingBottom = LoginTimer.scale(it, frameLayoutHeight, 100)
                        }
                    }
                }
            }
        }

        root.setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom
        )
    }

    companion object {
        private const val DEFAULT_HORIZONTAL_SPACING_DP = 10f
        private const val DEFAULT_VERTICAL_SPACING_DP = 5f
    }
}
