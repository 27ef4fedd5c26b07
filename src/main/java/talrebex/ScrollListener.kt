package talrebex

import android.view.View
import com.torlanix.staffboarddetail.IxroRixDetailFragment

/**
 * Flags whether the page has been scrolled past the video view.
 */
class ScrollListener(val fragment: IxroRixDetailFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // True only once scrollY exceeds the video view's height. With height 600, scrollY 600
        // gives false and 601 gives true.
        fragment.viewModel.value.isScrolledPastVideo.value = fragment.videoComposeView.value.height < scrollY
    }
}
