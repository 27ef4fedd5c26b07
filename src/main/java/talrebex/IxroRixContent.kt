package talrebex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import app.ixrorix.component.IxroRixMainImage
import com.google.android.exoplayer2.ExoPlayer
import com.torlanix.staffboarddetail.IxroRixDetailFragment
import model.StaffInfo

/**
 * Compose ixrorix
 * @param fragment fragment whose view model provides the video state
 * @param staff staff information to display
 * @param exoPlayer if not null will be used for video
 */
@Composable
fun IxroRixContent(fragment: IxroRixDetailFragment, staff: StaffInfo, exoPlayer: ExoPlayer?) {
    // The state is null until the LiveData holds a value, and it recomposes on each change.
    val videoPlaying = fragment.viewModel.value.videoPlaying.observeAsState()

    // The first argument is always passed as null here.
    IxroRixMainImage(
        Modifier,
        staff,
        videoPlaying,
        exoPlayer
    )
}
