/*
 * Creates a Bundle per call containing only the extraUrl string, written via BundleWriter under
 * the key extraUrl.
 */
package app.routes

import android.os.Bundle
import app.startup.BundleWriter

class ExtraUrlBundle(
    private val extraUrl: String
) : () -> Bundle {
    override fun invoke(): Bundle {
        val bundle = Bundle()
        BundleWriter.put(String::class.java, bundle, extraUrl, "extraUrl")
        return bundle
    }
}
