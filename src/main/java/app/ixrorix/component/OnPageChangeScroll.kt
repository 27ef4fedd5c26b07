/*
 * Turns a page index into a pager scroll by launching scrollToPage in the given coroutine scope,
 * so a plain non-suspending click callback can move the pager.
 */
package app.ixrorix.component

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class OnPageChangeScroll(private val scope: CoroutineScope, private val pagerState: PagerState) :
    Function1<Int, Unit> {
    override fun invoke(page: Int) {
        scope.launch {
            pagerState.scrollToPage(page)
        }
    }

}
