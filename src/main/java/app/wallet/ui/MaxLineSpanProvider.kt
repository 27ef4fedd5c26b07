/*
 * Span provider for lazy grid items: each item gets the scope's maxLineSpan, so it fills a whole
 * line of the grid instead of one cell.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object MaxLineSpanProvider: Function1<LazyGridItemSpanScope, GridItemSpan> {
  public override operator fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
    return GridItemSpan(scope.maxLineSpan)
  }
}
