package app.wallet.ui;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.garravio.sdk.wallet.LockoutState;
import com.garravio.sdk.wallet.SupportStatus;

import javax.crypto.Cipher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The biometric key storage: stored bytes, the prompt around a cipher, and the device's support.
 * VALUE is a non-constant static field initialized through zero(), so callers read it rather than
 * embed the literal.
 */
public interface ZeroCount {
   int VALUE = zero();

   static int zero() {
      return 0;
   }

   void clearPreferences();

   void authenticate(FragmentActivity activity, Cipher cipher, Function1<? super LockoutState, Unit> onError,
           Function1<? super Exception, Unit> onSucceedButError,
           Function1<? super BiometricPrompt.CryptoObject, Unit> onSucceed);

   SupportStatus getStatus();
}
