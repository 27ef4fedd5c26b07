package app.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentManager
import com.torlanix.base.router.args.coupon.CouponMainTabEnum

/**
 * Listens, while shown, for a tab asked of the coupon main screen through [supportFragmentManager]'s
 * fragment results ([TAB_REQUEST], the tab's name under [TAB_KEY]) and hands it to [couponTabListener].
 */
@Composable
fun CouponFilterSheet(supportFragmentManager: FragmentManager, couponTabListener: CouponTabListener) {
    val owner = LocalLifecycleOwner.current
    DisposableEffect(supportFragmentManager, owner) {
        supportFragmentManager.setFragmentResultListener(TAB_REQUEST, owner) { _, result ->
            result.getString(TAB_KEY)?.let { couponTabListener.onTabSelected(CouponMainTabEnum.valueOf(it)) }
        }
        onDispose { supportFragmentManager.clearFragmentResultListener(TAB_REQUEST) }
    }
}

const val TAB_REQUEST = "couponMainTab"
const val TAB_KEY = "tab"
