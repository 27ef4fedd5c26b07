package app.shoppingcart.support

import android.os.Build

/** Tells whether the app runs on an emulator, from the build properties. */
object SystemPropertyCheck {
    @JvmStatic
    val isEmulator: Boolean
        get() = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.PRODUCT.contains("sdk")
}
