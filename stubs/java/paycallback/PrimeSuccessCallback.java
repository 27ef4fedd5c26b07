/*
 * Stand-in for the card-payment SDK (TapPay, not served): the callback of a prime made.
 */
package paycallback;

import payinfo.CardInfo;
import payinfo.PayInfo;

public interface PrimeSuccessCallback {
    void onSuccess(String prime, CardInfo cardInfo, PayInfo payInfo);
}
