package loading

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A spinner shown over the screen while a request runs; it can't be cancelled by the user. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
