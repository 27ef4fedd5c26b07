package app.ixrorix.component

import androidx.compose.runtime.State
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

// True when the given page is not the current one or the video screen was exited.
@OptIn(ExperimentalPagerApi::class)
class PagerPageCondition(
    private val pagerState: PagerState,
    private val page: Int,
    private val isExitVideoScreenState: State<Boolean?>
) : Function0< Boolean> {
    /**
     * derivedStateOf tracks both reads here, so a page change or the exit flag flipping
     * re-evaluates this. A null exit flag counts as not exited.
     */
    override fun invoke(): Boolean {
        return pagerState.currentPage != page || isExitVideoScreenState.value == true
    }

}
