/*
 * Stand-in for the card-payment SDK's Google Pay (TapPay and play-services-wallet, not served).
 * Nothing pays here: Google Pay is not ready (no card) and a payment sheet ends cancelled, unless a
 * test's own call sets what the next check and payment answer (setReady, setNextResult).
 */
package tech.cherri.tpdirect.api;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.TransactionInfo;

import cardconfig.CardConfig;
import paycallback.PrimeFailureCallback;
import paycallback.PrimeSuccessCallback;
import paycallback.ReadyToPayListener;
import payinfo.CardInfo;
import payinfo.PayInfo;

public class e_2 {
    private static boolean ready;
    private static int nextResultCode = Activity.RESULT_CANCELED;
    private static Intent nextResultData;

    private final Activity activity;
    private final CardConfig config;

    public e_2(Activity activity, CardConfig config, payoptions.GooglePayOptions options) {
        this.activity = activity;
        this.config = config;
    }

    /** For tests only: whether Google Pay answers ready (it has a card) from now on. */
    public static void setReady(boolean isReady) {
        ready = isReady;
    }

    /** For tests only: the activity result that the next payment sheet ends with. */
    public static void setNextResult(int resultCode, Intent data) {
        nextResultCode = resultCode;
        nextResultData = data;
    }

    /** Tells [listener] whether Google Pay can be used with the accepted cards. */
    public void g(ReadyToPayListener listener) {
        boolean canPay = ready && g_2.isSetUp() && config.getCardTypes().length > 0;
        listener.onReadyToPayChecked(canPay, canPay ? "" : "Google Pay has no card here");
    }

    /**
     * Shows the payment sheet for [info]: its result comes to the activity's onActivityResult
     * under [requestCode], cancelled unless a test set another.
     */
    public void h(TransactionInfo info, int requestCode) {
        int resultCode = nextResultCode;
        Intent data = nextResultData;
        nextResultCode = Activity.RESULT_CANCELED;
        nextResultData = null;
        activity.getWindow().getDecorView().post(() -> {
            try {
                java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                result.setAccessible(true);
                result.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Makes a prime of the payment data's card token; data without a token is refused. */
    public void f(PaymentData data, PrimeSuccessCallback success, PrimeFailureCallback failure) {
        String token = data == null ? null : data.toJson();
        if (token == null || token.isEmpty()) {
            failure.onFailure(-1, "no payment data");
        } else {
            success.onSuccess("prime_" + Integer.toHexString(token.hashCode()), new CardInfo(), new PayInfo());
        }
    }
}
