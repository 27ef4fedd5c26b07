/*
 * Returns a new Bundle holding only the token string under key token, via BundleWriter.
 */
package app.routes

import android.os.Bundle
import app.startup.BundleWriter

class TokenBundle(
    private val token: String
) : () -> Bundle {
    override fun invoke(): Bundle {
        val bundle = Bundle()
        BundleWriter.put(String::class.java, bundle, token, "token")
        return bundle
    }
}
