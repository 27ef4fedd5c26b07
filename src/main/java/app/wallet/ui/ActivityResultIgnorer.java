package app.wallet.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garravio.sdk.wallet.WalletResultCodes;

/**
 * Shared callback for launchers whose result needs no handling.
 */
public final class ActivityResultIgnorer implements ActivityResultCallback<ActivityResult> {
   public static final ActivityResultIgnorer INSTANCE = new ActivityResultIgnorer();

   @Override
   public final void onActivityResult(ActivityResult result) {
      // Only reads the shared code; the result itself is ignored.
      int code = WalletResultCodes.code;
   }
}
