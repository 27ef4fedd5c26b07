package app.wallet.ui;

import androidx.fragment.app.FragmentActivity;

import com.garravio.sdk.wallet.AuthResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The biometric passcode manager: saves the passcode behind a biometric prompt and tells whether
 * one is saved and whether the device is ready.
 */
public interface IndexDefaults {
  /**
   * Set by a method call, so this is not a compile-time constant; its value is 0.
   */
  int INITIAL_INDEX = defaultIndex();

  static int defaultIndex() {
    return 0;
  }

  void authenticate(FragmentActivity activity, String password, Function1<? super AuthResult, Unit> onResult);

  boolean hasSavedCredentials();

  void clearStoredKeys();

  boolean isBiometricReady();
}
