package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

class LazyRowContentBuilder(
    private val list: List<UnfencedCreditCard>,
    private val content: (@Composable (Int, UnfencedCreditCard) -> Unit),
    private val function3: Int,
    private val boxWithConstraintsScope: BoxWithConstraintsScope,
    private val fadeVisible: MutableState<Int>
) : Function1<LazyListScope, Unit> {
    /**
     * Adds one item per card with no key, so items are identified by their position in the list.
     */
    override fun invoke(p1: LazyListScope) {
        // The cast is needed because composableLambdaInstance does not return the typed
        // item-content lambda that items expects.
        @Suppress("UNCHECKED_CAST")
        p1.items(
            list.size,
            null,
            ListGetLambda(list),
            composableLambdaInstance(
                -1091073711,
                true,
                ItemsIndexedContent(list, content, function3, boxWithConstraintsScope, list, fadeVisible)
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
