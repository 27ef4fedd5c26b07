/*
 * Stand-in for the card-payment SDK (TapPay, not served): the card a prime was made for.
 */
package payinfo;

public class CardInfo {
}
