package com.torlanix.base.postnotification

import androidx.fragment.app.DialogFragment

/**
 * Asks the member to allow notifications. [onPositiveClick] runs when the member agrees, before
 * the dialog closes.
 */
class PostNotificationDialog : DialogFragment() {
    var onPositiveClick: (() -> Unit)? = null
}
