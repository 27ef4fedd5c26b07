package selectordialog

import androidx.fragment.app.DialogFragment

/** A dialog offering choices; its close button dismisses it (ClickActionListener kind 1). */
class SelectorDialogFragment : DialogFragment()
