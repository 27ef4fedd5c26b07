/*
 * Stand-in for the card-payment SDK (TapPay, not served): the SDK's server (sandbox or production).
 */
package tech.cherri.tpdirect.api;

public enum f_2 { Sandbox, Production }
