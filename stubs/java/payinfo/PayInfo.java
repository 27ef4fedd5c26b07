/*
 * Stand-in for the card-payment SDK (TapPay, not served): the payment a prime was made for.
 */
package payinfo;

public class PayInfo {
}
