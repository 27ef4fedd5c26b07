package ui

import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/** The app's snackbar look: its message may take up to five lines. */
fun Snackbar.applyStyle() {
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 5
}
