/*
 * Shadows the activity's biometric manager so it refuses authentication, then checks that
 * BiometricAuthenticator reports its key storage as DeviceNotSupported, is not biometric-ready and
 * has no saved credentials.
 */
package app.wallet.ui

import android.hardware.biometrics.BiometricManager
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.SupportStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** Without biometric hardware the passcode is neither offered for biometric unlock nor saved. */
@RunWith(RobolectricTestRunner::class)
class BiometricAuthenticatorTest {
    @Test
    fun aDeviceWithoutBiometricsIsNotReady() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Set before the authenticator is built, so any check it makes while being constructed
        // already sees authentication refused.
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val biometrics = BiometricAuthenticator(activity, "5d0c2a3e-9001")
        assertEquals(SupportStatus.DeviceNotSupported, biometrics.keyStorage.getStatus())
        assertFalse(biometrics.isBiometricReady())
        assertFalse(biometrics.hasSavedCredentials())
    }
}
