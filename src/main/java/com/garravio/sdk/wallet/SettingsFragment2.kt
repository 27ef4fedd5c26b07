/*
 * Shows the wallet settings screen: a toolbar with back navigation, a change-passcode entry and a
 * biometrics row with a switch. onCreateView only inflates the layout; onViewCreated finds the
 * views and wires them, sharing the activity-scoped WalletViewModel3 with other fragments. The
 * switch follows the view model's enabled LiveData, seeded from BiometricAuthenticator's
 * saved-credential check before it is observed. The whole row is hidden when the key storage
 * reports DeviceNotSupported.
 */
package com.garravio.sdk.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garravio.sdk.wallet.view.SimpleToolBar
import referee.ClickDispatcher
import app.wallet.ui.ActivityResultIgnorer
import app.wallet.ui.BiometricAuthenticator
import com.garravio.sdk.wallet.SupportStatus as BiometricStatus
import app.wallet.ui.ClickListener4
import app.wallet.ui.ObserverDispatcher
import walletcore.R
import app.wallet.ui.WalletViewModel3

class SettingsFragment2 : Fragment() {

    private val viewModel: WalletViewModel3 by activityViewModels()
    /**
     * Public getter for the private delegate, resolving the same activity-scoped instance.
     */
    val sharedViewModel get() = viewModel

    /**
     * registerForActivityResult must run before the fragment is created, hence a property
     * initializer; ActivityResultIgnorer receives every result.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultIgnorer.INSTANCE
    )

    /**
     * Builds a new authenticator on each call, bound to the hosting activity and the current
     * user's uuid; requireActivity() throws if detached.
     */
    fun createBiometricsManager(): BiometricAuthenticator {
        return BiometricAuthenticator(requireActivity(), viewModel.user.uuid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<SimpleToolBar>(R.id.settings_toolbar)

        requireActivity().window.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.black_100
        )

        toolbar.setLeftImage(R.drawable.icon_common_back, requireContext().getColor(R.color.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitle(requireContext().getString(R.string.settings_title))

        val primaryColor = ContextCompat.getColor(
            requireContext(),
            R.color.black_900
        )
        toolbar.setTitleColor(primaryColor)

        val changePasscodeLayout = view.findViewById<TextView>(R.id.modify_passcode_entry)
        changePasscodeLayout.setOnClickListener(ClickDispatcher(this))

        val biometricsLayout = view.findViewById<View>(R.id.biometrics_entry)
        val biometricsSwitch = view.findViewById<SwitchCompat>(R.id.biometrics_entry_switch);

        val biometricsManager = createBiometricsManager()
        // enabled is set from the stored credentials before it starts driving the
        // switch.
        viewModel.setEnabled(biometricsManager.hasSavedCredentials());
        viewModel.enabled.observe(
            viewLifecycleOwner, ObserverDispatcher(biometricsSwitch)
        )

        val status = biometricsManager.keyStorage.getStatus()

        // Any status other than DeviceNotSupported shows the row and makes the switch respond to
        // taps.
        if (status != BiometricStatus.DeviceNotSupported) {
            biometricsLayout.visibility = View.VISIBLE
            biometricsSwitch.setOnClickListener(ClickListener4(this, biometricsLayout))
        }
        else {
            biometricsLayout.visibility = View.GONE
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Only inflates the layout; all view lookups and listeners are set up in onViewCreated.
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
