/*
 * Returns a new PassCodeFragment instance on every call.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PassCodeFragment

fun newWalletFragment(activity: FragmentActivity, tag: String = ""): PassCodeFragment {
    return PassCodeFragment()
}
