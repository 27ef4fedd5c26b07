package com.torlanix.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.torlanix.R
import session.LoginSession
import settings.SettingsDialogListener

/**
 * The member settings page: the member's name, the app's update (the newest build can be
 * downloaded) and logging out; each action asks first (SettingsDialogListener).
 */
class SettingsFragment : Fragment() {
    var presenter: SettingsPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = SettingsPresenter(this)
        val session = LoginSession(requireContext())
        view.findViewById<TextView>(R.id.settings_member).text = session.sharedPreferences.getString("com.login.member.full.name", "")
        view.findViewById<TextView>(R.id.settings_update).setOnClickListener { ask(R.string.settings_update_message, 1) }
        view.findViewById<TextView>(R.id.settings_logout).setOnClickListener { ask(R.string.settings_logout_message, 0) }
    }

    /** Asks [message]; OK runs the dialog [type] of SettingsDialogListener (0 log out, 1 download the app). */
    private fun ask(message: Int, type: Int) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.ok, SettingsDialogListener(this, type))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
