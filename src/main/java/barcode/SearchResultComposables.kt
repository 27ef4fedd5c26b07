/*
 * Provides a composable lambda that shows the action_search_result string resource as text, used
 * as the scanner app bar title.
 */
package barcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import res.R.string as StringRes2

object SearchResultComposables {
    val searchResultContent: @Composable () -> Unit = {
        androidx.compose.material.Text(
            text = stringResource(StringRes2.action_search_result),
        )
    }
}
