package app.shoppingcart.support

import android.os.Build

/** Tells whether the app runs on an emulator, from the build properties. */
object SystemPropertyCheck {
    @JvmStatic
    val isEmulator: Boolean
        get() = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.PRODUCT.contains("sdk")

    /** The app is a debuggable build (its manifest's android:debuggable). */
    @JvmStatic
    val isDebuggable: Boolean
        get() = (app.startup.AppContextHolder.context.applicationInfo.flags and
            android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
