/*
 * Stand-in for the card-payment SDK's Google Pay readiness callback (the SDK is not served by the
 * Maven registry here): told whether Pay with Google can be used, with the SDK's message.
 */
package paycallback;

public interface ReadyToPayListener {
    void onReadyToPayChecked(boolean isReadyToPay, String message);
}
