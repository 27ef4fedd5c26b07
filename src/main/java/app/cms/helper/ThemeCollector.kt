/*
 * Receives the member card background bitmap, clears the card's loading flag and decides whether
 * it has a light theme. It then reparses the owner's pending responses with the updated card and
 * pushes them to the stored module positions.
 */
package app.cms.helper

import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette
import theme.CartManager
import com.torlanix.data.model.cms.parser.CmsMemberCardParser
import kotlinx.coroutines.flow.FlowCollector

class ThemeCollector(
    private val owner: MemberCardModuleDataUpdater,
) : FlowCollector<Bitmap?> {
    override suspend fun emit(bitmap: Bitmap?) {
        val currentCard = owner.memberCard
        currentCard.isLoading = false
        val card1 = owner.memberCard
        val isLight = bitmap?.let {
            val palette = Palette
                .from(it)
                .setRegion(0, bitmap.height / 2, bitmap.width, bitmap.height)
                .generate()
            val defaultColor = palette.getDominantColor(
                CartManager.defaultInstance().defaultColor()
            )

            val hsv = FloatArray(3)
            Color.colorToHSV(defaultColor, hsv)
            // HSV to HSL lightness: with saturation 0.5 and value 0.8, l = 0.8 × 1.5 / 2 = 0.6, so
            // the theme is light.
            val l = (hsv[2] * (2 - hsv[1])) / 2
            l > 0.5f
        } ?: true
        card1.isLightTheme = isLight

        val newTeturn = owner.pendingResponses.mapNotNull { moduleResponse ->
            CmsMemberCardParser(owner.memberCard).parse(moduleResponse).firstOrNull()
        }
        owner.updateModuleData(
            owner.moduleIndexes,
            newTeturn
        )

    }
}
