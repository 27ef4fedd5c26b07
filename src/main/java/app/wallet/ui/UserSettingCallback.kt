package app.wallet.ui

import android.content.Intent
import android.provider.Settings
import com.garravio.sdk.wallet.SettingsFragment2

/** Opens the system's biometric enrolment settings, for a device with biometrics not yet set up. */
class UserSettingCallback(private val fragment: SettingsFragment2) : () -> Unit {
    override fun invoke() {
        fragment.resultLauncher.launch(Intent(Settings.ACTION_BIOMETRIC_ENROLL))
    }
}
