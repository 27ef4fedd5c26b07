/*
 * Hosts the passcode entry screen: it inflates an XML layout with a toolbar, progress views and a
 * ComposeView, then draws the keypad in Compose from the LiveData of passCodeViewModel. Digit and
 * delete presses go to passCodeViewModel, and its loading, message, error, user-update and success
 * results come back through observers tied to the view lifecycle. The activity-scoped
 * WalletViewModel3 supplies the user and access token that build the fragment's own view model,
 * and it receives refreshed tokens and the biometrics-enabled flag. A biometric unlock decrypts a
 * stored credential with a key from the authenticator's storage once the system prompt succeeds.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.shoppingcart.coupon.CouponVisibilityObserver
import app.invitecode.ui.ScreenUpdateObserver
import app.wallet.ui.BiometricAuthenticator
import app.wallet.ui.BiometricResultHandler
import app.wallet.ui.ColorResources
import app.wallet.ui.BiometricAuthenticator.AuthTypeMapper as DecryptErrorHandler
import app.wallet.ui.DecryptFailureHandler
import app.wallet.ui.BiometricDecryptCallback as DecryptSuccessHandler
import app.wallet.ui.showPasscodeError as AlertMessage
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.PasscodeEntryState
import app.wallet.ui.PasscodeScreen
import app.wallet.ui.PasscodeViewModelFactory
import app.wallet.ui.QueryChangeListener
import app.wallet.ui.StringIds
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletFragmentObserver
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.bindTokenObservers
import app.wallet.ui.getWalletConfig
import app.wallet.ui.showErrorDialog
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

class PassCodeFragment : Fragment() {

    /**
     * Set in onCreate from the "passcode.destination" argument and stays null when that argument
     * is missing or matches no WalletOperation name.
     */
    var destination: WalletOperation? = null

    val activityViewModel: WalletViewModel3 by activityViewModels()

    /**
     * The factory lambda runs lazily on first access, so it reads the token and user from the
     * activity view model at that moment, not at fragment construction.
     */
    val passCodeViewModel: PasscodeEnterViewModel by viewModels {
        val walletConfig = requireContext().getWalletConfig()
        val accessToken = activityViewModel.accessToken
        val user = activityViewModel.user

        PasscodeViewModelFactory(walletConfig, accessToken, user)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val value = arguments?.getString("passcode.destination")
        // The match ignores case, so a lower-case spelling of a constant's name still selects it;
        // a null argument never equals a name, so destination stays null.
        destination = enumValues<WalletOperation>()
            .find { it.name.equals(value, true) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(LayoutResources.fragment_pass_code, container, false)

        val mainContent = layout.findViewById<View>(ViewIds.pass_code_page)
        val toolbar = layout.findViewById<SimpleToolBar>(ViewIds.pass_code_toolbar)
        val composeView = layout.findViewById<ComposeView>(ViewIds.passcode_compose)
        val progressBar = layout.findViewById<ProgressBar>(ViewIds.pass_code_progressbar)
        val progressLayer = layout.findViewById<View>(ViewIds.passcode_progressbar_layer)

        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), ColorResources.black_800)

        toolbar.setLeftImage(
            DrawableResources.icon_common_close,
            requireContext().getColor(ColorResources.black_100),
            {
                // The close icon goes through the back dispatcher, so it behaves exactly like a
                // system back press, including any registered callbacks.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        )

        // Ties disposal of the composition to the fragment's view lifecycle, which can end before
        // the fragment itself is destroyed.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        val biometricAuthenticator =
            BiometricAuthenticator(requireActivity(), activityViewModel.user.uuid)

        // Seeds the activity view model's flag from whether credentials are saved; the biometrics
        // button below observes activityViewModel.enabled.
        activityViewModel.setEnabled(biometricAuthenticator.hasSavedCredentials())

        composeView.setContent {
            val formState = passCodeViewModel.formState.observeAsState()

            // Colors arrive as strings in the form state and are converted with Color.parseColor,
            // which accepts forms such as "#RRGGBB".
            val backgroundColor = Color.parseColor(formState.value?.primaryColor)

            val titleTextColor = Color.parseColor(formState.value?.minorColor)
            // The error slot is passed only while errorDetail holds a value; otherwise content is
            // null and no error is drawn.
            PasscodeScreen(
                title = requireContext().getString(StringIds.passcode_enter_title),
                extra = backgroundColor,
                color = titleTextColor,
                dotCount = passCodeViewModel.passcodeLength.observeAsState(initial = 0).value,
                appendDigit = AppendDigitFunction(passCodeViewModel),
                back = RemoveLastFunction2(passCodeViewModel),
                content = passCodeViewModel.errorDetail.observeAsState().value?.let { detail ->
                    @Composable {
                        AlertMessage(
                            errorColor = titleTextColor,
                            errorData = detail
                        )
                    }
                },
                state = PasscodeEntryState(
                    hasForgetEntry = true,
                    onForgetClick = ShowVerifyDialogAction(this),
                    hasBiometricsEntry = activityViewModel.enabled.observeAsState(false).value,
                    onBiometricsClick = { unlockWithBiometrics() }
                )
            )
        }

        // Each observer uses viewLifecycleOwner, so it is removed when the view is destroyed and a
        // recreated view does not gain duplicate observers.
        activityViewModel.statusData.observe(
            viewLifecycleOwner,
            ScreenUpdateObserver(this, mainContent, toolbar, progressBar)
        )

        passCodeViewModel.isLoading.observe(
            viewLifecycleOwner,
            CouponVisibilityObserver(progressLayer, 1)
        )

        passCodeViewModel.messageLiveData.observe(
            viewLifecycleOwner,
            WalletFragmentObserver(this, 0)
        )

        passCodeViewModel.errorState.observe(
            viewLifecycleOwner,
            WalletFragmentObserver(this, 1)
        )

        passCodeViewModel.userUpdate.observe(
            viewLifecycleOwner,
            WalletFragmentObserver(this, 2)
        )
        passCodeViewModel.successResult.observe(
            viewLifecycleOwner,
            WalletFragmentObserver(this, 3)
        )

        // Passes the activity view model's updateToken as the callback, so the token held at
        // activity scope is the one updated.
        bindTokenObservers(
            passCodeViewModel,
            activityViewModel::updateToken
        )

        return layout
    }

    /**
     * Without arguments it shows the generic system-error text and a click action that does
     * nothing.
     */
    fun showErrorDialog(
        description: String? = getString(StringIds.error_dialog_system_description),
        action: () -> Unit = {}
    ) {
        requireActivity().showErrorDialog(
            description = description,
            onClick = action
        )
    }

    /**
     * Builds a fresh authenticator on each call, then either starts a decrypting biometric prompt,
     * resets biometrics when the key state is not Valid, or reports that biometrics are
     * unavailable.
     */
    fun unlockWithBiometrics() {

        var biometricAuthenticator = BiometricAuthenticator(
            requireActivity(),
            activityViewModel.user.uuid
        )

        if (biometricAuthenticator.isBiometricReady()) {
            val activity = requireActivity()
            val onResult = BiometricResultHandler(this, biometricAuthenticator)
            val onSucceed = QueryChangeListener(this)
            if (biometricAuthenticator.storage.validateKeyState() == BiometricResult.Valid) {
                val encrypted = biometricAuthenticator.keyStorage.getBytes("bio.k1")
                val iv = biometricAuthenticator.keyStorage.getBytes("bio.k2")
                // If either the ciphertext or the IV is missing, the method returns without a
                // prompt or any message.
                if (iv != null && encrypted != null) {
                    // The stored credential is decrypted with the biometric-bound key once the user authenticates
                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    // CBC decryption needs the same IV that encryption used, so it is read back
                    // from "bio.k2" rather than generated.
                    cipher.init(
                        Cipher.DECRYPT_MODE,
                        biometricAuthenticator.storage.getOrCreateKey(),
                        IvParameterSpec(iv)
                    )
                    // The initialized cipher goes to the prompt, and the success handler receives
                    // the stored ciphertext to decrypt with it and pass the outcome to onSucceed.
                    biometricAuthenticator.keyStorage.authenticate(
                        activity,
                        cipher,
                        DecryptErrorHandler(onResult),
                        DecryptFailureHandler(biometricAuthenticator, onResult),
                        DecryptSuccessHandler(encrypted, onSucceed)
                    )
                }
            } else {
                // Stored preferences are cleared before ResetBiometrics is reported, through the
                // same result handler the prompt would use.
                biometricAuthenticator.keyStorage.clearPreferences()
                onResult(AuthResult.ResetBiometrics)
            }
        } else {
            requireActivity().showErrorDialog(
                title = getString(StringIds.biometrics_fail_title),
                description = getString(StringIds.biometrics_decrypt_fail_desc)
            )
            // Only the DeviceNotSupported and NeedUserSetting statuses clear stored keys; any
            // other status keeps them.
            val storeStatus = biometricAuthenticator.keyStorage.getStatus()
            if (storeStatus == SupportStatus.DeviceNotSupported || storeStatus == SupportStatus.NeedUserSetting) {
                biometricAuthenticator.clearStoredKeys()
            }
            // The flag is recomputed after any clearing, so the biometrics button disappears once
            // no credentials remain.
            activityViewModel.setEnabled(biometricAuthenticator.hasSavedCredentials())
        }
    }
}
