/*
 * Stand-in for the card-payment SDK (TapPay, not served; the app names its classes by their
 * shrunk names): the card authentication methods a Google Pay request accepts.
 */
package tech.cherri.tpdirect.api;

public enum b { PanOnly, Cryptogram3DS }
