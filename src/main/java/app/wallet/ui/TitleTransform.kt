package app.wallet.ui

import com.garravio.sdk.wallet.PassCodeFragment2

/** The modify-passcode page's title: set a new passcode, then enter it again to confirm. */
class TitleTransform(private val fragment: PassCodeFragment2) : (Boolean) -> String {
    override fun invoke(isConfirming: Boolean): String =
        fragment.getString(if (isConfirming) StringIds.reenter_passcode_title else StringIds.setting_new_passcode_title)
}
