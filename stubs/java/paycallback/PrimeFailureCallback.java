/*
 * Stand-in for the card-payment SDK (TapPay, not served): the callback of a prime refused.
 */
package paycallback;

public interface PrimeFailureCallback {
    void onFailure(int status, String message);
}
