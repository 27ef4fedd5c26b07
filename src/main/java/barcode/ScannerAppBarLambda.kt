/*
 * Renders a top app bar titled with the search-result text, using colors from the ColorProvider.
 * Both buttons finish the host activity, and only the action button first sets RESULT_OK with an
 * empty intent.
 */
package barcode

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.compose.ui.ColorProvider

class ScannerAppBarLambda(private val state: ColorProvider) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The cast requires the composition to be hosted directly by an Activity, and any other
        // context type throws ClassCastException.
        val context = LocalContext.current as Activity

        val largeText = SearchResultComposables.searchResultContent

        androidx.compose.material.TopAppBar(
            title = largeText,
            navigationIcon = {
                androidx.compose.material.IconButton(
                    onClick = {
                        context.finish()
                    },
                ) {
                    ScannerState(color = state.contentColor())
                }
            },
            actions = {
                androidx.compose.material.IconButton(
                    onClick = {
                        val returnIntent = Intent()

                        context.setResult(Activity.RESULT_OK, returnIntent)

                        context.finish()
                    },
                ) {
                    ScannerStateAlt(color = state.contentColor())
                }
            },
            backgroundColor = state.backgroundColor(),
            contentColor = state.contentColor(),
        )
    }
}
