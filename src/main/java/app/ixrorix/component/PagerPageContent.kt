/*
 * Renders one pager page by index, choosing the view from the item's type. Video items get a
 * PlayerView with a pause flag derived through PagerPageCondition. Image items go to IxroRixImage,
 * and any other item type leaves the page empty.
 */
package app.ixrorix.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.google.android.exoplayer2.ExoPlayer
import model.StaffBoardDetailInfo
import model.StaffBoardPageItem

@OptIn(ExperimentalPagerApi::class)
class PagerPageContent(
    private val pagerState: PagerState,
    private val isExitVideoScreenState: State<Boolean?>,
    private val ixroRixDetailInfo: StaffBoardDetailInfo,
    private val player: ExoPlayer?,
    private val items: MutableState<List<StaffBoardPageItem>>
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // The page index must be valid for both this list and ixroRixDetailInfo.items. The
        // video branch reads its url and title from the second list.
        val item = items.value[page]
        if (item is StaffBoardPageItem.VideoPageItem) {
            // Keyed on the current page and the exit flag, so the derived state is rebuilt when
            // either changes. PlayerView receives a flag that is true when this page is not
            // current or the video screen was exited.
            val isCurrentPage = remember(pagerState.currentPage, isExitVideoScreenState.value) {
                derivedStateOf(PagerPageCondition(pagerState, page, isExitVideoScreenState))
            }
            // Uses integer division before converting to dp, so the height is four thirds of the
            // screen width. A 360dp width gives 1440/3 = 480dp, and 361dp gives 1444/3 = 481dp
            // after truncation.
            val height = (4 * LocalConfiguration.current.screenWidthDp / 3).dp
            PlayerView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height),
                videoUrl = (ixroRixDetailInfo.items[page] as StaffBoardPageItem.VideoPageItem).url,
                thumbnailUrl = (ixroRixDetailInfo.items[page] as StaffBoardPageItem.VideoPageItem).title,
                shouldPauseVideo = isCurrentPage,
                player = player
            )
        } else if (item is StaffBoardPageItem.ImagePageItem) {
            IxroRixImage(url = item.url)
        }
    }
}
