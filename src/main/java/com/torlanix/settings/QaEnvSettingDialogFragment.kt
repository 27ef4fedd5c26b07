package com.torlanix.settings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** The debug menu's QA environment switch: the environment chosen is kept in the app's settings. */
class QaEnvSettingDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val prefs = requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val environments = arrayOf("Production", "QA")
        val chosen = environments.indexOf(prefs.getString(KEY, environments[0])).coerceAtLeast(0)
        return AlertDialog.Builder(requireContext())
            .setTitle("QA environment")
            .setSingleChoiceItems(environments, chosen) { dialog, which ->
                prefs.edit().putString(KEY, environments[which]).apply()
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        const val PREFS = "com.torlanix.settings.QaEnv"
        const val KEY = "environment"
    }
}
