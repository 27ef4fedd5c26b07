/*
 * Shows a detail entry as a horizontal pager of image and video pages, followed by its name, title
 * and description text. The item list is remembered once and sets the pager's page count. A
 * PagerPageContent built from the pager state, exit-video flag, detail info, player and that list
 * renders each page. When there is more than one page, an indicator appears below the pager, and
 * its clicks scroll the pager through OnPageChangeScroll on a coroutine scope tied to this
 * composition.
 */
package app.ixrorix.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.android.exoplayer2.ExoPlayer
import model.StaffBoardDetailInfo

@OptIn(ExperimentalPagerApi::class)
@Composable
fun IxroRixMainImage(
    modifier: Modifier = Modifier,
    ixroRixDetailInfo: StaffBoardDetailInfo,
    isExitVideoScreenState: State<Boolean?>,
    player: ExoPlayer?,
) {
    // There is no key, so later changes to ixroRixDetailInfo.items are ignored. The first list
    // is kept for the life of this composition.
    val items = remember {
        mutableStateOf(ixroRixDetailInfo.items)
    }
    // The page count comes from the remembered list (the pager's count, in the served pager's API).
    val pagerState = rememberPagerState()
    // A new PagerPageContent is built on each recomposition. It only keeps references to the
    // shared state objects, so each new instance reads the same pager position and list.
    val pageContent = PagerPageContent(pagerState, isExitVideoScreenState, ixroRixDetailInfo, player, items)
    MaterialTheme {
        // This scope is cancelled when the composable leaves the composition, which also cancels
        // any scroll started from the indicator.
        val coroutineScope = rememberCoroutineScope()
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalPager(
                count = items.value.size,
                modifier = modifier,
                state = pagerState,
                verticalAlignment = Alignment.CenterVertically,
                content = { page -> pageContent(this, page) }
            )
            // With zero or one page, the spacer and indicator are left out. With three items, for
            // example, pageCount is 3 and both are shown.
            if (pagerState.pageCount > 1) {
                Spacer(modifier = Modifier.height(8.dp))
                PagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    onClick = OnPageChangeScroll(scope = coroutineScope, pagerState = pagerState)
                )
            }
            // The name sits 16dp from the start and top, in bold at 20sp. The title and
            // description follow 8dp apart at 16sp, and the description has 16dp below it to close
            // the column.
            Text(
                text = ixroRixDetailInfo.name,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                color = colorResource(id = app.startup.R.color.cms_text_default_color),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = ixroRixDetailInfo.title,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                color = colorResource(id = app.startup.R.color.cms_color_black),
                fontSize = 16.sp
            )
            Text(
                text = ixroRixDetailInfo.description,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 16.dp),
                color = colorResource(id = app.startup.R.color.cms_color_black),
                fontSize = 16.sp
            )
        }
    }
}
