package app.evlalin

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog

/** Observer for [LineBindingPrivacyDialog]'s loading state and
 *  privacy HTML [HolderLiveData]s.
 *  @param kind 0 = loading-state toggle (shows/hides the ProgressBar),
 *  otherwise = privacy HTML content (loads it into the WebView).
 */
class LineBindingPrivacyObserver(
    val dialog: LineBindingPrivacyDialog,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null or false value hides the progress bar; only true shows it.
                val isLoading = value as Boolean?
                if (isLoading == true) {
                    dialog.progressBar.value?.visibility = View.VISIBLE
                } else {
                    dialog.progressBar.value?.visibility = View.GONE
                }
            }
            else -> {
                // The cast throws on null or on a non-String value.
                val content = value as String
                // An empty string leaves the WebView's current content in place.
                if (content.isNotEmpty()) {
                    dialog.webView.value.loadDataWithBaseURL(
                        null,
                        content,
                        "text/html",
                        "utf-8",
                        null,
                    )
                }
            }
        }
    }
}
