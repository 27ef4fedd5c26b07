package popup

import com.google.android.material.snackbar.Snackbar

/** Holds a popup message bar shown over a screen; its close button hides the bar's view and dismisses it. */
class PopupController(val popup: Snackbar)
