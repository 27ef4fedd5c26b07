package snackbar

import com.google.android.material.snackbar.Snackbar

/** A snackbar that just appeared ([isShowing]) or went away. */
data class SnackBarWrapper(val snackbar: Snackbar, val isShowing: Boolean)
